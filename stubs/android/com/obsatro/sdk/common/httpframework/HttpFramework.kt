// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.httpframework.HttpFramework.
package com.obsatro.sdk.common.httpframework

import android.content.Context

/**
 * Sets up the HTTP networking that the native engines use; their requests go through OkHttp, so it
 * only has to remember the application context.
 */
public object HttpFramework {
    @Volatile
    public var applicationContext: Context? = null
        private set

    public fun init(context: Context) {
        applicationContext = context.applicationContext
    }
}
