// Stand-in for src/main/java/com/obsatro/sdk/navigation/warning/WarningEngineFactory.kt until the
// warning engine it builds (DefaultWarningEngine, owned by sdk-horizon) is in the build: it gives a
// warning engine that raises no warnings, so navigation runs without better-route warnings.
package com.obsatro.sdk.navigation.warning

import android.content.Context
import com.obsatro.sdk.navigation.NavigationSnapshot
import java.util.Locale

/**
 * Use to create [WarningEngine] instances.
 */
@ExperimentalWarningApi
object WarningEngineFactory {
    @ExperimentalWarningApi
    @JvmStatic
    fun createWarningEngine(context: Context): WarningEngine =
        object : WarningEngine {
            override var announcementsEnabled: Boolean = true

            override val availableLanguages: List<Locale> = emptyList()

            override fun generateWarning(navigationSnapshot: NavigationSnapshot): Warning? = null

            override fun close() = Unit
        }
}
