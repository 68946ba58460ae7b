package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context

@Suppress("TooManyFunctions")
internal class NativeTextGenerator(context: Context) : BaseInstructionNativeTextGenerator(context) {

    /**
     * The two-argument call resolves to the top-level function in TranslationProvider, not to this
     * override.
     */
    override fun findTranslationFilesInAssets(): List<String> = getAllTranslationsFiles(context)

    override fun getTranslationFileContent(fileName: String): String = getTranslationFileContent(context, fileName)

    /**
     * These externals bind to the library loaded by the base companion initializer.
     */
    override external fun setVerbosityNative(nativeHandle: Long, verbosityLevel: ByteArray)

    override external fun getAudioMessageNative(nativeHandle: Long, audioMessageData: ByteArray): ByteArray

    override external fun create(translationJson: String): Long
    override external fun destroy(nativeHandle: Long)
    override external fun setLanguageNative(nativeHandle: Long, language: ByteArray)
    override external fun setUnitSystemNative(nativeHandle: Long, unitSystem: ByteArray)
}
