package com.obsatro.trace.fcd.ingest.sensoris;

/**
 * Read-only accessors shared by the DriverBehaviourProfile message and its builder. Every numeric
 * field is an Int64Value wrapper, so has tells a field that was never reported apart from a
 * reported zero. A get on an unset field returns the wrapper's default instance, never null, and
 * that default's value is zero. So read the value only after checking has.
 */
public interface DriverBehaviourProfileOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obsatro.trace.fcd.ingest.sensorisextension.DriverBehaviourProfile)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.sensoris.protobuf.types.base.EventEnvelope envelope = 1;</code>
     *
     * @return Whether the envelope field is set.
     */
    boolean hasEnvelope();

    /**
     * <code>.sensoris.protobuf.types.base.EventEnvelope envelope = 1;</code>
     *
     * @return The envelope.
     */
    org.sensoris.types.base.EventEnvelope getEnvelope();

    /**
     * <code>.sensoris.protobuf.types.base.EventEnvelope envelope = 1;</code>
     */
    org.sensoris.types.base.EventEnvelopeOrBuilder getEnvelopeOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value driver_id = 2;</code>
     *
     * @return Whether the driverId field is set.
     */
    boolean hasDriverId();

    /**
     * <code>.google.protobuf.Int64Value driver_id = 2;</code>
     *
     * @return The driverId.
     */
    com.google.protobuf.Int64Value getDriverId();

    /**
     * <code>.google.protobuf.Int64Value driver_id = 2;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getDriverIdOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value time_period = 3;</code>
     *
     * @return Whether the timePeriod field is set.
     */
    boolean hasTimePeriod();

    /**
     * <code>.google.protobuf.Int64Value time_period = 3;</code>
     *
     * @return The timePeriod.
     */
    com.google.protobuf.Int64Value getTimePeriod();

    /**
     * <code>.google.protobuf.Int64Value time_period = 3;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getTimePeriodOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value max_speed = 4;</code>
     *
     * @return Whether the maxSpeed field is set.
     */
    boolean hasMaxSpeed();

    /**
     * <code>.google.protobuf.Int64Value max_speed = 4;</code>
     *
     * @return The maxSpeed.
     */
    com.google.protobuf.Int64Value getMaxSpeed();

    /**
     * <code>.google.protobuf.Int64Value max_speed = 4;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getMaxSpeedOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value average_speed = 5;</code>
     *
     * @return Whether the averageSpeed field is set.
     */
    boolean hasAverageSpeed();

    /**
     * <code>.google.protobuf.Int64Value average_speed = 5;</code>
     *
     * @return The averageSpeed.
     */
    com.google.protobuf.Int64Value getAverageSpeed();

    /**
     * <code>.google.protobuf.Int64Value average_speed = 5;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAverageSpeedOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value max_acceleration = 6;</code>
     *
     * @return Whether the maxAcceleration field is set.
     */
    boolean hasMaxAcceleration();

    /**
     * <code>.google.protobuf.Int64Value max_acceleration = 6;</code>
     *
     * @return The maxAcceleration.
     */
    com.google.protobuf.Int64Value getMaxAcceleration();

    /**
     * <code>.google.protobuf.Int64Value max_acceleration = 6;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getMaxAccelerationOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value max_deceleration = 7;</code>
     *
     * @return Whether the maxDeceleration field is set.
     */
    boolean hasMaxDeceleration();

    /**
     * <code>.google.protobuf.Int64Value max_deceleration = 7;</code>
     *
     * @return The maxDeceleration.
     */
    com.google.protobuf.Int64Value getMaxDeceleration();

    /**
     * <code>.google.protobuf.Int64Value max_deceleration = 7;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getMaxDecelerationOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value average_acceleration = 8;</code>
     *
     * @return Whether the averageAcceleration field is set.
     */
    boolean hasAverageAcceleration();

    /**
     * <code>.google.protobuf.Int64Value average_acceleration = 8;</code>
     *
     * @return The averageAcceleration.
     */
    com.google.protobuf.Int64Value getAverageAcceleration();

    /**
     * <code>.google.protobuf.Int64Value average_acceleration = 8;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAverageAccelerationOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value average_deceleration = 9;</code>
     *
     * @return Whether the averageDeceleration field is set.
     */
    boolean hasAverageDeceleration();

    /**
     * <code>.google.protobuf.Int64Value average_deceleration = 9;</code>
     *
     * @return The averageDeceleration.
     */
    com.google.protobuf.Int64Value getAverageDeceleration();

    /**
     * <code>.google.protobuf.Int64Value average_deceleration = 9;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAverageDecelerationOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value average_consumption_deviation = 10;</code>
     *
     * @return Whether the averageConsumptionDeviation field is set.
     */
    boolean hasAverageConsumptionDeviation();

    /**
     * <code>.google.protobuf.Int64Value average_consumption_deviation = 10;</code>
     *
     * @return The averageConsumptionDeviation.
     */
    com.google.protobuf.Int64Value getAverageConsumptionDeviation();

    /**
     * <code>.google.protobuf.Int64Value average_consumption_deviation = 10;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAverageConsumptionDeviationOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value average_speed_deviation = 11;</code>
     *
     * @return Whether the averageSpeedDeviation field is set.
     */
    boolean hasAverageSpeedDeviation();

    /**
     * <code>.google.protobuf.Int64Value average_speed_deviation = 11;</code>
     *
     * @return The averageSpeedDeviation.
     */
    com.google.protobuf.Int64Value getAverageSpeedDeviation();

    /**
     * <code>.google.protobuf.Int64Value average_speed_deviation = 11;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAverageSpeedDeviationOrBuilder();

    /**
     * <code>repeated .google.protobuf.Int64Value average_speed_deviation_per_frc = 12;</code>
     */
    java.util.List<com.google.protobuf.Int64Value>
    getAverageSpeedDeviationPerFrcList();

    /**
     * <code>repeated .google.protobuf.Int64Value average_speed_deviation_per_frc = 12;</code>
     */
    com.google.protobuf.Int64Value getAverageSpeedDeviationPerFrc(int index);

    /**
     * <code>repeated .google.protobuf.Int64Value average_speed_deviation_per_frc = 12;</code>
     */
    int getAverageSpeedDeviationPerFrcCount();

    /**
     * <code>repeated .google.protobuf.Int64Value average_speed_deviation_per_frc = 12;</code>
     */
    java.util.List<? extends com.google.protobuf.Int64ValueOrBuilder>
    getAverageSpeedDeviationPerFrcOrBuilderList();

    /**
     * <code>repeated .google.protobuf.Int64Value average_speed_deviation_per_frc = 12;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAverageSpeedDeviationPerFrcOrBuilder(
            int index);
}
