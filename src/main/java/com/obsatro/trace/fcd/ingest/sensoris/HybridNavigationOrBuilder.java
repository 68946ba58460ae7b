/*
 * Read accessors for a hybrid navigation event: an envelope message with has, get and OrBuilder
 * getters, and four enum fields for domain, type, data source and fallback replan reason.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

public interface HybridNavigationOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasEnvelope();

    org.sensoris.types.base.EventEnvelope getEnvelope();

    org.sensoris.types.base.EventEnvelopeOrBuilder getEnvelopeOrBuilder();

    /**
     * Each enum field pairs a raw int getter with the typed one; the int keeps numbers the enum
     * does not define.
     */
    int getDomainValue();

    com.obsatro.trace.fcd.event.codes.hybridnavigation.HybridNavigation.Domain getDomain();

    int getTypeValue();

    com.obsatro.trace.fcd.event.codes.hybridnavigation.HybridNavigation.HybridNavigationType getType();

    int getNavigationDataSourceValue();

    com.obsatro.trace.fcd.event.codes.hybridnavigation.HybridNavigation.DataSource getNavigationDataSource();

    int getFallbackRouteReplanReasonValue();

    com.obsatro.trace.fcd.event.codes.hybridnavigation.HybridNavigation.FallbackRouteReplanReason getFallbackRouteReplanReason();
}
