/*
 * Builds the composable content of a constraint layout for the subscription screen: a column with
 * a header, a title, a page-dependent description and a horizontal pager, set above a subscribe
 * button. Each invocation first writes the shared tracker and composition-source ref, then resets
 * the scope and creates two references. The column is constrained above the button, and the button
 * is placed relative to the column. One pager state drives both the pager and the description
 * text. The start and end states and the channel go only to a side effect registered after the
 * visible content.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton

import kotlinx.coroutines.channels.Channel

/**
 * The constructor state objects are shared with whoever builds this content; this class writes the
 * tracker and source ref and only passes the others on.
 */
internal class SubscriptionConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val pagerState: PagerState,
    private val subscribeNow: () -> Unit,
) : @Composable () -> Unit{

    @Composable
    override fun invoke() {
        // The tracker is assigned on every invocation, before any layout step, whatever value it
        // already holds.
        contentTracker.value = Unit
        // The source is set to Content only while it is still Unknown; any other value set
        // elsewhere is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // reset() comes before createRefs() so each run starts the scope over rather than
            // adding to references from the previous run.
            reset()
            // main belongs to the column and button to the box, and each one's constraints refer
            // to the other.
            val (main, button) = createRefs()
            val start_padding = Arrangement.Center

            // The constraint object is remembered with button as its key, so a new one is made
            // only when that reference changes.
            val modifier = Modifier
                .constrainAs(
                    main,
                    remember(button) {
                        ConstrainAboveButton(button)
                    }
                )
                .fillMaxWidth()
                .fillMaxHeight(0.9f)

            Column(
                modifier = modifier,
                verticalArrangement = start_padding,
                horizontalAlignment = Alignment.Start
            ) {
                // A null ripple configuration applies only inside the header subtree.
                CompositionLocalProvider(LocalRippleConfiguration provides null) {
                    SubscriptionHeader()
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            dimensionResource(R.dimen.padding_large),
                            0.dp
                        ),
                    text = stringResource(R.string.subscription_tile_content_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displayMedium
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

                // Page 0 shows the basic description and any other index, such as 1, shows the
                // premium one, so swiping updates this text.
                Text(
                    text = if (pagerState.currentPage == 0) {
                        stringResource(R.string.subscription_screen_content_description_basic)
                    } else
                      stringResource(R.string.subscription_screen_content_description_premium),
                    modifier = Modifier.fillMaxWidth().padding(
                        dimensionResource(R.dimen.padding_large),
                        0.dp
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )

                // Pages are inset 40 dp on each side with 8 dp between them, so parts of the
                // neighbouring pages show at the edges.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large)),
                    contentPadding = PaddingValues(horizontal = 40.dp),
                    pageSpacing = 8.dp,
                    verticalAlignment = Alignment.Top,
                    pageContent = SubscriptionPage(pagerState)
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

            }

            // The box is constrained through a ConstrainBelowTop remembered with main as its key,
            // so it is rebuilt only when that reference changes.
            Box(
                modifier = Modifier
                    .constrainAs(
                        button,
                        remember(main) {
                            ConstrainBelowTop(main)
                        }
                    )
                    .fillMaxHeight(0.1f),
                contentAlignment = Alignment.Center,
                ) {
                // Each tap calls subscribeNow directly, with no local handling.
                CustomFilledButton(
                    text = stringResource(R.string.button_subscribe_now),
                    onClick = subscribeNow,
                    modifier = Modifier.fillMaxWidth().padding(
                        dimensionResource(R.dimen.padding_large),
                        0.dp
                    )
                )
            }

            // SideEffect runs after each successful composition, and the remembered object is
            // reused while the scope and channel stay the same.
            SideEffect(
                remember(
                    this,
                    channel
                ) {
                    ConstraintLayoutSideEffect(
                        this,
                        start,
                        end,
                        channel
                    )
                }
            )
        }
    }

}
