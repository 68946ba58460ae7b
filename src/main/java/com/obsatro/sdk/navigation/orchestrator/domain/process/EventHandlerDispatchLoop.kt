package com.obsatro.sdk.navigation.orchestrator.domain.process

// Processes every action received on the channel, one after another.
internal suspend fun NavigationProcessScheduler.dispatchEventHandlers() {
    // Suspends while the channel is empty and ends once it closes.
    for (action in instructionChannel) {
        enqueueAction(action)
    }
}
