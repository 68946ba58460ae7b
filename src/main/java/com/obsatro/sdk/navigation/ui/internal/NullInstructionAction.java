/*
 * Shares a single instance of the empty InstructionAction marker through a static field.
 */
package com.obsatro.sdk.navigation.ui.internal;

public final class NullInstructionAction implements InstructionAction {

    public static final NullInstructionAction instance = new NullInstructionAction();
}
