/*
 * Wraps a new FCDSequence.FCDContainer builder in the generated Kotlin DSL type, so callers can
 * fill a container through DSL setters.
 */
package com.obsatro.sdk.telemetry.navigation.internal

import com.obsatro.trace.fcd.ingest.parsers.FCDContainerKt
import com.obsatro.trace.fcd.ingest.parsers.FCDSequence

object FcdContainerDslFactory {

    fun createContainerDsl(
        name: String,
        companion: FCDContainerKt.Dsl.Companion,
    ): FCDContainerKt.Dsl {
        // Typed nullable so a null from newBuilder fails fast below.
        val builder: FCDSequence.FCDContainer.Builder? = FCDSequence.FCDContainer.newBuilder()
        // name describes the builder expression in the null-check message
        if (builder == null) {
            throw NullPointerException("$name must not be null")
        }
        // Each call gets its own builder, so DSL instances never share state.
        return companion._create(builder)
    }
}
