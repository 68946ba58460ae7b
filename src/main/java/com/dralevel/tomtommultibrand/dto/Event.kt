/*
 * Holds one event as five serializable string fields.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class Event(
    val eventName: String,
    val eventEntry: String,
    val eventSize: String,
    val eventType: String,
    val eventLocation: String
) {
    /**
     * No-argument constructor giving every field an empty string.
     */
    constructor() : this("", "", "", "", "")
}
