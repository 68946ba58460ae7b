package com.obsatro.sdk.navigation.horizon.mappers

import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.CustomDataAttribute
import com.obsatro.sdk.navigation.horizon.dataproviders.poi.PoiPayload
import com.obsatro.sdk.navigation.horizon.elements.poi.PoiElement

/**
 * Extension for [AttributeData] to convert it to [PoiElement].
 */
internal fun AttributeData.toPoi(data: CustomDataAttribute) = PoiElement(
    id = id,
    pathId = pathId,
    startOffset = startOffset,
    endOffset = endOffset,
    poi = PoiPayload.deserialize(data.payload),
)
