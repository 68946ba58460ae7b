package com.obsatro.sdk.search.online.internal

/**
 * Wraps a [SearchConfig].
 */
internal class SearchConfigProvider(
    internal val config: SearchConfig,
)
