package com.obsatro.sdk.traffic

import com.obsatro.sdk.traffic.testutils.TestTrafficEvent

/**
 * Test interface for manipulating traffic feed.
 */
interface TrafficTestUtils {

    /**
     * Parses input and loads traffic data.
     *
     * @param binaryTpeg The binary TPEG content.
     * @return A boolean value indicating if loading was successful.
     */
    fun loadTrafficFromTpeg(binaryTpeg: ByteArray): Boolean

    /**
     * Adds traffic event in feed or updates it if it exists.
     *
     * @param event - Test traffic event.
     */
    fun addOrUpdateTrafficEvent(event: TestTrafficEvent)

    /**
     * Removes traffic event.
     *
     * @param id id of traffic event to be removed.
     */
    fun removeTrafficEvent(id: Int)
}
