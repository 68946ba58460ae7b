/*
 * Lazily builds the log text saying no metric info type was found for a URI, with its key hidden.
 */
package com.obsatro.sdk.common.httphandler.internal

import android.net.Uri
import com.obsatro.sdk.common.uri.withHiddenKey

internal class MetricInfoTypeLogMessage(private val uri: Uri) : () -> String {
    override fun invoke(): String = "Telemetry: Unable to get the metric info type for uri=${uri.withHiddenKey()}"
}
