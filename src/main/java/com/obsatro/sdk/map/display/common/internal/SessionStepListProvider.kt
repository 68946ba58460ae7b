/*
 * Returns the dispatcher's handlers that are ContinuousGestureHandler instances, building the lazy
 * handler list if needed.
 */
package com.obsatro.sdk.map.display.common.internal

internal class SessionStepListProvider(private val owner: GestureEventDispatcher) : () -> List<ContinuousGestureHandler> {

    override fun invoke() = owner.gestureHandlers.value.filterIsInstance<ContinuousGestureHandler>()
}
