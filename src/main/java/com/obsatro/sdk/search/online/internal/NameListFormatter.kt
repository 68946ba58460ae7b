/*
 * Joins the elements of any ArrayList into comma-separated text through two companion extensions:
 * one writes each element's string form, and the other wraps each element as a JSON object with a
 * name field. The stored config and languageConverter are not read by either join.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.common.internal.LanguageConverter
import com.obsatro.sdk.search.common.internal.LanguageConverterInterface
import kotlinx.serialization.json.JsonPrimitive

/**
 * Formatter for lists of names used in request parameters.
 */
internal class NameListFormatter(private val config: SearchConfig) {

    private val languageConverter: LanguageConverterInterface = LanguageConverter

    /**
     * Creates comma-delimited name lists.
     */
    companion object {
        /**
         * Commas go only between elements: ["a","b"] gives "a,b", an empty list gives "", and a
         * null element appears as "null".
         */
        internal fun ArrayList<*>.joinNames(): String {
            var result = ""
            forEachIndexed { index, string ->
                if (index > 0)
                    result += ","
                result += string
            }
            return result
        }

        /**
         * Output has no enclosing brackets: ["a","b"] gives {"name":"a"},{"name":"b"}, and an
         * empty list gives "".
         */
        internal fun ArrayList<*>.joinNamesAsJsonObjects(context: NameListFormatter): String {
            var result = ""
            forEachIndexed { index, string ->
                if (index > 0)
                    result += ","
                // JsonPrimitive supplies the quotes and escapes quotes and backslashes inside the
                // name.
                result += """{"name":${JsonPrimitive(string.toString())}}"""
            }
            return result
        }
    }
}
