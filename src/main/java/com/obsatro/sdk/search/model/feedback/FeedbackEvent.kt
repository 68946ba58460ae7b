package com.obsatro.sdk.search.model.feedback

import com.obsatro.sdk.search.ExperimentalFeedbackSearchApi
import com.obsatro.sdk.search.feedback.FeedbackResultIdFactory
import com.obsatro.sdk.search.model.result.SearchResult
import java.util.Date
import java.util.UUID

/**
 * Represents a feedback event associated with a series of manual requests results.
 */
public class FeedbackEvent {
    public val sessionId: UUID
    public val type: FeedbackEventType
    public val resultId: FeedbackResultId
    public val position: Int
    public val actionTime: Date

    /**
     * This stays null for events built with the internal constructor; only the public constructor
     * sets it.
     */
    private var _result: SearchResult? = null

    /**
     * The [SearchResult] that the feedback event that the feedback event is related to.
     */
    @ExperimentalFeedbackSearchApi
    public val result: SearchResult? get() = _result

    internal constructor(
        sessionId: UUID,
        type: FeedbackEventType,
        resultId: FeedbackResultId,
        position: Int,
        actionTime: Date,
    ) {
        this.sessionId = sessionId
        this.type = type
        this.resultId = resultId
        this.position = position
        this.actionTime = actionTime
        // Checks run after all fields are set, and a failure throws IllegalArgumentException.
        require(position >= 0) { "position must be >= 0" }
        // Only version 4 UUIDs, such as those from UUID.randomUUID(), are accepted.
        require(sessionId.version() == UUID_VERSION) { "sessionId is not a valid UUID version 4" }
    }

    /**
     * Represents feedback event on a single [result].
     *
     * @param sessionId session id that was provided in initial search request.
     * @param type type of feedback event to be sent.
     * @param actionTime time in which the action occurred.
     * @param result search result.
     */
    @ExperimentalFeedbackSearchApi
    public constructor(
        sessionId: UUID,
        type: FeedbackEventType,
        actionTime: Date,
        result: SearchResult,
    ) {
        this.sessionId = sessionId
        this.type = type
        // The result id is derived from the result's searchResultId, not passed in.
        this.resultId = FeedbackResultIdFactory.createFeedbackResultId(result.searchResultId)
        // A missing position becomes -1. Unlike the internal constructor, this path does not
        // reject negative positions.
        this.position = result.searchResultId.position ?: INVALID_POSITION
        this.actionTime = actionTime
        _result = result
        require(sessionId.version() == UUID_VERSION) { "sessionId is not a valid UUID version 4" }
    }

    /**
     * Equality covers sessionId, type, actionTime and the result; resultId and position are not
     * compared.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackEvent) return false
        if (sessionId != other.sessionId) return false
        if (type != other.type) return false
        if (actionTime != other.actionTime) return false
        if (_result != other._result) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + actionTime.hashCode()
        result = 31 * result + result.hashCode()
        return result
    }

    public override fun toString(): String {
        return "FeedbackEvent(sessionId=$sessionId, type=$type, actionTime=$actionTime, " +
                "result=$_result)"
    }

    private companion object {
        private const val INVALID_POSITION = -1
        private const val UUID_VERSION = 4
    }
}
