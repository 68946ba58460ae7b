// Stand-in for a missing part of the SDK: a locked state of a data store.
package com.obsatro.sdk.datamanagement.datastore

import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi
import com.obsatro.sdk.mapreferences.MapPosition
import com.obsatro.sdk.mapreferences.unified.UnifiedMapPosition
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReferences

/**
 * A data store held in one state until closed.
 */
@ExperimentalUnifiedDataStoreApi
public abstract class LockedStoreAccess : AutoCloseable {
    /** The handle of the locked map for unified access. */
    public abstract val unifiedMapAccessHandle: Long

    /** The handle of the locked map for uniform access; none unless the store provides one. */
    public open val uniformMapAccessHandle: Long = 0L

    /** The version of the data held. */
    public abstract fun globalVersionNumber(): ULong

    /** How many times the store's data were reset. */
    public abstract fun globalResetCounterValue(): Int

    /** The unified form of [mapPosition]; the store holds no other form to convert from. */
    public open fun toUnifiedMapPosition(mapPosition: MapPosition): UnifiedMapPosition? =
        mapPosition as? UnifiedMapPosition

    /** The position in the store's own map form; unified positions are that form already. */
    public open fun toDefaultMapPosition(mapPosition: UnifiedMapPosition): MapPosition? = null

    /** Whether [mapReferences] refer to the version of the data held. */
    public open fun isValidMapReferences(mapReferences: UnifiedMapReferences): Boolean =
        mapReferences.versionId.value == globalVersionNumber()
}
