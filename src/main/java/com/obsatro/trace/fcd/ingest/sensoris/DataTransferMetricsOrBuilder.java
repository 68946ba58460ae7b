/*
 * Read-only accessors that a DataTransferMetrics message or its builder can share. Enum fields
 * come as a raw int getter plus a typed getter, wrapper fields as has, get and OrBuilder getters,
 * and one getter reports the active oneof case.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

public interface DataTransferMetricsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * The Value form returns the wire number, which may include numbers the enum type does not
     * define.
     */
    int getDataTypeValue();

    com.obsatro.trace.fcd.event.codes.navsdk.OnlineDataEvent.DataType getDataType();

    int getTriggerValue();

    com.obsatro.trace.fcd.event.codes.navsdk.OnlineDataEvent.TriggerType getTrigger();

    /**
     * has tells an unset wrapper apart from one holding zero.
     */
    boolean hasDurationInMilliseconds();

    com.google.protobuf.Int32Value getDurationInMilliseconds();

    com.google.protobuf.Int32ValueOrBuilder getDurationInMillisecondsOrBuilder();

    boolean hasId();

    com.google.protobuf.UInt64Value getId();

    com.google.protobuf.UInt64ValueOrBuilder getIdOrBuilder();

    boolean hasCount();

    com.google.protobuf.UInt64Value getCount();

    com.google.protobuf.UInt64ValueOrBuilder getCountOrBuilder();

    boolean hasSizeInBytes();

    com.google.protobuf.UInt64Value getSizeInBytes();

    com.google.protobuf.UInt64ValueOrBuilder getSizeInBytesOrBuilder();

    int getResponseCodeValue();

    com.obsatro.trace.fcd.event.codes.navsdk.OnlineDataEvent.HttpResponseCode getResponseCode();

    int getConnectionValue();

    com.obsatro.trace.fcd.event.codes.navsdk.OnlineDataEvent.ConnectionType getConnection();

    com.obsatro.trace.fcd.ingest.sensoris.DataTransferMetrics.DataContextCase getDataContextCase();
}
