/*
 * Keeps the SyncEventMessenger given at construction and exposes it read-only through
 * eventMessenger.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.SyncEventMessenger

/**
 * Holds [SyncEventMessenger] instance.
 */
internal class EventMessengerHolder(eventPublisher: SyncEventMessenger) {
    val eventMessenger: SyncEventMessenger = eventPublisher
}
