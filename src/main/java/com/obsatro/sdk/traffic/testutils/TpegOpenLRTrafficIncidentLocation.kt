/*
 * Location backed by raw TPEG OpenLR binary data kept as bytes.
 */
package com.obsatro.sdk.traffic.testutils

class TpegOpenLRTrafficIncidentLocation(
    val tpegOpenLRBinaryData: List<Byte>
) : TrafficIncidentLocation
