/*
 * Converts dangerous-goods restrictions from horizon protobuf messages into an attribute form, and
 * from that attribute into horizon elements. It also provides the helpers used to merge adjacent
 * elements. Data flows from toAttribute, which maps the proto enums through the two
 * toAttributeType functions, to AttributeData.toDangerousGoodsRestriction, which converts each
 * restriction with toElementData. extendWithOffset and hasSameData let a caller join consecutive
 * elements whose restriction lists are equal. Unknown enum values and unexpected restriction
 * subtypes throw IllegalArgumentException instead of being silently mapped.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.DangerousGoodsOuterClass
import TomTom.NavKit.VehicleHorizon.Protobuf.HazardousLoadOuterClass.HazardousLoad.HazardousLoadType
import TomTom.NavKit.VehicleHorizon.Protobuf.AdrTunnelCategoryOuterClass.AdrTunnelCategory.AdrTunnelCategoryType

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.DangerousGoodsRestrictionAttribute
import com.obsatro.sdk.navigation.horizon.attributes.DangerousGoodsRestrictionData
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionElement
import com.obsatro.sdk.vehicle.AdrTunnelRestrictionCode
import com.obsatro.sdk.vehicle.HazmatClass

/**
 * Returns a copy that differs only in its end offset, so the merged element runs from the original
 * start to newEndOffset and keeps the same id, path and restrictions.
 */
internal fun DangerousGoodsRestrictionElement.extendWithOffset(newEndOffset: Distance): HorizonElement =
    DangerousGoodsRestrictionElement(
        id = id,
        pathId = pathId,
        startOffset = startOffset,
        endOffset = newEndOffset,
        restrictions = restrictions,
    )

/**
 * Only the restriction collections are compared with ==, so ids and offsets are ignored; a next
 * element of any other type always gives false.
 */
internal fun DangerousGoodsRestrictionElement.hasSameData(next: HorizonElement) =
    if (next is DangerousGoodsRestrictionElement) restrictions == next.restrictions else false

/**
 * Each proto restriction produces at most one entry, and mapNotNull drops the null ones, so an
 * empty list or one with only other kinds gives an attribute with no restrictions.
 */
internal fun DangerousGoodsOuterClass.DangerousGoods.toAttribute(): DangerousGoodsRestrictionAttribute =
    DangerousGoodsRestrictionAttribute(
        restrictions = restrictionsList.mapNotNull { restriction ->
            when {
                restriction.hasHazardousLoad() -> restriction.hazardousLoad.let {
                    // A hazardous load without the violation flag is rejected, and require throws
                    // IllegalArgumentException; the flag's unset value is never used as violates.
                    require(it.hasIsRestrictionViolated()) {
                        "Hazardous load restriction does not have violation!" // NOSONAR
                    }
                    // toAttributeType either returns a value or throws, so the !! cannot fail for
                    // any value that reaches it.
                    DangerousGoodsRestrictionData.HazardousLoad(
                        type = it.hazardousLoadType.toAttributeType()!!,
                        violates = it.isRestrictionViolated,
                    )
                }
                // This branch is checked only when the entry has no hazardous load, so an entry
                // carrying both is read as a hazardous load.
                restriction.hasAdrTunnelCategory() -> restriction.adrTunnelCategory.let {
                    require(it.hasIsRestrictionViolated()) {
                        "Adr tunnel category restriction does not have violation!" // NOSONAR
                    }
                    DangerousGoodsRestrictionData.AdrTunnelRestriction(
                        type = it.adrTunnelCategoryType.toAttributeType()!!,
                        violates = it.isRestrictionViolated,
                    )
                }
                // Restrictions of any other kind are skipped.
                else -> null
            }
        },
    )

/**
 * Maps each proto load type to one HazmatClass: nine UN classes and three international ones. Any
 * other value throws, so the nullable return type is never actually null.
 */
internal fun HazardousLoadType.toAttributeType(): HazmatClass? = when (this) {
    HazardousLoadType.Explosives -> HazmatClass.unClass1Explosive
    HazardousLoadType.Gases -> HazmatClass.unClass2Gas
    HazardousLoadType.FlammableLiquids -> HazmatClass.unClass3FlammableLiquid
    HazardousLoadType.FlammableSolids -> HazmatClass.unClass4FlammableSolid
    HazardousLoadType.Oxidizers -> HazmatClass.unClass5Oxidizing
    HazardousLoadType.ToxicOrInfectiousMaterials -> HazmatClass.unClass6Toxic
    HazardousLoadType.Radioactive -> HazmatClass.unClass7Radioactive
    HazardousLoadType.Corrosives -> HazmatClass.unClass8Corrosive
    HazardousLoadType.Miscellaneous -> HazmatClass.unClass9Misc
    HazardousLoadType.GeneralHazardousMaterials -> HazmatClass.intlGeneral
    HazardousLoadType.ExplosiveSubstances -> HazmatClass.intlExplosive
    HazardousLoadType.HarmfulToWater -> HazmatClass.intlHarmfulToWater
    else -> throw IllegalArgumentException("Unknown restricted hazardous load type $this in proto.") // NOSONAR
}

internal fun AttributeData.toDangerousGoodsRestriction(): DangerousGoodsRestrictionElement {
    // The cast throws ClassCastException if the payload is of another kind; the dispatcher only
    // sends dangerousGoodsRestriction attributes here.
    val data = data as DangerousGoodsRestrictionAttribute
    return DangerousGoodsRestrictionElement(
        id,
        pathId,
        startOffset,
        endOffset,
        data.restrictions.map { restriction -> restriction.toElementData() },
    )
}

/**
 * Copies type and violates unchanged into the element-package class of the same name. The long
 * qualified name is needed because the simple name already refers to the imported
 * attribute-package type.
 */
internal fun DangerousGoodsRestrictionData.toElementData():
    com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionData =
    when (this) {
        is DangerousGoodsRestrictionData.AdrTunnelRestriction -> {
            com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionData.AdrTunnelRestriction(
                type = type,
                violates = violates,
            )
        }
        is DangerousGoodsRestrictionData.HazardousLoad -> {
            com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionData.HazardousLoad(
                type = type,
                violates = violates,
            )
        }
        else -> throw IllegalArgumentException(
            "Unknown restricted dangerous goods data type $this in attribute.", // NOSONAR
        )
    }

/**
 * Only categories B, C, D and E map; any other value throws rather than returning null.
 */
internal fun AdrTunnelCategoryType.toAttributeType(): AdrTunnelRestrictionCode? = when (this) {
    AdrTunnelCategoryType.kAdrTunnelCategoryB -> AdrTunnelRestrictionCode.B
    AdrTunnelCategoryType.kAdrTunnelCategoryC -> AdrTunnelRestrictionCode.C
    AdrTunnelCategoryType.kAdrTunnelCategoryD -> AdrTunnelRestrictionCode.D
    AdrTunnelCategoryType.kAdrTunnelCategoryE -> AdrTunnelRestrictionCode.E
    else -> throw IllegalArgumentException("Unknown restricted adr tunnel category $this in proto.") // NOSONAR
}
