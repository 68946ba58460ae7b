package com.obsatro.trace.fcd.ingest.sensoris;

/**
 * Read-only accessors shared by the HazardDecoded message and its builder. Each enum field has two
 * getters: a Value getter that returns the raw wire number, and a typed getter. The raw number is
 * kept even when the typed getter has no named constant for it, so use the Value getter when the
 * number must be stored or passed on unchanged.
 */
public interface HazardDecodedOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.obsatro.trace.fcd.ingest.sensorisextension.HazardDecoded)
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
     * <code>.com.obsatro.trace.fcd.event.codes.trafficevents.Hazard.HazardType type = 2;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.trafficevents.Hazard.HazardType type = 2;</code>
     *
     * @return The type.
     */
    com.obsatro.trace.fcd.event.codes.trafficevents.Hazard.HazardType getType();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.hazard.HazardDecodedResultCodes.HazardLocationCategory location_category = 3;</code>
     *
     * @return The enum numeric value on the wire for locationCategory.
     */
    int getLocationCategoryValue();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.hazard.HazardDecodedResultCodes.HazardLocationCategory location_category = 3;</code>
     *
     * @return The locationCategory.
     */
    com.obsatro.trace.fcd.event.codes.hazard.HazardDecodedResultCodes.HazardLocationCategory getLocationCategory();

    /**
     * <code>.google.protobuf.StringValue openlr_location_reference = 4;</code>
     *
     * @return Whether the openlrLocationReference field is set.
     */
    boolean hasOpenlrLocationReference();

    /**
     * <code>.google.protobuf.StringValue openlr_location_reference = 4;</code>
     *
     * @return The openlrLocationReference.
     */
    com.google.protobuf.StringValue getOpenlrLocationReference();

    /**
     * <code>.google.protobuf.StringValue openlr_location_reference = 4;</code>
     */
    com.google.protobuf.StringValueOrBuilder getOpenlrLocationReferenceOrBuilder();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderStatus openlr_decoding_status = 5;</code>
     *
     * @return The enum numeric value on the wire for openlrDecodingStatus.
     */
    int getOpenlrDecodingStatusValue();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderStatus openlr_decoding_status = 5;</code>
     *
     * @return The openlrDecodingStatus.
     */
    com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderStatus getOpenlrDecodingStatus();

    /**
     * <code>.google.protobuf.Int32Value openlr_decoded_length = 6;</code>
     *
     * @return Whether the openlrDecodedLength field is set.
     */
    boolean hasOpenlrDecodedLength();

    /**
     * <code>.google.protobuf.Int32Value openlr_decoded_length = 6;</code>
     *
     * @return The openlrDecodedLength.
     */
    com.google.protobuf.Int32Value getOpenlrDecodedLength();

    /**
     * <code>.google.protobuf.Int32Value openlr_decoded_length = 6;</code>
     */
    com.google.protobuf.Int32ValueOrBuilder getOpenlrDecodedLengthOrBuilder();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderType openlr_decoder_type = 7;</code>
     *
     * @return The enum numeric value on the wire for openlrDecoderType.
     */
    int getOpenlrDecoderTypeValue();

    /**
     * <code>.com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderType openlr_decoder_type = 7;</code>
     *
     * @return The openlrDecoderType.
     */
    com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.DecoderType getOpenlrDecoderType();

    /**
     * <code>.google.protobuf.Int32Value openlr_decoder_data_version = 8;</code>
     *
     * @return Whether the openlrDecoderDataVersion field is set.
     */
    boolean hasOpenlrDecoderDataVersion();

    /**
     * <code>.google.protobuf.Int32Value openlr_decoder_data_version = 8;</code>
     *
     * @return The openlrDecoderDataVersion.
     */
    com.google.protobuf.Int32Value getOpenlrDecoderDataVersion();

    /**
     * <code>.google.protobuf.Int32Value openlr_decoder_data_version = 8;</code>
     */
    com.google.protobuf.Int32ValueOrBuilder getOpenlrDecoderDataVersionOrBuilder();

    /**
     * <code>.google.protobuf.Int32Value decode_time = 9;</code>
     *
     * @return Whether the decodeTime field is set.
     */
    boolean hasDecodeTime();

    /**
     * <code>.google.protobuf.Int32Value decode_time = 9;</code>
     *
     * @return The decodeTime.
     */
    com.google.protobuf.Int32Value getDecodeTime();

    /**
     * <code>.google.protobuf.Int32Value decode_time = 9;</code>
     */
    com.google.protobuf.Int32ValueOrBuilder getDecodeTimeOrBuilder();

    /**
     * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 10;</code>
     */
    java.util.List<com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus> getSegmentMatchStatusesList();

    /**
     * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 10;</code>
     *
     * @return The count of segmentMatchStatuses.
     */
    int getSegmentMatchStatusesCount();

    /**
     * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 10;</code>
     *
     * @param index The index of the element to return.
     * @return The segmentMatchStatuses at the given index.
     */
    com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus getSegmentMatchStatuses(int index);

    /**
     * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 10;</code>
     *
     * @return A list containing the enum numeric values on the wire for segmentMatchStatuses.
     */
    java.util.List<java.lang.Integer>
    getSegmentMatchStatusesValueList();

    /**
     * <code>repeated .com.obsatro.trace.fcd.event.codes.locationdecoder.LocationDecoderCodes.SegmentMatchStatus segment_match_statuses = 10;</code>
     *
     * @param index The index of the value to return.
     * @return The enum numeric value on the wire of segmentMatchStatuses at the given index.
     */
    int getSegmentMatchStatusesValue(int index);

    /**
     * <code>.google.protobuf.BoolValue is_incomplete_map_data = 11;</code>
     *
     * @return Whether the isIncompleteMapData field is set.
     */
    boolean hasIsIncompleteMapData();

    /**
     * <code>.google.protobuf.BoolValue is_incomplete_map_data = 11;</code>
     *
     * @return The isIncompleteMapData.
     */
    com.google.protobuf.BoolValue getIsIncompleteMapData();

    /**
     * <code>.google.protobuf.BoolValue is_incomplete_map_data = 11;</code>
     */
    com.google.protobuf.BoolValueOrBuilder getIsIncompleteMapDataOrBuilder();
}
