/*
 * Under the provider's mutex, fails if the subscription manager is closed, launches one background
 * unsubscribe per topic, then cancels the given job.
 */
package com.obsatro.sdk.common.mqtt

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun MqttDataProviderImpl.lockedUnsubscribeTopics(
    topics: List<MqttTopic>,
    job: Job,
) = mutex.withLock {
    check(!subscriptionManager.isClosed) { "Instance has been closed." }
    topics.forEach { topic ->
        subscriptionManager.scope.launch(subscriptionManager.dispatchers.backgroundDispatcher) {
            subscriptionManager.unsubscribeTopic(topic)
        }
    }

    job.cancel()
}
