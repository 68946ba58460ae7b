/*
 * Returns ServiceAppType's serializer from the enum's lazy holder, creating it on the first call.
 */
package com.obsatro.sdk.search.online.internal;

import kotlinx.serialization.KSerializer;

public final class ServiceAppTypeCompanion {
    public final KSerializer<ServiceAppType> serializer() {
        return (KSerializer) ServiceAppType.serializerLazy.getValue();
    }
}
