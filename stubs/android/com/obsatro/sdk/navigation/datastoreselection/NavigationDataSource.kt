// Stand-in for a missing part of the SDK: where navigation takes its map data from.
package com.obsatro.sdk.navigation.datastoreselection

/**
 * The source of navigation data: the map stored on the device or the online tile store.
 */
@JvmInline
public value class NavigationDataSource private constructor(private val value: Int) {
    override fun toString(): String = if (this == Offline) "Offline" else "Tilestore"

    public companion object {
        /** The map stored on the device. */
        public val Offline: NavigationDataSource = NavigationDataSource(0)

        /** The online tile store. */
        public val Tilestore: NavigationDataSource = NavigationDataSource(1)
    }
}
