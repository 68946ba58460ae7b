package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context

@Suppress("TooManyFunctions")
internal class WarningNativeTextGenerator(context: Context) : BaseWarningNativeTextGenerator(context) {

    /**
     * Uses the same asset lookup as NativeTextGenerator, so both generators offer the same
     * languages.
     */
    override fun findTranslationFilesInAssets(): List<String> = getAllTranslationsFiles(context)

    override fun getTranslationFileContent(fileName: String): String = getTranslationFileContent(context, fileName)

    /**
     * An override cannot redeclare the default value, so the null default for audioMessageData
     * comes from the base declaration.
     */
    override external fun getAudioMessageNative(nativeHandle: Long, warningData: ByteArray, audioMessageData: ByteArray?): ByteArray

    override external fun create(translationJson: String): Long
    override external fun destroy(nativeHandle: Long)
    override external fun setLanguageNative(nativeHandle: Long, language: ByteArray)
    override external fun setUnitSystemNative(nativeHandle: Long, unitSystem: ByteArray)
}
