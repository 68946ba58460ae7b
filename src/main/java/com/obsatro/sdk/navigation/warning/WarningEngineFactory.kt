/*
 * Builds WarningEngine instances. The public method creates a VerbalMessageGenerator from an
 * Android context, logs it, and passes it with a new DistanceAlongRouteCalculator to the internal
 * overload. That overload sets the warning text language, wraps both collaborators in a
 * WarningGenerator, and returns a DefaultWarningEngine backed by it.
 */
package com.obsatro.sdk.navigation.warning

import android.content.Context
import com.obsatro.sdk.common.LocaleProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.verbalmessagegeneration.CreatedInfoMessage
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessageClassHolder
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessageGenerator
import com.obsatro.sdk.navigation.warning.application.WarningGenerator

/**
 * Use to create [WarningEngine] instances.
 */
@ExperimentalWarningApi
object WarningEngineFactory {
    @ExperimentalWarningApi
    @JvmStatic
    fun createWarningEngine(context: Context): WarningEngine {
        val verbalMessageGenerator = VerbalMessageGenerator(context)
        Logger.i(VerbalMessageClassHolder.kotlinClass, message = CreatedInfoMessage(verbalMessageGenerator))
        return createWarningEngine(verbalMessageGenerator, DistanceAlongRouteCalculator())
            .also { Logger.i(TAG, message = { "SDK Info: Created $it." }) }
    }

    @ExperimentalWarningApi
    @JvmStatic
    internal fun createWarningEngine(
        verbalMessageGenerator: VerbalMessageGenerator,
        distanceAlongRouteCalculator: DistanceAlongRouteCalculator,
    ): WarningEngine {
        // The language is set before the generator is handed to WarningGenerator, so warning text
        // starts out in the preferred locale.
        verbalMessageGenerator.warningTextGenerator.setLanguage(LocaleProvider.preferredLocale())
        val warningGenerator = WarningGenerator(verbalMessageGenerator, distanceAlongRouteCalculator)
        return DefaultWarningEngine(
            warningGenerationService = warningGenerator,
        )
    }

    /**
     * Tag for the log line written after an engine is created.
     */
    private val TAG = this::class
}
