/*
 * Holds one protocol-buffers message made of an event envelope and six optional wrapped 64-bit
 * values named for speed and acceleration statistics, together with the Builder that assembles it
 * and the parser that reads it from wire bytes. Parsing runs from PARSER through a fresh Builder,
 * whose stream mergeFrom sends each field tag into a lazily created nested field builder and sets
 * a presence bit. buildPartial then copies only the flagged fields into a new message. Message and
 * Builder each keep a bitField0_ in which bit 0x01 stands for field 1 up to 0x40 for field 7.
 * writeTo, getSerializedSize, equals and hashCode all visit the fields in that same ascending
 * order.
 */
package com.obsatro.trace.fcd.ingest.sensoris;

import org.sensoris.types.base.EventEnvelope;
import org.sensoris.types.base.EventEnvelopeOrBuilder;

/**
 * Instances are filled only by Builder.buildPartial0 and are not changed afterwards, so getters
 * can return their stored objects directly and the size and hash can be cached on the instance.
 */
public final class VehicleMotion
extends com.google.protobuf.GeneratedMessageV3
implements VehicleMotionOrBuilder {

  private static final long serialVersionUID = 0L;
  /**
   * Takes the builder's unknown fields through the superclass. The seven field references stay
   * null and bitField0_ stays 0 until buildPartial0 copies in the flagged values.
   */
  private VehicleMotion(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves every field null and every presence bit clear. DEFAULT_INSTANCE and newInstance both
   * rely on this empty state.
   */
  private VehicleMotion() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the library's reflective machinery create a blank instance without going through a
    // Builder.
    return new VehicleMotion();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is owned by VehicleMotionOuterClass, and the Builder's getDescriptor returns
    // the same object, so both sides agree on field numbers and types.
    return VehicleMotionOuterClass.internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_VehicleMotion_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use. The reflective setField, clearField and equals fallbacks depend on that
    // binding.
    return VehicleMotionOuterClass.internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_VehicleMotion_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            VehicleMotion.class, Builder.class);
  }

  /**
   * Presence mask for this message. Field n uses bit 1 << (n - 1), so 0x10 marks field 5
   * (maxDeceleration) and 0x40 marks field 7. buildPartial0 is the only code shown that writes it.
   */
  private int bitField0_;
  /**
   * The field-number constants match the numbers passed to writeMessage and computeMessageSize,
   * and hashCode mixes them in so that equal values in different fields hash differently.
   */
  public static final int ENVELOPE_FIELD_NUMBER = 1;
  /**
   * Null whenever the envelope was never flagged in the builder. Read it through getEnvelope so
   * callers never see null.
   */
  private EventEnvelope envelope_;
  @Override
  public boolean hasEnvelope() {
    // Presence comes from the bit and not from a null check, so an envelope set explicitly to its
    // empty default still reports true.
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public EventEnvelope getEnvelope() {
    // Returns the shared empty EventEnvelope when unset, so the result alone cannot tell an absent
    // envelope from an empty one; hasEnvelope must be checked for that.
    return envelope_ == null ? EventEnvelope.getDefaultInstance() : envelope_;
  }
  @Override
  public EventEnvelopeOrBuilder getEnvelopeOrBuilder() {
    // On an immutable message the stored value is already the read-only view, so this returns the
    // same object as getEnvelope.
    return envelope_ == null ? EventEnvelope.getDefaultInstance() : envelope_;
  }

  public static final int MAX_SPEED_FIELD_NUMBER = 2;
  /**
   * Wrapping the number in Int64Value lets a missing value be told apart from a stored 0: with bit
   * 0x02 clear, getMaxSpeed still returns the default wrapper, whose value reads as 0.
   */
  private com.google.protobuf.Int64Value maxSpeed_;
  @Override
  public boolean hasMaxSpeed() {
    // Bit 0x02 corresponds to field number 2.
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public com.google.protobuf.Int64Value getMaxSpeed() {
    // Falls back to the shared Int64Value default instance rather than null, as every wrapped
    // getter in this class does.
    return maxSpeed_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxSpeed_;
  }
  @Override
  public com.google.protobuf.Int64ValueOrBuilder getMaxSpeedOrBuilder() {
    return maxSpeed_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxSpeed_;
  }

  public static final int AVERAGE_SPEED_FIELD_NUMBER = 3;
  private com.google.protobuf.Int64Value averageSpeed_;
  @Override
  public boolean hasAverageSpeed() {
    // Bit 0x04 corresponds to field number 3.
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public com.google.protobuf.Int64Value getAverageSpeed() {
    // Unset returns the default wrapper, so callers must use hasAverageSpeed to distinguish
    // absence from zero.
    return averageSpeed_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageSpeed_;
  }
  @Override
  public com.google.protobuf.Int64ValueOrBuilder getAverageSpeedOrBuilder() {
    return averageSpeed_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageSpeed_;
  }

  public static final int MAX_ACCELERATION_FIELD_NUMBER = 4;
  private com.google.protobuf.Int64Value maxAcceleration_;
  @Override
  public boolean hasMaxAcceleration() {
    // Bit 0x08 corresponds to field number 4.
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public com.google.protobuf.Int64Value getMaxAcceleration() {
    return maxAcceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxAcceleration_;
  }
  @Override
  public com.google.protobuf.Int64ValueOrBuilder getMaxAccelerationOrBuilder() {
    return maxAcceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxAcceleration_;
  }

  public static final int MAX_DECELERATION_FIELD_NUMBER = 5;
  private com.google.protobuf.Int64Value maxDeceleration_;
  @Override
  public boolean hasMaxDeceleration() {
    // Bit 0x10 corresponds to field number 5.
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public com.google.protobuf.Int64Value getMaxDeceleration() {
    return maxDeceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxDeceleration_;
  }
  @Override
  public com.google.protobuf.Int64ValueOrBuilder getMaxDecelerationOrBuilder() {
    return maxDeceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxDeceleration_;
  }

  public static final int AVERAGE_ACCELERATION_FIELD_NUMBER = 6;
  private com.google.protobuf.Int64Value averageAcceleration_;
  @Override
  public boolean hasAverageAcceleration() {
    // Bit 0x20 corresponds to field number 6.
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public com.google.protobuf.Int64Value getAverageAcceleration() {
    return averageAcceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageAcceleration_;
  }
  @Override
  public com.google.protobuf.Int64ValueOrBuilder getAverageAccelerationOrBuilder() {
    return averageAcceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageAcceleration_;
  }

  public static final int AVERAGE_DECELERATION_FIELD_NUMBER = 7;
  private com.google.protobuf.Int64Value averageDeceleration_;
  @Override
  public boolean hasAverageDeceleration() {
    // Bit 0x40 corresponds to field number 7, the highest bit this class uses.
    return ((bitField0_ & 0x00000040) != 0);
  }
  @Override
  public com.google.protobuf.Int64Value getAverageDeceleration() {
    return averageDeceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageDeceleration_;
  }
  @Override
  public com.google.protobuf.Int64ValueOrBuilder getAverageDecelerationOrBuilder() {
    return averageDeceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageDeceleration_;
  }

  /**
   * Cache of the initialization check, where -1 means not yet computed. The only assignment shown
   * stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked before this, so the first call caches 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes only the fields whose presence bits are set, in ascending field-number order, then
   * appends the unknown fields kept from parsing. The bytes written must total exactly what
   * getSerializedSize reports, because delimited writers emit that size as a prefix first.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      // Each field goes out as a length-delimited nested message. Field 1 gets tag (1 << 3) | 2 =
      // 10, the same value the Builder's parse loop matches.
      output.writeMessage(1, getEnvelope());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getMaxSpeed());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getAverageSpeed());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getMaxAcceleration());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(5, getMaxDeceleration());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeMessage(6, getAverageAcceleration());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeMessage(7, getAverageDeceleration());
    }
    // Re-emitting unknown fields lets data with field numbers this class does not know pass
    // through a parse and write unchanged.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed. The cached total can be reused because the message
    // cannot change after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length varint and the body. For example, a 20-byte
      // envelope costs 1 + 1 + 20 = 22 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getEnvelope());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getMaxSpeed());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getAverageSpeed());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getMaxAcceleration());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getMaxDeceleration());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, getAverageAcceleration());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getAverageDeceleration());
    }
    // Unknown fields count toward the size because writeTo writes them too.
    size += getUnknownFields().getSerializedSize();
    // Storing the total here is what lets the -1 check above skip all the work on later calls.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity shortcut so comparing an instance with itself skips the field-by-field walk.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof VehicleMotion)) {
      // Objects of another class go to the superclass comparison instead of returning false
      // outright.
      return super.equals(obj);
    }
    VehicleMotion other = (VehicleMotion) obj;

    // Presence is compared before values because an absent field and a set-but-default field both
    // read back as the same default object.
    if (hasEnvelope() != other.hasEnvelope()) return false;
    if (hasEnvelope()) {
      if (!getEnvelope()
          .equals(other.getEnvelope())) return false;
    }
    if (hasMaxSpeed() != other.hasMaxSpeed()) return false;
    if (hasMaxSpeed()) {
      if (!getMaxSpeed()
          .equals(other.getMaxSpeed())) return false;
    }
    if (hasAverageSpeed() != other.hasAverageSpeed()) return false;
    if (hasAverageSpeed()) {
      if (!getAverageSpeed()
          .equals(other.getAverageSpeed())) return false;
    }
    if (hasMaxAcceleration() != other.hasMaxAcceleration()) return false;
    if (hasMaxAcceleration()) {
      if (!getMaxAcceleration()
          .equals(other.getMaxAcceleration())) return false;
    }
    if (hasMaxDeceleration() != other.hasMaxDeceleration()) return false;
    if (hasMaxDeceleration()) {
      if (!getMaxDeceleration()
          .equals(other.getMaxDeceleration())) return false;
    }
    if (hasAverageAcceleration() != other.hasAverageAcceleration()) return false;
    if (hasAverageAcceleration()) {
      if (!getAverageAcceleration()
          .equals(other.getAverageAcceleration())) return false;
    }
    if (hasAverageDeceleration() != other.hasAverageDeceleration()) return false;
    if (hasAverageDeceleration()) {
      if (!getAverageDeceleration()
          .equals(other.getAverageDeceleration())) return false;
    }
    // Two messages with identical known fields still differ if they carried different unknown
    // fields.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed, so a message whose hash really is 0 recomputes it on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The seed 41 and the descriptor's hash tie the result to this message type before any field
    // is mixed in.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasEnvelope()) {
      // Each present field adds its number (times 37) and then its value's hash (times 53). With
      // only maxSpeed set, the chain is 41, then 19*41 + descriptorHash, then 37*that + 2, then
      // 53*that + the value's hash.
      hash = (37 * hash) + ENVELOPE_FIELD_NUMBER;
      hash = (53 * hash) + getEnvelope().hashCode();
    }
    if (hasMaxSpeed()) {
      hash = (37 * hash) + MAX_SPEED_FIELD_NUMBER;
      hash = (53 * hash) + getMaxSpeed().hashCode();
    }
    if (hasAverageSpeed()) {
      hash = (37 * hash) + AVERAGE_SPEED_FIELD_NUMBER;
      hash = (53 * hash) + getAverageSpeed().hashCode();
    }
    if (hasMaxAcceleration()) {
      hash = (37 * hash) + MAX_ACCELERATION_FIELD_NUMBER;
      hash = (53 * hash) + getMaxAcceleration().hashCode();
    }
    if (hasMaxDeceleration()) {
      hash = (37 * hash) + MAX_DECELERATION_FIELD_NUMBER;
      hash = (53 * hash) + getMaxDeceleration().hashCode();
    }
    if (hasAverageAcceleration()) {
      hash = (37 * hash) + AVERAGE_ACCELERATION_FIELD_NUMBER;
      hash = (53 * hash) + getAverageAcceleration().hashCode();
    }
    if (hasAverageDeceleration()) {
      hash = (37 * hash) + AVERAGE_DECELERATION_FIELD_NUMBER;
      hash = (53 * hash) + getAverageDeceleration().hashCode();
    }
    // Unknown fields are folded in last, matching equals, which also compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    // Caching is possible because nothing changes the fields after build.
    memoizedHashCode = hash;
    return hash;
  }

  public static VehicleMotion parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Byte-array, ByteBuffer and ByteString inputs report malformed data as
    // InvalidProtocolBufferException. Every overload funnels into PARSER.parsePartialFrom.
    return PARSER.parseFrom(data);
  }
  public static VehicleMotion parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The registry passed in is handed down to each readMessage call in the Builder's parse loop.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static VehicleMotion parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static VehicleMotion parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static VehicleMotion parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static VehicleMotion parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static VehicleMotion parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // parseWithIOException lets plain I/O failures from the stream surface as IOException instead
    // of wrapped protocol errors.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static VehicleMotion parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static VehicleMotion parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read one after another from one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static VehicleMotion parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static VehicleMotion parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static VehicleMotion parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder takes the no-merge branch below, so this yields an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(VehicleMotion prototype) {
    // Merges the prototype into an empty builder. Only fields present in the prototype end up set.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so an empty Builder is created directly. Any
    // other message is copied in through mergeFrom, which keeps its presence bits.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent link lets changes in this Builder propagate through onChanged to an enclosing
    // builder that holds it as a nested field.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps each field in one of two forms: a plain message reference, or a SingleFieldBuilderV3
   * created on demand for in-place editing. Once the nested builder exists, the plain reference is
   * nulled and every read and write for that field goes through the nested builder. Its bitField0_
   * uses the same bit layout as the message's.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      VehicleMotionOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor the message class returns, so reflective access through the Builder
      // addresses the same fields.
      return VehicleMotionOuterClass.internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_VehicleMotion_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VehicleMotionOuterClass.internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_VehicleMotion_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VehicleMotion.class, Builder.class);
    }

    private Builder() {
      // Only the library-wide flag checked below makes a fresh Builder create its nested builders
      // up front. Otherwise they appear on first use.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // Passing the parent to the superclass is what makes onChanged notify the enclosing builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library flag alwaysUseFieldBuilders is set, all seven nested builders are created
      // immediately. Their presence bits stay clear until a value is set or merged.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getEnvelopeFieldBuilder();
        getMaxSpeedFieldBuilder();
        getAverageSpeedFieldBuilder();
        getMaxAccelerationFieldBuilder();
        getMaxDecelerationFieldBuilder();
        getAverageAccelerationFieldBuilder();
        getAverageDecelerationFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // The superclass resets its own state, such as unknown fields, before the per-field reset
      // below.
      super.clear();
      // Clearing every bit at once makes all seven fields absent even before their references are
      // nulled.
      bitField0_ = 0;
      envelope_ = null;
      if (envelopeBuilder_ != null) {
        // dispose detaches the nested builder from this one, so later edits through a reference
        // someone kept no longer mark this Builder changed. Nulling it lets the next access create
        // a fresh one.
        envelopeBuilder_.dispose();
        envelopeBuilder_ = null;
      }
      maxSpeed_ = null;
      if (maxSpeedBuilder_ != null) {
        maxSpeedBuilder_.dispose();
        maxSpeedBuilder_ = null;
      }
      averageSpeed_ = null;
      if (averageSpeedBuilder_ != null) {
        averageSpeedBuilder_.dispose();
        averageSpeedBuilder_ = null;
      }
      maxAcceleration_ = null;
      if (maxAccelerationBuilder_ != null) {
        maxAccelerationBuilder_.dispose();
        maxAccelerationBuilder_ = null;
      }
      maxDeceleration_ = null;
      if (maxDecelerationBuilder_ != null) {
        maxDecelerationBuilder_.dispose();
        maxDecelerationBuilder_ = null;
      }
      averageAcceleration_ = null;
      if (averageAccelerationBuilder_ != null) {
        averageAccelerationBuilder_.dispose();
        averageAccelerationBuilder_ = null;
      }
      averageDeceleration_ = null;
      if (averageDecelerationBuilder_ != null) {
        averageDecelerationBuilder_.dispose();
        averageDecelerationBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return VehicleMotionOuterClass.internal_static_com_obsatro_trace_fcd_ingest_sensorisextension_VehicleMotion_descriptor;
    }

    @Override
    public VehicleMotion getDefaultInstanceForType() {
      // Returns the message's shared empty instance, not a new Builder.
      return VehicleMotion.getDefaultInstance();
    }

    @Override
    public VehicleMotion build() {
      // build adds only the initialization check on top of buildPartial.
      VehicleMotion result = buildPartial();
      // This Builder's isInitialized always returns true, so the exception is not thrown for this
      // type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public VehicleMotion buildPartial() {
      // The new message starts with this builder's unknown fields and no flagged fields.
      VehicleMotion result = new VehicleMotion(this);
      // With no presence bits set there is nothing to copy, so the empty result is returned as is.
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt tells the library a message was produced from this builder's current state.
      onBuilt();
      return result;
    }

    /**
     * Copies only the fields whose bits are set. A flagged field that has a nested builder is
     * taken from that builder's build(), otherwise from the plain reference.
     */
    private void buildPartial0(VehicleMotion result) {
      // Reads the bits once into a local, so every test below sees the same snapshot.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Prefers the nested builder because, once it exists, envelope_ has been nulled and the
        // live value is held only there.
        result.envelope_ = envelopeBuilder_ == null
            ? envelope_
            : envelopeBuilder_.build();
        // Each copied field also gets its bit in the result, so the message's has* methods agree
        // with what was copied.
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.maxSpeed_ = maxSpeedBuilder_ == null
            ? maxSpeed_
            : maxSpeedBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.averageSpeed_ = averageSpeedBuilder_ == null
            ? averageSpeed_
            : averageSpeedBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.maxAcceleration_ = maxAccelerationBuilder_ == null
            ? maxAcceleration_
            : maxAccelerationBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.maxDeceleration_ = maxDecelerationBuilder_ == null
            ? maxDeceleration_
            : maxDecelerationBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.averageAcceleration_ = averageAccelerationBuilder_ == null
            ? averageAcceleration_
            : averageAccelerationBuilder_.build();
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.averageDeceleration_ = averageDecelerationBuilder_ == null
            ? averageDeceleration_
            : averageDecelerationBuilder_.build();
        to_bitField0_ |= 0x00000040;
      }
      // ORed into the result's bits. A result fresh from the constructor starts at 0, so this sets
      // exactly the copied fields.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      // Delegates to the superclass clone, which yields a separate builder holding the same field
      // values.
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      // The reflective setters and clearers route through the field accessor table and end up at
      // the typed setters and clearers in this Builder.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this same type takes the typed merge below, which merges each present field.
      // Any other message goes to the superclass reflective merge.
      if (other instanceof VehicleMotion) {
        return mergeFrom((VehicleMotion)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(VehicleMotion other) {
      // Merging the default instance changes nothing, so it returns before the field checks.
      if (other == VehicleMotion.getDefaultInstance()) return this;
      // Only fields present in other are merged. Absent fields in other never clear values already
      // here.
      if (other.hasEnvelope()) {
        mergeEnvelope(other.getEnvelope());
      }
      if (other.hasMaxSpeed()) {
        mergeMaxSpeed(other.getMaxSpeed());
      }
      if (other.hasAverageSpeed()) {
        mergeAverageSpeed(other.getAverageSpeed());
      }
      if (other.hasMaxAcceleration()) {
        mergeMaxAcceleration(other.getMaxAcceleration());
      }
      if (other.hasMaxDeceleration()) {
        mergeMaxDeceleration(other.getMaxDeceleration());
      }
      if (other.hasAverageAcceleration()) {
        mergeAverageAcceleration(other.getAverageAcceleration());
      }
      if (other.hasAverageDeceleration()) {
        mergeAverageDeceleration(other.getAverageDeceleration());
      }
      // Unknown fields from other are combined with this builder's own, not swapped in.
      this.mergeUnknownFields(other.getUnknownFields());
      // A single onChanged after all field merges notifies the parent once for the whole merge.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field has to be set before build, so this always reports true.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The registry is required here even when no extensions are expected. Callers without one
      // pass an empty registry.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags combine field number and wire type as (number << 3) | 2 for these
            // length-delimited fields: 10, 18, 26, 34, 42, 50 and 58 stand for fields 1 through 7.
            case 10: {
              // readMessage merges into the nested builder rather than replacing it, so a field
              // that appears twice in the input has both occurrences combined.
              input.readMessage(
                  getEnvelopeFieldBuilder().getBuilder(),
                  extensionRegistry);
              // The bit is set after a successful read. If readMessage throws, the bit for that
              // field stays as it was.
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getMaxSpeedFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getAverageSpeedFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getMaxAccelerationFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getMaxDecelerationFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 50: {
              input.readMessage(
                  getAverageAccelerationFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 58: {
              input.readMessage(
                  getAverageDecelerationFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            default: {
              // Tags this class does not know are kept as unknown fields. A false result means an
              // end-group tag, which ends this message's read.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying I/O exception when the protocol exception was
        // only wrapping one.
        throw e.unwrapIOException();
      } finally {
        // Runs on both success and failure, so the fields read before an error are already
        // recorded when the parser calls buildPartial for the partial result.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side presence bits. Unlike the message's bits, they can be turned off again by the
     * clear methods.
     */
    private int bitField0_;

    private EventEnvelope envelope_;
    /**
     * While this nested builder is null, envelope_ holds the value. Once it exists, envelope_ is
     * null and this object owns the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        EventEnvelope, EventEnvelope.Builder, EventEnvelopeOrBuilder> envelopeBuilder_;
    public boolean hasEnvelope() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public EventEnvelope getEnvelope() {
      // Reads follow whichever form currently owns the value, falling back to the empty default
      // when neither holds one.
      if (envelopeBuilder_ == null) {
        return envelope_ == null ? EventEnvelope.getDefaultInstance() : envelope_;
      } else {
        return envelopeBuilder_.getMessage();
      }
    }
    public Builder setEnvelope(EventEnvelope value) {
      if (envelopeBuilder_ == null) {
        // The null check guards only the plain-reference path, so a null envelope_ stays reserved
        // for "unset".
        if (value == null) {
          throw new NullPointerException();
        }
        envelope_ = value;
      } else {
        envelopeBuilder_.setMessage(value);
      }
      // The bit is set whichever form stored the value.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder setEnvelope(
        EventEnvelope.Builder builderForValue) {
      if (envelopeBuilder_ == null) {
        // The given builder is built immediately, so later changes to builderForValue do not reach
        // this field.
        envelope_ = builderForValue.build();
      } else {
        envelopeBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder mergeEnvelope(EventEnvelope value) {
      if (envelopeBuilder_ == null) {
        // Merging happens only when a real, non-default value is already present. Otherwise the
        // incoming value replaces envelope_ outright, which avoids creating a nested builder just
        // to merge into nothing.
        if (((bitField0_ & 0x00000001) != 0) &&
          envelope_ != null &&
          envelope_ != EventEnvelope.getDefaultInstance()) {
          // getEnvelopeBuilder creates the nested builder, moves the current value into it and
          // sets the presence bit, then the incoming value is merged on top.
          getEnvelopeBuilder().mergeFrom(value);
        } else {
          // The incoming value simply replaces the plain reference, whatever it held before.
          envelope_ = value;
        }
      } else {
        envelopeBuilder_.mergeFrom(value);
      }
      // envelope_ is non-null only on the plain-reference path. After the nested-builder path it
      // is null, so this step leaves the bits unchanged there.
      if (envelope_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    public Builder clearEnvelope() {
      // Clears only the envelope bit and leaves the other six fields untouched.
      bitField0_ = (bitField0_ & ~0x00000001);
      envelope_ = null;
      if (envelopeBuilder_ != null) {
        // Disposing detaches the old nested builder, so edits made through a reference someone
        // kept no longer affect this Builder.
        envelopeBuilder_.dispose();
        envelopeBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public EventEnvelope.Builder getEnvelopeBuilder() {
      // Handing out a mutable nested builder counts as setting the field, so the envelope is
      // present even if the caller never edits it.
      bitField0_ |= 0x00000001;
      onChanged();
      return getEnvelopeFieldBuilder().getBuilder();
    }
    public EventEnvelopeOrBuilder getEnvelopeOrBuilder() {
      if (envelopeBuilder_ != null) {
        // Returns the nested builder's live view, which reflects later edits without building a
        // message.
        return envelopeBuilder_.getMessageOrBuilder();
      } else {
        return envelope_ == null ?
            EventEnvelope.getDefaultInstance() : envelope_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        EventEnvelope, EventEnvelope.Builder, EventEnvelopeOrBuilder>
        getEnvelopeFieldBuilder() {
      if (envelopeBuilder_ == null) {
        // Seeds the nested builder with the current value and wires it to this Builder's parent
        // and clean state, so edits inside it mark this Builder changed.
        envelopeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            EventEnvelope, EventEnvelope.Builder, EventEnvelopeOrBuilder>(
                getEnvelope(),
                getParentForChildren(),
                isClean());
        // Nulling the plain reference hands ownership of the value to the nested builder. Leaving
        // it set would give the field two sources that could disagree.
        envelope_ = null;
      }
      return envelopeBuilder_;
    }

    private com.google.protobuf.Int64Value maxSpeed_;
    /**
     * maxSpeed follows the same two-form scheme as envelope, with bit 0x02.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder> maxSpeedBuilder_;
    public boolean hasMaxSpeed() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public com.google.protobuf.Int64Value getMaxSpeed() {
      if (maxSpeedBuilder_ == null) {
        return maxSpeed_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxSpeed_;
      } else {
        return maxSpeedBuilder_.getMessage();
      }
    }
    public Builder setMaxSpeed(com.google.protobuf.Int64Value value) {
      if (maxSpeedBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // A non-null wrapper is required here. Clearing the field goes through clearMaxSpeed, not
        // a null value.
        maxSpeed_ = value;
      } else {
        maxSpeedBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder setMaxSpeed(
        com.google.protobuf.Int64Value.Builder builderForValue) {
      if (maxSpeedBuilder_ == null) {
        // The given builder's current state is captured now. Later edits to it are not seen here.
        maxSpeed_ = builderForValue.build();
      } else {
        maxSpeedBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder mergeMaxSpeed(com.google.protobuf.Int64Value value) {
      if (maxSpeedBuilder_ == null) {
        // Merging into a present, non-default value combines the two by Int64Value's own merge
        // rules. Otherwise the incoming wrapper replaces maxSpeed_.
        if (((bitField0_ & 0x00000002) != 0) &&
          maxSpeed_ != null &&
          maxSpeed_ != com.google.protobuf.Int64Value.getDefaultInstance()) {
          getMaxSpeedBuilder().mergeFrom(value);
        } else {
          maxSpeed_ = value;
        }
      } else {
        maxSpeedBuilder_.mergeFrom(value);
      }
      if (maxSpeed_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    public Builder clearMaxSpeed() {
      // Clearing the bit makes hasMaxSpeed false and removes field 2 from later serialization.
      bitField0_ = (bitField0_ & ~0x00000002);
      maxSpeed_ = null;
      if (maxSpeedBuilder_ != null) {
        maxSpeedBuilder_.dispose();
        maxSpeedBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public com.google.protobuf.Int64Value.Builder getMaxSpeedBuilder() {
      // Calling this alone marks field 2 present. A build right after it writes tag 18 with a
      // zero-length body, 2 bytes in all.
      bitField0_ |= 0x00000002;
      onChanged();
      return getMaxSpeedFieldBuilder().getBuilder();
    }
    public com.google.protobuf.Int64ValueOrBuilder getMaxSpeedOrBuilder() {
      if (maxSpeedBuilder_ != null) {
        return maxSpeedBuilder_.getMessageOrBuilder();
      } else {
        return maxSpeed_ == null ?
            com.google.protobuf.Int64Value.getDefaultInstance() : maxSpeed_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>
        getMaxSpeedFieldBuilder() {
      if (maxSpeedBuilder_ == null) {
        maxSpeedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>(
                getMaxSpeed(),
                getParentForChildren(),
                isClean());
        // From here on, maxSpeed_ stays null and maxSpeedBuilder_ holds the value until
        // clearMaxSpeed or clear disposes it.
        maxSpeed_ = null;
      }
      return maxSpeedBuilder_;
    }

    private com.google.protobuf.Int64Value averageSpeed_;
    /**
     * averageSpeed follows the same two-form scheme, with bit 0x04 and tag 26.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder> averageSpeedBuilder_;
    public boolean hasAverageSpeed() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public com.google.protobuf.Int64Value getAverageSpeed() {
      if (averageSpeedBuilder_ == null) {
        return averageSpeed_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageSpeed_;
      } else {
        return averageSpeedBuilder_.getMessage();
      }
    }
    public Builder setAverageSpeed(com.google.protobuf.Int64Value value) {
      if (averageSpeedBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        averageSpeed_ = value;
      } else {
        averageSpeedBuilder_.setMessage(value);
      }
      // The bit is set whichever form stored the value.
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public Builder setAverageSpeed(
        com.google.protobuf.Int64Value.Builder builderForValue) {
      if (averageSpeedBuilder_ == null) {
        averageSpeed_ = builderForValue.build();
      } else {
        averageSpeedBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public Builder mergeAverageSpeed(com.google.protobuf.Int64Value value) {
      if (averageSpeedBuilder_ == null) {
        // Same rule as the other merges: the values are combined only when a non-default value is
        // already present.
        if (((bitField0_ & 0x00000004) != 0) &&
          averageSpeed_ != null &&
          averageSpeed_ != com.google.protobuf.Int64Value.getDefaultInstance()) {
          getAverageSpeedBuilder().mergeFrom(value);
        } else {
          averageSpeed_ = value;
        }
      } else {
        averageSpeedBuilder_.mergeFrom(value);
      }
      if (averageSpeed_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    public Builder clearAverageSpeed() {
      // Clears bit 0x04 only. The other fields keep their bits.
      bitField0_ = (bitField0_ & ~0x00000004);
      averageSpeed_ = null;
      if (averageSpeedBuilder_ != null) {
        averageSpeedBuilder_.dispose();
        averageSpeedBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public com.google.protobuf.Int64Value.Builder getAverageSpeedBuilder() {
      // Marks field 3 present as soon as the nested builder is handed out.
      bitField0_ |= 0x00000004;
      onChanged();
      return getAverageSpeedFieldBuilder().getBuilder();
    }
    public com.google.protobuf.Int64ValueOrBuilder getAverageSpeedOrBuilder() {
      if (averageSpeedBuilder_ != null) {
        return averageSpeedBuilder_.getMessageOrBuilder();
      } else {
        return averageSpeed_ == null ?
            com.google.protobuf.Int64Value.getDefaultInstance() : averageSpeed_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>
        getAverageSpeedFieldBuilder() {
      if (averageSpeedBuilder_ == null) {
        averageSpeedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>(
                getAverageSpeed(),
                getParentForChildren(),
                isClean());
        // Hands ownership to the nested builder by nulling the plain reference.
        averageSpeed_ = null;
      }
      return averageSpeedBuilder_;
    }

    private com.google.protobuf.Int64Value maxAcceleration_;
    /**
     * maxAcceleration uses bit 0x08 and tag 34 under the same two-form scheme.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder> maxAccelerationBuilder_;
    public boolean hasMaxAcceleration() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public com.google.protobuf.Int64Value getMaxAcceleration() {
      if (maxAccelerationBuilder_ == null) {
        return maxAcceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxAcceleration_;
      } else {
        return maxAccelerationBuilder_.getMessage();
      }
    }
    public Builder setMaxAcceleration(com.google.protobuf.Int64Value value) {
      if (maxAccelerationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        maxAcceleration_ = value;
      } else {
        maxAccelerationBuilder_.setMessage(value);
      }
      // The bit is set after either the plain assignment or the nested builder's setMessage.
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    public Builder setMaxAcceleration(
        com.google.protobuf.Int64Value.Builder builderForValue) {
      if (maxAccelerationBuilder_ == null) {
        maxAcceleration_ = builderForValue.build();
      } else {
        maxAccelerationBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    public Builder mergeMaxAcceleration(com.google.protobuf.Int64Value value) {
      if (maxAccelerationBuilder_ == null) {
        // A present, non-default value is merged into. An absent or default one is replaced.
        if (((bitField0_ & 0x00000008) != 0) &&
          maxAcceleration_ != null &&
          maxAcceleration_ != com.google.protobuf.Int64Value.getDefaultInstance()) {
          getMaxAccelerationBuilder().mergeFrom(value);
        } else {
          maxAcceleration_ = value;
        }
      } else {
        maxAccelerationBuilder_.mergeFrom(value);
      }
      if (maxAcceleration_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    public Builder clearMaxAcceleration() {
      // Clears bit 0x08 only.
      bitField0_ = (bitField0_ & ~0x00000008);
      maxAcceleration_ = null;
      if (maxAccelerationBuilder_ != null) {
        maxAccelerationBuilder_.dispose();
        maxAccelerationBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public com.google.protobuf.Int64Value.Builder getMaxAccelerationBuilder() {
      // Marks field 4 present even if the returned builder is never edited.
      bitField0_ |= 0x00000008;
      onChanged();
      return getMaxAccelerationFieldBuilder().getBuilder();
    }
    public com.google.protobuf.Int64ValueOrBuilder getMaxAccelerationOrBuilder() {
      if (maxAccelerationBuilder_ != null) {
        return maxAccelerationBuilder_.getMessageOrBuilder();
      } else {
        return maxAcceleration_ == null ?
            com.google.protobuf.Int64Value.getDefaultInstance() : maxAcceleration_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>
        getMaxAccelerationFieldBuilder() {
      if (maxAccelerationBuilder_ == null) {
        maxAccelerationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>(
                getMaxAcceleration(),
                getParentForChildren(),
                isClean());
        // After this, maxAcceleration_ stays null while the nested builder exists.
        maxAcceleration_ = null;
      }
      return maxAccelerationBuilder_;
    }

    private com.google.protobuf.Int64Value maxDeceleration_;
    /**
     * maxDeceleration uses bit 0x10 and tag 42 under the same two-form scheme.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder> maxDecelerationBuilder_;
    public boolean hasMaxDeceleration() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public com.google.protobuf.Int64Value getMaxDeceleration() {
      if (maxDecelerationBuilder_ == null) {
        return maxDeceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : maxDeceleration_;
      } else {
        return maxDecelerationBuilder_.getMessage();
      }
    }
    public Builder setMaxDeceleration(com.google.protobuf.Int64Value value) {
      if (maxDecelerationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        maxDeceleration_ = value;
      } else {
        maxDecelerationBuilder_.setMessage(value);
      }
      // The bit is set whichever form now holds the value.
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    public Builder setMaxDeceleration(
        com.google.protobuf.Int64Value.Builder builderForValue) {
      if (maxDecelerationBuilder_ == null) {
        maxDeceleration_ = builderForValue.build();
      } else {
        maxDecelerationBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    public Builder mergeMaxDeceleration(com.google.protobuf.Int64Value value) {
      if (maxDecelerationBuilder_ == null) {
        // Merges into an existing non-default value. Otherwise the incoming wrapper is stored
        // directly.
        if (((bitField0_ & 0x00000010) != 0) &&
          maxDeceleration_ != null &&
          maxDeceleration_ != com.google.protobuf.Int64Value.getDefaultInstance()) {
          getMaxDecelerationBuilder().mergeFrom(value);
        } else {
          maxDeceleration_ = value;
        }
      } else {
        maxDecelerationBuilder_.mergeFrom(value);
      }
      if (maxDeceleration_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    public Builder clearMaxDeceleration() {
      // Clears bit 0x10 only.
      bitField0_ = (bitField0_ & ~0x00000010);
      maxDeceleration_ = null;
      if (maxDecelerationBuilder_ != null) {
        maxDecelerationBuilder_.dispose();
        maxDecelerationBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public com.google.protobuf.Int64Value.Builder getMaxDecelerationBuilder() {
      // Marks field 5 present before the nested builder is returned.
      bitField0_ |= 0x00000010;
      onChanged();
      return getMaxDecelerationFieldBuilder().getBuilder();
    }
    public com.google.protobuf.Int64ValueOrBuilder getMaxDecelerationOrBuilder() {
      if (maxDecelerationBuilder_ != null) {
        return maxDecelerationBuilder_.getMessageOrBuilder();
      } else {
        return maxDeceleration_ == null ?
            com.google.protobuf.Int64Value.getDefaultInstance() : maxDeceleration_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>
        getMaxDecelerationFieldBuilder() {
      if (maxDecelerationBuilder_ == null) {
        maxDecelerationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>(
                getMaxDeceleration(),
                getParentForChildren(),
                isClean());
        // Hands the value over to the nested builder.
        maxDeceleration_ = null;
      }
      return maxDecelerationBuilder_;
    }

    private com.google.protobuf.Int64Value averageAcceleration_;
    /**
     * averageAcceleration uses bit 0x20 and tag 50 under the same two-form scheme.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder> averageAccelerationBuilder_;
    public boolean hasAverageAcceleration() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    public com.google.protobuf.Int64Value getAverageAcceleration() {
      if (averageAccelerationBuilder_ == null) {
        return averageAcceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageAcceleration_;
      } else {
        return averageAccelerationBuilder_.getMessage();
      }
    }
    public Builder setAverageAcceleration(com.google.protobuf.Int64Value value) {
      if (averageAccelerationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        averageAcceleration_ = value;
      } else {
        averageAccelerationBuilder_.setMessage(value);
      }
      // The bit is set whichever form now holds the value.
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    public Builder setAverageAcceleration(
        com.google.protobuf.Int64Value.Builder builderForValue) {
      if (averageAccelerationBuilder_ == null) {
        averageAcceleration_ = builderForValue.build();
      } else {
        averageAccelerationBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    public Builder mergeAverageAcceleration(com.google.protobuf.Int64Value value) {
      if (averageAccelerationBuilder_ == null) {
        // Merges into an existing non-default value. Otherwise the incoming wrapper is stored
        // directly.
        if (((bitField0_ & 0x00000020) != 0) &&
          averageAcceleration_ != null &&
          averageAcceleration_ != com.google.protobuf.Int64Value.getDefaultInstance()) {
          getAverageAccelerationBuilder().mergeFrom(value);
        } else {
          averageAcceleration_ = value;
        }
      } else {
        averageAccelerationBuilder_.mergeFrom(value);
      }
      if (averageAcceleration_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    public Builder clearAverageAcceleration() {
      // Clears bit 0x20 only.
      bitField0_ = (bitField0_ & ~0x00000020);
      averageAcceleration_ = null;
      if (averageAccelerationBuilder_ != null) {
        averageAccelerationBuilder_.dispose();
        averageAccelerationBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public com.google.protobuf.Int64Value.Builder getAverageAccelerationBuilder() {
      // Marks field 6 present as soon as the nested builder is requested.
      bitField0_ |= 0x00000020;
      onChanged();
      return getAverageAccelerationFieldBuilder().getBuilder();
    }
    public com.google.protobuf.Int64ValueOrBuilder getAverageAccelerationOrBuilder() {
      if (averageAccelerationBuilder_ != null) {
        return averageAccelerationBuilder_.getMessageOrBuilder();
      } else {
        return averageAcceleration_ == null ?
            com.google.protobuf.Int64Value.getDefaultInstance() : averageAcceleration_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>
        getAverageAccelerationFieldBuilder() {
      if (averageAccelerationBuilder_ == null) {
        averageAccelerationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>(
                getAverageAcceleration(),
                getParentForChildren(),
                isClean());
        // Hands the value over to the nested builder.
        averageAcceleration_ = null;
      }
      return averageAccelerationBuilder_;
    }

    private com.google.protobuf.Int64Value averageDeceleration_;
    /**
     * averageDeceleration uses bit 0x40 and tag 58, the last field under the same two-form scheme.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder> averageDecelerationBuilder_;
    public boolean hasAverageDeceleration() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    public com.google.protobuf.Int64Value getAverageDeceleration() {
      if (averageDecelerationBuilder_ == null) {
        return averageDeceleration_ == null ? com.google.protobuf.Int64Value.getDefaultInstance() : averageDeceleration_;
      } else {
        return averageDecelerationBuilder_.getMessage();
      }
    }
    public Builder setAverageDeceleration(com.google.protobuf.Int64Value value) {
      if (averageDecelerationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        averageDeceleration_ = value;
      } else {
        averageDecelerationBuilder_.setMessage(value);
      }
      // The bit is set whichever form now holds the value.
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    public Builder setAverageDeceleration(
        com.google.protobuf.Int64Value.Builder builderForValue) {
      if (averageDecelerationBuilder_ == null) {
        averageDeceleration_ = builderForValue.build();
      } else {
        averageDecelerationBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    public Builder mergeAverageDeceleration(com.google.protobuf.Int64Value value) {
      if (averageDecelerationBuilder_ == null) {
        // Merges into an existing non-default value. Otherwise the incoming wrapper is stored
        // directly.
        if (((bitField0_ & 0x00000040) != 0) &&
          averageDeceleration_ != null &&
          averageDeceleration_ != com.google.protobuf.Int64Value.getDefaultInstance()) {
          getAverageDecelerationBuilder().mergeFrom(value);
        } else {
          averageDeceleration_ = value;
        }
      } else {
        averageDecelerationBuilder_.mergeFrom(value);
      }
      if (averageDeceleration_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    public Builder clearAverageDeceleration() {
      // Clears bit 0x40 only.
      bitField0_ = (bitField0_ & ~0x00000040);
      averageDeceleration_ = null;
      if (averageDecelerationBuilder_ != null) {
        averageDecelerationBuilder_.dispose();
        averageDecelerationBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public com.google.protobuf.Int64Value.Builder getAverageDecelerationBuilder() {
      // Marks field 7 present as soon as the nested builder is requested.
      bitField0_ |= 0x00000040;
      onChanged();
      return getAverageDecelerationFieldBuilder().getBuilder();
    }
    public com.google.protobuf.Int64ValueOrBuilder getAverageDecelerationOrBuilder() {
      if (averageDecelerationBuilder_ != null) {
        return averageDecelerationBuilder_.getMessageOrBuilder();
      } else {
        return averageDeceleration_ == null ?
            com.google.protobuf.Int64Value.getDefaultInstance() : averageDeceleration_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>
        getAverageDecelerationFieldBuilder() {
      if (averageDecelerationBuilder_ == null) {
        averageDecelerationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int64Value, com.google.protobuf.Int64Value.Builder, com.google.protobuf.Int64ValueOrBuilder>(
                getAverageDeceleration(),
                getParentForChildren(),
                isClean());
        // Hands the value over to the nested builder.
        averageDeceleration_ = null;
      }
      return averageDecelerationBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // setUnknownFields replaces all unknown fields at once, whereas mergeUnknownFields below
      // combines them with those already held.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.obsatro.trace.fcd.ingest.sensoris.VehicleMotion)
  }

  // @@protoc_insertion_point(class_scope:com.obsatro.trace.fcd.ingest.sensoris.VehicleMotion)
  private static final VehicleMotion DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every bit is clear and every field null. The getters
    // compare against this instance and fall back to the nested defaults.
    DEFAULT_INSTANCE = new VehicleMotion();
  }

  public static VehicleMotion getDefaultInstance() {
    // One shared instance, which toBuilder and mergeFrom recognise by identity to skip work.
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<VehicleMotion>
      PARSER = new com.google.protobuf.AbstractParser<VehicleMotion>() {
    @Override
    public VehicleMotion parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse starts from a fresh empty Builder, so no state carries over between parses.
      Builder builder = newBuilder();
      try {
        // The stream mergeFrom does the real decoding. This method only turns failures into
        // protocol exceptions.
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The fields read before the failure are attached as the unfinished message, so callers
        // can inspect what was decoded.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An initialization failure is reported as a protocol exception with the same partial
        // result attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped the same way, so every failure here leaves as an
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check that build performs, which suits partial
      // input.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<VehicleMotion> parser() {
    // The same PARSER that all the static parseFrom overloads use.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<VehicleMotion> getParserForType() {
    // Gives reflective code that holds only a message the same parser the static methods use.
    return PARSER;
  }

  @Override
  public VehicleMotion getDefaultInstanceForType() {
    // The same DEFAULT_INSTANCE that the static getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
