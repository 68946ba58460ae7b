/*
 * Switches to the given dispatcher before handing a failure to the listener's onFailure.
 */
package com.obsatro.sdk.common.mqtt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal suspend fun MqttSubscriptionListener.notifyFailure(
    dispatcher: CoroutineDispatcher,
    failure: MqttFailure,
) = withContext(dispatcher) {
    onFailure(failure)
}
