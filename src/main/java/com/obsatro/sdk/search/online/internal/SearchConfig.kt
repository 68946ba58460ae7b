package com.obsatro.sdk.search.online.internal

import android.content.Context
import java.net.URL

/**
 * Config for the online search service
 * @property apiUrl url of the API.
 * @property apiKey application api key.
 * @property geoPoliticalView geo political view.
 * @property context application context.
 */
data class SearchConfig(
    val apiUrl: URL,
    val apiKey: String,
    val geoPoliticalView: String?,
    val context: Context,
)
