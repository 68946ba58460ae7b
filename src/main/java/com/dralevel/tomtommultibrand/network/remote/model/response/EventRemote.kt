/*
 * Holds one event as Gson reads it from a response, with every field nullable so an absent key is
 * left null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class EventRemote(
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("eventEntry")
    val eventEntry: String?,
    @SerializedName("eventSize")
    val eventSize: String?,
    @SerializedName("eventType")
    val eventType: String?,
    @SerializedName("eventLocation")
    val eventLocation: String?,
)
