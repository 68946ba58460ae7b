/*
 * Sealed failure types that carry a message; each subclass overrides toString to print a
 * road-shield name together with that message.
 */
package com.obsatro.sdk.asset

sealed class RoadShieldIconProviderFailure(val message: String) {
    class NotFoundFailure(message: String) : RoadShieldIconProviderFailure(message) {
        override fun toString(): String = "RoadShieldNotFoundFailure(message=$message)"
    }

    class GenericFailure(message: String) : RoadShieldIconProviderFailure(message) {
        override fun toString(): String = "RoadShieldGenericFailure(message=$message)"
    }
}
