package com.obsatro.sdk.personaldata

import com.obsatro.sdk.location.PersonalLocationType
import com.obsatro.sdk.location.Place
import java.util.Date
import java.util.UUID

/**
 * Represents a personal location.
 *
 * @param id Unique identifier of the personal location.
 * @param types Personal location types to be assigned to the place.
 * @param place Place representing the personal location.
 * @param name Name of the personal location.
 * @param lastVisit Last time when the personal location was visited.
 * @param hasPrivateCharger Whether the personal location has a private charger.
 * @param clientTimeStamp The time point of the last client-originated modification in seconds.
 * @param serverTimestamp The time point of the last server-originated modification in seconds.
 * */
class PersonalLocation(
    val id: UUID = UUID.randomUUID(),
    types: Set<PersonalLocationType>,
    place: Place,
    name: String = "",
    lastVisit: Date? = null,
    hasPrivateCharger: Boolean = false,
    clientTimeStamp: Long = now(),
    serverTimestamp: Long? = null,
) {
    /**
     * Constructor for internal use only.
     **/
    internal constructor(
        locationId: UUID,
        place: Place,
        types: Set<PersonalLocationType>,
        name: String = "",
        lastVisit: Date? = null,
        hasPrivateCharger: Boolean = false,
        clientTimeStamp: Long = now(),
        serverTimestamp: Long? = null,
    ) : this(locationId, types, place, name, lastVisit, hasPrivateCharger, clientTimeStamp, serverTimestamp)

    /**
     * The constructor's types replace any types the given place carries, and they are set on the
     * result of copy() rather than on the passed place.
     */
    private val _place = place.copy().apply {
        this.types = types
    }

    /**
     * Name of the personal location.
     * It will set client timestamp to current time on update.
     */
    var name: String = name
        set(value) {
            // Any assignment bumps clientTimeStamp, even to an equal value; the initial value from
            // the constructor does not run this setter.
            field = value
            clientTimeStamp = now()
        }

    /**
     * Last time when the personal location was visited.
     * It will set client timestamp to current time on update.
     */
    var lastVisit: Date? = lastVisit
        /**
         * Only module code records a visit; UserLocations.update sets it together with the Recent
         * type.
         */
        internal set(value) {
            field = value
            clientTimeStamp = now()
        }

    /**
     * Whether the personal location has a private charger.
     * It will set client timestamp to current time on update.
     */
    var hasPrivateCharger = hasPrivateCharger
        set(value) {
            field = value
            clientTimeStamp = now()
        }

    /**
     * The time point of the last client-originated modification in seconds.
     */
    var clientTimeStamp = clientTimeStamp

    /**
     * The time point of the last server-originated modification in seconds.
     */
    var serverTimestamp = serverTimestamp

    /**
     * Place representing the personal location.
     */
    val place: Place
        get() = _place

    /**
     * Identity is the id alone, so changing name, types or timestamps never changes equality or
     * hash within a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalLocation) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    fun toPlace(): Place =
        this.place.copy(name = name, types = place.types)

    override fun toString(): String =
        "PersonalLocation(" +
            "id='$id', " +
            "name='$name', " +
            "place=$place, " +
            "lastVisit=$lastVisit" +
            "hasPrivateCharger=$hasPrivateCharger" +
            ")"

    private companion object {
        private const val MILLISECONDS_IN_SECOND = 1000

        /**
         * Whole seconds, truncated: 12_345 ms gives 12.
         */
        private fun now(): Long = System.currentTimeMillis() / MILLISECONDS_IN_SECOND
    }
}
