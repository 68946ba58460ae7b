/*
 * Holds a SearchConfig in an internal property set once at construction.
 */
package com.obsatro.sdk.search.online.internal

@Suppress("UtilityClassWithPublicConstructor")
/**
 * Wraps a [SearchConfig].
 */
internal class SearchConfigHolder(
    internal val config: SearchConfig,
)
