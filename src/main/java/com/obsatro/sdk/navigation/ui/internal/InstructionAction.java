package com.obsatro.sdk.navigation.ui.internal;

/**
 * Marker interface with no methods; implementations differ only by type.
 */
public interface InstructionAction {
}
