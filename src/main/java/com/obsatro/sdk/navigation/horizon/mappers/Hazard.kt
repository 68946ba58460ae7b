/*
 * Builds hazard horizon elements from custom-data attributes by deserializing their payload. It
 * also provides the extend and compare helpers that let adjacent hazard elements with the same
 * hazard be merged.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.CustomDataAttribute
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.HazardPayload
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.hazard.HazardElement

internal fun HazardElement.extendWithOffset(newEndOffset: Distance): HorizonElement =
    HazardElement(
        id = id,
        pathId = pathId,
        startOffset = startOffset,
        endOffset = newEndOffset,
        hazard = hazard,
    )

/**
 * Compares only the hazard values, not ids or offsets, and any other element type gives false.
 */
internal fun HazardElement.hasSameData(next: HorizonElement) =
    if (next is HazardElement) hazard == next.hazard else false

/**
 * The id, path and offsets come from the attribute, and the hazard comes from the deserialized
 * payload.
 */
internal fun AttributeData.toHazard(data: CustomDataAttribute): HazardElement =
    HazardPayload.deserialize(data.payload).let { hazard ->
        HazardElement(id, pathId, startOffset, endOffset, hazard)
    }
