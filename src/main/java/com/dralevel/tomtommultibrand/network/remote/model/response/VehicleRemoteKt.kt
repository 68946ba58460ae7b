/*
 * Maps vehicles between the network response, the app's Vehicle and the request body; JvmName sets
 * the Java class that holds these top-level functions.
 */
@file:JvmName("VehicleRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.network.remote.model.request.VehicleBody

/**
 * Nulls become empty strings, a default RouteDetailImages or an empty list, so a response without
 * images gives images = emptyList().
 */
fun VehicleRemote.toDto(): Vehicle {
    return Vehicle(
        id = id ?: "",
        userId = userId ?: "",
        makeKey = make ?: "",
        model = model ?: "",
        modelYear = modelYear ?: "",
        trim = trim ?: "",
        nickname = nickname ?: "",
        typeKey = type ?: "",
        description = description ?: "",
        color = color ?: "",
        mainPhoto = mainPhoto?.toDto() ?: RouteDetailImages(),
        images = images?.map { it.toDto() } ?: emptyList()
    )
}

/**
 * Images go out as ids only: mainPhoto becomes mainPhoto.id and each image in images maps to its
 * id.
 */
fun Vehicle.toBody(): VehicleBody {
    return VehicleBody(
        make = makeKey,
        model = model,
        modelYear = modelYear,
        trim = trim,
        color = color,
        nickname = nickname,
        type = typeKey,
        description = description,
        mainPhoto = mainPhoto.id,
        images = images.map { it.id }
    )
}
