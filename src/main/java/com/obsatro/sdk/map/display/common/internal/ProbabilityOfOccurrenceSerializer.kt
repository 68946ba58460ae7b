// createAnnotatedEnumSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.map.display.common.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Supplies a kotlinx.serialization serializer for ProbabilityOfOccurrenceJsonModel that uses the
 * lowercase JSON names listed below.
 */
internal object ProbabilityOfOccurrenceSerializer : () -> KSerializer<ProbabilityOfOccurrenceJsonModel> {

    /**
     * Names pair with values() by index, so "certain" serializes the first constant and
     * "improbable" the fourth. The null entries give no per-constant annotations, and the trailing
     * null gives no class annotations.
     */
    override fun invoke() = createAnnotatedEnumSerializer(
        "com.obsatro.sdk.map.display.traffic.infrastructure.model.ProbabilityOfOccurrenceJsonModel",
        ProbabilityOfOccurrenceJsonModel.values(),
        arrayOf<String?>(
            "certain",
            "probable",
            "risk_of",
            "improbable",
        ),
        arrayOf<Array<Annotation>?>(
            null,
            null,
            null,
            null,
        ),
        null,
    )
}
