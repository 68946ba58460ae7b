/*
 * Supplies the kotlinx serializer for ServiceAppType, which writes its entries as SERVICE and APP.
 * The file-level suppression lets the code reach createAnnotatedEnumSerializer in the library's
 * internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@Suppress("ClassName", "RemoveRedundantVisibilityModifier")
internal object FeedbackResultSourceSerializerProvider :
    () -> KSerializer<ServiceAppType> {

    // Builds the enum serializer with the serial names of the entries.
    override fun invoke() = @OptIn(InternalSerializationApi::class)
    createAnnotatedEnumSerializer(
        "com.obsatro.sdk.search.online.internal.deserializer.model.FeedbackResultSourceJsonModel",
        ServiceAppType.values(),
        arrayOf(
            "SERVICE",
            "APP"
        ),
        arrayOf(null, null),
        null
    )
}
