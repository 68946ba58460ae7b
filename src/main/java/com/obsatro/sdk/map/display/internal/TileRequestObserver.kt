/*
 * Watches HTTP responses and turns them into map events, which it publishes on the
 * adaptation-thread messenger. It learns which URLs are tiles from style changes: the style
 * listener, registered in init and removed by close, rebuilds a regex set from the style's tile
 * sources. onRequest then classifies each response against that set, and it throws once the
 * observer is closed.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.common.event.AdaptationThreadEventMessenger
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.SyncEventMessenger
import com.obsatro.sdk.common.event.register
import com.obsatro.sdk.common.httphandler.RequestObserver
import com.obsatro.sdk.common.httphandler.RequestObserverResponseData
import com.obsatro.sdk.map.display.map.domain.FetchTailError
import com.obsatro.sdk.map.display.map.domain.InvalidApiKey
import com.obsatro.sdk.map.display.map.domain.QuotaOverLimit
import com.obsatro.sdk.map.display.map.domain.TileLoaded
import com.obsatro.sdk.map.display.style.domain.StyleChanged
import com.obsatro.sdk.map.display.style.domain.StyleEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class TileRequestObserver(
    private val publisher: AdaptationThreadEventMessenger,
    private val styleEventChannel: SyncEventMessenger,
) : RequestObserver, AutoCloseable {

    private var closed: Boolean = false
    private var tileRegexes: Set<Regex> = emptySet()
    private val styleListener: EventListener<StyleEvent> = EventListener { styleEvent ->
        if (styleEvent is StyleChanged) {
            // Duplicate sources are dropped, and each remaining one is rewritten step by step.
            // WildcardSuffixMapper appends .* so that extra trailing text still satisfies
            // Regex.matches, which requires a whole-string match.
            tileRegexes = styleEvent.style.allTileSources()
                .asSequence()
                .distinct()
                .map(StripQueryString)
                .map(ZoomPlaceholderToRegex)
                .map(YPlaceholderToRegex)
                .map(TileSourceWildcardMapper)
                .map(WildcardSuffixMapper)
                .map(RegexMapper)
                .toSet()
        }
    }

    init {
        styleEventChannel.register(styleListener)
    }

    override fun close() {
        if (closed) return
        styleEventChannel.unregister(styleListener)
        closed = true
    }

    override fun onRequest(data: RequestObserverResponseData) {
        check(!closed) { "Instance has been closed." }
        when {
            // The when takes the first matching branch, so a 429 or 403 from the API host wins
            // even for a tile URL. Before any StyleChanged the regex set is empty, so only these
            // two branches can fire.
            data.requestUrl.contains("api.obsatro.com") && data.code == 429 ->
                publisher.publish(QuotaOverLimit)

            data.requestUrl.contains("api.obsatro.com") && data.code == 403 ->
                publisher.publish(InvalidApiKey)

            !data.isSuccessful && tileRegexes.any { it.matches(data.requestUrl) } ->
                publisher.publish(FetchTailError)

            // Only successful tile responses reach this branch, and the duration is read as
            // milliseconds.
            tileRegexes.any { it.matches(data.requestUrl) } ->
                publisher.publish(
                    TileLoaded(
                        data.duration.toDuration(DurationUnit.MILLISECONDS),
                    ),
                )
        }
    }
}
