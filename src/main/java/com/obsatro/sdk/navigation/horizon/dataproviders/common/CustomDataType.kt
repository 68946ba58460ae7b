package com.obsatro.sdk.navigation.horizon.dataproviders.common

/**
 * Enumeration of custom data types for horizon data providers.
 *
 * @property id The unique identifier for the custom data type.
 */
enum class CustomDataType(val id: Int) {
    /**
     * Indicates an undefined custom data type.
     */
    UNDEFINED(0),

    /**
     * Represents a hazard-related custom data type.
     */
    HAZARD(1),

    /**
     * Represents a point of interest-related custom data type.
     */
    POI(2)
}
