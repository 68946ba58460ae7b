/*
 * Resolves cache directories and a database file path under the app's cache directory, creating
 * each directory on first use, and removes obsolete cache files or folders from a private app
 * directory. Cleanup skips any obsolete path that equals the location currently in use, and it
 * logs I/O or permission failures instead of throwing.
 */
package com.obsatro.sdk.common.securityframework

import android.content.Context
import com.obsatro.sdk.logging.logger.Logger
import java.io.File
import java.io.IOException

internal object Utils {

    private val TAG = Utils::class

    fun getPersistentCacheDirectoryPath(context: Context): File {
        return context.cacheDir.resolveDir(directoryName = "tt_cache_db")
    }

    fun getTemporaryCacheDirectoryPath(context: Context): File {
        return context.cacheDir.resolveDir(directoryName = "tt_cache_db_temp")
    }

    fun composeCacheDbStoragePath(context: Context, storageDBName: String): String {
        // For example, storageDBName "tiles" gives <cacheDir>/tt_cache_db/tiles.db; the call also
        // creates tt_cache_db if it is missing.
        return getPersistentCacheDirectoryPath(context).resolve("$storageDBName.db").toString()
    }

    fun cleanObsoleteCacheLocations(context: Context, currentStorageLocation: File) {
        // getDir creates its private directory when it is absent, so these paths lie outside
        // cacheDir.
        val obsoleteStorageLocations: List<File> = listOf(
            context.getDir("tt_cache_db", Context.MODE_PRIVATE).resolve("tilestore.db"),
            context.getDir("tt_cache_db", Context.MODE_PRIVATE).resolve("ndslive-cache"),
        )

        cleanObsoleteCachePaths(
            currentStorageLocation = currentStorageLocation,
            obsoleteStorageLocations = obsoleteStorageLocations,
        )
    }

    private fun cleanObsoleteCachePaths(
        currentStorageLocation: File,
        obsoleteStorageLocations: List<File>
    ) {
        obsoleteStorageLocations.forEach { file ->
            if (currentStorageLocation == file) return@forEach
            tryCleanStorage(file)
        }
    }

    private fun tryCleanStorage(storageToDelete: File) {
        if (storageToDelete.exists()) {
            try {
                when (storageToDelete.isDirectory) {
                    true -> {
                        // delete and deleteRecursively report failure through a Boolean result, so
                        // the info log below is written whenever no exception is thrown.
                        storageToDelete.deleteRecursively()
                    }

                    false -> {
                        storageToDelete.delete()
                    }
                }
                Logger.i(TAG) { "Deleted obsolete cache location: $storageToDelete ." }
            } catch (e: IOException) {
                Logger.e(TAG, e) { "Failed to clean cache location: $storageToDelete" }
            } catch (e: SecurityException) {
                Logger.e(TAG, e) { "Failed to clean cache location: $storageToDelete" }
            }
        }
    }

    private fun File.resolveDir(directoryName: String): File {
        val newDir = this.resolve(directoryName)
        if (!newDir.exists()) {
            // mkdir creates only the last level, and the File is returned whether or not creation
            // succeeded.
            newDir.mkdir()
        }
        return newDir
    }
}
