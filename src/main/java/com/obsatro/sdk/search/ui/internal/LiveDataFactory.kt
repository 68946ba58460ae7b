/*
 * Creates a new, empty MutableLiveData of Any on each call.
 */
package com.obsatro.sdk.search.ui.internal

import androidx.lifecycle.MutableLiveData

internal object LiveDataFactory : Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
