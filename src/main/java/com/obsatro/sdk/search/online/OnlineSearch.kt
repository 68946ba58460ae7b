package com.obsatro.sdk.search.online

import android.content.Context
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.Search
import com.obsatro.sdk.search.SearchCallback
import com.obsatro.sdk.search.SearchOptions
import com.obsatro.sdk.search.SearchResponse
import com.obsatro.sdk.search.autocomplete.AutocompleteCallback
import com.obsatro.sdk.search.autocomplete.AutocompleteOptions
import com.obsatro.sdk.search.autocomplete.AutocompleteResponse
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.ev.EvSearchCallback
import com.obsatro.sdk.search.ev.EvSearchOptions
import com.obsatro.sdk.search.ev.EvSearchResponse
import com.obsatro.sdk.search.feedback.FeedbackCallback
import com.obsatro.sdk.search.geometrydata.GeometryDataCallback
import com.obsatro.sdk.search.geometrydata.GeometryDataOptions
import com.obsatro.sdk.search.geometrydata.GeometryDataResponse
import com.obsatro.sdk.search.model.feedback.FeedbackEvent
import com.obsatro.sdk.search.poicategories.PoiCategoryCallback
import com.obsatro.sdk.search.poicategories.PoiCategoryOptions
import com.obsatro.sdk.search.poicategories.PoiCategoryResponse
import com.obsatro.sdk.search.poidetails.PoiDetailsCallback
import com.obsatro.sdk.search.poidetails.PoiDetailsOptions
import com.obsatro.sdk.search.poidetails.PoiDetailsResponse
import java.lang.ref.WeakReference
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Provides search, evSearch, autocompleteSearch and requestPoiDetails functionality.
 * This class implements the [Search] interface.
 */
public class OnlineSearch internal constructor(
    internal val searchContext: SearchDependencies,
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(NUMBER_OF_PARALLEL_REQUESTS),
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher + CoroutineName("SearchApi")),
) : Search {

    /**
     * Set only near the end of close(). Every public method except close() checks this flag first,
     * so any use after close throws IllegalStateException.
     */
    private var closed = false

    /**
     * check() throws IllegalStateException with this message once the client is closed.
     */
    private fun checkNotClosed() = check(value = !closed) {
        "Cannot interact with the Online Search Client because it has been closed."
    }

    /**
     * Returns the AutocompleteResponse, given AutocompleteOptions.
     *
     * @param options of type AutocompleteOptions.
     * @return the autocomplete response [AutocompleteResponse].
     */
    override fun autocompleteSearch(options: AutocompleteOptions): Result<AutocompleteResponse, SearchFailure> {
        Logger.i(TAG) {
            "OnlineSearch::autocompleteSearch(options=$options)"
        }
        checkNotClosed()
        // Runs on the calling thread and blocks it until the executor returns. Only the callback
        // overload moves work to the background dispatcher.
        return searchContext.autocompleteExecutor.value.execute(options)
    }

    /**
     * Returns a cancellable, given AutocompleteOptions and AutocompleteCallback.
     *
     * @param options of type AutocompleteOptions.
     * @param callback result of type [AutocompleteCallback].
     * @return result of type [Cancellable].
     */
    override fun autocompleteSearch(options: AutocompleteOptions, callback: AutocompleteCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::autocompleteSearch(options=$options)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: AutocompleteCallback? = callback
        // The coroutine reads the callback only through this weak reference. Once strongCallback
        // is cleared, this class holds no strong reference to the callback.
        val weakCallback = WeakReference(strongCallback)
        // With the default Main.immediate dispatcher, a call made on the main thread runs this
        // block at once, without a dispatch, until withContext switches threads.
        val job = coroutineScope.launch {
            // The request runs on the limited IO dispatcher, then the block resumes on the scope's
            // dispatcher. The callback is therefore invoked there, which is the main thread by
            // default.
            val result = withContext(dispatcher) {
                searchContext.autocompleteExecutor.value.execute(options)
            }
            // At most one of onSuccess or onFailure is called per request. If the job is cancelled
            // before this point, withContext throws on resumption and neither is called.
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        // The handler runs on normal completion, failure and cancellation alike, and drops the
        // strong reference the job keeps through it.
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                // Cancelling a finished job has no effect, so cancel() may be called at any time
                // and more than once. It does not interrupt an executor call already running; that
                // result is simply not delivered.
                job.cancel()
            }
        }
    }

    /**
     * Closes the [OnlineSearch] and releases its resources.
     * Throws an exception if any other method used after closing.
     */
    @Throws(InterruptedException::class)
    override fun close() = runBlocking {
        // runBlocking holds the calling thread for the whole close and throws InterruptedException
        // if that thread is interrupted while waiting.
        Logger.i(TAG) { "> OnlineSearch::close()" }
        // A repeated close() only logs and returns.
        if (closed) {
            Logger.i(TAG) { "OnlineSearch has already been closed." }
            return@runBlocking
        }
        // Cancels every request launched from this scope. Callbacks not yet delivered are then
        // never called.
        coroutineScope.cancel()
        val job = coroutineScope.coroutineContext[Job]
        // Cancellation does not stop a blocking executor call that is already running, so this
        // waits for the background work of the launched coroutines to finish first. Their final
        // resumption on the scope's dispatcher is not awaited, since that may be the blocked thread.
        job?.children?.flatMap { it.children }?.toList()?.joinAll()
        // Reached only after the background work of the launched requests has finished, so no
        // request from this scope uses the dependencies after they are closed.
        searchContext.close()
        // Set only after searchContext.close() returns. If that call throws, the client stays open
        // and a later close() runs the whole sequence again.
        closed = true
        Logger.i(TAG) { "< OnlineSearch::close()" }
    }

    /**
     *  Returns the EvSearchResponse, given evSearchOptions.
     *
     *  @param options of type [EvSearchOptions].
     *  @return the corresponding EvSearchResponse.
     */
    override fun evSearch(options: EvSearchOptions): Result<EvSearchResponse, SearchFailure> {
        Logger.i(TAG) {
            "OnlineSearch::evSearch(options=$options)"
        }
        checkNotClosed()
        return searchContext.evSearchExecutor.value.search(options)
    }

    /**
     * Returns a cancellable, given evSearchOptions and evSearchCallback.
     *
     * @param options of type EvSearchOptions.
     * @param callback of type [EvSearchCallback].
     * @return result of type [Cancellable].
     */
    override fun evSearch(options: EvSearchOptions, callback: EvSearchCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::evSearch(options=$options, callback=$callback)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: EvSearchCallback? = callback
        val weakCallback = WeakReference(strongCallback)
        // Same callback handling as autocompleteSearch: the result is delivered on the scope's
        // dispatcher and dropped on cancel.
        val job = coroutineScope.launch {
            val result = withContext(dispatcher) {
                searchContext.evSearchExecutor.value.search(options)
            }
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    /**
     * Requests the geometry data of type [GeometryDataResponse] for a given option of type [GeometryDataOptions].
     *
     * @param options [GeometryDataOptions].
     * @return result of type [GeometryDataResponse].
     */
    override fun requestGeometryData(options: GeometryDataOptions): Result<GeometryDataResponse, SearchFailure> {
        Logger.i(TAG) {
            "OnlineSearch::requestGeometryData(options=$options)"
        }
        checkNotClosed()
        return searchContext.geometryDataExecutor.value.execute(options)
    }

    /**
     * Requests the geometry data of type [GeometryDataResponse] for a given option of type [GeometryDataOptions].
     *
     * @param options [GeometryDataOptions].
     * @param callback result of type [GeometryDataCallback].
     * @return result of type [Cancellable].
     */
    override fun requestGeometryData(options: GeometryDataOptions, callback: GeometryDataCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::requestGeometryData(options=$options)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: GeometryDataCallback? = callback
        val weakCallback = WeakReference(strongCallback)
        val job = coroutineScope.launch {
            val result = withContext(dispatcher) {
                searchContext.geometryDataExecutor.value.execute(options)
            }
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    /**
     * Requests the POI categories of type [PoiCategoryResponse] for a given option of type [PoiCategoryOptions].
     *
     * @param options [PoiCategoryOptions].
     * @return result of type [PoiCategoryResponse].
     */
    override fun requestPoiCategories(options: PoiCategoryOptions): Result<PoiCategoryResponse, SearchFailure> {
        Logger.i(TAG) {
            "OnlineSearch::requestPoiCategories(options=$options)"
        }
        checkNotClosed()
        return searchContext.poiCategoryExecutor.value.execute(options)
    }

    /**
     * Requests the POI categories of type [PoiCategoryResponse] for a given option of type [PoiCategoryOptions].
     *
     * @param options [PoiCategoryOptions].
     * @param callback of type [PoiCategoryCallback].
     * @return result of type [Cancellable].
     */
    override fun requestPoiCategories(options: PoiCategoryOptions, callback: PoiCategoryCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::requestPoiCategories(options=$options)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: PoiCategoryCallback? = callback
        val weakCallback = WeakReference(strongCallback)
        val job = coroutineScope.launch {
            val result = withContext(dispatcher) {
                searchContext.poiCategoryExecutor.value.execute(options)
            }
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    /**
     * Requests the POI details response.
     *
     * @param options [PoiDetailsOptions], Parameters to be used to fetch the POI details with.
     * @return result of type [PoiDetailsResponse].
     */
    override fun requestPoiDetails(options: PoiDetailsOptions): Result<PoiDetailsResponse, SearchFailure> {
        Logger.i(TAG) {
            "OnlineSearch::requestPoiDetails(options=$options)"
        }
        checkNotClosed()
        return searchContext.poiDetailsExecutor.value.execute(options)
    }

    /**
     * Returns a cancellable, given poiDetailsOptions and poiDetailsCallback.
     *
     * @param options [PoiDetailsOptions] parameters to be used to fetch the POI details with.
     * @param callback of type [PoiDetailsCallback].
     * @return result of type [Cancellable].
     */
    override fun requestPoiDetails(options: PoiDetailsOptions, callback: PoiDetailsCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::requestPoiDetails(options=$options)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: PoiDetailsCallback? = callback
        val weakCallback = WeakReference(strongCallback)
        val job = coroutineScope.launch {
            val result = withContext(dispatcher) {
                searchContext.poiDetailsExecutor.value.execute(options)
            }
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    /**
     * Returns the searchResponse, given SearchOptions.
     *
     * @param searchOptions of type [SearchOptions].
     * @return the corresponding SearchResponse.
     */
    override fun search(searchOptions: SearchOptions): Result<SearchResponse, SearchFailure> {
        // Unlike the other methods, this one checks the closed state before logging. A call after
        // close therefore leaves no log line.
        checkNotClosed()
        Logger.i(TAG) {
            "OnlineSearch::search(searchOptions=$searchOptions)"
        }
        return searchContext.onlineSearchService.value.search(searchOptions)
    }

    /**
     * Returns a cancellable, given SearchOptions and SearchCallback.
     *
     * @param options of type [SearchOptions].
     * @param callback of type [SearchCallback].
     * @return result of type [Cancellable].
     */
    override fun search(options: SearchOptions, callback: SearchCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::search(options=$options)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: SearchCallback? = callback
        val weakCallback = WeakReference(strongCallback)
        // Same callback handling as autocompleteSearch: the result is delivered on the scope's
        // dispatcher and dropped on cancel.
        val job = coroutineScope.launch {
            val result = withContext(dispatcher) {
                searchContext.onlineSearchService.value.search(options)
            }
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    /**
     * Sends feedback for the specified FeedbackEvent.
     *
     * @param feedbackEvent of type [FeedbackEvent].
     * @return result of type [Result].
     */
    override fun sendFeedback(feedbackEvent: FeedbackEvent): Result<Unit, SearchFailure> {
        Logger.i(TAG) {
            "OnlineSearch::sendFeedback(feedbackEvent=$feedbackEvent)"
        }
        checkNotClosed()
        return searchContext.feedbackSender.value.send(feedbackEvent)
    }

    /**
     * Sends feedback for the specified FeedbackEvent.
     *
     * @param feedbackEvent of type [FeedbackEvent].
     * @param callback of type [FeedbackCallback].
     * @return result of type [Cancellable].
     */
    override fun sendFeedback(feedbackEvent: FeedbackEvent, callback: FeedbackCallback): Cancellable {
        Logger.i(TAG) {
            "OnlineSearch::sendFeedback(feedbackEvent=$feedbackEvent)"
        }
        checkNotClosed()
        // Keeps the callback strongly reachable until the job completes.
        var strongCallback: FeedbackCallback? = callback
        val weakCallback = WeakReference(strongCallback)
        val job = coroutineScope.launch {
            val result = withContext(dispatcher) {
                searchContext.feedbackSender.value.send(feedbackEvent)
            }
            weakCallback.get()?.let { target ->
                result.fold({ target.onSuccess(it) }, { target.onFailure(it) })
            }
        }
        job.invokeOnCompletion { strongCallback = null }
        return object : Cancellable {
            override fun cancel() {
                job.cancel()
            }
        }
    }

    public companion object {
        /**
         * Caps concurrent background requests from one instance at 5, and further callback
         * requests wait for a free slot. The blocking overloads run on the caller's thread and are
         * not limited by it.
         */
        private const val NUMBER_OF_PARALLEL_REQUESTS = 5
        /**
         * The class reference serves as the log tag for every message in this file.
         */
        private val TAG = OnlineSearch::class

        /**
         * Creates an instance of [OnlineSearch] that uses the given [apiKey].
         */
        @JvmStatic
        public fun create(
            context: Context,
            apiKey: String,
            customApiUrl: URL? = null,
            geopoliticalView: String? = null,
        ): Search {
            // The apiKey is left out of this log message; only the URL and geopolitical view are
            // logged.
            Logger.i(TAG) {
                "OnlineSearch::create(customApiUrl=$customApiUrl, geopoliticalView=$geopoliticalView)"
            }
            // Each call builds new dependencies and a new scope with the default dispatchers, so
            // every instance must be closed on its own.
            return OnlineSearch(
                SearchDependencies(
                    context,
                    apiKey,
                    customApiUrl,
                    geopoliticalView,
                ),
            )
        }
    }
}
