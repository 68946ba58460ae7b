/*
 * Builds the same two comma-joined forms of an ArrayList as NameListFormatter, through companion
 * extensions. One gives each element's plain string form, and the other gives {"name":...}
 * objects. The extensions are usable only where the companion's members are in scope.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.common.internal.LanguageConverter
import com.obsatro.sdk.search.common.internal.LanguageConverterInterface
import kotlinx.serialization.json.JsonPrimitive

/**
 * Formatter for lists of names used in request parameters.
 */
internal class ParamNameFormatter(private val config: SearchConfig) {
    private val languageConverter: LanguageConverterInterface = LanguageConverter

    internal companion object {
        /**
         * Separator logic: index 0 adds no comma, so [1,2,3] becomes "1,2,3" and an empty list
         * becomes "".
         */
        internal fun ArrayList<*>.joinNames(): String {
            var acc = ""
            forEachIndexed { index, string ->
                if (index > 0) {
                    acc += ","
                }
                acc += string
            }
            return acc
        }

        /**
         * Each element is converted with toString before quoting, so non-string elements become
         * JSON strings too.
         */
        internal fun ArrayList<*>.joinNamesAsJsonObjects(context: ParamNameFormatter): String {
            var acc = ""
            forEachIndexed { index, string ->
                if (index > 0) {
                    acc += ","
                }
                // Quoting and escaping come from JsonPrimitive, not from hand-built quotes.
                acc += "{\"name\":${JsonPrimitive(string.toString())}}"
            }
            return acc
        }
    }
}
