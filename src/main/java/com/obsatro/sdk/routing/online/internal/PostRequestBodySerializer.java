/*
 * Returns the generated kotlinx.serialization serializer for PostRequestBody by reading its shared
 * INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.request.PostRequestBody$$serializer;

import kotlinx.serialization.KSerializer;

public final class PostRequestBodySerializer {
    public final KSerializer<PostRequestBody> serializer() {
        return PostRequestBody$$serializer.INSTANCE;
    }
}
