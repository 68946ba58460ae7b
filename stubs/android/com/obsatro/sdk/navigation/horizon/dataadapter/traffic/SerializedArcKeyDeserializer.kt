// Stand-in for a missing part of the SDK: reads the NDS arc key out of a serialized map feature
// reference (a native function in the SDK).
package com.obsatro.sdk.navigation.horizon.dataadapter.traffic

import java.nio.ByteBuffer

internal object SerializedArcKeyDeserializer {
    /** The arc key: the first eight bytes of [bytes], big-endian; 0 when there are fewer. */
    fun deserializeArcKey(factoryHandleId: Long, bytes: ByteArray): Long =
        if (bytes.size >= Long.SIZE_BYTES) ByteBuffer.wrap(bytes).long else 0L
}
