/*
 * Returns the shared TextWithPhoneticsV2JsonModel$$serializer.INSTANCE, typed as
 * KSerializer<TextWithPhoneticsJsonModel>, whenever kotlinx.serialization asks for it.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.TextWithPhoneticsV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class TextWithPhoneticsV2JsonModelCompanion {
    public final KSerializer<TextWithPhoneticsJsonModel> serializer() {
        return TextWithPhoneticsV2JsonModel$$serializer.INSTANCE;
    }
}
