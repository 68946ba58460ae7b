/*
 * Wraps a lifecycle observer as a Compose disposable result, so that disposing the effect removes
 * the observer from its owner's lifecycle.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
