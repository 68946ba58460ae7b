/*
 * Builder action that lets Json encode and decode GeometryJsonModel polymorphically, so each
 * geometry travels with a discriminator naming its concrete class, such as POLYGON for the polygon
 * model.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Geometry json module config.
 */
internal object GeometryJsonModuleConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Plain assignment replaces any serializers module set earlier on the same builder rather
        // than merging with it.
        builder.serializersModule = SerializersModule {
            polymorphic(GeometryJsonModel::class) {
                subclass(PointGeometryJsonModel::class, PointGeometryJsonModel.serializer())
                subclass(PolygonGeometryGeometryJsonModel::class, PolygonGeometryGeometryJsonModel.serializer())
            }
        }
    }
}
