package com.obsatro.sdk.navigation.routeprojection.protos

/**
 * The identifier for a link in the NDS Map.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ArcIdentifierKt {
  /**
   * Each property reads or writes the wrapped builder directly, so changes show up in the message
   * returned by _build.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier.Builder,
  ) {
    public companion object {
      /**
       * Published so inline builder functions can create a Dsl while the constructor stays
       * private.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new message from the builder's current state.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier = _builder.build()

    public var arcKey: kotlin.Long
      @JvmName("getArcKey")
      get() = _builder.getArcKey()
      @JvmName("setArcKey")
      set(value) {
        _builder.setArcKey(value)
      }
    /**
     * Scalar fields have no presence. Clearing sets them back to zero, which cannot be told apart
     * from an explicit zero.
     */
    public fun clearArcKey() {
      _builder.clearArcKey()
    }

    public var headKey: kotlin.Long
      @JvmName("getHeadKey")
      get() = _builder.getHeadKey()
      @JvmName("setHeadKey")
      set(value) {
        _builder.setHeadKey(value)
      }
    public fun clearHeadKey() {
      _builder.clearHeadKey()
    }

    public var tailKey: kotlin.Long
      @JvmName("getTailKey")
      get() = _builder.getTailKey()
      @JvmName("setTailKey")
      set(value) {
        _builder.setTailKey(value)
      }
    public fun clearTailKey() {
      _builder.clearTailKey()
    }

    /**
     * The NDS internal region identifier.
     */
    public var updateRegionId: kotlin.Int
      @JvmName("getUpdateRegionId")
      get() = _builder.getUpdateRegionId()
      @JvmName("setUpdateRegionId")
      set(value) {
        _builder.setUpdateRegionId(value)
      }
    /**
     * The NDS internal region identifier.
     */
    public fun clearUpdateRegionId() {
      _builder.clearUpdateRegionId()
    }

    /**
     * Version identifier of the arc for the given update_region_id.
     */
    public var updateRegionVersionId: kotlin.Int
      @JvmName("getUpdateRegionVersionId")
      get() = _builder.getUpdateRegionVersionId()
      @JvmName("setUpdateRegionVersionId")
      set(value) {
        _builder.setUpdateRegionVersionId(value)
      }
    /**
     * Version identifier of the arc for the given update_region_id.
     */
    public fun clearUpdateRegionVersionId() {
      _builder.clearUpdateRegionVersionId()
    }

    /**
     * Total length of the arc geometry.
     */
    public var arcLength: kotlin.Double
      @JvmName("getArcLength")
      get() = _builder.getArcLength()
      @JvmName("setArcLength")
      set(value) {
        _builder.setArcLength(value)
      }
    /**
     * Total length of the arc geometry.
     */
    public fun clearArcLength() {
      _builder.clearArcLength()
    }

    /**
     * Arc part start offset within the arc geometry.
     */
    public var arcTailOffset: kotlin.Double
      @JvmName("getArcTailOffset")
      get() = _builder.getArcTailOffset()
      @JvmName("setArcTailOffset")
      set(value) {
        _builder.setArcTailOffset(value)
      }
    /**
     * Arc part start offset within the arc geometry.
     */
    public fun clearArcTailOffset() {
      _builder.clearArcTailOffset()
    }

    /**
     * Arc part end offset within the arc geometry.
     */
    public var arcHeadOffset: kotlin.Double
      /**
       * Together with arcTailOffset this marks the part of the arc in use. For example, tail 20.0
       * and head 80.0 on an arc of length 100.0 cover 60.0.
       */
      @JvmName("getArcHeadOffset")
      get() = _builder.getArcHeadOffset()
      @JvmName("setArcHeadOffset")
      set(value) {
        _builder.setArcHeadOffset(value)
      }
    /**
     * Arc part end offset within the arc geometry.
     */
    public fun clearArcHeadOffset() {
      _builder.clearArcHeadOffset()
    }

    /**
     * Arc start offset within the route geometry.
     */
    public var routeOffset: kotlin.Double
      /**
       * Measured along the route, unlike the tail and head offsets, which are measured along this
       * arc.
       */
      @JvmName("getRouteOffset")
      get() = _builder.getRouteOffset()
      @JvmName("setRouteOffset")
      set(value) {
        _builder.setRouteOffset(value)
      }
    /**
     * Arc start offset within the route geometry.
     */
    public fun clearRouteOffset() {
      _builder.clearRouteOffset()
    }

    /**
     * An unified reference to a link in the NDS Map.
     */
    public var unifiedArcKey: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcReference
      /**
       * Unset reads return the default ArcReference, not null. Use hasUnifiedArcKey to tell the
       * two apart.
       */
      @JvmName("getUnifiedArcKey")
      get() = _builder.getUnifiedArcKey()
      @JvmName("setUnifiedArcKey")
      set(value) {
        _builder.setUnifiedArcKey(value)
      }
    /**
     * An unified reference to a link in the NDS Map.
     */
    public fun clearUnifiedArcKey() {
      _builder.clearUnifiedArcKey()
    }
    /**
     * An unified reference to a link in the NDS Map.
     *
     * @return Whether the unifiedArcKey field is set.
     */
    public fun hasUnifiedArcKey(): kotlin.Boolean {
      // Stays true after setting even an empty ArcReference, until clearUnifiedArcKey is called.
      return _builder.hasUnifiedArcKey()
    }
  }
}
