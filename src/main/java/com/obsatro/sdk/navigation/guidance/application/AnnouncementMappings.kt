/*
 * Translates guidance-domain enums into the types used by verbal message generation: announcement
 * phases become message types and lane directions become announcement lane directions, one value
 * to one value.
 */
package com.obsatro.sdk.navigation.guidance.application

import com.obsatro.sdk.navigation.guidance.domain.triggering.AnnouncementPhase
import com.obsatro.sdk.navigation.verbalmessagegeneration.AnnouncementData
import com.obsatro.sdk.navigation.verbalmessagegeneration.MessageType
import com.obsatro.sdk.routing.route.section.lane.Direction

/**
 * The when has no else branch, so adding a value to AnnouncementPhase stops compilation until it
 * is mapped here.
 */
internal fun AnnouncementPhase.toMessageType(): MessageType =
    when (this) {
        AnnouncementPhase.FOLLOW -> MessageType.Follow
        AnnouncementPhase.FAR_AWAY -> MessageType.FarAway
        AnnouncementPhase.EARLY -> MessageType.Early
        AnnouncementPhase.MAIN -> MessageType.Main
        AnnouncementPhase.CONFIRMATION -> MessageType.Confirmation
    }

/**
 * Each of the nine directions maps to the lane direction of the same meaning; because the when is
 * exhaustive, a new Direction value needs its own branch.
 */
internal fun Direction.toLaneDirection(): AnnouncementData.LaneDirection =
    when (this) {
        Direction.STRAIGHT -> AnnouncementData.LaneDirection.straight
        Direction.SLIGHT_RIGHT -> AnnouncementData.LaneDirection.slightRight
        Direction.RIGHT -> AnnouncementData.LaneDirection.right
        Direction.SHARP_RIGHT -> AnnouncementData.LaneDirection.sharpRight
        Direction.RIGHT_U_TURN -> AnnouncementData.LaneDirection.rightUTurn
        Direction.SLIGHT_LEFT -> AnnouncementData.LaneDirection.slightLeft
        Direction.LEFT -> AnnouncementData.LaneDirection.left
        Direction.SHARP_LEFT -> AnnouncementData.LaneDirection.sharpLeft
        Direction.LEFT_U_TURN -> AnnouncementData.LaneDirection.leftUTurn
    }
