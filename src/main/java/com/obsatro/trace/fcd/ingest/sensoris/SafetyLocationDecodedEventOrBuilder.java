package com.obsatro.trace.fcd.ingest.sensoris;

import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

import org.sensoris.types.base.EventEnvelope;
import org.sensoris.types.base.EventEnvelopeOrBuilder;

/**
 * This read access is shared by the event message and its builder, so code can accept either one.
 * Fields whose type is a wrapper or envelope message have a has method. Their getters return the
 * default instance rather than null when the field is unset, so call has first to tell an unset
 * field from 0, false or an empty string. Enum fields come in pairs. The Value getter returns the
 * raw number from the wire. The typed getter maps that number and gives UNRECOGNIZED for numbers
 * the enum does not define, so the raw form keeps information the typed form loses. The repeated
 * segment_match_statuses field has no has method, and an empty list means none were sent. Its
 * indexed getters accept 0 through count minus 1. The value list keeps the numbers that the typed
 * list can only report as UNRECOGNIZED. The numbers after "=" in each comment are wire tags and
 * must match the schema.
 */
public interface SafetyLocationDecodedEventOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>.sensoris.protobuf.types.base.EventEnvelope envelope = 1;</code>
   */
  boolean hasEnvelope();
  /**
   * <code>.sensoris.protobuf.types.base.EventEnvelope envelope = 1;</code>
   */
  EventEnvelope getEnvelope();
  /**
   * <code>.sensoris.protobuf.types.base.EventEnvelope envelope = 1;</code>
   */
  EventEnvelopeOrBuilder getEnvelopeOrBuilder();

  /**
   * <code>.google.protobuf.Int32Value id = 2;</code>
   */
  boolean hasId();
  /**
   * <code>.google.protobuf.Int32Value id = 2;</code>
   */
  Int32Value getId();
  /**
   * <code>.google.protobuf.Int32Value id = 2;</code>
   */
  Int32ValueOrBuilder getIdOrBuilder();

  /**
   * <code>.com.obsatro.trace.fcd.event.codes.safetylocation.SafetyLocationCodes.SafetyLocationType type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.com.obsatro.trace.fcd.event.codes.safetylocation.SafetyLocationCodes.SafetyLocationType type = 3;</code>
   * @return The type.
   */
  com.obsatro.trace.fcd.event.codes.safetylocation.SafetyLocationCodes.SafetyLocationType getType();

  /**
   * <code>.google.protobuf.StringValue openlr_location_reference = 4;</code>
   */
  boolean hasOpenlrLocationReference();
  /**
   * <code>.google.protobuf.StringValue openlr_location_reference = 4;</code>
   */
  StringValue getOpenlrLocationReference();
  /**
   * <code>.google.protobuf.StringValue openlr_location_reference = 4;</code>
   */
  StringValueOrBuilder getOpenlrLocationReferenceOrBuilder();

  /**
   * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderStatus openlr_decoding_status = 5;</code>
   * @return The enum numeric value on the wire for openlrDecodingStatus.
   */
  int getOpenlrDecodingStatusValue();
  /**
   * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderStatus openlr_decoding_status = 5;</code>
   * @return The openlrDecodingStatus.
   */
  com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderStatus getOpenlrDecodingStatus();

  /**
   * <code>.google.protobuf.Int32Value openlr_decoded_length = 6;</code>
   */
  boolean hasOpenlrDecodedLength();
  /**
   * <code>.google.protobuf.Int32Value openlr_decoded_length = 6;</code>
   */
  Int32Value getOpenlrDecodedLength();
  /**
   * <code>.google.protobuf.Int32Value openlr_decoded_length = 6;</code>
   */
  Int32ValueOrBuilder getOpenlrDecodedLengthOrBuilder();

  /**
   * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderType openlr_decoder_type = 7;</code>
   * @return The enum numeric value on the wire for openlrDecoderType.
   */
  int getOpenlrDecoderTypeValue();
  /**
   * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderType openlr_decoder_type = 7;</code>
   * @return The openlrDecoderType.
   */
  com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderType getOpenlrDecoderType();

  /**
   * <code>.google.protobuf.Int32Value openlr_decoder_data_version = 8;</code>
   */
  boolean hasOpenlrDecoderDataVersion();
  /**
   * <code>.google.protobuf.Int32Value openlr_decoder_data_version = 8;</code>
   */
  Int32Value getOpenlrDecoderDataVersion();
  /**
   * <code>.google.protobuf.Int32Value openlr_decoder_data_version = 8;</code>
   */
  Int32ValueOrBuilder getOpenlrDecoderDataVersionOrBuilder();

  /**
   * <code>.google.protobuf.Int32Value speed_limit = 9;</code>
   */
  boolean hasSpeedLimit();
  /**
   * <code>.google.protobuf.Int32Value speed_limit = 9;</code>
   */
  Int32Value getSpeedLimit();
  /**
   * <code>.google.protobuf.Int32Value speed_limit = 9;</code>
   */
  Int32ValueOrBuilder getSpeedLimitOrBuilder();

  /**
   * <code>.google.protobuf.Int32Value decode_time = 10;</code>
   */
  boolean hasDecodeTime();
  /**
   * <code>.google.protobuf.Int32Value decode_time = 10;</code>
   */
  Int32Value getDecodeTime();
  /**
   * <code>.google.protobuf.Int32Value decode_time = 10;</code>
   */
  Int32ValueOrBuilder getDecodeTimeOrBuilder();

  /**
   * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 11;</code>
   * @return A list containing the segmentMatchStatuses.
   */
  java.util.List<com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus> getSegmentMatchStatusesList();
  /**
   * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 11;</code>
   * @return The count of segmentMatchStatuses.
   */
  int getSegmentMatchStatusesCount();
  /**
   * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 11;</code>
   * @param index The index of the element to return.
   * @return The segmentMatchStatuses at the given index.
   */
  com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus getSegmentMatchStatuses(int index);
  /**
   * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 11;</code>
   * @return A list containing the enum numeric values on the wire for segmentMatchStatuses.
   */
  java.util.List<Integer>
  getSegmentMatchStatusesValueList();
  /**
   * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 11;</code>
   * @param index The index of the value to return.
   * @return The enum numeric value on the wire of segmentMatchStatuses at the given index.
   */
  int getSegmentMatchStatusesValue(int index);

  /**
   * <code>.google.protobuf.BoolValue is_incomplete_map_data = 12;</code>
   */
  boolean hasIsIncompleteMapData();
  /**
   * <code>.google.protobuf.BoolValue is_incomplete_map_data = 12;</code>
   */
  BoolValue getIsIncompleteMapData();
  /**
   * <code>.google.protobuf.BoolValue is_incomplete_map_data = 12;</code>
   */
  BoolValueOrBuilder getIsIncompleteMapDataOrBuilder();
}
