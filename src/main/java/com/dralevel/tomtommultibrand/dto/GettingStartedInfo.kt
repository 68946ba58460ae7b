/*
 * Collects a user's onboarding answers: name, birth date, location, alert choices and newsletter
 * opt-in. Unless told otherwise, alerts come from the shared ALERT_PREFERENCES list and the
 * newsletter starts on.
 */
package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.R

data class GettingStartedInfo(
    val fullName: String = "",
    val dateOfBirth: String = "",
    val location: String = "",
    val alertPreferences: List<AlertPreference> = ALERT_PREFERENCES,
    val newsletterSubscription: Boolean = true
) {
    companion object {
        /**
         * Four default alert options, each pairing a string resource, a drawable, false and a key;
         * every instance built without alertPreferences shares this same list object.
         */
        val ALERT_PREFERENCES = listOf(
            AlertPreference(
                R.string.getting_started_preference_1,
                R.drawable.ic_mivia_friends,
                false,
                "GET_FRIEND_UPDATES"
            ),
            AlertPreference(
                R.string.getting_started_preference_2,
                R.drawable.ic_mivia_nav_events_bold,
                false,
                "GET_LATEST_EVENT_NEWS"
            ),
            AlertPreference(
                R.string.getting_started_preference_3,
                R.drawable.ic_mivia_subscribe_crown,
                false,
                "GET_EXCLUSIVE_OFFERS"
            ),
            AlertPreference(
                R.string.getting_started_preference_4,
                R.drawable.baseline_location_on_24,
                false,
                "GET_POI_INSPIRATION"
            )
        )
    }
}
