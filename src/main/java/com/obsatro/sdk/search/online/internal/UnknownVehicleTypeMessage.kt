/*
 * Function object that builds, when invoked, a message quoting the unrecognized vehicle type
 * content.
 */
package com.obsatro.sdk.search.online.internal

/**
 * Message for unknown vehicle type
 */
internal class UnknownVehicleTypeMessage(private val content: String) : () -> Any {
    override fun invoke(): Any = "Unknown vehicle type received: VehicleTypeJsonModel(content=$content)"
}
