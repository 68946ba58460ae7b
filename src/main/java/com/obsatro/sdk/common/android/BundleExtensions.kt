package com.obsatro.sdk.common.android

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * Get a float value from the Bundle with the given [key], or null if the key doesn't exists.
 */
public fun Bundle.getFloatOrNull(key: String): Float? {
    // getFloat returns 0 for a missing key, so containsKey is what tells a stored 0 from an absent
    // value.
    return if (containsKey(key)) getFloat(key) else null
}

/**
 * Get an int value from the Bundle with the given [key], or null if the key doesn't exists.
 */
public fun Bundle.getIntOrNull(key: String): Int? {
    return if (containsKey(key)) getInt(key) else null
}

/**
 * Get a [Serializable] [T] from the [Bundle], with [key] as identifier
 */
@Suppress("DEPRECATION")
public inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    return when {
        // The typed getSerializable exists only from API 33. Older versions use a reified `as?`,
        // which gives null on a type mismatch instead of throwing.
        Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
        else -> getSerializable(key) as? T
    }
}

/**
 * Get a [Parcelable] [T] from the [Bundle], with [key] as identifier
 */
@Suppress("DEPRECATION")
public inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)
