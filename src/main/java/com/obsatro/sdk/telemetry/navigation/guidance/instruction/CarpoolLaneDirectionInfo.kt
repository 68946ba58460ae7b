package com.obsatro.sdk.telemetry.navigation.guidance.instruction

/**
 * Value class representing different carpool lane directions for entering and exiting.
 */
@JvmInline
public value class CarpoolLaneDirectionInfo internal constructor(private val value: Int) {

    /**
     * The constructor is private, so these four are the only instances. Each pairs entering or
     * exiting with a side, held as 0 to 3.
     */
    public companion object {
        /**
         * Enter lane from left side.
         */
        @get:JvmName("getEnterOnLeft_9P9Py0o")
        public val EnterOnLeft: CarpoolLaneDirectionInfo = CarpoolLaneDirectionInfo(0)

        /**
         * Enter lane from right side.
         */
        @get:JvmName("getEnterOnRight_9P9Py0o")
        public val EnterOnRight: CarpoolLaneDirectionInfo = CarpoolLaneDirectionInfo(1)

        /**
         * Exit lane from left side.
         */
        @get:JvmName("getExitOnLeft_9P9Py0o")
        public val ExitOnLeft: CarpoolLaneDirectionInfo = CarpoolLaneDirectionInfo(2)

        /**
         * Exit lane from right side.
         */
        @get:JvmName("getExitOnRight_9P9Py0o")
        public val ExitOnRight: CarpoolLaneDirectionInfo = CarpoolLaneDirectionInfo(3)
    }
}
