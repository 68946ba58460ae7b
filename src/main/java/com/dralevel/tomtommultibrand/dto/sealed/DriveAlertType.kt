/*
 * Pairs each alert with a string resource ID and a drawable resource ID, plus a status flag;
 * ALERT_NEEDS_FUEL starts with status true and every other entry starts false.
 */
package com.dralevel.tomtommultibrand.dto.sealed

import com.dralevel.tomtommultibrand.R

/**
 * status is a var on singleton enum constants, so a change made through any reference is seen by
 * every other user of that entry.
 */
enum class DriveAlertType(
    val value: Int,
    var status: Boolean,
    val icon: Int
) {
    ALERT_NEEDS_FUEL(R.string.drive_alert_need_fuel, true, R.drawable.ic_mivia_need_fuel),
    ALERT_ACCIDENT_AHEAD(R.string.drive_alert_accident_ahead, false, R.drawable.ic_mivia_accident_ahead),
    ALERT_POLICE_AHEAD(R.string.drive_alert_police_ahead, false, R.drawable.ic_mivia_police_ahead),
    ALERT_FALLING_BEHIND(R.string.drive_alert_falling_behind, false, R.drawable.ic_mivia_clock_bold),
    ALERT_GOT_A_PROBLEM(R.string.drive_alert_problem, false, R.drawable.ic_mivia_settings_hazard),
    ALERT_NEED_TO_STOP(R.string.drive_alert_stop, false, R.drawable.ic_mivia_stop_sign),
    ALERT_FRIENDS(R.string.drive_alert_group_friends, false, R.drawable.ic_mivia_group_friends);
}
