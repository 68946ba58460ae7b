/*
 * Defines a closed set of eleven stateless hazard kinds that kotlinx.serialization encodes and
 * decodes polymorphically.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, the serializer knows every subtype. Each object is written only as
 * its type discriminator, which is its fully qualified class name by default, so renaming or
 * moving a subtype breaks decoding of stored data.
 */
@Serializable
internal sealed class SerializableHazardType {
    @Serializable
    object Accident : SerializableHazardType()

    @Serializable
    object BadRoadConditions : SerializableHazardType()

    @Serializable
    object BrokenDownVehicle : SerializableHazardType()

    @Serializable
    object Generic : SerializableHazardType()

    @Serializable
    object JamTailWarning : SerializableHazardType()

    @Serializable
    object ObjectsOnRoad : SerializableHazardType()

    @Serializable
    object ReducedVisibility : SerializableHazardType()

    @Serializable
    object Roadworks : SerializableHazardType()

    @Serializable
    object SlipperyRoad : SerializableHazardType()

    @Serializable
    object StrongWind : SerializableHazardType()

    @Serializable
    object WrongWayDriver : SerializableHazardType()
}
