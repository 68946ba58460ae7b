/*
 * Click handler that passes its captured social icon to onSocialIconClick when invoked.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

internal class SocialMediaIconClick (
    private val onSocialIconClick: (SocialIcon) -> Unit,
    private val socialIcon: SocialIcon
) : Function0<Unit> {
    override fun invoke() {
        onSocialIconClick(socialIcon)
    }
}
