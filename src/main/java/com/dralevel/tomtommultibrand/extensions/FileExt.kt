/*
 * Reads a whole file into memory and returns its Base64 text, or null when the path does not
 * exist.
 */
package com.dralevel.tomtommultibrand.extensions

import android.util.Base64
import java.io.File

fun String.filePathToBase64(): String? {
    val file = File(this)
    if (!file.exists()) return null
    
    val fileContentArray = file.readBytes()
    return Base64.encodeToString(fileContentArray, Base64.NO_WRAP)
}
