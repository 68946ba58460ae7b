// Stand-in for a missing part of the SDK: adds optional query parameters to a routing request.
package com.obsatro.sdk.routing.online.common.request

import okhttp3.HttpUrl

/**
 * Adds query parameters only when they carry a value.
 */
internal object ParametersAssembler {

    /**
     * Adds [key]=[value] unless the value is null.
     */
    fun addParameterIfNotNull(builder: HttpUrl.Builder, key: String, value: Any?) {
        if (value != null) builder.addQueryParameter(key, value.toString())
    }

    /**
     * Adds [key]=[value] unless the value is null or zero.
     */
    fun addIntParameterIfNotZero(builder: HttpUrl.Builder, key: String, value: Int?) {
        if (value != null && value != 0) builder.addQueryParameter(key, value.toString())
    }

    /**
     * Adds [key]=[value] unless the value is null or equals the service's [defaultValue].
     */
    fun addStringParameterIfNotDefault(builder: HttpUrl.Builder, key: String, value: String?, defaultValue: String) {
        if (value != null && value != defaultValue) builder.addQueryParameter(key, value)
    }

    /**
     * Adds [key]=[value] to this builder unless the value is null.
     */
    @JvmName("addToBuilderIfNotNull")
    fun HttpUrl.Builder.addParameterIfNotNull(key: String, value: Any?) {
        addParameterIfNotNull(this, key, value)
    }
}
