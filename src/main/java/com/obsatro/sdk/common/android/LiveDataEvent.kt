/*
 * A LiveData that delivers each set or posted value as a one-off event. Every observer is wrapped
 * so that it fires only while the shared pending flag is set, and the first wrapper to clear that
 * flag consumes the value for all observers.
 */
package com.obsatro.sdk.common.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] exposing the value as event to be consumed.
 */
public class LiveDataEvent<T> : MutableLiveData<T>() {
    internal val isPending = AtomicBoolean(false)

    private val wrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>,
    ) {
        val wrapper = Observer<T> { t ->
            if (isPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
        wrappers[observer] = wrapper
        super.observe(
            owner,
            wrapper,
        )
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Callers pass their own observer, which the map resolves to the registered wrapper; if no
        // entry exists, the argument itself is removed.
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        wrappers.values.remove(observer)
        super.removeObserver(wrapper)
    }

    override fun postValue(value: T) {
        isPending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T) {
        isPending.set(true)
        super.setValue(value)
    }
}
