/*
 * Timber tree that sends warnings and errors to Crashlytics as recorded exceptions and info
 * messages as Crashlytics logs; the tag and every other priority are ignored.
 */
package com.dralevel.tomtommultibrand.logging

import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import timber.log.Timber

class FirebaseDebug @Inject constructor(
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.WARN, Log.ERROR -> {
                // If no throwable is passed, one is built from the message so the warning or error
                // is still recorded.
                Firebase.crashlytics.recordException(t ?: Throwable(message))
            }
            Log.INFO -> Firebase.crashlytics.log(message)
        }
    }
}
