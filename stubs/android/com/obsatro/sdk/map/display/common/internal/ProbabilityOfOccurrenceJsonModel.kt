// Stand-in for a missing part of the SDK: how probable a traffic incident is, as the traffic
// service's JSON names it.
package com.obsatro.sdk.map.display.common.internal

internal enum class ProbabilityOfOccurrenceJsonModel { CERTAIN, PROBABLE, RISK_OF, IMPROBABLE }
