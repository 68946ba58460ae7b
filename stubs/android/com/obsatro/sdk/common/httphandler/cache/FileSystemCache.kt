// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.httphandler.cache.FileSystemCache.
package com.obsatro.sdk.common.httphandler.cache

import com.obsatro.sdk.common.httphandler.CacheConfig
import java.io.File
import okhttp3.Cache

/**
 * The HTTP cache in the directory of a [CacheConfig], limited to its size.
 */
public class FileSystemCache(config: CacheConfig) {
    public val cache: Cache = Cache(File(config.path, "http-cache"), config.sizeLimit.inWholeBytes)
}
