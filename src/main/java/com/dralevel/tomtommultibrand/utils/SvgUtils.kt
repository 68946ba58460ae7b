/*
 * Turns SVG markup held in a string into an SVG object, returning null after printing the stack
 * trace if parsing throws.
 */
package com.dralevel.tomtommultibrand.utils

import com.caverock.androidsvg.SVG

fun loadSvgFromString(svgData: String): SVG? {
    return try {
        SVG.getFromInputStream(svgData.byteInputStream())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
