/*
 * Member-less marker type that each event location form must implement.
 */
package com.obsatro.sdk.traffic.testutils

interface TrafficIncidentLocation
