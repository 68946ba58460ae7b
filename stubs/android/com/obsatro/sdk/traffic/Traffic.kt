// Stand-in for a missing part of the SDK: the traffic information service handed to navigation.
package com.obsatro.sdk.traffic

/**
 * A source of traffic information that navigation's horizon can draw on.
 */
public interface Traffic
