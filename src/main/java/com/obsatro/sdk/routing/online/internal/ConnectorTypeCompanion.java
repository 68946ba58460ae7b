/*
 * Reads ConnectorType's lazy delegate, so the serializer is built on the first serializer() call
 * and reused after that.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class ConnectorTypeCompanion {
    public final KSerializer<ConnectorType> serializer() {
        return (KSerializer) ConnectorType.$serializer$delegate.getValue();
    }
}
