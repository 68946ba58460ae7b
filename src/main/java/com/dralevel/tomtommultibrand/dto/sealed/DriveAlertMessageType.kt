package com.dralevel.tomtommultibrand.dto.sealed

enum class DriveAlertMessageType(
    val username: String,
    val message: String
) {
    ALERT_NEEDS_FUEL("", "needs to stop for fuel."),
    ALERT_ACCIDENT_AHEAD("", "reports there's an accident ahead."),
    ALERT_POLICE_AHEAD("", "reports there's police ahead."),
    ALERT_FALLING_BEHIND("", "is falling behind."),
    ALERT_GOT_A_PROBLEM("", "has a problem."),
    ALERT_NEED_TO_STOP("", "needs to stop.");

    /**
     * With an empty username, the result starts with a space.
     */
    override fun toString(): String {
        return "$username $message"
    }

    companion object {
        /**
         * Keys are the entry names, and an unknown key throws IllegalArgumentException. Returns
         * the alert's text with [name] in front; the shared constant is left unchanged, so an
         * earlier alert keeps its own driver's name.
         */
        fun set(key: String, name: String): String {
            val type = when (key) {
                "ALERT_NEEDS_FUEL" -> ALERT_NEEDS_FUEL
                "ALERT_ACCIDENT_AHEAD" -> ALERT_ACCIDENT_AHEAD
                "ALERT_FALLING_BEHIND" -> ALERT_FALLING_BEHIND
                "ALERT_GOT_A_PROBLEM" -> ALERT_GOT_A_PROBLEM
                "ALERT_NEED_TO_STOP" -> ALERT_NEED_TO_STOP
                "ALERT_POLICE_AHEAD" -> ALERT_POLICE_AHEAD
                else -> throw IllegalArgumentException("Unknown DriveAlertMessage type")
            }
            return "$name ${type.message}"
        }
    }
}
