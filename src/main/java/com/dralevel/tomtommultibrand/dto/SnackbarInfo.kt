/*
 * Holds the title and message text for a snackbar.
 */
package com.dralevel.tomtommultibrand.dto

data class SnackbarInfo(
    val title: String,
    val message: String,
) {
    /**
     * Both texts empty.
     */
    constructor() : this("", "")

    /**
     * Title only, with the message left empty.
     */
    constructor(title: String) : this(title, "")

    companion object {
        /** Sample shown by the snackbar preview. */
        val test = SnackbarInfo("Title", "Message")
    }
}
