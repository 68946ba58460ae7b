// Stand-in for crash reporting (com.google.firebase.crashlytics, not served): a plain one that writes to the device
// log instead of sending reports.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "recorded exception", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        fun getInstance() = instance

        private val instance = FirebaseCrashlytics()
    }
}
