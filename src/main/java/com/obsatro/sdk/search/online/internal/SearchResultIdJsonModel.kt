/*
 * Decodes a search result's identifiers. None of the six fields has a default, so each must be
 * present, and source is read with the serializer named on its type.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.online.internal.deserializer.model.`SourceJsonModel$$serializer`
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchResultIdJsonModel(
    val id: String,
    val source: @Serializable(with = `SourceJsonModel$$serializer`::class) SourceJsonModel,
    val fuelPriceId: String,
    val evConnectorAvailabilityId: String,
    val parkingInformationId: String,
    val geometryDataSourceId: String,
)
