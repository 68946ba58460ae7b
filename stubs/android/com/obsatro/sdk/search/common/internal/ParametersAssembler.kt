// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.common.internal.ParametersAssembler.
package com.obsatro.sdk.search.common.internal

import com.obsatro.sdk.location.GeoPoint
import okhttp3.HttpUrl

/**
 * Adds the query parameters of search requests, leaving out those without a value. Each function
 * is also offered as an extension of the URL builder (under another JVM name).
 */
internal object ParametersAssembler {
    fun addParameterIfNotNull(httpUrlBuilder: HttpUrl.Builder, parameterName: String, parameterValue: Any?) {
        parameterValue?.let { httpUrlBuilder.addQueryParameter(parameterName, it.toString()) }
    }

    /** Values are comma-separated; null values are left out. */
    fun addCollectionIfNotEmpty(httpUrlBuilder: HttpUrl.Builder, parameterName: String, options: Collection<Any?>) =
        addParameterIfNotNull(httpUrlBuilder, parameterName, options.filterNotNull().ifEmpty { null }?.joinToString(","))

    /** As "latitude,longitude". */
    fun addGeoPointIfNotNull(httpUrlBuilder: HttpUrl.Builder, parameterName: String, parameterValue: GeoPoint?) =
        addParameterIfNotNull(httpUrlBuilder, parameterName, parameterValue?.run { "$latitude,$longitude" })

    @JvmName("addParameterIfNotNullTo")
    fun HttpUrl.Builder.addParameterIfNotNull(parameterName: String, parameterValue: Any?) =
        addParameterIfNotNull(this, parameterName, parameterValue)

    @JvmName("addCollectionIfNotEmptyTo")
    fun HttpUrl.Builder.addCollectionIfNotEmpty(parameterName: String, options: Collection<Any?>) =
        addCollectionIfNotEmpty(this, parameterName, options)

    @JvmName("addGeoPointIfNotNullTo")
    fun HttpUrl.Builder.addGeoPointIfNotNull(parameterName: String, parameterValue: GeoPoint?) =
        addGeoPointIfNotNull(this, parameterName, parameterValue)
}
