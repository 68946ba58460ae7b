/*
 * Defines four stateless hazard categories as a closed set that kotlinx.serialization can encode
 * and decode polymorphically.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import kotlinx.serialization.Serializable

@Serializable
internal sealed class SerializableHazardCategory {
    @Serializable
    object Road : SerializableHazardCategory()

    @Serializable
    object Traffic : SerializableHazardCategory()

    @Serializable
    object Weather : SerializableHazardCategory()

    @Serializable
    object Generic : SerializableHazardCategory()
}
