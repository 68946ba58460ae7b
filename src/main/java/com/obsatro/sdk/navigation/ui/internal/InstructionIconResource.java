/*
 * Immutable pair of a drawable id and a horizontal-mirror flag. Equality and hashing cover both
 * fields, so the same drawable with a different flip is a different value.
 */
package com.obsatro.sdk.navigation.ui.internal;

public final class InstructionIconResource {
    public final int resourceId;

    public final boolean flipX;

    /**
     * The single-argument form leaves flipX false, giving an unmirrored icon.
     */
    public InstructionIconResource(int resourceId) {
        this.resourceId = resourceId;
        this.flipX = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstructionIconResource)) {
            return false;
        } else {
            InstructionIconResource resource = (InstructionIconResource) other;
            if (this.resourceId != resource.resourceId) {
                return false;
            } else {
                return this.flipX == resource.flipX;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.resourceId);
        // For example, resource 5 mirrored hashes to 5 * 31 + 1 = 156.
        result = result * 31 + (this.flipX ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "InstructionIconResource(resourceId=" +
                this.resourceId +
                ", flipX=" +
                this.flipX +
                ')';
    }

    /**
     * Used where the mirror flag is computed, such as from the traffic side.
     */
    public InstructionIconResource(int resourceId, boolean flipX) {
        this.resourceId = resourceId;
        this.flipX = flipX;
    }
}
