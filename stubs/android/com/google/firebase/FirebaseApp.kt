// Stand-in for the sign-in service's app object (com.google.firebase, not served): holds the application context
// that FirebaseAuth keeps its accounts in.
package com.google.firebase

import android.content.Context

/**
 * The default app of the running application, made by [initializeApp].
 */
class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var instance: FirebaseApp? = null

        /** Makes the default app; a later call from the same application keeps the first one. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            instance?.takeIf { it.applicationContext === context.applicationContext }
                ?: FirebaseApp(context.applicationContext).also { instance = it }

        /** Throws IllegalStateException when no app was initialized. */
        @JvmStatic
        fun getInstance(): FirebaseApp = checkNotNull(instance) { "FirebaseApp.initializeApp was not called" }
    }
}
