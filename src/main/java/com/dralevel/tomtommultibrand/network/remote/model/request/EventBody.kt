/*
 * Carries an event's name, entry, size, type and location as strings. Gson writes each one under a
 * JSON key that matches its property name.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

class EventBody(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("eventEntry")
    val eventEntry: String,
    @SerializedName("eventSize")
    val eventSize: String,
    @SerializedName("eventType")
    val eventType: String,
    @SerializedName("eventLocation")
    val eventLocation: String
)
