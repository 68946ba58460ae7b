// Stand-in for a missing part of the SDK: the map the lane path generator reads lanes from.
package com.obsatro.sdk.navigation.lanepathgenerator.common

import com.obsatro.sdk.datamanagement.datastore.StoreAccess

/**
 * Gives the lane path generator its map: a handle for the native lane guidance builder and the
 * store to convert map positions in.
 */
public interface MapAdapter {
    /** Handle of the uniform map access over the store's map. */
    public val nativeMapAccessHandle: Long

    /** The store the map belongs to. */
    public val storeAccess: StoreAccess
}
