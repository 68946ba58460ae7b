/*
 * Warning text generator that reads translations from the app's assets and forwards every native
 * hook to NativeTextGeneration. It holds no state of its own, so its handle, caching and close
 * behavior come from the base classes.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context

@Suppress("TooManyFunctions")
internal class WarningNativeTextGenerator(context: Context) : BaseWarningNativeTextGenerator(context) {

    override fun findTranslationFilesInAssets(): List<String> = getAllTranslationsFiles(context)

    /**
     * Resolves to the top-level two-argument function in TranslationProvider, not to this
     * override.
     */
    override fun getTranslationFileContent(fileName: String): String = getTranslationFileContent(context, fileName)

    /**
     * Passes a null announcement through unchanged for warning-only messages.
     */
    override fun getAudioMessageNative(nativeHandle: Long, warningData: ByteArray, audioMessageData: ByteArray?): ByteArray =
        NativeTextGeneration.getAudioMessageNative(nativeHandle, warningData, audioMessageData)

    /**
     * Called during base class construction, before this class is initialized.
     */
    override fun create(translationJson: String): Long =
        NativeTextGeneration.create(translationJson)
    override fun destroy(nativeHandle: Long) =
        NativeTextGeneration.destroy(nativeHandle)
    override fun setLanguageNative(nativeHandle: Long, language: ByteArray) =
        NativeTextGeneration.setLanguageNative(nativeHandle, language)
    override fun setUnitSystemNative(nativeHandle: Long, unitSystem: ByteArray) =
        NativeTextGeneration.setUnitSystemNative(nativeHandle, unitSystem)
}
