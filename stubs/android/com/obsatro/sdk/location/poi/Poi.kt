// Stand-in for a missing part of the SDK: the points of interest of com.obsatro.sdk.location.poi (Poi, PoiId,
// Source, Brand, CategoryId, StandardCategoryId, PoiCategory).
package com.obsatro.sdk.location.poi

import com.obsatro.sdk.location.poi.ev.ChargingPark
import com.obsatro.sdk.location.poi.time.OpeningHours
import com.obsatro.sdk.vehicle.FuelType
import com.obsatro.sdk.vehicle.VehicleType
import java.util.TimeZone

/** Where a point of interest comes from. */
public enum class Source { Online, Offline }

/** The id of a point of interest in its source. */
public data class PoiId(val id: String, val source: Source)

/** A brand, such as a chain of stores or a charging network. */
public data class Brand(val name: String)

/** A category from the standard category list. */
@JvmInline
public value class StandardCategoryId(val value: Int)

/** A category: a standard one, or one of the data's own. */
public data class CategoryId(val standard: StandardCategoryId?, val custom: String? = null)

/** A category with its name. */
public data class PoiCategory(val id: CategoryId, val name: String)

/**
 * A point of interest: its names, contacts, brands, categories, opening hours, charging park, and
 * the fuels and vehicles it serves.
 */
public data class Poi(
    val id: PoiId? = null,
    val names: Set<String> = emptySet(),
    val phones: Set<String> = emptySet(),
    val emails: Set<String> = emptySet(),
    val urls: Set<String> = emptySet(),
    val brands: Set<Brand> = emptySet(),
    val categoryIds: Set<CategoryId> = emptySet(),
    val openingHours: OpeningHours? = null,
    val timeZone: TimeZone? = null,
    val chargingPark: ChargingPark? = null,
    val fuelTypes: Set<FuelType> = emptySet(),
    val accessibleVehicleTypes: Set<VehicleType> = emptySet(),
)
