/*
 * Lists the profile tabs, each carrying the string resource id of its title.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.annotation.StringRes
import com.dralevel.tomtommultibrand.R

enum class ProfileTabsType(@param:StringRes val title: Int) {
    AboutMe(R.string.profile_tab_about_me_title),
}
