/*
 * Wraps a Long ID; when no value is given, the next number comes from a shared atomic counter,
 * starting at 1.
 */
package com.obsatro.sdk.common

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.JvmInline

/**
 * Unique ID.
 *
 * @property value Value.
 */
@JvmInline
public value class UniqueId
constructor(
    public val value: Long = nextValue.incrementAndGet(),
) {
    private companion object {
        private val nextValue = AtomicLong()
    }
}
