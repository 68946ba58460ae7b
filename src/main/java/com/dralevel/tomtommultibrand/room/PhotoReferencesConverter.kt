/*
 * Lets Room keep a list of strings in one text column, written as JSON by Gson and parsed back. A
 * null list is stored as an empty JSON array, and text that fails to parse is logged and read back
 * as an empty list.
 */
package com.dralevel.tomtommultibrand.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class PhotoReferencesConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromPhotoReferencesList(photoReferences: List<String>?): String {
        return gson.toJson(photoReferences ?: emptyList<String>())
    }

    @TypeConverter
    fun toPhotoReferencesList(photoReferencesString: String): List<String> {
        return try {
            // The TypeToken keeps the String element type, which Gson cannot get from List alone
            // at runtime.
            val listType = object : TypeToken<List<String>>() {}.type
            // For the text "null", fromJson returns null and the !! throws, so that case also ends
            // in an empty list.
            gson.fromJson<List<String>>(photoReferencesString, listType)!!
        } catch (e: Exception) {
            Timber.e(e, "Failed to convert string to photo references list")
            emptyList()
        }
    }
}
