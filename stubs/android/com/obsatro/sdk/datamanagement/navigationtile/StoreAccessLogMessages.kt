// Stand-in for a missing part of the SDK: the log texts of the online tile store access.
package com.obsatro.sdk.datamanagement.navigationtile

internal fun tilesAvailableLogMessage(error: Throwable): String = "Failed to check tiles availability - ${error.message}"

internal fun factoryHandleIdLogMessage(error: Throwable): String = "Failed to get factory handle id - ${error.message}"

internal fun handleIdLogMessage(error: Throwable): String = "Failed to get handle id - ${error.message}"

internal fun setPolylineLogMessage(error: Throwable): String = "Failed to set polyline - ${error.message}"

internal fun setPositionLogMessage(error: Throwable): String = "Failed to set position - ${error.message}"
