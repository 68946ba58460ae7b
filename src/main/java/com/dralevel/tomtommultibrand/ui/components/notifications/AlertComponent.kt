/*
 * Draws a notification alert card: an icon, an optional title and description, and a circular
 * countdown ring with a close button. AlertComponent picks error colours for SafetyLocation and
 * System alerts and tertiary colours for all others. It hands the notification's countdown to
 * CircleIconCountDown. That composable animates the ring from full to empty and calls onDismiss
 * when the time runs out or when the close icon is tapped. The key around the countdown gives each
 * notification its own animation state.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.GenericNotificationAlert
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.SafetyLocation
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.System
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import java.util.UUID
import kotlin.time.Duration
import timber.log.Timber

/**
 * onDismiss is only passed down to the countdown, so the caller must remove or replace the alert
 * in response. If it doesn't, the card stays on screen with an empty ring.
 */
@Composable
fun AlertComponent(
    notification: GenericNotificationAlert,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_mivia_close,
    onDismiss: () -> Unit = {},
) {
    // The triple is destructured in order, so for error-type alerts the name onTertiary holds
    // onError, tertiary holds error, and tertiaryContainer holds errorContainer. The rest of the
    // layout uses the same three names either way.
    val (onTertiary, tertiary, tertiaryContainer) = if (notification is SafetyLocation || notification is System) {
        with(MaterialTheme.colorScheme) { Triple(onError, error, errorContainer) }
    } else {
        with(MaterialTheme.colorScheme) { Triple(onTertiary, tertiary, tertiaryContainer) }
    }
    Box(
        modifier = modifier
            .padding(dimensionResource(R.dimen.padding_large)),
        contentAlignment = Alignment.TopCenter
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = tertiaryContainer,
                    shape = MaterialTheme.shapes.medium
                )
                .border(
                    width = 2.dp,
                    color = tertiary,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(dimensionResource(R.dimen.padding_large)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircleIcon(
                icon = notification.icon,
                circleColor = onTertiary,
                iconTint = tertiary
            ) {}
            // weight(1f) gives the text column all width left after the two fixed-size icons,
            // which keeps the countdown pinned to the right edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium), vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val title = notification.title
                // An empty title or description is skipped entirely rather than drawn as a blank
                // line, so a description-only alert has no gap above it.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.displayMedium
                    )
                }
                // Description
                val description = notification.description
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
            // Keyed by the notification, so the next one gets its own countdown even when its
            // duration equals the last one's.
            key(notification) {
                CircleIconCountDown(
                    iconRes = iconRes,
                    onTertiary = onTertiary,
                    tertiary = tertiary,
                    countdown = notification.countdown,
                    onDismiss = onDismiss
                )
            }
        }
    }
}

/**
 * countdown is typed Any and must be either a Duration or a Pair whose first value is a UUID and
 * whose second is a Duration. size sets the outer ring, and the inner ring is drawn at 85% of it.
 */
@Composable
fun CircleIconCountDown(
    @DrawableRes iconRes: Int,
    onTertiary: Color,
    tertiary: Color,
    countdown: Any,
    size: Dp = 50.dp,
    iconSize: Dp = 32.dp,
    iconPadding: Dp = 9.dp,
    onDismiss: () -> Unit = {}
) {
    // One value from 1 to 0 drives both arcs; it is kept across recompositions and reset only by
    // the effect below.
    val progress = remember { Animatable(1f) }

    // countdown is either a Pair of UUID and Duration or a bare Duration; any other shape fails
    // the cast. The Pair form carries its own id and a bare Duration gets a remembered one; that id
    // keys the effect below.
    val fallbackId = remember(countdown) { UUID.randomUUID() }
    // For example, Pair(someUuid, 5.seconds) gives id = someUuid and time = 5s. A bare 5.seconds
    // instead gets the id remembered for that countdown value.
    val (id, time) = when (countdown) {
        is Pair<*, *> -> Pair(countdown.first as UUID, countdown.second as Duration)
        else -> Pair(fallbackId, countdown as Duration)
    }

    // The effect restarts only when id changes; a new id cancels the running animation before the
    // next one starts.
    LaunchedEffect(id) {
        Timber.tag("StackNotification").d("Start LaunchEffect")
        // Snapping back to 1 makes a restarted effect begin with a full ring instead of resuming
        // from a partly drained one.
        progress.snapTo(1f)
        // The tween runs linearly for the whole duration in milliseconds, so 5 seconds becomes
        // 5000 ms.
        progress.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = time.inWholeMilliseconds.toInt(), easing = LinearEasing)
        )
        // This runs only after the animation finishes. If the effect is cancelled first, animateTo
        // throws a cancellation and this call is skipped.
        onDismiss()
    }

    // inWholeSeconds truncates, so a countdown of 1500 ms is logged as 1.
    Timber.d("Component recomposition - Countdown: ${time.inWholeSeconds}")


    Box(contentAlignment = Alignment.Center) {
        // A start angle of 270° is twelve o'clock, and the sweep runs clockwise. At progress 0.5
        // the arc covers the right half of the circle.
        Canvas(modifier = Modifier.size(size)) {
            drawArc(
                color = tertiary,
                startAngle = 270f,
                sweepAngle = progress.value * 360f,
                useCenter = false,
                style = Stroke(
                    width = 2.dp.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }

        // With the default 50.dp size, the inner ring is 42.5.dp wide and drains in step with the
        // outer ring.
        Canvas(modifier = Modifier.size(size * 0.85f)) {
            drawArc(
                color = tertiary,
                startAngle = 270f,
                sweepAngle = progress.value * 360f,
                useCenter = false,
                style = Stroke(
                    width = 2.dp.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }

        // Tapping the icon calls onDismiss right away, separately from the countdown. The
        // countdown still calls it again at the end unless this composable leaves the composition
        // first.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .background(
                    color = tertiary,
                    shape = MaterialTheme.shapes.extraLarge
                )
                .size(iconSize)
                .padding(iconPadding)
                .clickable { onDismiss() },
            tint = onTertiary
        )
    }
}

/**
 * Renders AlertComponent inside the app theme once for each notification supplied by
 * TestParameters.
 */
@Composable
private fun GroupAlertComponentPreview(
    @PreviewParameter(TestParameters::class) notification: GenericNotificationAlert
) {
    TomTomMultiBrandTheme {
        AlertComponent(
            notification = notification,
            iconRes = R.drawable.ic_mivia_close
        )
    }
}
