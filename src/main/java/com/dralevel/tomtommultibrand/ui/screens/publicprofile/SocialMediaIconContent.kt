/*
 * Draws one social entry as a 40 dp surface-coloured circle holding a 24 dp primary-tinted icon,
 * and hands the entry back to the caller when tapped.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.ui.components.CircleIcon

/**
 * The click lambda is remembered on the callback and the entry, so recomposing with equal inputs
 * reuses it.
 */
@Composable
fun SocialMediaIconContent(
    socialIcon: SocialIcon, onSocialIconClick: (SocialIcon) -> Unit
) = CircleIcon(
    icon = socialIcon.icon,
    circleColor = MaterialTheme.colorScheme.surface,
    iconTint = MaterialTheme.colorScheme.primary,
    circleSize = 40.dp,
    iconSize = 24.dp,
    onClick = remember(onSocialIconClick, socialIcon) {
        { onSocialIconClick(socialIcon) }
    }
)
