package com.obsatro.sdk.personaldata

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.PersonalLocationType
import com.obsatro.sdk.location.Place
import java.util.Date
import java.util.UUID
import kotlin.math.abs

/**
 * Encapsulates user locations.
 * */
class UserLocations(
    @get:JvmSynthetic
    internal val locations: MutableSet<PersonalLocation> = mutableSetOf(),
) {
    /**
     * Constructor for initializing user locations with the given locations.
     * Don't use this constructor.
     *
     * @param locations - user locations
     * @param unused - not used
     * */
    @Suppress("LongParameterList")
    constructor(locations: Set<PersonalLocation>, unused: String) : this(locations.toMutableSet())

    /**
     * Filled by remove(), including locations dropped when Home or Work moves elsewhere; nothing
     * in this class clears it.
     */
    val deletedLocations: MutableSet<PersonalLocation> = mutableSetOf()

    /**
     * List of all user locations.
     * */
    val allLocations get() = locations.toList()

    /**
     * List of favorite places.
     * */
    val favorites get() = locations.filter { it.place.types.contains(PersonalLocationType.favorite) }

    /**
     * Home place.
     * Null if not defined.
     * */
    val home get() = locations.firstOrNull { it.place.types.contains(PersonalLocationType.home) }

    /**
     * Work place.
     * Null if not defined.
     * */
    val work get() = locations.firstOrNull { it.place.types.contains(PersonalLocationType.work) }

    /**
     * List of added recent destinations sorted by last visit timestamp.
     * Null last visit timestamp are treated as the oldest.
     * */
    val recentDestinations get() =
        locations
            .filter { it.place.types.contains(PersonalLocationType.recent) }
            .sortedByDescending { it.lastVisit }

    /**
     * Saves the location to the database.
     *
     * @param types Personal location types to be assigned to the place.
     * @param place Place to be saved with the name and types.
     * @param name Name of the personal location.
     * @param hasPrivateCharger Whether the personal location has a private charger.
     *
     * @return The personal location that was just saved.
     * */
    fun add(
        types: Set<PersonalLocationType>,
        place: Place,
        name: String = "",
        hasPrivateCharger: Boolean = false,
    ): PersonalLocation {
        require(types.isNotEmpty()) { "Types must not be empty for a new personal location." }
        // Reuses a location only when place name, coordinate, address, entry points and the
        // personal name (the place name when none is given) all match.
        val location = findLocationsByPlace(place).firstOrNull { it.name == name.ifEmpty { place.name } }
        if (location != null) {
            // Types are merged rather than replaced. This also refreshes or clears lastVisit,
            // resets serverTimestamp and takes Home/Work away from other locations.
            update(
                location = location,
                types = location.place.types + types,
            )
            // add only ever turns the charger flag on, never off.
            if (hasPrivateCharger) {
                location.hasPrivateCharger = true
            }
            return location
        } else {
            val locationName = when {
                name.isEmpty() -> place.name
                else -> name
            }

            val lastVisit = when {
                types.contains(PersonalLocationType.recent) -> Date()
                else -> null
            }

            val personalLocation = PersonalLocation(
                types = types,
                place = place,
                name = locationName,
                lastVisit = lastVisit,
                hasPrivateCharger = hasPrivateCharger,
            )

            // Runs before the new location is inserted, so every existing holder of Home or Work
            // loses that type.
            handleUniqueTypes(types)
            locations.add(personalLocation)
            return personalLocation
        }
    }

    /**
     * Saves the location to the database.
     *
     * @param types Personal location types to be assigned to the place.
     * @param place Place to be saved with the name and types.
     * @param name Name of the personal location.
     * @param hasPrivateCharger Whether the personal location has a private charger.
     *
     * @return The personal location that was just saved.
     * */
    fun create(
        types: Set<PersonalLocationType>,
        place: Place,
        name: String = "",
        hasPrivateCharger: Boolean = false,
    ): PersonalLocation {
        require(types.isNotEmpty()) { "Types must not be empty for a new personal location." }
        // Unlike add, no matching against existing locations: every call inserts a new one.
        val placeToSave = when (place.types) {
            types -> place
            else -> place.copy(types = types)
        }

        val locationName = when {
            name.isEmpty() -> place.name
            else -> name
        }

        val lastVisit = when {
            types.contains(PersonalLocationType.recent) -> Date()
            else -> null
        }

        val personalLocation = PersonalLocation(
            types = types,
            place = placeToSave,
            name = locationName,
            lastVisit = lastVisit,
            hasPrivateCharger = hasPrivateCharger,
        )

        handleUniqueTypes(types)
        locations.add(personalLocation)
        return personalLocation
    }

    /**
     * Finds personal location by its id.
     * @param id - personalLocation's unique id.
     * @return The personal location that was found by the provided id. Null, if there's no matching personalLocation in the database.
     * */
    fun findLocation(id: UUID): PersonalLocation? = locations.firstOrNull { it.id == id }

    /**
     * Finds personal locations that are within the max close-by distance
     * from the provided location.
     * @return List of personalLocations that are close to given place.
     * */
    fun findLocations(place: Place): List<PersonalLocation> =
        locations.filter { personalLocation -> personalLocation.isSameLocation(place) }

    /**
     * Returns the locations whose name, coordinate, address and entry points match the given place.
     * @param place - place to match.
     * @return Set of matching personal locations. Empty, if there's no matching personalLocation in the database.
     * */
    fun findLocationsByPlace(place: Place) =
        locations.filter {
            // Exact equality on all four fields, unlike findLocations, which only checks
            // coordinate proximity.
            it.place.name == place.name &&
                it.place.coordinate == place.coordinate &&
                it.place.address == place.address &&
                it.place.entryPoints == place.entryPoints
        }.toSet()

    /**
     * Finds personal locations that are within the max close-by distance
     * from the initial position
     * */
    fun findLocationsByPosition(position: GeoPoint): Set<PersonalLocation> =
        locations.filter {
            it.place.coordinate.isCloseTo(position)
        }.toSet()

    /**
     * Removes personal location from the database.
     * @param location - personal location to be removed.
     *
     * @return true - if the provided location was found and removed, false otherwise.
     * */
    fun remove(location: PersonalLocation): Boolean =
        when {
            // Records the location only if it was actually present. The result then comes from
            // adding to deletedLocations.
            locations.remove(location) -> deletedLocations.add(location)
            else -> false
        }

    /**
     * Updates the types of the personal location in the provider database based on input params.
     * @param location - personal location to be updated.
     * @param types - personal location types to be updated.
     *
     * @return true - if the provided location was found and updated, false otherwise.
     */
    fun update(location: PersonalLocation, types: Set<PersonalLocationType>): Boolean {
        require(types.isNotEmpty()) { "Types must not be empty for a personal location." }
        // Matched by id, so the stored instance is the one modified, even if a different object
        // with the same id was passed.
        val locationInList = locations.firstOrNull { it == location }
        return when {
            locationInList == null -> false
            else -> {
                // Passing this id keeps Home/Work on this location while taking it off all others.
                handleUniqueTypes(types, locationInList.id)
                // Without Recent, lastVisit becomes null. With it, lastVisit is refreshed on every
                // update, and the setter bumps clientTimeStamp either way.
                locationInList.lastVisit = when {
                    types.contains(PersonalLocationType.recent) -> Date()
                    else -> null
                }
                // Replaces the types entirely; callers wanting a union must merge them first, as
                // add does.
                locationInList.place.types = types
                // Cleared on every successful update.
                locationInList.serverTimestamp = null
                true
            }
        }
    }

    private fun handleUniqueType(type: PersonalLocationType, currentID: UUID?) {
        // filter produces a separate list first, so remove() inside the loop does not modify the
        // set being iterated.
        locations.filter { it.place.types.contains(type) && it.id != currentID }.forEach {
            val updatedTypes = it.place.types - type
            it.place.types = updatedTypes
            // A location left with no types is removed and goes into deletedLocations.
            if (it.place.types.isEmpty()) {
                remove(it)
            }
        }
    }

    private fun handleUniqueTypes(newTypes: Set<PersonalLocationType>, currentID: UUID? = null) {
        newTypes.forEach {
            // Work and home locations are unique so when they're set for a new place,
            // they need to be removed from previous place if they are present.
            // If previous place would be empty after removing Work or Home,
            // it should be deleted.
            when (it) {
                PersonalLocationType.home, PersonalLocationType.work -> handleUniqueType(type = it, currentID)
                else -> {}
            }
        }
    }

    /**
     * Compares raw degrees per axis, giving a box rather than a circle. The box is narrower in
     * metres east-west away from the equator. Latitudes 10.0 and 10.00009 are close; 10.0 and
     * 10.0002 are not.
     */
    private fun GeoPoint.isCloseTo(other: GeoPoint): Boolean =
        abs(this.latitude - other.latitude) < MAX_CLOSE_BY_DISTANCE &&
            abs(this.longitude - other.longitude) < MAX_CLOSE_BY_DISTANCE

    private fun PersonalLocation.isSameLocation(place: Place): Boolean =
        this.place.coordinate.isCloseTo(place.coordinate)

    companion object {
        // In degrees; 0.0001 of latitude is roughly 11 m.
        private const val MAX_CLOSE_BY_DISTANCE = 0.0001
    }
}
