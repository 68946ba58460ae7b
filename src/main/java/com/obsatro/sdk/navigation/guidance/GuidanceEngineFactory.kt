/*
 * Builds a guidance engine by preparing a verbal message generator, choosing a triggering
 * configuration and wiring them into a session. The public overload wraps the context's
 * application context in a generator, logs it and delegates to the internal overload. That
 * overload sets the generator's language and verbosity and derives the callback distance
 * threshold. It then builds an instruction filter from the default triggering configuration, with
 * shorter confirmation thresholds when a feature toggle is on, and chains filter, trigger manager
 * and session into the returned engine.
 */
package com.obsatro.sdk.navigation.guidance

import android.content.Context
import com.obsatro.quantity.Distance
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.featuretoggle.ReducedGuidanceConfirmationDistanceFeature
import com.obsatro.sdk.navigation.guidance.application.GuidanceSession
import com.obsatro.sdk.navigation.guidance.domain.instruction.DistanceThreshold
import com.obsatro.sdk.navigation.guidance.domain.triggering.AnnouncementPhase
import com.obsatro.sdk.navigation.guidance.domain.triggering.DistanceInUnits
import com.obsatro.sdk.navigation.guidance.domain.triggering.InstructionTypeFilter
import com.obsatro.sdk.navigation.guidance.domain.triggering.RoadCategory
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggerKind
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggerManager
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggerThresholds
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggeringDefaults
import com.obsatro.sdk.navigation.verbalmessagegeneration.CreatedInfoMessage
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessageClassHolder
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessageGenerator
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbosityLevel
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

/** Creates a [DynamicGuidanceEngine]. */
object GuidanceEngineFactory {

    /**
     * Logging tag shared by both factory methods.
     */
    private val TAG = GuidanceEngineFactory::class
    /**
     * Creates a [DynamicGuidanceEngine]  for a [Context], using [GuidanceEngineOptions].
     *
     * @param context The context whose application context is used.
     * @param options Options for customizing guidance.
     */
    @JvmStatic
    fun createDynamicGuidanceEngine(
        context: Context,
        options: GuidanceEngineOptions = GuidanceEngineOptions(),
    ): GuidanceEngine {
        // Uses the application context rather than the caller's context, so the generator does not
        // hold on to the caller's context.
        val verbalMessageGenerator = VerbalMessageGenerator(context.applicationContext)
        Logger.i(VerbalMessageClassHolder.kotlinClass, null, CreatedInfoMessage(verbalMessageGenerator))
        // The `also` block logs the finished engine together with its options and then returns
        // that same engine unchanged.
        return this.createDynamicGuidanceEngine(
            options,
            verbalMessageGenerator,
        ).also {
            Logger.i(TAG) {
                "SDK Info: Created $it with $options."
            }
        }
    }

    /**
     * Internal overload that takes a ready generator instead of a context; the public overload
     * reaches it only after creating and logging one.
     */
    @JvmStatic
    internal fun createDynamicGuidanceEngine(
        options: GuidanceEngineOptions,
        verbalMessageGenerator: VerbalMessageGenerator,
    ): GuidanceEngine {
        verbalMessageGenerator.instructionTextGenerator.apply {
            // The language comes from the default locale as it is when the engine is built.
            setLanguage(Locale.getDefault())
            // Any announcement mode other than the two listed falls back to comprehensive
            // verbosity.
            setVerbosityLevel(
                when (options.announcementMode) {
                    AnnouncementMode.Comprehensive -> VerbosityLevel.Comprehensive
                    AnnouncementMode.Compact -> VerbosityLevel.Compact
                    else -> VerbosityLevel.Comprehensive
                },
            )
        }

        // The threshold is built from the raw value of the configured distance, which is 400
        // meters by default.
        val callbackDistanceThreshold = DistanceThreshold(options.instructionDistanceThreshold.rawValue)

        // Shortens the confirmation distances for city-only and rural-only variants that are not roundabout exits.
        val filter = if (FeatureToggleController.isEnabled(ReducedGuidanceConfirmationDistanceFeature)) {
            // Starts from the same default configuration as the toggle-off path and rewrites only
            // the confirmation phase of matching variants.
            TriggeringDefaults.buildSampleTriggeringConfiguration().let { config ->
                val newVariants = config.configVariants.map { variant ->
                    if (variant.roadTypes.all { it == RoadCategory.CITY } && variant.instructionTypes.none { it == TriggerKind.EXIT_ROUNDABOUT }) {
                        // The thresholds are edited in a new mutable copy, so the default
                        // variant's own map is left untouched.
                        val updatedTriggeringPointsMap = variant.triggeringPoints.toMutableMap()
                        // The earliest distance is 1.5 times the recommended one. For example, 50
                        // m becomes 75 m, 150 ft becomes 225 ft and 50 yd becomes 75 yd.
                        updatedTriggeringPointsMap[AnnouncementPhase.CONFIRMATION] = TriggerThresholds(
                            recommendedDistance = DistanceInUnits(
                                distanceMetric = Distance.meters(50), distanceUS = Distance.feet(150), distanceUK = Distance.yards(50),
                            ),
                            earliestDistance = DistanceInUnits(
                                distanceMetric = (Distance.meters(50) * 1.5), distanceUS = (Distance.feet(150) * 1.5), distanceUK = (Distance.yards(50) * 1.5),
                            ),
                            earliestTime = 2.seconds,
                            recommendedTime = 9.seconds,
                            messageTime = 0.seconds,
                        )
                        variant.copy(triggeringPoints = updatedTriggeringPointsMap.toMap())
                    } else if (variant.roadTypes.all { it == RoadCategory.RURAL } && variant.instructionTypes.none { it == TriggerKind.EXIT_ROUNDABOUT }) {
                        val updatedTriggeringPointsMap = variant.triggeringPoints.toMutableMap()
                        // These are the rural thresholds. The 70 m recommended distance gives an
                        // earliest distance of 105 m, and 200 ft gives 300 ft.
                        updatedTriggeringPointsMap[AnnouncementPhase.CONFIRMATION] = TriggerThresholds(
                            recommendedDistance = DistanceInUnits(
                                distanceMetric = Distance.meters(70), distanceUS = Distance.feet(200), distanceUK = Distance.yards(70),
                            ),
                            earliestDistance = DistanceInUnits(
                                distanceMetric = (Distance.meters(70) * 1.5), distanceUS = (Distance.feet(200) * 1.5), distanceUK = (Distance.yards(70) * 1.5),
                            ),
                            earliestTime = 2.seconds,
                            recommendedTime = 9.seconds,
                            messageTime = 0.seconds,
                        )
                        variant.copy(triggeringPoints = updatedTriggeringPointsMap.toMap())
                    } else {
                        // Variants that mix road categories or include a roundabout exit keep
                        // their default thresholds.
                        variant
                    }
                }
                // Replaces only the variant list and keeps every other field of the configuration.
                config.copy(configVariants = newVariants)
            }.let {
                InstructionTypeFilter(it)
            }
        }else{
            InstructionTypeFilter(TriggeringDefaults.buildSampleTriggeringConfiguration())
        }

        // The manager receives both the filter and the announcement mode.
        val triggerManager = TriggerManager(filter, options.announcementMode)
        // The session combines trigger decisions, the distance threshold and message generation,
        // and the engine is a thin wrapper around it.
        val guidanceSession = GuidanceSession(
            triggerManager,
            callbackDistanceThreshold,
            verbalMessageGenerator,
        )

        Logger.i(TAG) {
            "Create DynamicGuidanceEngine"
        }
        return DynamicGuidanceEngine(guidanceSession)
    }
}
