// Stand-in for a missing part of the SDK: where navigation takes its map data from.
package com.obsatro.sdk.navigation.datastoreselection

/**
 * The source of navigation data: the map stored on the device or the online tile store.
 */
@JvmInline
public value class NavigationDataSource private constructor(private val value: Int) {
    override fun toString(): String = if (this == Offline) "Offline" else "Tilestore"

    /** The raw value, under the name that the first commit's Java forms call on a boxed source. */
    @OptIn(ExperimentalStdlibApi::class)
    @JvmExposeBoxed("unbox_impl")
    internal fun unboxImpl(): Int = value

    public companion object {
        /** The map stored on the device. */
        @get:JvmName("getOffline_BBvh_88")
        public val Offline: NavigationDataSource = NavigationDataSource(0)

        /** The online tile store. */
        @get:JvmName("getTilestore_BBvh_88")
        public val Tilestore: NavigationDataSource = NavigationDataSource(1)

        /** Compares raw values, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("equals_impl0")
        internal fun equalsImpl0(first: Int, second: Int): Boolean = first == second
    }
}
