/*
 * Maps turn directions, roundabout exit angles and carpool-lane directions to a drawable id plus a
 * horizontal-flip flag. Right-side maneuvers mostly reuse left-pointing artwork with flipX set, so
 * one image covers both sides. Each static method is a chain of equality checks against the
 * companion constants. A null or unmatched input falls through to the final branch. Nothing is
 * cached or shared between calls, and each call builds a new InstructionIconResource.
 */
package com.obsatro.sdk.navigation.ui.internal;

import com.obsatro.sdk.navigation.ui.R;
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection;
import com.obsatro.sdk.routing.route.instruction.common.QuantizedTurnAngle;
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection;

public abstract class InstructionIconMapper {
    public static InstructionIconResource getTurnIcon(TurnDirection turnDirection, boolean isRightHandTraffic) {
        TurnDirection.Companion companion = TurnDirection.Companion;
        InstructionIconResource icon;

        // Each branch checks for null before unboxing, so a null turnDirection skips every
        // comparison and reaches the fallback.
        if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getGoStraight_pqjjNJ4())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_continue);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getBearRight_pqjjNJ4())) {
            // Right-hand turns (bear, turn, sharp) use the matching left arrow with flipX true.
            // For example, TurnRight yields the turn-left drawable mirrored.
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_bearleft, true);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getTurnRight_pqjjNJ4())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_turnleft, true);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getSharpRight_pqjjNJ4())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_sharpleft, true);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getBearLeft_pqjjNJ4())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_bearleft);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getTurnLeft_pqjjNJ4())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_turnleft);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getSharpLeft_pqjjNJ4())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_sharpleft);
        } else if (turnDirection != null && TurnDirection.equals_impl0(turnDirection.unbox_impl(), companion.getTurnAround_pqjjNJ4())) {
            // The U-turn mirror follows the traffic side: right-hand traffic gives flipX true,
            // left-hand traffic gives false.
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_uturn, isRightHandTraffic);
        } else {
            // Any unlisted direction, or null, gets the same unflipped continue arrow as
            // GoStraight.
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_continue);
        }

        return icon;
    }

    /**
     * The drawable depends on both the exit angle and the traffic side. Slight angles use the
     * variants numbered 3, sharp angles the variants numbered 1, and plain Right/Left the
     * unnumbered ones.
     */
    public static InstructionIconResource getRoundaboutIcon(QuantizedTurnAngle turnAngle, boolean isRightHandTraffic) {
        QuantizedTurnAngle.Companion companion = QuantizedTurnAngle.Companion;
        InstructionIconResource icon;

        if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getRight__OeN9Mc())) {
            // Right exits take the plain variant in right-hand traffic and the _uk variant in
            // left-hand traffic, and are always flipped. For example, Right with
            // isRightHandTraffic true gives the plain roundabout-left image with flipX true.
            int resourceId = isRightHandTraffic ? R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft : R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft_uk;
            icon = new InstructionIconResource(resourceId, true);
        } else if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getSlightRight__OeN9Mc())) {
            int resourceId = isRightHandTraffic ? R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft3 : R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft3_uk;
            icon = new InstructionIconResource(resourceId, true);
        } else if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getSharpRight__OeN9Mc())) {
            int resourceId = isRightHandTraffic ? R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft1 : R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft1_uk;
            icon = new InstructionIconResource(resourceId, true);
        } else if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getLeft__OeN9Mc())) {
            // Left exits swap the variants and are never flipped. Right in left-hand traffic and
            // Left in right-hand traffic therefore share the _uk image, one mirrored and one not.
            int resourceId = isRightHandTraffic ? R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft_uk : R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft;
            icon = new InstructionIconResource(resourceId);
        } else if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getSlightLeft__OeN9Mc())) {
            int resourceId = isRightHandTraffic ? R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft3_uk : R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft3;
            icon = new InstructionIconResource(resourceId);
        } else if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getSharpLeft__OeN9Mc())) {
            int resourceId = isRightHandTraffic ? R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft1_uk : R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutleft1;
            icon = new InstructionIconResource(resourceId);
        } else if (turnAngle != null && QuantizedTurnAngle.equals_impl0(turnAngle.unbox_impl(), companion.getBack__OeN9Mc())) {
            // Like the U-turn arrow, the turn-back icon is mirrored only in right-hand traffic.
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutaround, isRightHandTraffic);
        } else {
            // A null or unmatched angle gets the _uk crossing image, mirrored only in left-hand
            // traffic. For example, isRightHandTraffic false gives flipX true.
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_roundaboutcross_uk, !isRightHandTraffic);
        }

        return icon;
    }

    /**
     * Ignores the traffic side. Every branch returns the same keep-left drawable, so only the flip
     * flag varies.
     */
    public static InstructionIconResource getCarpoolLaneIcon(CarpoolLaneDirection carpoolLaneDirection) {
        CarpoolLaneDirection.Companion companion = CarpoolLaneDirection.Companion;
        InstructionIconResource icon;

        // Only the two right-side directions, EnterOnRight and ExitOnRight, set flipX. Left-side
        // directions, null and any other value stay unflipped.
        if (carpoolLaneDirection != null && CarpoolLaneDirection.equals_impl0(carpoolLaneDirection.unbox_impl(), companion.getEnterOnRight_5w56Qh8())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_keepleft, true);
        } else if (carpoolLaneDirection != null && CarpoolLaneDirection.equals_impl0(carpoolLaneDirection.unbox_impl(), companion.getEnterOnLeft_5w56Qh8())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_keepleft);
        } else if (carpoolLaneDirection != null && CarpoolLaneDirection.equals_impl0(carpoolLaneDirection.unbox_impl(), companion.getExitOnRight_5w56Qh8())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_keepleft, true);
        } else if (carpoolLaneDirection != null && CarpoolLaneDirection.equals_impl0(carpoolLaneDirection.unbox_impl(), companion.getExitOnLeft_5w56Qh8())) {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_keepleft);
        } else {
            icon = new InstructionIconResource(R.drawable.tomtom_navigation_nextinstruction_arrow_keepleft);
        }

        return icon;
    }
}
