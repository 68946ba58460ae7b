package com.obsatro.sdk.traffic.client.protos;

public final class TestTrafficEventOuterClass {
  private TestTrafficEventOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final class TestTrafficEvent extends
      com.google.protobuf.GeneratedMessageLite<
          TestTrafficEvent, TestTrafficEvent.Builder> implements
      TestTrafficEventOrBuilder {
    private TestTrafficEvent() {
      causes_ = emptyProtobufList();
      incidentPredictions_ = emptyProtobufList();
    }
    public enum SpeedCase {
      SPEED_PERCENTAGE(10),
      ABSOLUTE_SPEED_IN_KMH(11),
      SPEED_NOT_SET(0);
      private final int value;
      private SpeedCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static SpeedCase valueOf(int value) {
        return forNumber(value);
      }

      public static SpeedCase forNumber(int value) {
        switch (value) {
          case 10: return SPEED_PERCENTAGE;
          case 11: return ABSOLUTE_SPEED_IN_KMH;
          case 0: return SPEED_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    // The "speed" oneof: speedCase_ holds the number of the field that is set, speed_ its boxed value.
    private int speedCase_ = 0;
    private java.lang.Object speed_;
    @java.lang.Override
    public SpeedCase
        getSpeedCase() {
      return SpeedCase.forNumber(
          speedCase_);
    }

    private void clearSpeed() {
      speedCase_ = 0;
      speed_ = null;
    }

    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    @java.lang.Override
    public int getId() {
      return id_;
    }
    private void setId(int value) {

      id_ = value;
    }
    private void clearId() {

      id_ = 0;
    }

    public static final int CAUSES_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> causes_;
    @java.lang.Override
    public java.util.List<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> getCausesList() {
      return causes_;
    }
    public java.util.List<? extends com.obsatro.sdk.traffic.client.protos.TrafficCommon.CauseOrBuilder>
        getCausesOrBuilderList() {
      return causes_;
    }
    @java.lang.Override
    public int getCausesCount() {
      return causes_.size();
    }
    @java.lang.Override
    public com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause getCauses(int index) {
      return causes_.get(index);
    }
    public com.obsatro.sdk.traffic.client.protos.TrafficCommon.CauseOrBuilder getCausesOrBuilder(
        int index) {
      return causes_.get(index);
    }
    private void ensureCausesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> tmp = causes_;
      if (!tmp.isModifiable()) {
        causes_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setCauses(
        int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause value) {
      value.getClass();
  ensureCausesIsMutable();
      causes_.set(index, value);
    }
    private void addCauses(com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause value) {
      value.getClass();
  ensureCausesIsMutable();
      causes_.add(value);
    }
    private void addCauses(
        int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause value) {
      value.getClass();
  ensureCausesIsMutable();
      causes_.add(index, value);
    }
    private void addAllCauses(
        java.lang.Iterable<? extends com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> values) {
      ensureCausesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, causes_);
    }
    private void clearCauses() {
      causes_ = emptyProtobufList();
    }
    private void removeCauses(int index) {
      ensureCausesIsMutable();
      causes_.remove(index);
    }

    public static final int DELAY_IN_SECONDS_FIELD_NUMBER = 3;
    private long delayInSeconds_;
    @java.lang.Override
    public boolean hasDelayInSeconds() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public long getDelayInSeconds() {
      return delayInSeconds_;
    }
    private void setDelayInSeconds(long value) {
      bitField0_ |= 0x00000001;
      delayInSeconds_ = value;
    }
    private void clearDelayInSeconds() {
      bitField0_ = (bitField0_ & ~0x00000001);
      delayInSeconds_ = 0L;
    }

    public static final int CATEGORY_FIELD_NUMBER = 4;
    private int category_;
    @java.lang.Override
    public int getCategoryValue() {
      return category_;
    }
    @java.lang.Override
    public com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category getCategory() {
      com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category result = com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category.forNumber(category_);
      return result == null ? com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category.UNRECOGNIZED : result;
    }
    private void setCategoryValue(int value) {
      category_ = value;
    }
    private void setCategory(com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category value) {
      category_ = value.getNumber();

    }
    private void clearCategory() {

      category_ = 0;
    }

    public static final int EFFECT_CODE_FIELD_NUMBER = 5;
    private int effectCode_;
    @java.lang.Override
    public int getEffectCodeValue() {
      return effectCode_;
    }
    @java.lang.Override
    public com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode getEffectCode() {
      com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode result = com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode.forNumber(effectCode_);
      return result == null ? com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode.UNRECOGNIZED : result;
    }
    private void setEffectCodeValue(int value) {
      effectCode_ = value;
    }
    private void setEffectCode(com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode value) {
      effectCode_ = value.getNumber();

    }
    private void clearEffectCode() {

      effectCode_ = 0;
    }

    public static final int LOCATION_FIELD_NUMBER = 6;
    private TrafficEventLocation location_;
    @java.lang.Override
    public boolean hasLocation() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public TrafficEventLocation getLocation() {
      return location_ == null ? TrafficEventLocation.getDefaultInstance() : location_;
    }
    private void setLocation(TrafficEventLocation value) {
      value.getClass();
  location_ = value;
      bitField0_ |= 0x00000002;
    }
    private void mergeLocation(TrafficEventLocation value) {
      value.getClass();
  if (location_ != null &&
          location_ != TrafficEventLocation.getDefaultInstance()) {
        location_ =
          TrafficEventLocation.newBuilder(location_).mergeFrom(value).buildPartial();
      } else {
        location_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearLocation() {  location_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int START_TIME_FIELD_NUMBER = 7;
    private long startTime_;
    @java.lang.Override
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public long getStartTime() {
      return startTime_;
    }
    private void setStartTime(long value) {
      bitField0_ |= 0x00000004;
      startTime_ = value;
    }
    private void clearStartTime() {
      bitField0_ = (bitField0_ & ~0x00000004);
      startTime_ = 0L;
    }

    public static final int STOP_TIME_FIELD_NUMBER = 8;
    private long stopTime_;
    @java.lang.Override
    public boolean hasStopTime() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public long getStopTime() {
      return stopTime_;
    }
    private void setStopTime(long value) {
      bitField0_ |= 0x00000008;
      stopTime_ = value;
    }
    private void clearStopTime() {
      bitField0_ = (bitField0_ & ~0x00000008);
      stopTime_ = 0L;
    }

    public static final int EXPIRATION_TIME_FIELD_NUMBER = 9;
    private long expirationTime_;
    @java.lang.Override
    public boolean hasExpirationTime() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public long getExpirationTime() {
      return expirationTime_;
    }
    private void setExpirationTime(long value) {
      bitField0_ |= 0x00000010;
      expirationTime_ = value;
    }
    private void clearExpirationTime() {
      bitField0_ = (bitField0_ & ~0x00000010);
      expirationTime_ = 0L;
    }

    public static final int SPEED_PERCENTAGE_FIELD_NUMBER = 10;
    @java.lang.Override
    public boolean hasSpeedPercentage() {
      return speedCase_ == 10;
    }
    @java.lang.Override
    public double getSpeedPercentage() {
      if (speedCase_ == 10) {
        return (java.lang.Double) speed_;
      }
      return 0D;
    }
    private void setSpeedPercentage(double value) {
      speedCase_ = 10;
      speed_ = value;
    }
    private void clearSpeedPercentage() {
      if (speedCase_ == 10) {
        speedCase_ = 0;
        speed_ = null;
      }
    }

    public static final int ABSOLUTE_SPEED_IN_KMH_FIELD_NUMBER = 11;
    @java.lang.Override
    public boolean hasAbsoluteSpeedInKmh() {
      return speedCase_ == 11;
    }
    @java.lang.Override
    public int getAbsoluteSpeedInKmh() {
      if (speedCase_ == 11) {
        return (java.lang.Integer) speed_;
      }
      return 0;
    }
    private void setAbsoluteSpeedInKmh(int value) {
      speedCase_ = 11;
      speed_ = value;
    }
    private void clearAbsoluteSpeedInKmh() {
      if (speedCase_ == 11) {
        speedCase_ = 0;
        speed_ = null;
      }
    }

    public static final int INCIDENT_PREDICTIONS_FIELD_NUMBER = 12;
    private com.google.protobuf.Internal.ProtobufList<IncidentPrediction> incidentPredictions_;
    @java.lang.Override
    public java.util.List<IncidentPrediction> getIncidentPredictionsList() {
      return incidentPredictions_;
    }
    public java.util.List<? extends IncidentPredictionOrBuilder>
        getIncidentPredictionsOrBuilderList() {
      return incidentPredictions_;
    }
    @java.lang.Override
    public int getIncidentPredictionsCount() {
      return incidentPredictions_.size();
    }
    @java.lang.Override
    public IncidentPrediction getIncidentPredictions(int index) {
      return incidentPredictions_.get(index);
    }
    public IncidentPredictionOrBuilder getIncidentPredictionsOrBuilder(
        int index) {
      return incidentPredictions_.get(index);
    }
    private void ensureIncidentPredictionsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<IncidentPrediction> tmp = incidentPredictions_;
      if (!tmp.isModifiable()) {
        incidentPredictions_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setIncidentPredictions(
        int index, IncidentPrediction value) {
      value.getClass();
  ensureIncidentPredictionsIsMutable();
      incidentPredictions_.set(index, value);
    }
    private void addIncidentPredictions(IncidentPrediction value) {
      value.getClass();
  ensureIncidentPredictionsIsMutable();
      incidentPredictions_.add(value);
    }
    private void addIncidentPredictions(
        int index, IncidentPrediction value) {
      value.getClass();
  ensureIncidentPredictionsIsMutable();
      incidentPredictions_.add(index, value);
    }
    private void addAllIncidentPredictions(
        java.lang.Iterable<? extends IncidentPrediction> values) {
      ensureIncidentPredictionsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, incidentPredictions_);
    }
    private void clearIncidentPredictions() {
      incidentPredictions_ = emptyProtobufList();
    }
    private void removeIncidentPredictions(int index) {
      ensureIncidentPredictionsIsMutable();
      incidentPredictions_.remove(index);
    }

    public static final int LANE_EFFECT_FIELD_NUMBER = 13;
    private int laneEffect_;
    @java.lang.Override
    public int getLaneEffectValue() {
      return laneEffect_;
    }
    @java.lang.Override
    public LaneEffect getLaneEffect() {
      LaneEffect result = LaneEffect.forNumber(laneEffect_);
      return result == null ? LaneEffect.UNRECOGNIZED : result;
    }
    private void setLaneEffectValue(int value) {
      laneEffect_ = value;
    }
    private void setLaneEffect(LaneEffect value) {
      laneEffect_ = value.getNumber();

    }
    private void clearLaneEffect() {

      laneEffect_ = 0;
    }

    public static final int TURN_DEPENDENT_ATTRIBUTES_FIELD_NUMBER = 14;
    private TurnDependentAttributes turnDependentAttributes_;
    @java.lang.Override
    public boolean hasTurnDependentAttributes() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public TurnDependentAttributes getTurnDependentAttributes() {
      return turnDependentAttributes_ == null ? TurnDependentAttributes.getDefaultInstance() : turnDependentAttributes_;
    }
    private void setTurnDependentAttributes(TurnDependentAttributes value) {
      value.getClass();
  turnDependentAttributes_ = value;
      bitField0_ |= 0x00000020;
    }
    private void mergeTurnDependentAttributes(TurnDependentAttributes value) {
      value.getClass();
  if (turnDependentAttributes_ != null &&
          turnDependentAttributes_ != TurnDependentAttributes.getDefaultInstance()) {
        turnDependentAttributes_ =
          TurnDependentAttributes.newBuilder(turnDependentAttributes_).mergeFrom(value).buildPartial();
      } else {
        turnDependentAttributes_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearTurnDependentAttributes() {  turnDependentAttributes_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static TestTrafficEvent parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TestTrafficEvent parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TestTrafficEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TestTrafficEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TestTrafficEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TestTrafficEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TestTrafficEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TestTrafficEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TestTrafficEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TestTrafficEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TestTrafficEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TestTrafficEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TestTrafficEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TestTrafficEvent, Builder> implements
        TestTrafficEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public SpeedCase
          getSpeedCase() {
        return instance.getSpeedCase();
      }

      public Builder clearSpeed() { copyOnWrite();
        instance.clearSpeed();
        return this;
      }


      @java.lang.Override
      public int getId() {
        return instance.getId();
      }
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      @java.lang.Override
      public java.util.List<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> getCausesList() {
        return java.util.Collections.unmodifiableList(
            instance.getCausesList());
      }
      @java.lang.Override
      public int getCausesCount() {
        return instance.getCausesCount();
      }
      @java.lang.Override
      public com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause getCauses(int index) {
        return instance.getCauses(index);
      }
      public Builder setCauses(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause value) {
        copyOnWrite();
        instance.setCauses(index, value);
        return this;
      }
      public Builder setCauses(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause.Builder builderForValue) {
        copyOnWrite();
        instance.setCauses(index,
            builderForValue.build());
        return this;
      }
      public Builder addCauses(com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause value) {
        copyOnWrite();
        instance.addCauses(value);
        return this;
      }
      public Builder addCauses(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause value) {
        copyOnWrite();
        instance.addCauses(index, value);
        return this;
      }
      public Builder addCauses(
          com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause.Builder builderForValue) {
        copyOnWrite();
        instance.addCauses(builderForValue.build());
        return this;
      }
      public Builder addCauses(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause.Builder builderForValue) {
        copyOnWrite();
        instance.addCauses(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllCauses(
          java.lang.Iterable<? extends com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> values) {
        copyOnWrite();
        instance.addAllCauses(values);
        return this;
      }
      public Builder clearCauses() {
        copyOnWrite();
        instance.clearCauses();
        return this;
      }
      public Builder removeCauses(int index) {
        copyOnWrite();
        instance.removeCauses(index);
        return this;
      }

      @java.lang.Override
      public boolean hasDelayInSeconds() {
        return instance.hasDelayInSeconds();
      }
      @java.lang.Override
      public long getDelayInSeconds() {
        return instance.getDelayInSeconds();
      }
      public Builder setDelayInSeconds(long value) {
        copyOnWrite();
        instance.setDelayInSeconds(value);
        return this;
      }
      public Builder clearDelayInSeconds() {
        copyOnWrite();
        instance.clearDelayInSeconds();
        return this;
      }

      @java.lang.Override
      public int getCategoryValue() {
        return instance.getCategoryValue();
      }
      public Builder setCategoryValue(int value) {
        copyOnWrite();
        instance.setCategoryValue(value);
        return this;
      }
      @java.lang.Override
      public com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category getCategory() {
        return instance.getCategory();
      }
      public Builder setCategory(com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category value) {
        copyOnWrite();
        instance.setCategory(value);
        return this;
      }
      public Builder clearCategory() {
        copyOnWrite();
        instance.clearCategory();
        return this;
      }

      @java.lang.Override
      public int getEffectCodeValue() {
        return instance.getEffectCodeValue();
      }
      public Builder setEffectCodeValue(int value) {
        copyOnWrite();
        instance.setEffectCodeValue(value);
        return this;
      }
      @java.lang.Override
      public com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode getEffectCode() {
        return instance.getEffectCode();
      }
      public Builder setEffectCode(com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode value) {
        copyOnWrite();
        instance.setEffectCode(value);
        return this;
      }
      public Builder clearEffectCode() {
        copyOnWrite();
        instance.clearEffectCode();
        return this;
      }

      @java.lang.Override
      public boolean hasLocation() {
        return instance.hasLocation();
      }
      @java.lang.Override
      public TrafficEventLocation getLocation() {
        return instance.getLocation();
      }
      public Builder setLocation(TrafficEventLocation value) {
        copyOnWrite();
        instance.setLocation(value);
        return this;
        }
      public Builder setLocation(
          TrafficEventLocation.Builder builderForValue) {
        copyOnWrite();
        instance.setLocation(builderForValue.build());
        return this;
      }
      public Builder mergeLocation(TrafficEventLocation value) {
        copyOnWrite();
        instance.mergeLocation(value);
        return this;
      }
      public Builder clearLocation() { copyOnWrite();
        instance.clearLocation();
        return this;
      }

      @java.lang.Override
      public boolean hasStartTime() {
        return instance.hasStartTime();
      }
      @java.lang.Override
      public long getStartTime() {
        return instance.getStartTime();
      }
      public Builder setStartTime(long value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }
      public Builder clearStartTime() {
        copyOnWrite();
        instance.clearStartTime();
        return this;
      }

      @java.lang.Override
      public boolean hasStopTime() {
        return instance.hasStopTime();
      }
      @java.lang.Override
      public long getStopTime() {
        return instance.getStopTime();
      }
      public Builder setStopTime(long value) {
        copyOnWrite();
        instance.setStopTime(value);
        return this;
      }
      public Builder clearStopTime() {
        copyOnWrite();
        instance.clearStopTime();
        return this;
      }

      @java.lang.Override
      public boolean hasExpirationTime() {
        return instance.hasExpirationTime();
      }
      @java.lang.Override
      public long getExpirationTime() {
        return instance.getExpirationTime();
      }
      public Builder setExpirationTime(long value) {
        copyOnWrite();
        instance.setExpirationTime(value);
        return this;
      }
      public Builder clearExpirationTime() {
        copyOnWrite();
        instance.clearExpirationTime();
        return this;
      }

      @java.lang.Override
      public boolean hasSpeedPercentage() {
        return instance.hasSpeedPercentage();
      }
      @java.lang.Override
      public double getSpeedPercentage() {
        return instance.getSpeedPercentage();
      }
      public Builder setSpeedPercentage(double value) {
        copyOnWrite();
        instance.setSpeedPercentage(value);
        return this;
      }
      public Builder clearSpeedPercentage() {
        copyOnWrite();
        instance.clearSpeedPercentage();
        return this;
      }

      @java.lang.Override
      public boolean hasAbsoluteSpeedInKmh() {
        return instance.hasAbsoluteSpeedInKmh();
      }
      @java.lang.Override
      public int getAbsoluteSpeedInKmh() {
        return instance.getAbsoluteSpeedInKmh();
      }
      public Builder setAbsoluteSpeedInKmh(int value) {
        copyOnWrite();
        instance.setAbsoluteSpeedInKmh(value);
        return this;
      }
      public Builder clearAbsoluteSpeedInKmh() {
        copyOnWrite();
        instance.clearAbsoluteSpeedInKmh();
        return this;
      }

      @java.lang.Override
      public java.util.List<IncidentPrediction> getIncidentPredictionsList() {
        return java.util.Collections.unmodifiableList(
            instance.getIncidentPredictionsList());
      }
      @java.lang.Override
      public int getIncidentPredictionsCount() {
        return instance.getIncidentPredictionsCount();
      }
      @java.lang.Override
      public IncidentPrediction getIncidentPredictions(int index) {
        return instance.getIncidentPredictions(index);
      }
      public Builder setIncidentPredictions(
          int index, IncidentPrediction value) {
        copyOnWrite();
        instance.setIncidentPredictions(index, value);
        return this;
      }
      public Builder setIncidentPredictions(
          int index, IncidentPrediction.Builder builderForValue) {
        copyOnWrite();
        instance.setIncidentPredictions(index,
            builderForValue.build());
        return this;
      }
      public Builder addIncidentPredictions(IncidentPrediction value) {
        copyOnWrite();
        instance.addIncidentPredictions(value);
        return this;
      }
      public Builder addIncidentPredictions(
          int index, IncidentPrediction value) {
        copyOnWrite();
        instance.addIncidentPredictions(index, value);
        return this;
      }
      public Builder addIncidentPredictions(
          IncidentPrediction.Builder builderForValue) {
        copyOnWrite();
        instance.addIncidentPredictions(builderForValue.build());
        return this;
      }
      public Builder addIncidentPredictions(
          int index, IncidentPrediction.Builder builderForValue) {
        copyOnWrite();
        instance.addIncidentPredictions(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllIncidentPredictions(
          java.lang.Iterable<? extends IncidentPrediction> values) {
        copyOnWrite();
        instance.addAllIncidentPredictions(values);
        return this;
      }
      public Builder clearIncidentPredictions() {
        copyOnWrite();
        instance.clearIncidentPredictions();
        return this;
      }
      public Builder removeIncidentPredictions(int index) {
        copyOnWrite();
        instance.removeIncidentPredictions(index);
        return this;
      }

      @java.lang.Override
      public int getLaneEffectValue() {
        return instance.getLaneEffectValue();
      }
      public Builder setLaneEffectValue(int value) {
        copyOnWrite();
        instance.setLaneEffectValue(value);
        return this;
      }
      @java.lang.Override
      public LaneEffect getLaneEffect() {
        return instance.getLaneEffect();
      }
      public Builder setLaneEffect(LaneEffect value) {
        copyOnWrite();
        instance.setLaneEffect(value);
        return this;
      }
      public Builder clearLaneEffect() {
        copyOnWrite();
        instance.clearLaneEffect();
        return this;
      }

      @java.lang.Override
      public boolean hasTurnDependentAttributes() {
        return instance.hasTurnDependentAttributes();
      }
      @java.lang.Override
      public TurnDependentAttributes getTurnDependentAttributes() {
        return instance.getTurnDependentAttributes();
      }
      public Builder setTurnDependentAttributes(TurnDependentAttributes value) {
        copyOnWrite();
        instance.setTurnDependentAttributes(value);
        return this;
        }
      public Builder setTurnDependentAttributes(
          TurnDependentAttributes.Builder builderForValue) {
        copyOnWrite();
        instance.setTurnDependentAttributes(builderForValue.build());
        return this;
      }
      public Builder mergeTurnDependentAttributes(TurnDependentAttributes value) {
        copyOnWrite();
        instance.mergeTurnDependentAttributes(value);
        return this;
      }
      public Builder clearTurnDependentAttributes() {  copyOnWrite();
        instance.clearTurnDependentAttributes();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TestTrafficEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names, message classes and the encoded schema used by the lite runtime.
            java.lang.Object[] objects = new java.lang.Object[] {
              "speed_",
              "speedCase_",
              "bitField0_",
              "id_",
              "causes_",
              com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause.class,
              "delayInSeconds_",
              "category_",
              "effectCode_",
              "location_",
              "startTime_",
              "stopTime_",
              "expirationTime_",
              "incidentPredictions_",
              IncidentPrediction.class,
              "laneEffect_",
              "turnDependentAttributes_",
            };
            java.lang.String info =
                "\u0000\u000e\u0001\u0001\u0001\u000e\u000e\u0000\u0002\u0000\u0001\u000b\u0002" +
                "\u001b\u0003\u1002\u0000\u0004\f\u0005\f\u0006\u1009\u0001\u0007\u1002\u0002\b" +
                "\u1002\u0003\t\u1002\u0004\n3\u0000\u000b>\u0000\f\u001b\r\f\u000e\u1009\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TestTrafficEvent> parser = PARSER;
          if (parser == null) {
            synchronized (TestTrafficEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TestTrafficEvent>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TestTrafficEvent DEFAULT_INSTANCE;
    static {
      TestTrafficEvent defaultInstance = new TestTrafficEvent();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TestTrafficEvent.class, defaultInstance);
    }

    public static TestTrafficEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TestTrafficEvent> PARSER;

    public static com.google.protobuf.Parser<TestTrafficEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

  }
  public interface TestTrafficEventOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getId();

    java.util.List<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause> 
        getCausesList();
    com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause getCauses(int index);
    int getCausesCount();

    boolean hasDelayInSeconds();
    long getDelayInSeconds();

    int getCategoryValue();
    com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category getCategory();

    int getEffectCodeValue();
    com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode getEffectCode();

    boolean hasLocation();
    TrafficEventLocation getLocation();

    boolean hasStartTime();
    long getStartTime();

    boolean hasStopTime();
    long getStopTime();

    boolean hasExpirationTime();
    long getExpirationTime();

    boolean hasSpeedPercentage();
    double getSpeedPercentage();

    boolean hasAbsoluteSpeedInKmh();
    int getAbsoluteSpeedInKmh();

    java.util.List<IncidentPrediction> 
        getIncidentPredictionsList();
    IncidentPrediction getIncidentPredictions(int index);
    int getIncidentPredictionsCount();

    int getLaneEffectValue();
    LaneEffect getLaneEffect();

    boolean hasTurnDependentAttributes();
    TurnDependentAttributes getTurnDependentAttributes();

    public TestTrafficEvent.SpeedCase getSpeedCase();
  }

  public interface IncidentPredictionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getSpeedInKmh();

    int getTimeOffsetInMinutes();
  }
  public static final class IncidentPrediction extends
      com.google.protobuf.GeneratedMessageLite<
          IncidentPrediction, IncidentPrediction.Builder> implements
      IncidentPredictionOrBuilder {
    private IncidentPrediction() {
    }
    public static final int SPEED_IN_KMH_FIELD_NUMBER = 1;
    private int speedInKmh_;
    @java.lang.Override
    public int getSpeedInKmh() {
      return speedInKmh_;
    }
    private void setSpeedInKmh(int value) {

      speedInKmh_ = value;
    }
    private void clearSpeedInKmh() {

      speedInKmh_ = 0;
    }

    public static final int TIME_OFFSET_IN_MINUTES_FIELD_NUMBER = 2;
    private int timeOffsetInMinutes_;
    @java.lang.Override
    public int getTimeOffsetInMinutes() {
      return timeOffsetInMinutes_;
    }
    private void setTimeOffsetInMinutes(int value) {

      timeOffsetInMinutes_ = value;
    }
    private void clearTimeOffsetInMinutes() {

      timeOffsetInMinutes_ = 0;
    }

    public static IncidentPrediction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IncidentPrediction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IncidentPrediction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IncidentPrediction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IncidentPrediction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IncidentPrediction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IncidentPrediction parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static IncidentPrediction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IncidentPrediction parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IncidentPrediction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IncidentPrediction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static IncidentPrediction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(IncidentPrediction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          IncidentPrediction, Builder> implements
        IncidentPredictionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getSpeedInKmh() {
        return instance.getSpeedInKmh();
      }
      public Builder setSpeedInKmh(int value) {
        copyOnWrite();
        instance.setSpeedInKmh(value);
        return this;
      }
      public Builder clearSpeedInKmh() {
        copyOnWrite();
        instance.clearSpeedInKmh();
        return this;
      }

      @java.lang.Override
      public int getTimeOffsetInMinutes() {
        return instance.getTimeOffsetInMinutes();
      }
      public Builder setTimeOffsetInMinutes(int value) {
        copyOnWrite();
        instance.setTimeOffsetInMinutes(value);
        return this;
      }
      public Builder clearTimeOffsetInMinutes() {
        copyOnWrite();
        instance.clearTimeOffsetInMinutes();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new IncidentPrediction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "speedInKmh_",
              "timeOffsetInMinutes_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002" +
                "\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<IncidentPrediction> parser = PARSER;
          if (parser == null) {
            synchronized (IncidentPrediction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<IncidentPrediction>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final IncidentPrediction DEFAULT_INSTANCE;
    static {
      IncidentPrediction defaultInstance = new IncidentPrediction();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        IncidentPrediction.class, defaultInstance);
    }

    public static IncidentPrediction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IncidentPrediction> PARSER;

    public static com.google.protobuf.Parser<IncidentPrediction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TrafficEventLocationOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate>
        getPointsList();
    com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate getPoints(int index);
    int getPointsCount();

    com.google.protobuf.ByteString getBinaryOpenlr();
  }
  public static final class TrafficEventLocation extends
      com.google.protobuf.GeneratedMessageLite<
          TrafficEventLocation, TrafficEventLocation.Builder> implements
      TrafficEventLocationOrBuilder {
    private TrafficEventLocation() {
      points_ = emptyProtobufList();
      binaryOpenlr_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int POINTS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate> points_;
    @java.lang.Override
    public java.util.List<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate> getPointsList() {
      return points_;
    }
    public java.util.List<? extends com.obsatro.sdk.traffic.client.protos.TrafficCommon.CoordinateOrBuilder>
        getPointsOrBuilderList() {
      return points_;
    }
    @java.lang.Override
    public int getPointsCount() {
      return points_.size();
    }
    @java.lang.Override
    public com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate getPoints(int index) {
      return points_.get(index);
    }
    public com.obsatro.sdk.traffic.client.protos.TrafficCommon.CoordinateOrBuilder getPointsOrBuilder(
        int index) {
      return points_.get(index);
    }
    private void ensurePointsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate> tmp = points_;
      if (!tmp.isModifiable()) {
        points_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setPoints(
        int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate value) {
      value.getClass();
  ensurePointsIsMutable();
      points_.set(index, value);
    }
    private void addPoints(com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate value) {
      value.getClass();
  ensurePointsIsMutable();
      points_.add(value);
    }
    private void addPoints(
        int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate value) {
      value.getClass();
  ensurePointsIsMutable();
      points_.add(index, value);
    }
    private void addAllPoints(
        java.lang.Iterable<? extends com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate> values) {
      ensurePointsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, points_);
    }
    private void clearPoints() {
      points_ = emptyProtobufList();
    }
    private void removePoints(int index) {
      ensurePointsIsMutable();
      points_.remove(index);
    }

    public static final int BINARY_OPENLR_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString binaryOpenlr_;
    @java.lang.Override
    public com.google.protobuf.ByteString getBinaryOpenlr() {
      return binaryOpenlr_;
    }
    private void setBinaryOpenlr(com.google.protobuf.ByteString value) {
      value.getClass();

      binaryOpenlr_ = value;
    }
    private void clearBinaryOpenlr() {

      binaryOpenlr_ = getDefaultInstance().getBinaryOpenlr();
    }

    public static TrafficEventLocation parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficEventLocation parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficEventLocation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficEventLocation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficEventLocation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficEventLocation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficEventLocation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TrafficEventLocation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TrafficEventLocation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TrafficEventLocation parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TrafficEventLocation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TrafficEventLocation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TrafficEventLocation prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TrafficEventLocation, Builder> implements
        TrafficEventLocationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate> getPointsList() {
        return java.util.Collections.unmodifiableList(
            instance.getPointsList());
      }
      @java.lang.Override
      public int getPointsCount() {
        return instance.getPointsCount();
      }
      @java.lang.Override
      public com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate getPoints(int index) {
        return instance.getPoints(index);
      }
      public Builder setPoints(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate value) {
        copyOnWrite();
        instance.setPoints(index, value);
        return this;
      }
      public Builder setPoints(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate.Builder builderForValue) {
        copyOnWrite();
        instance.setPoints(index,
            builderForValue.build());
        return this;
      }
      public Builder addPoints(com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate value) {
        copyOnWrite();
        instance.addPoints(value);
        return this;
      }
      public Builder addPoints(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate value) {
        copyOnWrite();
        instance.addPoints(index, value);
        return this;
      }
      public Builder addPoints(
          com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(builderForValue.build());
        return this;
      }
      public Builder addPoints(
          int index, com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate.Builder builderForValue) {
        copyOnWrite();
        instance.addPoints(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllPoints(
          java.lang.Iterable<? extends com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate> values) {
        copyOnWrite();
        instance.addAllPoints(values);
        return this;
      }
      public Builder clearPoints() {
        copyOnWrite();
        instance.clearPoints();
        return this;
      }
      public Builder removePoints(int index) {
        copyOnWrite();
        instance.removePoints(index);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getBinaryOpenlr() {
        return instance.getBinaryOpenlr();
      }
      public Builder setBinaryOpenlr(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBinaryOpenlr(value);
        return this;
      }
      public Builder clearBinaryOpenlr() {
        copyOnWrite();
        instance.clearBinaryOpenlr();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TrafficEventLocation();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "points_",
              com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate.class,
              "binaryOpenlr_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002" +
                "\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TrafficEventLocation> parser = PARSER;
          if (parser == null) {
            synchronized (TrafficEventLocation.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TrafficEventLocation>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TrafficEventLocation DEFAULT_INSTANCE;
    static {
      TrafficEventLocation defaultInstance = new TrafficEventLocation();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TrafficEventLocation.class, defaultInstance);
    }

    public static TrafficEventLocation getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TrafficEventLocation> PARSER;

    public static com.google.protobuf.Parser<TrafficEventLocation> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TurnDependentAttributesOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasMainJamId();
    int getMainJamId();

    int getOffsetInMeters();
  }
  public static final class TurnDependentAttributes extends
      com.google.protobuf.GeneratedMessageLite<
          TurnDependentAttributes, TurnDependentAttributes.Builder> implements
      TurnDependentAttributesOrBuilder {
    private TurnDependentAttributes() {
    }
    private int bitField0_;
    public static final int MAIN_JAM_ID_FIELD_NUMBER = 1;
    private int mainJamId_;
    @java.lang.Override
    public boolean hasMainJamId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public int getMainJamId() {
      return mainJamId_;
    }
    private void setMainJamId(int value) {
      bitField0_ |= 0x00000001;
      mainJamId_ = value;
    }
    private void clearMainJamId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      mainJamId_ = 0;
    }

    public static final int OFFSET_IN_METERS_FIELD_NUMBER = 2;
    private int offsetInMeters_;
    @java.lang.Override
    public int getOffsetInMeters() {
      return offsetInMeters_;
    }
    private void setOffsetInMeters(int value) {

      offsetInMeters_ = value;
    }
    private void clearOffsetInMeters() {

      offsetInMeters_ = 0;
    }

    public static TurnDependentAttributes parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TurnDependentAttributes parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TurnDependentAttributes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TurnDependentAttributes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TurnDependentAttributes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TurnDependentAttributes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TurnDependentAttributes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TurnDependentAttributes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TurnDependentAttributes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TurnDependentAttributes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TurnDependentAttributes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TurnDependentAttributes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TurnDependentAttributes prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TurnDependentAttributes, Builder> implements
        TurnDependentAttributesOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasMainJamId() {
        return instance.hasMainJamId();
      }
      @java.lang.Override
      public int getMainJamId() {
        return instance.getMainJamId();
      }
      public Builder setMainJamId(int value) {
        copyOnWrite();
        instance.setMainJamId(value);
        return this;
      }
      public Builder clearMainJamId() {
        copyOnWrite();
        instance.clearMainJamId();
        return this;
      }

      @java.lang.Override
      public int getOffsetInMeters() {
        return instance.getOffsetInMeters();
      }
      public Builder setOffsetInMeters(int value) {
        copyOnWrite();
        instance.setOffsetInMeters(value);
        return this;
      }
      public Builder clearOffsetInMeters() {
        copyOnWrite();
        instance.clearOffsetInMeters();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TurnDependentAttributes();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "mainJamId_",
              "offsetInMeters_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000" +
                "\u0002\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TurnDependentAttributes> parser = PARSER;
          if (parser == null) {
            synchronized (TurnDependentAttributes.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TurnDependentAttributes>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TurnDependentAttributes DEFAULT_INSTANCE;
    static {
      TurnDependentAttributes defaultInstance = new TurnDependentAttributes();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TurnDependentAttributes.class, defaultInstance);
    }

    public static TurnDependentAttributes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TurnDependentAttributes> PARSER;

    public static com.google.protobuf.Parser<TurnDependentAttributes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public enum LaneEffect
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>kAll = 0;</code>
     */
    kAll(0),
    /**
     * <code>kCarpoolOnly = 1;</code>
     */
    kCarpoolOnly(1),
    /**
     * <code>kNonCarpoolOnly = 2;</code>
     */
    kNonCarpoolOnly(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>kAll = 0;</code>
     */
    public static final int kAll_VALUE = 0;
    /**
     * <code>kCarpoolOnly = 1;</code>
     */
    public static final int kCarpoolOnly_VALUE = 1;
    /**
     * <code>kNonCarpoolOnly = 2;</code>
     */
    public static final int kNonCarpoolOnly_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static LaneEffect valueOf(int value) {
      return forNumber(value);
    }

    public static LaneEffect forNumber(int value) {
      switch (value) {
        case 0: return kAll;
        case 1: return kCarpoolOnly;
        case 2: return kNonCarpoolOnly;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LaneEffect>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LaneEffect> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<LaneEffect>() {
            @java.lang.Override
            public LaneEffect findValueByNumber(int number) {
              return LaneEffect.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return LaneEffectVerifier.INSTANCE;
    }

    private static final class LaneEffectVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LaneEffectVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return LaneEffect.forNumber(number) != null;
            }
          };

    private final int value;

    private LaneEffect(int value) {
      this.value = value;
    }

  }

}
