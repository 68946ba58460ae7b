package com.obsatro.sdk.navigation.routeprojection.protos

/**
 * Represents a continuous route section (piece of route) Projected on a map.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ProjectedRouteSectionKt {
  /**
   * Builder view for a route section. The list extensions below apply only to DslLists tagged with
   * ArcIdentifiersProxy.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection.Builder,
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ProjectedRouteSection = _builder.build()

    /**
     * List of `ArcIdentifier` specifying the route section
     */
     public val arcIdentifiers: com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>
      /**
       * The returned list cannot be modified itself. Changes go through the add, set and clear
       * extensions, which write to the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getArcIdentifiersList()
      )
    /**
     * List of `ArcIdentifier` specifying the route section
     * @param value The arcIdentifiers to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addArcIdentifiers")
    public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>.add(value: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier) {
      // Appends at the end; the order of arcs is kept as added.
      _builder.addArcIdentifiers(value)
    }
    /**
     * List of `ArcIdentifier` specifying the route section
     * @param value The arcIdentifiers to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignArcIdentifiers")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>.plusAssign(value: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier) {
      // `+=` forwards to add, so both append in the same way.
      add(value)
    }
    /**
     * List of `ArcIdentifier` specifying the route section
     * @param values The arcIdentifiers to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllArcIdentifiers")
    public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>.addAll(values: kotlin.collections.Iterable<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier>) {
      // Appends the values in iteration order after any existing entries.
      _builder.addAllArcIdentifiers(values)
    }
    /**
     * List of `ArcIdentifier` specifying the route section
     * @param values The arcIdentifiers to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllArcIdentifiers")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>.plusAssign(values: kotlin.collections.Iterable<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier>) {
      addAll(values)
    }
    /**
     * List of `ArcIdentifier` specifying the route section
     * @param index The index to set the value at.
     * @param value The arcIdentifiers to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setArcIdentifiers")
    public operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>.set(index: kotlin.Int, value: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier) {
      // The index must refer to an existing entry, so set never grows the list.
      _builder.setArcIdentifiers(index, value)
    }    /**
     * List of `ArcIdentifier` specifying the route section
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearArcIdentifiers")
    public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.ArcIdentifier, ArcIdentifiersProxy>.clear() {
      // Leaves an empty list; later adds start again at index 0.
      _builder.clearArcIdentifiers()
    }


    public var beginCode: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.BoundaryCode
      @JvmName("getBeginCode")
      get() = _builder.getBeginCode()
      @JvmName("setBeginCode")
      set(value) {
        _builder.setBeginCode(value)
      }
    /**
     * Raw number of the same field as beginCode. It keeps numbers the enum does not know, which
     * beginCode reports as UNRECOGNIZED.
     */
    public var beginCodeValue: kotlin.Int
      @JvmName("getBeginCodeValue")
      get() = _builder.getBeginCodeValue()
      @JvmName("setBeginCodeValue")
      set(value) {
        _builder.setBeginCodeValue(value)
      }
    /**
     * Resets both beginCode and beginCodeValue, since they share one field.
     */
    public fun clearBeginCode() {
      _builder.clearBeginCode()
    }

    public var endCode: com.obsatro.sdk.navigation.routeprojection.protos.Routeprojection.BoundaryCode
      @JvmName("getEndCode")
      get() = _builder.getEndCode()
      @JvmName("setEndCode")
      set(value) {
        _builder.setEndCode(value)
      }
    /**
     * Raw number of the same field as endCode. It keeps values that endCode cannot map to a known
     * constant.
     */
    public var endCodeValue: kotlin.Int
      @JvmName("getEndCodeValue")
      get() = _builder.getEndCodeValue()
      @JvmName("setEndCodeValue")
      set(value) {
        _builder.setEndCodeValue(value)
      }
    /**
     * Resets both endCode and endCodeValue to 0.
     */
    public fun clearEndCode() {
      _builder.clearEndCode()
    }

    /**
     * Total length of the route section
     */
    public var length: kotlin.Double
      @JvmName("getLength")
      get() = _builder.getLength()
      @JvmName("setLength")
      set(value) {
        _builder.setLength(value)
      }
    /**
     * Total length of the route section
     */
    public fun clearLength() {
      _builder.clearLength()
    }
    /**
     * Marker type only, never created. It ties the list extensions to this field so they cannot
     * act on another list of ArcIdentifier.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class ArcIdentifiersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
