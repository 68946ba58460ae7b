package com.obsatro.sdk.map.display.common.internal

/**
 * Represents data class with text content of map copyrights.
 * @property content text content representing map copyrights.
 */
internal data class MapCopyrights(val content: String) {
    /**
     * Prints as TomTomMapCopyrights rather than the class name.
     */
    override fun toString(): String = "TomTomMapCopyrights(content=$content)"
}
