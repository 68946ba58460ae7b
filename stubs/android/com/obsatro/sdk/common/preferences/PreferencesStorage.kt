// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.preferences.PreferencesStorage.
package com.obsatro.sdk.common.preferences

import android.content.Context

/**
 * Key-value storage in the app's shared preferences file [fileName].
 */
public class PreferencesStorage(context: Context, fileName: String) {
    private val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    public fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    public fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    public fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    public fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    public fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /** The stored keys. */
    public fun keys(): Set<String> = preferences.all.keys

    public fun clear() {
        preferences.edit().clear().apply()
    }
}
