// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.LocaleProvider.
package com.obsatro.sdk.common

import android.content.res.Resources
import java.util.Locale

/**
 * The language the user prefers.
 */
public object LocaleProvider {
    /** The first locale of the device's settings. */
    public fun preferredLocale(): Locale = Resources.getSystem().configuration.locales[0] ?: Locale.getDefault()
}
