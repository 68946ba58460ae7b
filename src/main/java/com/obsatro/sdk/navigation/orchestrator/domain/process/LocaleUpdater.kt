/*
 * Each call writes the locale given at construction into the guidance state's preferred language
 * in the factory context.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import java.util.Locale

internal class LocaleUpdater(private val locale: Locale) : (
    NavigationSnapshotFactory,
    EventPublisher,
) -> Unit {
    override fun invoke(factory: NavigationSnapshotFactory, publisher: EventPublisher) {
        factory.context.guidanceState.preferredLanguage = locale
    }
}
