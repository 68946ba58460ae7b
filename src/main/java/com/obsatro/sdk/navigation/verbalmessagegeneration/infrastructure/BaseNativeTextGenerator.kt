/*
 * Owns one native text-generator handle and its lifecycle, and configures its language and unit
 * system. The handle is created during construction from a JSON bundle of all translation files,
 * which subclasses supply through the asset hooks. setLanguage and setUnitSystem keep the last
 * requested value and forward it as protobuf bytes only when it changes. close destroys the handle
 * exactly once, and every later use fails through checkNotClosed.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context
import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Locale

@Suppress("TooManyFunctions")
internal abstract class BaseNativeTextGenerator(val context: Context) : AutoCloseable {

    private var isClosed = false

    private var language: Locale? = null

    private var unitSystem: GuidanceUnitSystem? = null

    /**
     * Set while the base class is being constructed, so findTranslationFilesInAssets,
     * getTranslationFileContent and create run before any subclass fields are initialized. Their
     * overrides can rely only on context.
     */
    var nativeHandle: Long = create(getTranslationsJson())

    abstract fun create(translationJson: String): Long
    abstract fun destroy(nativeHandle: Long)
    abstract fun setLanguageNative(nativeHandle: Long, language: ByteArray)
    abstract fun setUnitSystemNative(nativeHandle: Long, unitSystem: ByteArray)
    abstract fun findTranslationFilesInAssets(): List<String>
    abstract fun getTranslationFileContent(fileName: String): String

    /**
     * Throws IllegalStateException after close.
     */
    fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }

    override fun close() {
        // Makes close idempotent, so a second call never passes the same handle to destroy again.
        if (isClosed) {
            return
        }
        destroy(nativeHandle)
        nativeHandle = 0
        isClosed = true
    }

    /**
     * Maps file names to locales by removing the prefix (when present) and the ".po" suffix, so
     * "de-DE.po" becomes Locale de-DE. Asset files are listed again on each call.
     */
    fun getAvailableLanguages(): List<Locale> = findTranslationFilesInAssets()
        .map { it.removePrefix(TRANSLATION_FILE_PREFIX).removeSuffix(TRANSLATION_FILE_SUFFIX) }
        .map { Locale.forLanguageTag(it) }

    fun setLanguage(locale: Locale) {
        checkNotClosed()
        // The cache holds the requested locale, not the resolved one. Requesting fr-CA twice
        // therefore reaches the native side only once, even when it resolved to fr-FR.
        if (locale != language) {
            language = locale
            val closestAvailableLanguage = closestAvailableLanguageOrDefault(locale)
            setLanguageNative(nativeHandle, closestAvailableLanguage.toProtoLanguage().toByteArray())
        }
    }

    fun setUnitSystem(units: GuidanceUnitSystem) {
        checkNotClosed()
        if (units != unitSystem) {
            unitSystem = units
            setUnitSystemNative(nativeHandle, units.toProtoUnitSystem().toByteArray())
        }
    }

    /**
     * Falls back to en-US when no translations exist, otherwise tries an exact match, then a
     * same-language match. For example, fr-CA with fr-FR and en-US available gives fr-FR.
     */
    private fun closestAvailableLanguageOrDefault(language: Locale): Locale {
        val defaultLanguage = Locale.US

        val supportedLanguages = getAvailableLanguages()
        if (supportedLanguages.isEmpty()) {
            return defaultLanguage
        }

        val matchingPerfect = supportedLanguages.find { it == language }
        if (matchingPerfect != null) {
            return matchingPerfect
        }

        // Any English request without an exact match goes straight to en-US. For example, en-GB
        // resolves to en-US even when en-AU is available.
        if (language.language != defaultLanguage.language) {
            return supportedLanguages.find { it.language == language.language } ?: defaultLanguage
        }

        return defaultLanguage
    }

    private fun getTranslationsJson(): String {
        val translationFiles = findTranslationFilesInAssets()
        if (translationFiles.isEmpty()) {
            Logger.e(TAG) { "Translation files not found in assets. Text generator will produce fallback messages that are not production quality." }
            // The native create call then receives an empty string instead of JSON.
            return ""
        }

        // associate keeps the last entry when two file names reduce to the same language key.
        val languageTranslations = translationFiles
            .associate {
                val language = it.removePrefix(TRANSLATION_FILE_PREFIX).removeSuffix(TRANSLATION_FILE_SUFFIX)
                language to getTranslationFileContent(it)
            }
        // Produces an object keyed by language, for example {"de-DE":"<po text>"}, with each value
        // holding the whole file content.
        return Json.encodeToString(languageTranslations)
    }

    private companion object {
        const val TRANSLATION_FILE_PREFIX = "/assets/po_files/"
        const val TRANSLATION_FILE_SUFFIX = ".po"
        val TAG = BaseNativeTextGenerator::class

        // The native text generation library backs the native calls of the subclasses.
        init {
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
