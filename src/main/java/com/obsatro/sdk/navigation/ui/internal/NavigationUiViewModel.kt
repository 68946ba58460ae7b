/*
 * Turns navigation callbacks into LiveData values for the navigation UI and speaks guidance
 * announcements through a text-to-speech engine. The view model subscribes itself to the
 * navigation instance only when registerNavigationListeners is called, so the navigation field
 * must be assigned first. It unsubscribes again in unregisterNavigationListeners or onCleared.
 * Callbacks share a little state: the tracked route and planned arrival time gate progress
 * handling, and the last country code from a location context decides how instruction road names
 * are chosen. A charging-stop arrival attaches a vehicle listener that keeps posting charge
 * updates until the waypoint is departed.
 */
package com.obsatro.sdk.navigation.ui.internal

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Ratio
import com.obsatro.sdk.asset.RoadShieldIconProvider
import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.common.android.LiveDataEvent
import com.obsatro.sdk.common.graphics.toAndroidBitmap
import com.obsatro.sdk.common.time.CalendarFactory
import com.obsatro.sdk.location.IconReference
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.ActiveRouteChangedListener
import com.obsatro.sdk.navigation.DestinationArrivalListener
import com.obsatro.sdk.navigation.GuidanceUpdatedListener
import com.obsatro.sdk.navigation.LaneGuidanceUpdatedListener
import com.obsatro.sdk.navigation.LanguageChangedListener
import com.obsatro.sdk.navigation.LocationContextUpdatedListener
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.NavigationStateChangedListener
import com.obsatro.sdk.navigation.ProgressUpdatedListener
import com.obsatro.sdk.navigation.RouteAddedListener
import com.obsatro.sdk.navigation.RouteAddedReason
import com.obsatro.sdk.navigation.RouteRemovedListener
import com.obsatro.sdk.navigation.RouteRemovedReason
import com.obsatro.sdk.navigation.RouteTrackingStateUpdatedListener
import com.obsatro.sdk.navigation.RouteUpdatedListener
import com.obsatro.sdk.navigation.RouteUpdatedReason
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.WaypointArrivalListener
import com.obsatro.sdk.navigation.guidance.AnnouncementType
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.LaneGuidance
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.locationcontext.LocationContext
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.routecomparison.compareToForkingRoute
import com.obsatro.sdk.navigation.tracking.RouteTrackingState
import com.obsatro.sdk.navigation.ui.NavigationUiOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.tts.MessageConfig
import com.obsatro.sdk.tts.TextToSpeech
import com.obsatro.sdk.tts.android.AndroidTextToSpeechEngine
import com.obsatro.sdk.tts.engine.AudioMessage
import com.obsatro.sdk.tts.engine.MessageType
import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleUpdatedListener
import com.obsatro.sdk.vehicle.property.PropertyId
import java.util.Calendar
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements thirteen navigation listener interfaces; each has one add call in
 * registerNavigationListeners and one remove call in unregisterNavigationListeners, so a new
 * interface needs an entry in both.
 */
@Suppress("TooManyFunctions")
internal class NavigationUiViewModel(
    application: Application,
    navUiOptions: NavigationUiOptions
) : AndroidViewModel(application),
    ProgressUpdatedListener,
    RouteTrackingStateUpdatedListener,
    LocationContextUpdatedListener,
    GuidanceUpdatedListener,
    NavigationStateChangedListener,
    DestinationArrivalListener,
    LaneGuidanceUpdatedListener,
    RouteAddedListener,
    RouteRemovedListener,
    ActiveRouteChangedListener,
    LanguageChangedListener,
    WaypointArrivalListener,
    RouteUpdatedListener {

    companion object {
        /**
         * Passed as the class tag to every Logger.d call in this view model.
         */
        internal val logClass = NavigationUiViewModel::class

        // Placeholder names used for unnamed areas, which are not shown
        private const val OTHER_AREA_ROMAJI = "sonota"
        private const val OTHER_AREA_JAPANESE = "(その他)"
        private const val JAPANESE_SPACE = " "
        /**
         * Confirmation announcements get priority 0, main ones 1 and early ones 2; early messages
         * are also given a shorter 5 second duration instead of 10.
         */
        private val confirmationMessageConfig = MessageConfig(
            priority = 0,
            messageDuration = 10.toDuration(DurationUnit.SECONDS)
        )
        private val mainMessageConfig = MessageConfig(
            priority = 1,
            messageDuration = 10.toDuration(DurationUnit.SECONDS)
        )
        private val earlyMessageConfig = MessageConfig(
            priority = 2,
            messageDuration = 5.toDuration(DurationUnit.SECONDS)
        )

        /**
         * Builds the charging-stop payload from a waypoint whose chargingInformation is set;
         * callers only reach this after that check, and requireNotNull throws if it is null.
         */
        private fun createWaypointInfo(
            waypoint: WaypointDetails,
            vehicle: Vehicle
        ): ChargingStopDetails {
            // Destructuring takes only the first component of the charging information, used below
            // as the arrival charge.
            val (maxCharge) = requireNotNull(waypoint.waypoint.chargingInformation)

            return ChargingStopDetails(
                name = waypoint.name,
                address = waypoint.address,
                coordinate = waypoint.coordinate,
                routeStop = waypoint.waypoint,
                currentChargeProgress = (vehicle as? Motorized)?.electricEngine?.chargeLevel
                    ?.let {
                        // Current charge over the vehicle's maximum, e.g. 30 over 60 gives 0.5;
                        // null when the vehicle is not Motorized or has no electric engine or
                        // charge level.
                        Ratio.unitRange(it.currentCharge / it.maxCharge)
                    },
                chargeLevelAtArrival = (vehicle as? Motorized)?.electricEngine?.chargeLevel
                    ?.let {
                        // Same maximum as the denominator, with the waypoint's charging value as
                        // numerator, e.g. 48 over 60 gives 0.8.
                        Ratio.unitRange(maxCharge / it.maxCharge)
                    }
            )
        }

        /**
         * Picks a display name for a stop: street name and number if non-empty, else the street
         * name, else the route-index fallback, else an empty string.
         */
        private fun resolveStopName(stop: RouteStop, route: Route): String {
            // For example, an empty streetNameAndNumber with streetName "Main St" resolves to
            // "Main St" and never touches the fallback.
            val stopName = stop.place.address?.streetNameAndNumber?.takeIf {
                it.isNotEmpty()
            } ?: stop.place.address?.streetName.orEmpty()

            // Lazy with no synchronisation, so resolveStopNameByRouteIndex runs only when both
            // address fields are missing or empty.
            val fallbackName by lazy(LazyThreadSafetyMode.NONE) {
                resolveStopNameByRouteIndex(stop, route)
            }

            return stopName.ifEmpty {
                fallbackName.orEmpty()
            }
        }

        /**
         * Only updates touching current or maximum charge cause a new charging event.
         */
        private val vehicleChargeProperties = setOf(PropertyId.currentCharge, PropertyId.maxCharge)

        /**
         * Kept in the companion and given the view model explicitly; the lambda in
         * onWaypointArrived forwards to it with this.
         */
        private fun onWaypointVehicleUpdated(
            navigationUiViewModel: NavigationUiViewModel,
            waypointDetails: WaypointDetails,
            vehicle: Vehicle,
            updatedProperties: Set<PropertyId>
        ) {
            // An update that changes neither charge property is ignored, so unrelated vehicle
            // changes post nothing.
            if ((vehicleChargeProperties intersect updatedProperties).isNotEmpty()) {
                // Rebuilds the full payload from the new vehicle, so both ratios reflect the
                // latest charge.
                navigationUiViewModel.routeData.progressLiveData.postValue(
                    ChargingInformationUpdatedEvent(
                        createWaypointInfo(
                            waypointDetails,
                            vehicle
                        )
                    )
                )
            }
        }
    }

    val uiOptions = navUiOptions

    /**
     * Must be assigned before registerNavigationListeners or any waypoint callback; onCleared
     * guards its access with isInitialized.
     */
    lateinit var tomtomNavigation: TomTomNavigation
    /**
     * Set from the route summary when navigation resumes and then recomputed on each progress
     * update; it is always assigned together with currentRoute, so progress handling can read it
     * safely.
     */
    lateinit var plannedArrivalTime: Calendar
    /**
     * Ensures the started flag in updateInstructions is posted once per view model.
     */
    private var guidanceStarted: Boolean = false
    /**
     * Holds the listener added at a charging stop so departure or onCleared can remove it from the
     * vehicle provider.
     */
    private var vehicleListener: VehicleUpdatedListener? = null
    /**
     * Set only when a route is added with NavigationResumed; later callbacks only replace it while
     * it is non-null, so until then progress and active-route changes are ignored.
     */
    private var currentRoute: Route? = null
    /**
     * Last language requested through onLanguageChanged, used as the fallback when an
     * announcement's own language is unavailable.
     */
    private var requestedLanguage: Locale? = null

    internal var unitSystemType = navUiOptions.unitSystemType

    val speedData: NavigationLiveDataHolder = NavigationLiveDataHolder()
    val guidanceData: NavigationUiState = NavigationUiState()
    val routeData: NavigationUiEvents = NavigationUiEvents()

    /**
     * The dark or main style is fixed at construction from the theme option, so changing the theme
     * later needs a new view model.
     */
    private val roadShieldIconProvider =
        RoadShieldIconProvider(application.applicationContext).apply {
            styleMode = if (navUiOptions.isDarkTheme) {
                StyleMode.dark
            } else {
                StyleMode.main
            }
        }

    /**
     * Closed in onCleared; the engine starts with the voice language from the options.
     */
    private val textToSpeech = TextToSpeech(
        ttsEngine = AndroidTextToSpeechEngine(
            context = application.applicationContext,
            defaultLanguage = navUiOptions.voiceLanguage
        )
    )

    /**
     * Empty until a location context with an address arrives; then it keeps the last known ISO3
     * code, which updateInstructions checks for "JPN".
     */
    private var countryCodeIso3: String = ""

    /**
     * Each holder below is created on first access through lazy with its default synchronized
     * mode.
     */
    internal val routeLazy by lazy { MutableLiveData<Route>() }
    internal val progressDataLazy by lazy { MutableLiveData<Float>() }
    /**
     * Announcements are spoken only when this holds true; unset counts as disabled.
     */
    internal val voiceEnabled by lazy { MutableLiveData<Boolean>() }
    internal val timeLazy by lazy { MutableLiveData<Unit>() }
    internal val shieldsLazy by lazy { MutableLiveData<Unit>() }
    internal val idleLazy by lazy { MutableLiveData<Unit>() }
    private val progressLazy by lazy { MutableLiveData<Unit>() }
    private val navigationState by lazy { MutableLiveData<NavigationState>() }
    val navigationStartedEvent by lazy { LiveDataEvent<Unit>() }
    private val eventLazy by lazy { MutableLiveData<Unit>() }
    val chargeLevelLazy by lazy { MutableLiveData<Unit>() }
    val arrivalLazy by lazy { MutableLiveData<Unit>() }
    val distanceLazy by lazy { MutableLiveData<Unit>() }
    val remainingTimeLazy by lazy { MutableLiveData<Unit>() }
    val remainingDurationLazy by lazy { MutableLiveData<Unit>() }
    val addressLazy by lazy { MutableLiveData<Unit>() }
    val laneLazy by lazy { MutableLiveData<Unit>() }
    val signpostLazy by lazy { MutableLiveData<Unit>() }
    val exitLazy by lazy { MutableLiveData<Unit>() }
    val shieldLazy by lazy { MutableLiveData<Unit>() }
    val stopNameLazy by lazy { MutableLiveData<Unit>() }
    val routeDelayLazy by lazy { MutableLiveData<Unit>() }
    val waypointLazy by lazy { MutableLiveData<Unit>() }
    val locationLazy by lazy { MutableLiveData<Unit>() }
    val managerLazy by lazy { MutableLiveData<Unit>() }
    val speedLazy by lazy { MutableLiveData<Unit>() }
    private val unusedLazy by lazy { MutableLiveData<Unit>() }

    /**
     * Shared playback listener passed with every audio message.
     */
    private val audioMessageCallback = MessagePlaybackLogger()

    init {
        // The engine-ready listener is attached only when voice language adaptation is enabled,
        // matching the checks in onAnnouncementGenerated.
        if (navUiOptions.adaptVoiceLanguage) {
            textToSpeech.addOnEngineReadyListener(VoiceLanguageEngineReadyListener(this))
        }
    }

    override fun onActiveRouteChanged(route: Route) {
        // Nothing happens until a route is tracked; a different id replaces it and posts the new
        // route as an arrival event.
        currentRoute?.let { currentRoute ->
            if (route.id != currentRoute.id) {
                this.currentRoute = route
                routeData.arrivalEvent.postValue(route)
            }
            // Once the proposed better route has become active, its pending reroute info is
            // cleared by posting null.
            if (routeData.rerouteEvent.value?.routeId == route.id) {
                routeData.rerouteEvent.postValue(null)
            }
        }
    }

    override fun onAnnouncementGenerated(
        announcement: GuidanceAnnouncement,
        shouldPlay: Boolean
    ) {
        Logger.d(logClass, message = AnnouncementGeneratedLogMessage)
        // The announcement is posted for display whether or not it is spoken.
        guidanceData.visibility.postValue(announcement)
        // Speaks only when voice is enabled, the SSML text is not blank and the engine says it
        // should play.
        if (voiceEnabled.value == true && announcement.ssmlMessage.isNotBlank() && shouldPlay) {
            Logger.d(logClass, message = AnnouncementPlayingLogMessage(announcement))

            val announcementLanguage = announcement.language
            if (uiOptions.adaptVoiceLanguage) {
                if (textToSpeech.isLanguageAvailable(announcementLanguage)) {
                    // Switch only when the language differs, or the engine's region is set and differs.
                    val textToSpeechLanguage = textToSpeech.currentLanguage()
                    // Languages are compared by ISO3 codes; a missing engine language counts as an
                    // empty code.
                    val isoLanguageCode = textToSpeechLanguage?.isO3Language ?: ""
                    val announcementIsoLanguageCode = announcementLanguage.isO3Language
                    val isoCountryCode = textToSpeechLanguage?.isO3Country ?: ""
                    val announcementIsoCountryCode = announcementLanguage.isO3Country

                    val isDifferentLanguage = isoLanguageCode != announcementIsoLanguageCode
                    val notContainRegion = isoCountryCode.isEmpty() ||
                        (isoCountryCode == announcementIsoCountryCode)
                    // Switches when the language differs, or when the engine has a region that
                    // differs from the announcement's. Example: engine eng with USA and
                    // announcement eng with GBR switches; engine eng with no region and
                    // announcement eng with GBR does not.
                    if (isDifferentLanguage || !notContainRegion) {
                        textToSpeech.changeLanguage(announcementLanguage)
                    }
                } else {
                    // When the announcement language is unavailable, the engine falls back to the
                    // last requested language if it is not already using it.
                    requestedLanguage?.let {
                        if (textToSpeech.currentLanguage() != it) {
                            textToSpeech.changeLanguage(it)
                        }
                    }
                }
            }

            // Any other announcement type is played with the early settings.
            val config = when (announcement.announcementType) {
                AnnouncementType.GuidanceEarly -> earlyMessageConfig
                AnnouncementType.GuidanceMain -> mainMessageConfig
                AnnouncementType.GuidanceConfirmation -> confirmationMessageConfig
                else -> earlyMessageConfig
            }
            // Text is sent as SSML only when it contains both an opening speak tag and the closing
            // one; otherwise it is played as plain text.
            val isSsml = announcement.ssmlMessage.contains(
                "<speak"
            ) && announcement.ssmlMessage.contains("</speak>")
            textToSpeech.playAudioMessage(
                AudioMessage(
                    message = announcement.ssmlMessage,
                    messageType = if (isSsml) {
                        MessageType.Ssml
                    } else {
                        MessageType.Plain
                    }
                ),
                config = config,
                playbackListener = audioMessageCallback
            )
        }
    }

    /**
     * The view model stops listening to the navigation (and to the vehicle at a charging stop), and
     * the speech engine is released together with it.
     */
    override fun onCleared() {
        // The navigation field is lateinit and may never have been set; reading it unassigned
        // would throw UninitializedPropertyAccessException.
        if (::tomtomNavigation.isInitialized) {
            unregisterNavigationListeners()
            vehicleListener?.let { tomtomNavigation.vehicleProvider.removeVehicleUpdatedListener(it) }
        }
        textToSpeech.close()
    }

    override fun onDestinationArrived(route: Route) {
        // Builds arrival info from the destination stop, with the address resolved by
        // resolveStopName.
        val destination = route.destination

        val destinationInfo = DestinationInfo(
            name = destination.place.name,
            address = resolveStopName(destination, route),
            coordinate = destination.place.coordinate,
            routeStop = destination
        )

        routeData.laneGuidanceLiveData.postValue(destinationInfo)
    }

    override fun onDistanceToNextInstructionChanged(
        distance: Distance,
        instructions: List<GuidanceInstruction>,
        phase: InstructionPhase
    ) {
        // The distance is posted before instructions are updated; the phase is passed through so
        // updateInstructions can detect a phase change.
        guidanceData.distanceToManeuver.postValue(distance)
        updateInstructions(instructions, phase)
    }

    override fun onInstructionsChanged(instructions: List<GuidanceInstruction>) {
        // No phase comes with this callback, so null is passed and compared against the last
        // stored phase.
        updateInstructions(instructions, null)
    }

    override fun onLaneGuidanceEnded(laneGuidance: LaneGuidance) {
        Logger.d(logClass, message = LaneGuidanceEndedLogMessage)
        // An empty list replaces the lanes when lane guidance ends.
        guidanceData.zoomLevel.postValue(listOf())
    }

    override fun onLaneGuidanceStarted(laneGuidance: LaneGuidance) {
        Logger.d(logClass, message = LaneGuidanceStartedLogMessage)
        guidanceData.zoomLevel.postValue(laneGuidance.lanes)
    }

    override fun onLanguageChanged(language: Locale) {
        // Kept so onAnnouncementGenerated can return to it when an announcement's language is
        // unavailable.
        requestedLanguage = language
        // Queued messages are dropped, but the one already playing is allowed to finish before the
        // language changes.
        textToSpeech.clearQueue(stopCurrent = false)
        textToSpeech.changeLanguage(language)
    }

    override fun onLocationContextUpdated(locationContext: LocationContext) {
        Logger.d(logClass, message = LocationContextLogMessage(locationContext))
        // Speed is posted on every update, but the speed limit only when present, so the last
        // limit stays visible otherwise.
        speedData.primaryData.postValue(locationContext.speed)
        locationContext.speedLimit?.let { speedData.secondaryData.postValue(it) }

        // The name shown depends on the country; an unknown country or missing name posts an empty
        // string.
        guidanceData.cameraMode.postValue(
            when (locationContext.address?.countryCodeIso3) {
                "JPN" -> {
                    // In Japan a tunnel name wins over a bridge name, and either needs its flag
                    // set and a non-empty name.
                    val tunnelName =
                        locationContext.road?.let {
                            if (it.isTunnel && !it.tunnelName.isNullOrEmpty()) {
                                it.tunnelName
                            } else if (it.isBridge && !it.bridgeName.isNullOrEmpty()) {
                                it.bridgeName
                            } else {
                                null
                            }
                        } ?: ""
                    // Next come the street name, used only on toll roads, then the area name, and
                    // last the plain street name.
                    tunnelName.takeIf { it.isNotEmpty() }
                        ?: locationContext.address?.streetName.orEmpty().let { streetName ->
                            streetName.takeIf {
                                locationContext.road?.isTollRoad == true &&
                                    it.isNotEmpty()
                            }
                                ?: run {
                                    var municipalitySubdivision =
                                        locationContext.address?.municipalitySubdivision.orEmpty()
                                    municipalitySubdivision =
                                        municipalitySubdivision
                                            .takeIf {
                                                // Placeholder area names are blanked so they never
                                                // reach the UI.
                                                it != OTHER_AREA_ROMAJI && it != OTHER_AREA_JAPANESE
                                            }.orEmpty()

                                    var neighborhoodName =
                                        locationContext.address?.neighborhoodName.orEmpty()
                                    neighborhoodName =
                                        neighborhoodName
                                            .takeIf {
                                                it != OTHER_AREA_ROMAJI && it != OTHER_AREA_JAPANESE
                                            }.orEmpty()

                                    // The two parts are joined with JAPANESE_SPACE only when the
                                    // subdivision is all Basic Latin; otherwise they are
                                    // concatenated directly. With only one part present, that part
                                    // is used alone.
                                    if (municipalitySubdivision.isNotEmpty() && neighborhoodName.isNotEmpty()) {
                                        val joinText =
                                            if (municipalitySubdivision.all {
                                                    Character.UnicodeBlock.of(it) == Character.UnicodeBlock.BASIC_LATIN
                                                }
                                            ) {
                                                JAPANESE_SPACE
                                            } else {
                                                ""
                                            }
                                        municipalitySubdivision = municipalitySubdivision + joinText
                                    }

                                    val subdivisionName = municipalitySubdivision + neighborhoodName
                                    // An empty combination yields null, so the plain street name
                                    // is used instead.
                                    subdivisionName.takeIf { it.isNotEmpty() }
                                } ?: streetName
                        }
                }

                "KOR", "TWN" -> {
                    // Korea and Taiwan use the same tunnel-then-bridge rule, then the street name,
                    // without the toll or area steps.
                    locationContext.road?.let { road ->
                        if (road.isTunnel && !road.tunnelName.isNullOrEmpty()) {
                            road.tunnelName
                        } else if (road.isBridge && !road.bridgeName.isNullOrEmpty()) {
                            road.bridgeName
                        } else {
                            null
                        }
                    } ?: locationContext.address?.streetName
                }

                else -> locationContext.address?.streetName
            } ?: ""
        )
        // Updated after posting, so instructions handled later use this country; a context without
        // an address keeps the previous code.
        locationContext.address?.let { countryCodeIso3 = it.countryCodeIso3 }
    }

    override fun onNavigationStateChanged(state: NavigationState) {
        // An unset state counts as Idle, so the first call always posts the started event.
        val previousNavigationState = navigationState.value ?: NavigationState.Idle
        navigationState.postValue(state)

        if (previousNavigationState == NavigationState.Idle) {
            // Fires for any call made while the previous state is Idle, whatever the new state is.
            navigationStartedEvent.postValue(Unit)
        }
    }

    override fun onProgressUpdated(progress: RouteProgress) {
        // Progress is ignored until a route is tracked, which also ensures plannedArrivalTime is
        // assigned.
        currentRoute?.let { route ->
            plannedArrivalTime = CalendarFactory.fromRemainingDuration(
                progress.remainingTime,
                plannedArrivalTime.timeZone
            )
            // setValue is used here, unlike the postValue calls elsewhere, and LiveData allows
            // that only on the main thread.
            guidanceData.roadName.setValue(plannedArrivalTime)
            guidanceData.roundaboutExit.setValue(progress.remainingTime)
            // Remaining distance is route length minus distance travelled, e.g. 12 km minus 4.5 km
            // gives 7.5 km.
            guidanceData.signpost.setValue(
                route.summary.length - progress.distanceAlongRoute
            )
            // Raw total length and raw travelled distance are passed so the route line can show
            // the covered share.
            guidanceData.trafficDelay.setValue(
                RouteLineProgress(
                    route.summary.length.rawValue,
                    progress.distanceAlongRoute.rawValue
                )
            )
        }
    }

    override fun onRouteAdded(route: Route, options: RoutePlanningOptions, reason: RouteAddedReason) {
        when (reason) {
            is RouteAddedReason.NavigationResumed -> {
                // The only place where tracking starts: the arrival time comes from the route
                // summary, which onProgressUpdated then refines.
                plannedArrivalTime = route.summary.arrivalTimeWithZone
                currentRoute = route
            }

            is RouteAddedReason.BetterRouteProposed -> {
                // Compares the proposal with the tracked route and posts its travel-time
                // difference only when the comparison succeeds.
                route.compareToForkingRoute(currentRoute!!).let { result ->
                    if (result.isSuccess()) {
                        val routeDiff = result.value().timeDifference
                        routeData.rerouteEvent.postValue(
                            RouteDelayInfo(route.id, routeDiff.travelTime)
                        )
                    }
                }
            }

            else -> {}
        }
    }

    override fun onRouteRemoved(route: Route, reason: RouteRemovedReason) {
        // A removed proposal clears its pending reroute info; other routes leave it alone.
        if (routeData.rerouteEvent.value?.routeId == route.id) {
            routeData.rerouteEvent.postValue(null)
        }
    }

    override fun onRouteTrackingStateUpdated(routeTrackingState: RouteTrackingState) {
        if (routeTrackingState.hasDeviated) {
            // On deviation, laneGuidance is set to null, so the next updateInstructions sees a
            // change and posts the instructions again.
            guidanceData.progressLiveData.postValue(true)
            guidanceData.laneGuidance.postValue(null)
        }
    }

    override fun onRouteUpdated(route: Route, reason: RouteUpdatedReason) {
        if (route.id == currentRoute?.id) {
            currentRoute = route
        }
    }

    override fun onWaypointArrived(waypoint: RouteStop, route: Route) {
        // Waypoint details are built the same way as destination info, with the address from
        // resolveStopName.
        val waypointDetails = WaypointDetails(
            name = waypoint.place.name,
            address = resolveStopName(waypoint, route),
            coordinate = waypoint.place.coordinate,
            waypoint = waypoint
        )

        // Charging stops post a charging event and start watching the vehicle; other waypoints
        // post a plain arrival event.
        if (waypoint.chargingInformation != null) {
            val waypointInfo = createWaypointInfo(waypointDetails, tomtomNavigation.vehicleProvider.vehicle)
            routeData.progressLiveData.postValue(ChargingStopReachedEvent(waypointInfo))

            // The listener captures these waypoint details, so later charge updates refer to the
            // same stop.
            val waypointListener = VehicleUpdatedListener { vehicle, updatedProperties ->
                onWaypointVehicleUpdated(this, waypointDetails, vehicle, updatedProperties)
            }

            tomtomNavigation.vehicleProvider.addVehicleUpdatedListener(waypointListener)
            vehicleListener = waypointListener
            // Returns early so a charging stop does not also post WaypointArrivedEvent.
            return
        }
        routeData.progressLiveData.postValue(WaypointArrivedEvent(waypointDetails))
    }

    override fun onWaypointDeparted(waypoint: RouteStop, route: Route) {
        // Stops charge updates for the stop just left, then posts the empty action instance.
        vehicleListener?.let { tomtomNavigation.vehicleProvider.removeVehicleUpdatedListener(it) }
        routeData.progressLiveData.postValue(NullInstructionAction.instance)
    }

    fun registerNavigationListeners() {
        with(tomtomNavigation) {
            addNavigationStateChangedListener(this@NavigationUiViewModel)
            addLanguageChangedListener(this@NavigationUiViewModel)
            addProgressUpdatedListener(this@NavigationUiViewModel)
            addRouteTrackingStateUpdatedListener(this@NavigationUiViewModel)
            addGuidanceUpdatedListener(this@NavigationUiViewModel)
            addLocationContextUpdatedListener(this@NavigationUiViewModel)
            addWaypointArrivalListener(this@NavigationUiViewModel)
            addDestinationArrivalListener(this@NavigationUiViewModel)
            addLaneGuidanceUpdatedListener(this@NavigationUiViewModel)
            addActiveRouteChangedListener(this@NavigationUiViewModel)
            addRouteAddedListener(this@NavigationUiViewModel)
            addRouteRemovedListener(this@NavigationUiViewModel)
            addRouteUpdatedListener(this@NavigationUiViewModel)
        }
    }

    /** Removes the listeners that [registerNavigationListeners] added. */
    fun unregisterNavigationListeners() {
        with(tomtomNavigation) {
            removeNavigationStateChangedListener(this@NavigationUiViewModel)
            removeLanguageChangedListener(this@NavigationUiViewModel)
            removeProgressUpdatedListener(this@NavigationUiViewModel)
            removeRouteTrackingStateUpdatedListener(this@NavigationUiViewModel)
            removeGuidanceUpdatedListener(this@NavigationUiViewModel)
            removeLocationContextUpdatedListener(this@NavigationUiViewModel)
            removeWaypointArrivalListener(this@NavigationUiViewModel)
            removeDestinationArrivalListener(this@NavigationUiViewModel)
            removeLaneGuidanceUpdatedListener(this@NavigationUiViewModel)
            removeActiveRouteChangedListener(this@NavigationUiViewModel)
            removeRouteAddedListener(this@NavigationUiViewModel)
            removeRouteRemovedListener(this@NavigationUiViewModel)
            removeRouteUpdatedListener(this@NavigationUiViewModel)
        }
    }

    @Suppress("LongMethod", "NestedBlockDepth")
    fun updateInstructions(
        instructions: List<GuidanceInstruction>,
        nextPhase: InstructionPhase?
    ) {
        // Both checks compare against the last values stored in guidanceData, so repeated
        // identical input posts nothing.
        val instructionChanged = guidanceData.laneGuidance.value != instructions
        val phaseChanged = guidanceData.speedLimit.value != nextPhase

        if (instructionChanged) {
            // Only the first instruction drives the road name, exit sign and shields; an empty
            // list posts empty or null values.
            val nextInstruction = instructions.firstOrNull()
            guidanceData.laneGuidance.postValue(instructions)
            guidanceData.nextInstructionIcon.postValue(
                if (countryCodeIso3 == "JPN") {
                    // In Japan a non-empty intersection name takes precedence over the road name.
                    nextInstruction?.intersectionName.takeUnless { it.isNullOrEmpty() }
                        ?: nextInstruction?.nextSignificantRoad?.name.orEmpty()
                } else {
                    // Outside Japan only the next significant road's name is used, or an empty
                    // string.
                    nextInstruction?.nextSignificantRoad?.name.orEmpty()
                }
            )

            val exitSignIconRef = nextInstruction?.signpost?.exitIconReference
            val exitNumber = nextInstruction?.signpost?.exitNumber ?: ""

            // With shield images enabled, the exit sign and road shields are posted as bitmaps;
            // otherwise the exit number and road numbers are posted as text.
            if (uiOptions.showRoadShieldsAsImages) {
                guidanceData.remainingDistance.postValue(
                    exitSignIconRef
                        ?.takeUnless { it.value.isBlank() }
                        ?.let { iconReference ->
                            val remappedIconReference = iconReference.value
                            val iconBitmap = roadShieldIconProvider.provideExitSignIcon(
                                iconReference.value,
                                exitNumber
                            ).value()
                                .toAndroidBitmap()
                            iconBitmap
                                .takeIf {
                                    // The dark theme and references containing "-usa", "-can" or
                                    // "-gbr" keep the provider's bitmap unchanged.
                                    uiOptions.isDarkTheme ||
                                        remappedIconReference.contains("-usa") ||
                                        remappedIconReference.contains("-can") ||
                                        remappedIconReference.contains("-gbr")
                                }
                                ?: run {
                                    // In the light theme the exit sign is shown as an inverted grayscale image
                                    val paint = Paint()
                                    // Saturation 0 turns each pixel to gray before the inversion
                                    // runs.
                                    val grayScale = ColorMatrix().also { it.setSaturation(0f) }
                                    // Each colour channel becomes 255 minus its value and alpha is
                                    // kept, e.g. a gray of 200 becomes 55.
                                    val invert = ColorMatrix().apply {
                                        set(
                                            floatArrayOf(
                                                -1f, 0f, 0f, 0f, 255f,
                                                0f, -1f, 0f, 0f, 255f,
                                                0f, 0f, -1f, 0f, 255f,
                                                0f, 0f, 0f, 1f, 0f
                                            )
                                        )
                                    }
                                    // preConcat makes the grayscale matrix apply before the
                                    // inversion in the combined filter.
                                    invert.preConcat(grayScale)
                                    paint.colorFilter = ColorMatrixColorFilter(invert)
                                    val width = iconBitmap.width
                                    val height = iconBitmap.height
                                    // Draws the source into a new ARGB_8888 bitmap of the same
                                    // size so the filter is baked into the pixels.
                                    val newBitmap =
                                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                    Canvas(newBitmap).drawBitmap(
                                        iconBitmap,
                                        null,
                                        Rect(
                                            0,
                                            0,
                                            width,
                                            height
                                        ),
                                        paint
                                    )
                                    newBitmap
                                }
                        }
                )

                guidanceData.routeSummary.postValue(
                    nextInstruction?.nextSignificantRoad?.shields
                        ?.map {
                            // One bitmap per shield of the next road, in order; a road with no
                            // shields gives an empty list.
                            roadShieldIconProvider.provideRoadShieldIcon(
                                IconReference(it.reference).value,
                                it.shieldContent.orEmpty()
                            ).value()
                                .toAndroidBitmap()
                        }.orEmpty()
                )
            } else {
                // An exit number of empty string is posted when the instruction has no signpost.
                guidanceData.eta.postValue(exitNumber)
                guidanceData.junctionView.postValue(
                    nextInstruction?.nextSignificantRoad?.numbers.orEmpty()
                )
            }
        }
        if (phaseChanged) {
            // The phase is stored even when null, so a later non-null phase counts as a change.
            guidanceData.speedLimit.postValue(nextPhase)
        }

        if (!guidanceStarted) {
            // Posts the started flag only on the first call, through setValue, so that call must
            // run on the main thread.
            guidanceStarted = true
            guidanceData.currentStreet.setValue(true)
        }
    }
}
