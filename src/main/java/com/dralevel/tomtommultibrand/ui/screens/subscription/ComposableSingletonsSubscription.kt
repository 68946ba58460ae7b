/*
 * Holds prebuilt composable lambdas for the subscription screen, each kept as a single val in an
 * object so every composition reuses the same instance. lambda4 builds a Scaffold whose content
 * slot is lambda3, and lambda3 hands the Scaffold's inner padding to SubscriptionContent. lambda1
 * and lambda2 stand alone as a circled crown icon and a row of stars.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon

object ComposableSingletonsSubscription {

    /**
     * The onClick lambda is empty, so tapping the crown does nothing.
     */
    internal val lambda1: @Composable () -> Unit = {
        CircleIcon(
            icon = R.drawable.ic_mivia_subscribe_crown,
            modifier = Modifier
                .padding(
                    all = dimensionResource(id = R.dimen.padding_extra_large)
                )
                .fillMaxWidth()
                .size(
                    size = 100.dp
                ),
            circleColor = MaterialTheme.colorScheme.secondary,
            iconTint = MaterialTheme.colorScheme.primary,
            iconSize = 90.dp,
            onClick = {
            }
        )
    }

    /**
     * Declared on FlowRowScope so it can be passed as FlowRow content. The range 0..<5 draws
     * exactly five stars, each 20.dp with 2.dp padding on both sides.
     */
    internal val lambda2: @Composable FlowRowScope.() -> Unit = {
        for (i in 0..<5) {

            Icon(
                painter = painterResource(R.drawable.ic_mivia_star_full),
                contentDescription = null, // Decorative element
                modifier = Modifier
                    .size(20.dp)
                    .padding(horizontal = 2.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    /**
     * Applying the Scaffold's padding keeps the content clear of its bars; subscribeNow does
     * nothing here.
     */
    internal val lambda3: @Composable (PaddingValues) -> Unit = { paddingValues ->
        SubscriptionContent(
            modifier = Modifier.padding(paddingValues),
            subscribeNow = { }
        )
    }

    /**
     * Passes the stored lambda3 instance rather than a new inline lambda.
     */
    internal val lambda4: @Composable () -> Unit = {
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            content = ComposableSingletonsSubscription.lambda3
        )
    }
}
