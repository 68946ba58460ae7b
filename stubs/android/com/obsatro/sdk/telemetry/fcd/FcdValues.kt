// Stand-in for a missing part of the SDK: how telemetry archives put values into trace messages
// (the event envelope and the protobuf wrapper values).
package com.obsatro.sdk.telemetry.fcd

import com.google.protobuf.BoolValue
import com.google.protobuf.Int32Value
import com.google.protobuf.Int64Value
import com.google.protobuf.UInt64Value
import org.sensoris.types.base.EventEnvelope

/** The envelope of an event that happened at this time, in milliseconds since the epoch. */
public fun Long.eventEnvelope(): EventEnvelope =
    EventEnvelope.newBuilder().setTimestamp(toProtobufInt64Value()).build()

public fun Int.toProtobufInt32Value(): Int32Value = Int32Value.of(this)

public fun Long.toProtobufInt32Value(): Int32Value = Int32Value.of(toInt())

public fun Long.toProtobufInt64Value(): Int64Value = Int64Value.of(this)

/** The bits of this value as an unsigned 64-bit value. */
public fun Long.toProtobufUInt64Value(): UInt64Value = UInt64Value.of(this)

public fun Boolean.toProtobufBooleanValue(): BoolValue = BoolValue.of(this)
