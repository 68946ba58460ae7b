/*
 * Loads a map style from a descriptor's URIs, applies it to the map, and keeps track of which
 * layers are shown or hidden. Loading and preloading run on a private single-thread dispatcher;
 * the result then passes through the registered transformers, is saved in the repository and is
 * handed to the style client. If the client rejects the style, the repository is rolled back to
 * the previous style. On success a StyleChanged event is published; HTTP 403 and 429 failures
 * publish InvalidApiKey and QuotaOverLimit instead. Layer transformers change the current style at
 * once and are reapplied on every later load.
 */
package com.obsatro.sdk.map.display.common.internal

import android.net.Uri
import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.style.LoadingStyleFailure
import com.obsatro.sdk.map.display.style.StyleDescriptor
import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.InvalidApiKey
import com.obsatro.sdk.map.display.style.domain.Layer
import com.obsatro.sdk.map.display.style.domain.LayerId
import com.obsatro.sdk.map.display.style.domain.QuotaOverLimit
import com.obsatro.sdk.map.display.style.domain.StyleChanged
import com.obsatro.sdk.map.display.style.domain.StyleClient
import com.obsatro.sdk.map.display.style.domain.StyleContentPreloader
import com.obsatro.sdk.map.display.style.domain.StyleLoader
import com.obsatro.sdk.map.display.style.domain.StyleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.coroutineContext

public class StyleService(
    internal val styleClient: StyleClient,
    private val styleLoader: StyleLoader,
    private val styleContentPreloader: StyleContentPreloader,
    internal val styleRepository: StyleRepository,
    private val styleEventPublisher: EventMessenger,
) : AutoCloseable {
    /**
     * Holds the executor shutdown registered below and is closed once in close().
     */
    private val closeables = CompositeAutoCloseable()
    /**
     * Set only after a successful load, so reapplyStyleDescriptor does nothing until one load has
     * succeeded.
     */
    private var styleDescriptor: StyleDescriptor? = null
    /**
     * Read when a style is applied, so a change here only takes effect on the next load or on
     * reapplyStyleDescriptor.
     */
    internal var darkMode = false
    /**
     * A single thread, so loader, preloader and repository work sent here runs one task at a time
     * and off the caller's thread.
     */
    private val dispatcher = Executors.newSingleThreadExecutor()
        .also { closeables.add(it::shutdown) }
        .asCoroutineDispatcher()
    /**
     * Applied in insertion order on each load, each receiving the previous one's output; for
     * example, a visible-layers transformer added before a hidden-layers one has its result passed
     * to the hidden one.
     */
    private val transformers = mutableListOf<CompoundStyle.() -> CompoundStyle>()
    /**
     * One slot shared by both reset methods, so resetting hidden layers closes a visible-layers
     * reset transformer and the reverse.
     */
    private var transformerSubscription: AutoCloseable? = null
    private var closed = false
    /**
     * The most recent load's Deferred, which reapplyStyleDescriptor waits on before reloading.
     */
    private var pendingLoad: Deferred<Either<LoadingStyleFailure, Unit>>? = null

    private suspend fun loadStyleFromUris(
        uri: Uri,
        layerMappingUri: Uri?,
        darkUri: Uri?,
        darkLayerMappingUri: Uri?,
    ): Either<LoadingStyleFailure, Unit> {
        // Collects the actions that undo a partially applied style; they run unless the style was applied.
        val invokeHandlers = ReversedHandlerInvoker()
        try {
            val loaded: Either<LoadingStyleFailure, CompoundStyle> = withContext(dispatcher) {
                styleLoader.load(uri, layerMappingUri, darkUri, darkLayerMappingUri)
            }

            // Each stage runs only on Right; the first Left passes through unchanged to the
            // result.
            val preloaded: Either<LoadingStyleFailure, CompoundStyle> = when (loaded) {
                is Either.Left -> loaded
                is Either.Right -> withContext(dispatcher) {
                    styleContentPreloader.preload(loaded.rightValue)
                }
            }

            // Transformers run in the caller's context, not on the private dispatcher.
            val transformed: Either<LoadingStyleFailure, CompoundStyle> = when (preloaded) {
                is Either.Left -> preloaded
                is Either.Right -> Either.right(
                    transformers.fold(preloaded.rightValue) { currentStyle, transform ->
                        currentStyle.transform()
                    }
                )
            }

            if (transformed is Either.Right) {
                val style = transformed.rightValue
                withContext(dispatcher) {
                    style.layers
                }
            }

            val result: Either<LoadingStyleFailure, Unit> = when (transformed) {
                is Either.Left -> transformed
                is Either.Right -> {
                    val style = transformed.rightValue
                    Logger.d(TAG) { "Applying style $style" }
                    // The previous style is captured before it is overwritten so the rollback
                    // handler can restore it; when there was none, a failed apply leaves the new
                    // style saved.
                    val previousStyle = styleRepository.current
                    styleRepository.saveCurrent(style)
                    invokeHandlers.handlers.add {
                        previousStyle?.let { styleRepository.saveCurrent(it) }
                    }

                    // Sends the dark or light variant, depending on darkMode at this moment.
                    val changeResult = styleClient.changeStyle(style.getStyleVariant(darkMode))
                    if (changeResult is Either.Right) {
                        Logger.d(TAG) { "Style applied $style" }
                        // Emptying the handlers before the finally block runs keeps the newly
                        // saved style in the repository.
                        invokeHandlers.handlers.clear()
                        withContext(dispatcher) {
                            // The previous style's preloaded copy is released only after the new
                            // style has been accepted.
                            previousStyle?.let { styleContentPreloader.removeLongestUnusedCopy(it) }
                        }
                        styleRepository.current?.let { currentStyle ->
                            styleEventPublisher.publish(StyleChanged(currentStyle))
                        }
                    }
                    changeResult
                }
            }

            // Only HttpFailure with code 403 or 429 triggers an event; every other failure is only
            // returned.
            if (result is Either.Left) {
                val loadingStyleFailure = result.leftValue
                if (loadingStyleFailure is LoadingStyleFailure.HttpFailure) {
                    when (loadingStyleFailure.httpCode) {
                        403 -> styleEventPublisher.publish(InvalidApiKey)

                        429 -> styleEventPublisher.publish(
                            QuotaOverLimit
                        )
                    }
                }
            }

            return result
        } finally {
            try {
                // NonCancellable lets the rollback run to completion even when the caller's
                // coroutine was cancelled mid-load.
                withContext(NonCancellable) {
                    invokeHandlers.invokeHandlersReversed()
                }
            } catch (e: IllegalArgumentException) {
                Logger.e(TAG, e) { "Failed to roll back style loading" }
            }
        }
    }

    public suspend fun reapplyStyleDescriptor() {
        checkNotClosed()
        ThreadChecker.check()
        // Wait for a possible previous loading to complete.
        pendingLoad?.join()
        // Reloads with the current darkMode and transformers; it is a no-op when no load has
        // succeeded yet.
        styleDescriptor?.let { loadStyleDescriptor(it) }
    }

    override fun close() {
        ThreadChecker.check()
        if (closed) return
        // closed is set later on the main dispatcher, so calls made before that coroutine runs
        // still pass checkNotClosed.
        CoroutineScope(DispatchersConfig.main).launch {
            closed = true
            closeables.close()
        }
    }

    /**
     * Filters the current style immediately and also registers the transformation for future
     * loads; the returned closeable only removes it from the list and leaves the current style's
     * layers as they are.
     */
    public fun addVisibleLayersTransformer(
        transformation: CompoundStyle.() -> List<LayerId>
    ): AutoCloseable {
        filterVisibleLayers(transformation)
        val transformer: CompoundStyle.() -> CompoundStyle = { withVisibleLayers(transformation()) }
        transformers += transformer
        return AutoCloseable {
            transformers.remove(transformer)
        }
    }

    public fun filterVisibleLayers(
        transformation: CompoundStyle.() -> List<LayerId>
    ) {
        checkNotClosed()
        styleRepository.current?.let { style ->
            val newVisibleLayers = transformation(style).toList()
            // IDs the style does not contain are dropped, and the order follows the style's layer
            // order. For example, with layers a, b, c and a result of b, x, the visible list
            // becomes [b] and only b is shown.
            val layersToDisplay = style.layers.filter { newVisibleLayers.contains(it.id) }
            styleRepository.saveCurrent(
                style.withVisibleLayers(layersToDisplay.map { it.id })
            )

            // Only the selected layers are shown here; nothing is hidden through the client.
            layersToDisplay.forEach { layer -> styleClient.showLayer(layer) }
        }
    }

    /**
     * Replaces the shared subscription with a transformer that returns no layers, so the current
     * style and later ones get an empty visible list.
     */
    public fun resetVisibleLayersSubscription() = checkNotClosed().let {
        transformerSubscription?.close()
        transformerSubscription = addVisibleLayersTransformer {
            listOf()
        }
    }

    public fun addHiddenLayersTransformer(
        transformation: CompoundStyle.() -> List<LayerId>
    ): AutoCloseable {
        filterHiddenLayers(transformation)
        val transformer: CompoundStyle.() -> CompoundStyle = { withHiddenLayers(transformation()) }
        transformers += transformer
        return AutoCloseable {
            transformers.remove(transformer)
        }
    }

    public fun filterHiddenLayers(
        transformation: CompoundStyle.() -> List<LayerId>
    ) {
        checkNotClosed()
        styleRepository.current?.let { style ->
            val newHiddenLayers = transformation(style)
            // Same matching as the visible case: unknown IDs are ignored and hideLayer is called
            // only for layers present in the style.
            val layersToHide = style.layers.filter { newHiddenLayers.contains(it.id) }
            styleRepository.saveCurrent(
                style.withHiddenLayers(layersToHide.map { it.id })
            )

            layersToHide.forEach { layer -> styleClient.hideLayer(layer) }
        }
    }

    /** Calls [callback] with each style the map shows from now on; closing the result stops that. */
    public fun subscribe(callback: (CompoundStyle) -> Unit): AutoCloseable {
        val listener = EventListener<StyleChanged> { callback(it.style) }
        styleEventPublisher.register(StyleChanged::class.java, listener)
        return AutoCloseable { styleEventPublisher.unregister(listener) }
    }

    /** Keeps the layers that [filter] finds hidden, in the current style and every later one. */
    public fun resubscribe(filter: (CompoundStyle) -> List<Layer>): AutoCloseable =
        addHiddenLayersTransformer { filter(this).map(Layer::id) }

    /**
     * Like resetVisibleLayersSubscription, but it gives current and future styles an empty hidden
     * list and replaces any visible-layers reset in the shared slot.
     */
    public fun resetHiddenLayersSubscription() = checkNotClosed().let {
        transformerSubscription?.close()
        transformerSubscription = addHiddenLayersTransformer {
            listOf()
        }
    }

    public suspend fun initHiddenLayers() {
        checkNotClosed()
        Logger.v(TAG) { "initHiddenLayers" }
        // Clears the hidden list on the private dispatcher; the reset below then saves an empty
        // hidden list again through filterHiddenLayers.
        withContext(dispatcher) {
            styleRepository.current?.let { style ->
                styleRepository.saveCurrent(style.withHiddenLayers(emptyList()))
            }
        }
        resetHiddenLayersSubscription()
    }

    public suspend fun loadStyleDescriptor(
        styleDescriptor: StyleDescriptor
    ): Either<LoadingStyleFailure, Unit> {
        val uri = styleDescriptor.uri
        val layerMappingUri = styleDescriptor.layerMappingUri
        val darkUri = styleDescriptor.darkUri
        val darkLayerMappingUri = styleDescriptor.darkLayerMappingUri
        checkNotClosed()
        // Sharing the caller's coroutineContext makes the load a child of the caller's job; the
        // Deferred is stored so reapplyStyleDescriptor can join it.
        val load = CoroutineScope(coroutineContext).async {
            loadStyleFromUris(uri, layerMappingUri, darkUri, darkLayerMappingUri)
        }

        pendingLoad = load
        val loadResult = load.await()

        if (loadResult is Either.Right) {
            // The descriptor is remembered only on success, so a failed load leaves the last
            // working descriptor for reapplyStyleDescriptor.
            this.styleDescriptor = styleDescriptor
        }

        if (loadResult is Either.Left) {
            val error = loadResult.leftValue
            Logger.e(TAG) { "Style loading failed: $error" }
        }

        return loadResult
    }

    internal fun checkNotClosed() {
        // check throws IllegalStateException once closed has been set.
        check(!closed) { "Instance has been closed." }
    }

    companion object {
        private val TAG = StyleService::class
    }
}
