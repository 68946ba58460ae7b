/*
 * Supplies pager page content as a composable function object, where each page index selects one
 * of three subscription cards built from string resources and fixed price literals. Every card
 * also gets a modifier built from the held PagerState and its own page index. That PagerState
 * should be the same one driving the pager, so each card's modifier reads the state the pager
 * actually uses.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import android.annotation.SuppressLint
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R

class SubscriptionPageContent(private val pagerState: PagerState) : @Composable (PagerScope, Int) -> Unit {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // Page 0 is the basic tier with the free price string, page 1 the monthly tier and page 2
        // the yearly tier, and both paid tiers share the premium benefits array. Any other index
        // falls into the empty else branch and renders nothing, so a pager with more than three
        // pages would show blank pages.
        when (page) {
            0 -> {
                SubscriptionCard(
                    subscriptionInfo = SubscriptionInfo(
                        type = stringResource(R.string.subscription_screen_content_subscription_type_premium_basic),
                        price = stringResource(R.string.subscription_screen_content_subscription_price_free),
                        periodicity = "",
                        benefits = stringArrayResource(R.array.subscription_screen_basic_benefits).toList()
                    ),
                    modifier = Modifier.addCardGraphicLayer(pagerState, page)
                )
            }

            1 -> {
                SubscriptionCard(
                    subscriptionInfo = SubscriptionInfo(
                        type = stringResource(R.string.subscription_screen_content_subscription_type_premium_monthly),
                        price = "£7.99",
                        periodicity = stringResource(R.string.subscription_screen_content_month),
                        benefits = stringArrayResource(R.array.subscription_screen_premium_benefits).toList()
                    ),
                    modifier = Modifier.addCardGraphicLayer(pagerState, page)
                )
            }

            2 -> {
                SubscriptionCard(
                    subscriptionInfo = SubscriptionInfo(
                        type = stringResource(R.string.subscription_screen_content_subscription_type_premium_yearly),
                        price = "£59.99",
                        periodicity = stringResource(R.string.subscription_screen_content_year),
                        benefits = stringArrayResource(R.array.subscription_screen_premium_benefits).toList()
                    ),
                    modifier = Modifier.addCardGraphicLayer(pagerState, page)
                )
            }

            else -> {}
        }
    }
}
