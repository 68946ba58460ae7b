/*
 * Turns the XML attributes of a map view into MapOptions by passing them, with a new
 * MapViewResources, to MapOptionsParser; MapView's XML constructor calls it.
 */
@file:JvmName("MapViewKt")

package com.obsatro.sdk.map.display.ui

import android.content.Context
import android.util.AttributeSet
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.common.internal.MapOptionsParser
import com.obsatro.sdk.map.display.common.internal.MapViewResources

internal fun AttributeSet.parseMapOptions(context: Context): MapOptions {
    val resources = MapViewResources()
    return MapOptionsParser(context).parse(this, resources)
}
