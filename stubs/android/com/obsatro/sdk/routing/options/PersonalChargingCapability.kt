// Stand-in for a missing part of the SDK: whether a personal charger is available at the destination.
package com.obsatro.sdk.routing.options

/**
 * Whether a personal charger is available at an itinerary point.
 */
@JvmInline
public value class PersonalChargingCapability private constructor(private val value: Int) {
    public companion object {
        public val NoPersonalCharger: PersonalChargingCapability = PersonalChargingCapability(0)
        public val HomeCharger: PersonalChargingCapability = PersonalChargingCapability(1)
    }
}
