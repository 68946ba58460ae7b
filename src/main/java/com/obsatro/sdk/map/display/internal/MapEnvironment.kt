/*
 * Gives the map engine device and platform settings and runs engine callbacks on the Android main
 * thread. Values are captured once, at construction: density, asset paths, CPU core count and a
 * main-looper Handler. Every overridden getter and the callback poster first call ensureNotClosed,
 * so any use after close throws IllegalStateException. close clears the handler's queue and sets
 * the flag that CallbackRunnable also checks before it runs.
 */
package com.obsatro.sdk.map.display.internal

import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import com.obsatro.sdk.common.android.sdkFilesDir
import com.obsatro.sdk.maps.display.engine.Callback
import com.obsatro.sdk.maps.display.engine.DpiBucket
import com.obsatro.sdk.maps.display.engine.DpiMapping
import com.obsatro.sdk.maps.display.engine.Environment
import com.obsatro.sdk.maps.display.engine.PersistentTileCacheConfig
import com.obsatro.sdk.maps.display.engine.TomTomNavKitMapJNI
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class MapEnvironment(
    context: Context,
    displayMetrics: DisplayMetrics,
) : Environment(), AutoCloseable {

    internal var closed = false

    private val dpi = displayMetrics.densityDpi.toLong()
    private val assetBasePath = context.sdkFilesDir.path.toString()
    private val assetExtractionPath = ExtractionPathResolver(context).resolve()
    private val cpuCoreCount = TomTomNavKitMapJNI.nativeGetCpuCoreCount()
    private val mainThreadHandler = Handler(context.mainLooper)

    internal fun ensureNotClosed() {
        check(!closed) { "Instance has been closed." }
    }

    override fun close() {
        // A repeat call returns early, so close can safely be called more than once.
        if (closed) return
        // queued handlers should not execute after we close this class
        mainThreadHandler.removeCallbacksAndMessages(null)
        closed = true
    }

    override fun doCallbackOnMainThread(callback: Callback) {
        ensureNotClosed()
        // Each callback is wrapped so that it is skipped if the environment has closed by the time
        // it runs, and so that its exceptions are logged rather than thrown on the main thread.
        mainThreadHandler.post(CallbackRunnable(this, callback))
    }

    /**
     * ensureNotClosed returns Unit, and calling run on it yields the block's value, so each getter
     * checks the flag first and then returns the cached field.
     */
    override fun getAssetBasePath() = ensureNotClosed().run { assetBasePath }

    override fun getAssetExtractionPath() = ensureNotClosed().run { assetExtractionPath }

    override fun getCpuCoreCount() = ensureNotClosed().run { cpuCoreCount }

    override fun getDpi() = ensureNotClosed().run { dpi }

    override fun getDpiMapping() = ensureNotClosed().run { DPI_MAPPING }

    override fun getMainThreadSlackTimeMilliseconds() =
        ensureNotClosed().run { MAIN_THREAD_SLACK_DURATION.inWholeMilliseconds }

    /**
     * No persistent tile cache is configured, so this returns null.
     */
    override fun getPersistentTileCacheConfig(): PersistentTileCacheConfig? = ensureNotClosed().run { null }

    override fun getTouchTolerance() = ensureNotClosed().run { TOUCH_TOLERANCE }

    internal companion object {
        val LOGGER_TAG = MapEnvironment::class
        /**
         * It is handed to the engine in whole milliseconds, so getMainThreadSlackTimeMilliseconds
         * returns 10.
         */
        val MAIN_THREAD_SLACK_DURATION = 10.toDuration(DurationUnit.MILLISECONDS)
        const val TOUCH_TOLERANCE = 16L

        /*
            Android defines these densities:
            ldpi 	120 dpi
            mdpi 	160 dpi
            hdpi 	240 dpi
            xhdpi 	320 dpi
            xxhdpi 	480 dpi
            xxxhdpi 640 dpi
        */
        val DPI_MAPPING = DpiMapping().apply {
            add(DpiBucket(maxDpi = 120L, stringSuffix = "-ldpi"))
            add(DpiBucket(maxDpi = 160L, stringSuffix = "-mdpi"))
            add(DpiBucket(maxDpi = 240L, stringSuffix = "-hdpi"))
            add(DpiBucket(maxDpi = 320L, stringSuffix = "-xhdpi"))
            add(DpiBucket(maxDpi = 480L, stringSuffix = "-xxhdpi"))
            add(DpiBucket(maxDpi = 640L, stringSuffix = "-xxxhdpi"))
        }
    }
}
