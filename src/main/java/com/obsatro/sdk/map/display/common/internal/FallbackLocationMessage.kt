/*
 * Builds a log message on demand; the fallback value is read from the mutable LongRef at invoke
 * time, so later writes to it show up.
 */
package com.obsatro.sdk.map.display.common.internal

import kotlin.jvm.internal.Ref

internal class FallbackLocationMessage(private val lastLocationRef: Ref.LongRef,
    private val locationTime: Long,
    private val systemTime: Long) : () -> String {

    override fun invoke() =
        "Fallback to ${lastLocationRef.element} for locationtime: $locationTime ms ; systemtime: $systemTime ms"
}
