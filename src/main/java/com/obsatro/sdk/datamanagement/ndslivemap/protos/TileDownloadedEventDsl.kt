/*
 * Kotlin DSL wrapper over the TileDownloadedEvent protobuf builder, used by the
 * tileDownloadedEvent and copy functions. Every property forwards to the wrapped builder, and each
 * field can be cleared and checked for presence. requestReason is exposed twice: once as the enum
 * and once as its numeric value, both backed by the same field.
 */
package com.obsatro.sdk.datamanagement.ndslivemap.protos

public object TileDownloadedEventKt {
public class Dsl private constructor(
  private val _builder: com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent.Builder
) {
  /**
   * _create and _build are internal but PublishedApi, which lets the public inline builder
   * functions call them from other modules once inlined.
   */
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent.Builder): Dsl = Dsl(builder)
  }

  /**
   * Builds from the wrapped builder's current state, so it must run after the configuring block.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileDownloadedEvent = _builder.build()

  public var packedTileId: kotlin.Long
    @JvmName("getPackedTileId")
    get() = _builder.getPackedTileId()
    @JvmName("setPackedTileId")
    set(value) {
      _builder.setPackedTileId(value)
    }
  public fun clearPackedTileId() {
    _builder.clearPackedTileId()
  }
  public fun hasPackedTileId(): kotlin.Boolean {
    return _builder.hasPackedTileId()
  }

  public var bytesDownloaded: kotlin.Long
    @JvmName("getBytesDownloaded")
    get() = _builder.getBytesDownloaded()
    @JvmName("setBytesDownloaded")
    set(value) {
      _builder.setBytesDownloaded(value)
    }
  public fun clearBytesDownloaded() {
    _builder.clearBytesDownloaded()
  }
  public fun hasBytesDownloaded(): kotlin.Boolean {
    return _builder.hasBytesDownloaded()
  }

  /**
   * Setting either requestReason or requestReasonValue changes the same field. Both
   * clearRequestReason and hasRequestReason act on that shared field.
   */
  public var requestReason: com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.TileRequestReason
    @JvmName("getRequestReason")
    get() = _builder.getRequestReason()
    @JvmName("setRequestReason")
    set(value) {
      _builder.setRequestReason(value)
    }
  /**
   * The numeric value of [requestReason].
   */
  public var requestReasonValue: kotlin.Int
    @JvmName("getRequestReasonValue")
    get() = _builder.getRequestReasonValue()
    @JvmName("setRequestReasonValue")
    set(value) {
      _builder.setRequestReasonValue(value)
    }
  public fun clearRequestReason() {
    _builder.clearRequestReason()
  }
  public fun hasRequestReason(): kotlin.Boolean {
    return _builder.hasRequestReason()
  }

  public var httpStatusCode: kotlin.Int
    @JvmName("getHttpStatusCode")
    get() = _builder.getHttpStatusCode()
    @JvmName("setHttpStatusCode")
    set(value) {
      _builder.setHttpStatusCode(value)
    }
  public fun clearHttpStatusCode() {
    _builder.clearHttpStatusCode()
  }
  public fun hasHttpStatusCode(): kotlin.Boolean {
    return _builder.hasHttpStatusCode()
  }
}
}
