/*
 * Kotlin DSL wrapper over the NdsLiveMapConfiguration protobuf builder. Each property reads from
 * and writes to the one wrapped builder, so values set inside a block appear in the message that
 * _build produces. Only baseUri and authToken have no has method. For those two, a cleared or
 * never-set value reads back as the field default and cannot be told apart from one set
 * explicitly. Callers obtain an instance through _create, mutate it, then call _build once they
 * are done.
 */
package com.obsatro.sdk.datamanagement.ndslivemap.protos

object NdsLiveMapConfigurationKt {
/**
 * The constructor is private, so _create is the only way in. The wrapper keeps no state of its
 * own; the builder it is handed is mutated in place.
 */
class Dsl private constructor(
  private val _builder: NdsliveMap.NdsLiveMapConfiguration.Builder,
) {
  companion object Companion {
    /**
     * Wraps the caller's builder rather than a copy, so any changes are also visible to whoever
     * still holds that builder. JvmSynthetic hides this from Java callers.
     */
    @kotlin.jvm.JvmSynthetic
    fun _create(builder: NdsliveMap.NdsLiveMapConfiguration.Builder) = Dsl(builder)
  }

  /**
   * Delegates to the builder's build, so it reflects every property set so far. The wrapper and
   * builder stay usable afterwards.
   */
  @kotlin.jvm.JvmSynthetic
  fun _build(): NdsliveMap.NdsLiveMapConfiguration = _builder.build()

  /**
   * There is no hasBaseUri here, so presence of this field cannot be queried through the DSL.
   */
  var baseUri: kotlin.String
    @JvmName("getBaseUri")
    get() = _builder.getBaseUri()
    @JvmName("setBaseUri")
    set(value) {
      _builder.setBaseUri(value)
    }
  @JvmName("clearBaseUri")
  fun clearBaseUri() {
    _builder.clearBaseUri()
  }

  var authToken: kotlin.String
    @JvmName("getAuthToken")
    get() = _builder.getAuthToken()
    @JvmName("setAuthToken")
    set(value) {
      _builder.setAuthToken(value)
    }
  @JvmName("clearAuthToken")
  fun clearAuthToken() {
    _builder.clearAuthToken()
  }

  /**
   * Setting this field and then calling clearLanguageTag resets it to the default, and
   * hasLanguageTag then returns false.
   */
  var languageTag: kotlin.String
    @JvmName("getLanguageTag")
    get() = _builder.getLanguageTag()
    @JvmName("setLanguageTag")
    set(value) {
      _builder.setLanguageTag(value)
    }
  @JvmName("clearLanguageTag")
  fun clearLanguageTag() {
    _builder.clearLanguageTag()
  }
  /**
   * Reports whether the field was set, which the getter alone cannot show because an unset field
   * still returns its default.
   */
  fun hasLanguageTag(): kotlin.Boolean {
    return _builder.hasLanguageTag()
  }

  /**
   * The Mb suffix marks the unit the builder expects. The value is passed through unchanged.
   */
  var cacheMemoryMb: kotlin.Long
    @JvmName("getCacheMemoryMb")
    get() = _builder.getCacheMemoryMb()
    @JvmName("setCacheMemoryMb")
    set(value) {
      _builder.setCacheMemoryMb(value)
    }
  @JvmName("clearCacheMemoryMb")
  fun clearCacheMemoryMb() {
    _builder.clearCacheMemoryMb()
  }
  fun hasCacheMemoryMb(): kotlin.Boolean {
    return _builder.hasCacheMemoryMb()
  }

  var cacheStorageDirectoryPath: kotlin.String
    @JvmName("getCacheStorageDirectoryPath")
    get() = _builder.getCacheStorageDirectoryPath()
    @JvmName("setCacheStorageDirectoryPath")
    set(value) {
      _builder.setCacheStorageDirectoryPath(value)
    }
  @JvmName("clearCacheStorageDirectoryPath")
  fun clearCacheStorageDirectoryPath() {
    _builder.clearCacheStorageDirectoryPath()
  }
  fun hasCacheStorageDirectoryPath(): kotlin.Boolean {
    return _builder.hasCacheStorageDirectoryPath()
  }

  var cacheStorageKey: kotlin.String
    @JvmName("getCacheStorageKey")
    get() = _builder.getCacheStorageKey()
    @JvmName("setCacheStorageKey")
    set(value) {
      _builder.setCacheStorageKey(value)
    }
  @JvmName("clearCacheStorageKey")
  fun clearCacheStorageKey() {
    _builder.clearCacheStorageKey()
  }
  fun hasCacheStorageKey(): kotlin.Boolean {
    return _builder.hasCacheStorageKey()
  }

  var cacheStorageValidationKey: kotlin.String
    @JvmName("getCacheStorageValidationKey")
    get() = _builder.getCacheStorageValidationKey()
    @JvmName("setCacheStorageValidationKey")
    set(value) {
      _builder.setCacheStorageValidationKey(value)
    }
  @JvmName("clearCacheStorageValidationKey")
  fun clearCacheStorageValidationKey() {
    _builder.clearCacheStorageValidationKey()
  }
  fun hasCacheStorageValidationKey(): kotlin.Boolean {
    return _builder.hasCacheStorageValidationKey()
  }

  var cacheStorageSizeMb: kotlin.Long
    @JvmName("getCacheStorageSizeMb")
    get() = _builder.getCacheStorageSizeMb()
    @JvmName("setCacheStorageSizeMb")
    set(value) {
      _builder.setCacheStorageSizeMb(value)
    }
  @JvmName("clearCacheStorageSizeMb")
  fun clearCacheStorageSizeMb() {
    _builder.clearCacheStorageSizeMb()
  }
  fun hasCacheStorageSizeMb(): kotlin.Boolean {
    return _builder.hasCacheStorageSizeMb()
  }

  var tileExpirationSeconds: kotlin.Long
    @JvmName("getTileExpirationSeconds")
    get() = _builder.getTileExpirationSeconds()
    @JvmName("setTileExpirationSeconds")
    set(value) {
      _builder.setTileExpirationSeconds(value)
    }
  @JvmName("clearTileExpirationSeconds")
  fun clearTileExpirationSeconds() {
    _builder.clearTileExpirationSeconds()
  }
  fun hasTileExpirationSeconds(): kotlin.Boolean {
    return _builder.hasTileExpirationSeconds()
  }

  /**
   * Like the other optional fields, explicitly setting false differs from leaving it unset:
   * hasExpireTilesAtStartOnly returns true only in the first case.
   */
  var expireTilesAtStartOnly: kotlin.Boolean
    @JvmName("getExpireTilesAtStartOnly")
    get() = _builder.getExpireTilesAtStartOnly()
    @JvmName("setExpireTilesAtStartOnly")
    set(value) {
      _builder.setExpireTilesAtStartOnly(value)
    }
  @JvmName("clearExpireTilesAtStartOnly")
  fun clearExpireTilesAtStartOnly() {
    _builder.clearExpireTilesAtStartOnly()
  }
  fun hasExpireTilesAtStartOnly(): kotlin.Boolean {
    return _builder.hasExpireTilesAtStartOnly()
  }
}
}
