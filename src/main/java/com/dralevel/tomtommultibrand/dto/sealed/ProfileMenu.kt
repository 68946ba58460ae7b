/*
 * Defines a closed set of twelve singleton profile menu entries, none of which carries data.
 */
package com.dralevel.tomtommultibrand.dto.sealed

/**
 * Sealed, so a `when` over these entries can be exhaustive without an else branch.
 */
sealed interface ProfileMenu {
    data object PersonalInfo : ProfileMenu
    data object PersonalGarage : ProfileMenu
    data object MembershipSubscribe : ProfileMenu
    data object NotificationSettings : ProfileMenu
    data object DarkMode : ProfileMenu
    data object SelectLanguage : ProfileMenu
    data object MemberBenefit : ProfileMenu
    data object HelpSupport : ProfileMenu
    data object TermsConditions : ProfileMenu
    data object GetInContact : ProfileMenu
    data object DeleteUser : ProfileMenu
    data object Logout : ProfileMenu
}
