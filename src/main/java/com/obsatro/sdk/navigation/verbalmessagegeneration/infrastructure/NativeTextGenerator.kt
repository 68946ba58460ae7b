/*
 * Instruction text generator that reads translations from the app's assets and forwards every
 * native hook to NativeTextGeneration. It adds no state of its own, so its lifecycle and caching
 * come from the base classes.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context

@Suppress("TooManyFunctions")
internal class NativeTextGenerator(context: Context) : BaseInstructionNativeTextGenerator(context) {

    /**
     * Returns bare ".po" file names from the "po_files" asset directory.
     */
    override fun findTranslationFilesInAssets(): List<String> = getAllTranslationsFiles(context)

    /**
     * Calls the top-level two-argument getTranslationFileContent, not this override, because the
     * argument counts differ.
     */
    override fun getTranslationFileContent(fileName: String): String = getTranslationFileContent(context, fileName)

    /**
     * These calls go to the native text generator.
     */
    override fun setVerbosityNative(nativeHandle: Long, verbosityLevel: ByteArray) =
        NativeTextGeneration.setVerbosityNative(nativeHandle, verbosityLevel)

    override fun getAudioMessageNative(nativeHandle: Long, audioMessageData: ByteArray): ByteArray =
        NativeTextGeneration.getAudioMessageNative(nativeHandle, audioMessageData)

    /**
     * Invoked from the base class constructor with the translations JSON, which may be empty.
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
