/*
 * Runs the optional warning engine on a navigation snapshot and publishes a warning announcement
 * only when the engine returns a warning that is marked to play and carries an announcement. The
 * return value tells callers what happened: null when no engine is configured, otherwise the
 * Result of generation, which holds a warning, a null warning or the thrown failure.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter
import com.obsatro.sdk.navigation.orchestrator.domain.WarningGenerated
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.warning.Warning
import com.obsatro.sdk.navigation.warning.WarningEngine

internal class WarningEngineHandler(
    private val warningEngine: WarningEngine?,
    navigationProcessor: NavigationProcessor,
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Result<Warning?>? {

    override fun invoke(
        factory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ): Result<Warning?>? {
        // This is logged before the null check, so the attempt is recorded even when no engine is
        // configured.
        Logger.v(NavigationProcessor.selfClass, message = WarningGenerationMessage(warningEngine))
        val warningEngine = warningEngine ?: return null
        // Failures are logged as warnings but are still returned as a failed Result rather than
        // rethrown.
        return runCatching {
            warningEngine.generateWarning(snapshot)
        }.onSuccess { warning ->
            warning?.let {
                Logger.d(NavigationProcessor.selfClass) { "handleWarningGeneration(): message=${warning.announcement?.plainTextMessage} shouldPlay=${warning.shouldPlay}" }
                // A warning that should not play, or one without an announcement, publishes
                // nothing but is still returned.
                if (warning.shouldPlay) {
                    Logger.v(NavigationProcessor.selfClass) { "handleWarningUpdate($warning)" }

                    warning.announcement?.let {
                        eventPublisher.publish(
                            WarningGenerated(
                                warningAnnouncement = it,
                                shouldPlay = warning.shouldPlay,
                            ),
                        )
                    }
                }
            } ?: Logger.d(NavigationProcessor.selfClass, message = WarningNotGeneratedLog)
        }.onFailure { throwable ->
            Logger.w(NavigationProcessor.selfClass) {
                ThrowableMessageFormatter.formatMessage(
                    throwable,
                    StringBuilder("handleWarningGeneration(): failed to generate warning guidance - "),
                )
            }
        }
    }
}
