/*
 * Ends a Compose DisposableEffect by removing the observer from the owner's lifecycle, so it gets
 * no further lifecycle events.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
