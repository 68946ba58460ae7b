/*
 * A disposal result that removes observer from owner's lifecycle, so the observer stops getting
 * lifecycle events once the effect is disposed.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ProfileScreenDisposer(val owner: LifecycleOwner,
                            val observer: LifecycleEventObserver): DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
