/*
 * Lists a subscription's benefits inside a FlowColumn, one row per string in
 * subscriptionInfo.benefits, in list order. The composable is an operator extension on
 * FlowColumnScope, so it can only be invoked with that scope as receiver. Each row pairs a fixed
 * check icon with the benefit text, and an empty list emits nothing.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R

internal class SubscriptionCardBenefits(
    private val subscriptionInfo: SubscriptionInfo
) {
    @Composable
    operator fun FlowColumnScope.invoke() {
        // Every benefit, including the last one, is followed by a small vertical spacer, so the
        // list ends with trailing space.
        subscriptionInfo.benefits.forEach { benefit ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative: a null contentDescription leaves screen readers with
                // only the text beside it.
                Icon(
                    painter = painterResource(R.drawable.baseline_check_circle_24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                // The gap between icon and text uses the same small padding dimension as the gap
                // between rows.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_small)))
                Text(
                    text = benefit,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_small)))
        }
    }
}
