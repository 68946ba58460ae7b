/*
 * Lists and reads the ".po" translation files kept in the app's "po_files" asset directory. Both
 * functions return empty results when assets are unavailable.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context

private const val TRANSLATION_FILES_ASSET_DIRECTORY = "po_files"
private const val TRANSLATION_FILE_SUFFIX = ".po"

/**
 * Returns names relative to the directory, for example "de-DE.po", not full paths.
 */
internal fun getAllTranslationsFiles(context: Context): List<String> =
    context.assets
        ?.list(TRANSLATION_FILES_ASSET_DIRECTORY)
        ?.filter {
            it.endsWith(
                TRANSLATION_FILE_SUFFIX,
            )
        } ?: emptyList()

internal fun getTranslationFileContent(context: Context, fileName: String): String {
    val translationFilePath = "$TRANSLATION_FILES_ASSET_DIRECTORY/$fileName"
    // Reads the whole file as text, and use closes the reader even on failure. A missing file
    // throws rather than returning an empty string.
    return context.assets?.open(translationFilePath)?.bufferedReader()?.use { it.readText() } ?: ""
}
