/*
 * Turns a PostRequestBody into a one-line text message, built only when the function is invoked.
 * Each optional body field is copied into a kotlinx JSON object under its own key, and only when
 * it is non-null, using the serializer that matches its type. Supporting point lists are replaced
 * by a size marker instead of their coordinates. The finished object is appended after a fixed
 * prefix. Nothing is cached, so each call reads the request again and rebuilds the JSON.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.common.response.model.calculation.AvoidAreas
import com.obsatro.sdk.routing.online.infrastructure.request.ChargingWaypoint
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.PointWaypoint
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.serializer

/**
 * Keeps only a reference to the request, so construction does no serialization work; the JSON is
 * built on each invoke.
 */
internal class RoutingRequestPostDataMessage(
    private val request: PostRequestBody
) : () -> String {
    /**
     * Fields are written in a fixed order, and the built JsonObject keeps insertion order, so the
     * printed keys follow this sequence.
     */
    override fun invoke(): String {
        val postData = buildJsonObject {
            // A null or empty supportingPoints list writes nothing. A list of 12 points is written
            // as the string "[..12..]", which keeps the message short however long the route is.
            request
                .supportingPoints
                .takeIf { it?.isNotEmpty() ?: false }
                ?.let {
                    put(
                        key = "supportingPoints",
                        element = JsonPrimitive("[..${it.size}..]")
                    )
                } ?: request.encodedPolylinePrecision
                ?.let { encodedPolylinePrecision ->
                    put(
                        key = "encodedPolylinePrecision",
                        element = Json.encodeToJsonElement(
                            serializer<Int>(),
                            encodedPolylinePrecision
                        )
                    )
                }
            // The vignette lists become JSON string arrays. An empty list still writes [] because
            // only null is skipped.
            request
                .avoidVignette
                ?.let { avoidVignette ->
                    put(
                        key = "avoidVignette",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = avoidVignette
                        )
                    )
                }
            request
                .allowVignette
                ?.let { allowVignette ->
                    put(
                        key = "allowVignette",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = allowVignette
                        )
                    )
                }
            // avoidAreas and pointWaypoints use the serializers of their model types, so the
            // logged shape matches those classes' serialized form.
            request
                .avoidAreas
                ?.let { avoidAreas ->
                    put(
                        key = "avoidAreas",
                        element = Json.encodeToJsonElement(
                            serializer = AvoidAreas.serializer(),
                            value = avoidAreas
                        )
                    )
                }
            request
                .pointWaypoints
                ?.let { pointWaypoints ->
                    put(
                        key = "pointWaypoints",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(PointWaypoint.serializer()),
                            value = pointWaypoints
                        )
                    )
                }
            // Charging parameters are encoded through ChargingParametersJsonModel's serializer, so
            // their keys match that model.
            request
                .chargingParameters
                ?.let { chargingParameters ->
                    put(
                        key = "chargingParameters",
                        element = Json.encodeToJsonElement(
                            serializer = ChargingParametersJsonModel.serializer(),
                            value = chargingParameters
                        )
                    )
                }
            // avoidChargingParks and the operator, MSP and plug-and-charge lists below all follow
            // one pattern: a String list encoded as a JSON array, omitted when null.
            request
                .avoidChargingParks
                ?.let { provider ->
                    put(
                        key = "avoidChargingParks",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = provider
                        )
                    )
                }
            // From each leg, routeType, windingness and hilliness are written as primitives and
            // routeStop through its model serializer, each only when non-null. All of them go into
            // the one nested object under legs.
            request
                .legs
                ?.let { legs ->
                    put(
                        key = "legs",
                        element = buildJsonObject {
                            legs.map { leg ->
                                leg.routeType?.let { put(
                                    key = "routeType",
                                    element = JsonPrimitive(it)
                                ) }
                                leg.windingness?.let { put(
                                    key = "windingness",
                                    element = JsonPrimitive(it)
                                ) }
                                leg.hilliness?.let { put(
                                    key = "hilliness",
                                    element = JsonPrimitive(it)
                                ) }
                                leg.routeStop?.let { put(
                                    key = "routeStop",
                                    element = Json.encodeToJsonElement(RouteStopJsonModel.Companion.serializer(), it)
                                ) }
                                // A leg's supporting points are treated like the top-level ones: a
                                // null or empty list writes nothing, otherwise only the count
                                // appears, such as "[..4..]".
                                leg.supportingPoints
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        put(
                                            key = "supportingPoints",
                                            element = JsonPrimitive("[..${it.size}..]")
                                        )
                                    } ?: leg.encodedPolylinePrecision
                                    ?.let { encodedPolylinePrecision ->
                                        put(
                                            key = "encodedPolylinePrecision",
                                            element = Json.encodeToJsonElement(
                                                serializer<Int>(),
                                                encodedPolylinePrecision
                                            )
                                        )
                                    }
                            }
                        }
                    )
                }
            // Charging waypoints are encoded with ChargingWaypoint's serializer as a JSON array.
            request
                .chargingWaypoints
                ?.let { chargingWaypoints ->
                    put(
                        key = "chargingWaypoints",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(ChargingWaypoint.serializer()),
                            value = chargingWaypoints
                        )
                    )
                }
            request
                .preferChargingParkOperators
                ?.let { provider ->
                    put(
                        key = "preferChargingParkOperators",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = provider
                        )
                    )
                }
            request
                .avoidChargingParkOperators
                ?.let { provider ->
                    put(
                        key = "avoidChargingParkOperators",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = provider
                        )
                    )
                }
            request
                .preferredMSPs
                ?.let { provider ->
                    put(
                        key = "preferredMSPs",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = provider
                        )
                    )
                }
            request
                .preferredPlugAndChargeProviders
                ?.let { provider ->
                    put(
                        key = "preferredPlugAndChargeProviders",
                        element = Json.encodeToJsonElement(
                            serializer = ListSerializer(String.serializer()),
                            value = provider
                        )
                    )
                }
        }
        // The JsonObject prints as compact JSON, so the result reads like: Online routing request
        // post data: {"avoidVignette":["X"]}.
        return buildString {
            append("Online routing request post data: ")
            append(postData)
        }
    }
}
