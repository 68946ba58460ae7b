/*
 * Supplies a kotlinx.serialization serializer typed for MessageManagement by returning the
 * INSTANCE singleton of the generated MessageManagementJsonModel$$serializer, so no new serializer
 * is built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.MessageManagementJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class MessageManagementJsonModelSerializers {
    public final KSerializer<MessageManagement> serializer() {
        return MessageManagementJsonModel$$serializer.INSTANCE;
    }
}
