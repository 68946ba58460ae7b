/*
 * Maps protobuf authority regulated areas into SDK attributes, then turns that attribute data into
 * low emission zone elements. The proto enum goes through toAttributeType inside
 * toAuthorityRegulatedAreaAttribute, and toLowEmissionZone later reads the resulting attribute
 * back from AttributeData.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.AuthorityRegulatedAreaOuterClass.AuthorityRegulatedArea
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.AuthorityRegulatedAreaAttribute
import com.obsatro.sdk.navigation.horizon.elements.lowemissionzone.LowEmissionZoneElement

private const val TAG = "HorizonMappers"

/**
 * Any proto value other than the three listed, such as an unrecognized enum number, throws instead
 * of mapping to Unknown.
 */
internal fun AuthorityRegulatedArea.AuthorityRegulatedAreaType.toAttributeType(): AuthorityRegulatedAreaAttribute.AuthorityRegulatedAreaType =
    when (this) {
        AuthorityRegulatedArea.AuthorityRegulatedAreaType.kUnknown -> AuthorityRegulatedAreaAttribute.AuthorityRegulatedAreaType.Unknown
        AuthorityRegulatedArea.AuthorityRegulatedAreaType.kEnvironmental -> AuthorityRegulatedAreaAttribute.AuthorityRegulatedAreaType.Environmental
        AuthorityRegulatedArea.AuthorityRegulatedAreaType.kLowEmission -> AuthorityRegulatedAreaAttribute.AuthorityRegulatedAreaType.LowEmission
        else -> throw IllegalArgumentException("Unknown authority regulated area type: $this in proto.")
    }

internal fun AuthorityRegulatedArea.toAuthorityRegulatedAreaAttribute(): AuthorityRegulatedAreaAttribute =
    AuthorityRegulatedAreaAttribute(
        type = type.toAttributeType(),
    )

internal fun AttributeData.toLowEmissionZone(): LowEmissionZoneElement? {
    // This cast throws ClassCastException if data holds another attribute kind, so callers must
    // pass only authority regulated area data.
    val data = (data as AuthorityRegulatedAreaAttribute)

    // Environmental and Unknown areas log an error and yield null, so callers must handle null.
    if (data.type != AuthorityRegulatedAreaAttribute.AuthorityRegulatedAreaType.LowEmission) {
        Logger.e(TAG) { "Authority regulated area is not a low emission zone: $this" }
        return null
    }

    // Only the identifiers and offsets carry over; the area type is not stored on the element.
    return LowEmissionZoneElement(
        id = id,
        pathId = pathId,
        startOffset = startOffset,
        endOffset = endOffset,
    )
}
