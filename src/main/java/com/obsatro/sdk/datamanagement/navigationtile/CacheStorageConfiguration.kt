package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.quantity.Memory
import com.obsatro.sdk.datamanagement.navigationtile.featuretoggle.NdsLiveFeature
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import java.io.File
import java.util.Objects

/**
 * Configuration class for [NavigationTileStore] disk cache storage.
 *
 * @property directoryPath The path to the disk cache directory.
 * @property maxDiskSize The maximum allowed size for basic tile disk cache to use.
 *
 * @throws IllegalArgumentException If the NDS.Live feature is enabled and the [maxDiskSize] is less than
 * [MINIMUM_REQUIRED_DISK_SIZE], or otherwise if the [maxDiskSize] is not greater than zero megabytes.
 *
 */
class CacheStorageConfiguration(
    val directoryPath: File? = null,
    val maxDiskSize: Memory = DEFAULT_MAX_DISK_SIZE,
) {
    init {
        // The toggle is read when the object is built. The same maxDiskSize can pass or fail
        // depending on the toggle state at that moment.
        if (FeatureToggleController.isEnabled(NdsLiveFeature)) {
            // Sizes are compared in whole mebibytes. With NDS.Live enabled, exactly 50 MiB is
            // accepted.
            require(maxDiskSize.inWholeMebibytes() >= MINIMUM_REQUIRED_DISK_SIZE.inWholeMebibytes()) {
                "Cache storage 'maxSize' must be greater than ${MINIMUM_REQUIRED_DISK_SIZE.inWholeMebibytes()} megabytes. Current Size: ${maxDiskSize.inWholeMebibytes()}MB"
            }
        } else {
            // Without NDS.Live, any size of at least one whole mebibyte passes, for example 1 MiB.
            require(maxDiskSize.inWholeMebibytes() > 0) {
                "Cache storage 'maxSize' must be greater than zero megabytes."
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheStorageConfiguration) return false
        return directoryPath == other.directoryPath && maxDiskSize == other.maxDiskSize
    }

    override fun hashCode(): Int = Objects.hash(directoryPath, maxDiskSize)

    override fun toString(): String =
        "CacheStorageConfiguration(directoryPath=$directoryPath, maxDiskSize=$maxDiskSize)"

    companion object {
        /**
         * 250 MiB satisfies both branches, so the default never fails validation.
         */
        val DEFAULT_MAX_DISK_SIZE: Memory = Memory.mebibytes(250)
        val MINIMUM_REQUIRED_DISK_SIZE: Memory = Memory.mebibytes(50)
    }
}
