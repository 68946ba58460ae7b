/*
 * Enumerates powertrain kinds: Electric, Combustion, Hybrid, or None.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process;

public enum PowertrainType {
    Electric,
    Combustion,
    Hybrid,
    None
}
