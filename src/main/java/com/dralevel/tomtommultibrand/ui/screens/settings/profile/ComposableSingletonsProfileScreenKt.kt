/*
 * Supplies one shared composable that renders ProfileContent with fixed sample data. The data is a
 * named user with an email and three interests, an interests map, two vehicles, and the AboutMe
 * tab selected.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.Vehicle

/**
 * Shared composable lambda instances used by ProfileScreen.
 */
internal object `ComposableSingletons$ProfileScreenKt` {
    internal val lambda_1 = @Composable {
        // Each of the user's three interests has a matching key in interestsMap that maps to
        // itself.
        ProfileContent(
            userInfo = UserInfo().copy(
                name = "John Doe",
                email = "a@a.com",
                interests = listOf("Interest 1", "Interest 2", "Interest 3")
            ),
            interestsMap = mapOf("Interest 1" to "Interest 1", "Interest 2" to "Interest 2", "Interest 3" to "Interest 3"),
            vehicles = listOf(
                Vehicle().copy(nickname = "Car", description = "Car description"),
                Vehicle().copy(nickname = "Bike", description = "Bike description")
            ),
            tabSelected = ProfileTabsType.AboutMe
        )
    }
}
