/*
 * Turns the navigation horizon ahead of the vehicle into safety-camera notifications. init stores
 * the navigation and registers a horizon listener for safety-location and country-information
 * elements on the main path. That listener caches the latest snapshot and, on each position
 * update, filters the snapshot's main path and sends each remaining element to the notification
 * use case. The filters drop risk zones and any element that overlaps a main-path segment in one
 * of the listed countries.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.SafetyLocation
import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.HorizonUpdatedListener
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.horizon.ExplicitDistancePolicy
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonPath
import com.obsatro.sdk.navigation.horizon.HorizonPosition
import com.obsatro.sdk.navigation.horizon.HorizonSnapshot
import com.obsatro.sdk.navigation.horizon.MainPathSearchOptions
import com.obsatro.sdk.navigation.horizon.PathSearchDistance
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElement
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElementType
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElement
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElementType
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElement
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElementType
import com.obsatro.sdk.safetylocations.model.SafetyLocationType
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TomTomHorizonUseCase @Inject constructor(
    private val stackNotificationUseCase: StackNotificationUseCase
) {
    /**
     * Assigned in init, which must run before anything reads it.
     */
    private lateinit var navigation: TomTomNavigation

    private val speedLimitListener = object : HorizonUpdatedListener {
        // Holds the most recent snapshot; position updates that arrive before the first snapshot
        // are ignored.
        private var horizonSnapshot: HorizonSnapshot? = null

        override fun onHorizonReset(options: HorizonOptions) {
            // No-op
        }

        override fun onPositionUpdated(
            options: HorizonOptions,
            position: HorizonPosition
        ) {
            val localHorizonSnapshot = horizonSnapshot ?: return
            // Speed limits are looked up only while the position is on the road; off-road
            // positions return early.
            val currentHorizonPosition = position.takeIf { it.isOnRoad() } ?: return

            displayCurrentSpeedLimit(localHorizonSnapshot, currentHorizonPosition)
            displayNextSpeedLimit(localHorizonSnapshot, currentHorizonPosition)
        }

        override fun onSnapshotUpdated(
            options: HorizonOptions,
            snapshot: HorizonSnapshot
        ) {
            this.horizonSnapshot = snapshot
        }
    }

    private val speedCameraListener = object : HorizonUpdatedListener {
        // Null until the first snapshot arrives, so onPositionUpdated returns early until then.
        private var horizonSnapshot: HorizonSnapshot? = null

        override fun onHorizonReset(options: HorizonOptions) {
            Timber.v("onHorizonReset")
        }

        override fun onPositionUpdated(
            options: HorizonOptions,
            position: HorizonPosition
        ) {
            val localHorizonSnapshot = horizonSnapshot ?: return
            // A snapshot without a main path produces no notifications for this update.
            val mainPath = localHorizonSnapshot.mainPath() ?: return

            val forbiddenCountryInformationElements =
                retrieveForbiddenCountryInformationElements(mainPath)

            // The whole main path is filtered again on every update, and nothing here records
            // which elements were already sent, so the same element reaches addNotification on
            // each position update while it stays on the path.
            retrieveSafetyLocationElements(mainPath)
                .let {
                    retrieveLegalSafetyLocationElements(
                        it,
                        forbiddenCountryInformationElements
                    )
                }
                .forEach { safetyLocationElement ->
                    updateOrAddSafetyElement(safetyLocationElement)
                }
        }

        override fun onSnapshotUpdated(
            options: HorizonOptions,
            snapshot: HorizonSnapshot
        ) {
            this.horizonSnapshot = snapshot
        }

        fun updateOrAddSafetyElement(newElement: SafetyLocationElement) {
            // Each handled type is wrapped together with its spoken text from toSpeechMessage; any
            // other type maps to null and is skipped by the let below.
            val location = when (newElement.safetyLocation.type) {
                SafetyLocationType.redLightCamera -> SafetyLocation.RedLightCameras(newElement, newElement.toSpeechMessage())
                SafetyLocationType.fixedSpeedCamera -> SafetyLocation.FixedSpeedCameras(newElement, newElement.toSpeechMessage())
                SafetyLocationType.mobileSpeedCamera -> SafetyLocation.MobileSpeedCameras(newElement, newElement.toSpeechMessage())
                SafetyLocationType.speedEnforcementZone -> SafetyLocation.RedLightCameras(newElement, newElement.toSpeechMessage())
                else -> null
            }

            location?.let {  stackNotificationUseCase.addNotification(it) }
        }
    }

    fun SafetyLocationElement.prettify() = """
            Safety Location Item:
                ID: ${safetyLocation.id}
                Type: ${safetyLocation.type}
                Speed Limit: ${safetyLocation.speedLimit}
                Location: ${safetyLocation.startLocation} - ${safetyLocation.endLocation}
    """.trimIndent()


    fun init(tomTomNavigation: TomTomNavigation) {
        this.navigation = tomTomNavigation

        // Safety-location elements are requested with the country information that the country
        // filter reads, on a main path of at least 15 km.
        val horizonSpeedLimitOption =
            HorizonOptions(
                listOf(SafetyLocationElementType, CountryInformationElementType),
                mainPathSearchOptions = MainPathSearchOptions(
                    searchDistancePolicy = ExplicitDistancePolicy(
                        PathSearchDistance(
                            Distance.kilometers(15)
                        )
                    )
                )
            )
        // A failed registration is logged as a warning and swallowed, so init returns normally and
        // no camera notifications follow.
        try {
            navigation.addHorizonUpdatedListener(horizonSpeedLimitOption, speedCameraListener)

        } catch (ex: Exception) {
            Timber.w(ex)
        }
    }

    private fun displayCurrentSpeedLimit(
        localHorizonSnapshot: HorizonSnapshot,
        currentHorizonPosition: HorizonPosition
    ) {
        // The range test is open at the start and closed at the end: for an element spanning 0 to
        // 500, offsets 200 and 500 match but offset 0 does not.
        val currentSpeedLimitElement = localHorizonSnapshot.mainPath()
            ?.getElements(SpeedLimitElementType)
            ?.firstOrNull {
                it.startOffset < currentHorizonPosition.offset &&
                        it.endOffset >= currentHorizonPosition.offset
            } as SpeedLimitElement? ?: return

        val currentSpeedLimit = currentSpeedLimitElement.speedLimit

    }

    private fun displayNextSpeedLimit(
        localHorizonSnapshot: HorizonSnapshot,
        currentHorizonPosition: HorizonPosition
    ) {
        // Takes the first element in list order whose start is at or past the current offset, so
        // an element starting exactly at the offset counts as the next one.
        val nextSpeedLimitElement = localHorizonSnapshot.mainPath()
            ?.getElements(SpeedLimitElementType)
            ?.firstOrNull { it.startOffset >= currentHorizonPosition.offset } as SpeedLimitElement?
            ?: return

        val nextSpeedLimit = nextSpeedLimitElement.speedLimit

    }

    private fun retrieveForbiddenCountryInformationElements(
        mainPath: HorizonPath
    ): List<CountryInformationElement> {
        val countryCodeIso3BlackList = setOf(
            "DEU", // Germany
            "GBR", // United Kingdom
            "ESP"  // Spain
        )
        // Each element is cast to the type it was requested by, and only segments whose ISO 3 code
        // is in the set are kept.
        return mainPath.getElements(CountryInformationElementType)
            .map { it as CountryInformationElement }
            .filter { it.countryCodeIso3 in countryCodeIso3BlackList }
    }

    /**
     * Risk zones are removed before the country filter runs, so they never reach notifications.
     */
    private fun retrieveSafetyLocationElements(mainPath: HorizonPath) =
        mainPath.getElements(SafetyLocationElementType)
            .map { it as SafetyLocationElement }
            .filterNot { it.safetyLocation.type == SafetyLocationType.riskZone }

    /**
     * An element is kept unless it overlaps at least one forbidden country segment; if there are
     * no forbidden segments, every element is kept.
     */
    private fun retrieveLegalSafetyLocationElements(
        safetyLocationElements: List<SafetyLocationElement>,
        forbiddenCountryInformationElements: List<CountryInformationElement>
    ) = safetyLocationElements
        .filterNot { element ->
            forbiddenCountryInformationElements.any { isInCountry(element, it) }
        }

    /**
     * Segments on different paths never match. Otherwise the element's start must fall in [start,
     * end) of the country, or its end in (start, end]. For example, an element from 100 to 150
     * against a country segment from 120 to 500 matches through its end, since 150 > 120 and 150
     * <= 500.
     */
    private fun isInCountry(
        element: SafetyLocationElement,
        countryInformationElement: CountryInformationElement
    ) =
        element.pathId == countryInformationElement.pathId &&
                (((element.startOffset >= countryInformationElement.startOffset) &&
                        (element.startOffset < countryInformationElement.endOffset)) ||
                        ((element.endOffset > countryInformationElement.startOffset) &&
                                (element.endOffset <= countryInformationElement.endOffset)))
}

/**
 * Spoken text for the four handled safety-location types; updateOrAddSafetyElement calls this only
 * for those same types.
 */
fun SafetyLocationElement.toSpeechMessage() =
    when (this.safetyLocation.type) {
        SafetyLocationType.redLightCamera ->
            "Red Light Camera Ahead"
        SafetyLocationType.fixedSpeedCamera ->
            "Speed Camera Ahead"
        SafetyLocationType.mobileSpeedCamera ->
            "Mobile Speed Camera Ahead"
        SafetyLocationType.speedEnforcementZone ->
            "Entering Speed Enforcement Zone"
        else ->
            ""
    }
