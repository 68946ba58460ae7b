package com.obsatro.sdk.routing

import com.obsatro.sdk.routing.common.ExperimentalConnectionTimeoutApi
import com.obsatro.sdk.routing.common.ExperimentalJunctionViewApi
import com.obsatro.sdk.routing.common.ExperimentalNoRouteToHostFailureApi
import com.obsatro.sdk.routing.common.ExperimentalUnknownHostFailureApi

/**
 * RoutingFailure.
 */
public abstract sealed class RoutingFailure private constructor(public val message: String, computationSource: ComputationSource?) {

    /**
     * The computation source of this failure.
     */
    public var computationSource: ComputationSource? = computationSource
        /**
         * Only code in RoutingFailure itself can reassign this. Subclasses and callers can only
         * read it, and subclasses fix its initial value through the constructor they call.
         */
        private set

    /**
     * RoutePlanningCancelled.
     *
     * @param message Message of the error.
     */
    public class RoutePlanningCancelled : RoutingFailure {

        /**
         * Public constructors leave the computation source null. The internal overloads attach
         * one, so a source is present only when the failure was built inside this module.
         */
        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * InternalFailure.
     *
     * @param message Message of the error.
     */
    public class InternalFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * RouteReconstructionFailure.
     *
     * @param message Message of the error.
     */
    public class RouteReconstructionFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * ComputationTimeoutFailure.
     *
     * @param message Message of the error.
     */
    public class ComputationTimeoutFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * ApiKeyFailure.
     *
     * @param message Message of the error.
     */
    public class ApiKeyFailure : RoutingFailure {

        /**
         * Unlike the other failures, the public constructor requires a computation source and has
         * no null-source form. Because message has a default but precedes a parameter without one,
         * callers that want the default text must pass computationSource by name.
         */
        public constructor(
            message: String = "\n" +
                "    Request could not be completed due to a problem with the API key.\n" +
                "    Possible problems are:\n" +
                "     - Your API key is invalid.\n" +
                "     - Your API key does not support either the Routing API or the Routing API with Extended Guidance endpoints.\n",
            computationSource: ComputationSource,
        ) : super(message, computationSource)

        /**
         * With no arguments, ApiKeyFailure() resolves to this overload, because the public one
         * still needs a source. Outside this module that call does not compile. The default text
         * is duplicated here and must be kept in sync with the public constructor.
         */
        internal constructor(
            message: String = "\n" +
                "    Request could not be completed due to a problem with the API key.\n" +
                "    Possible problems are:\n" +
                "     - Your API key is invalid.\n" +
                "     - Your API key does not support either the Routing API or the Routing API with Extended Guidance endpoints.\n",
        ) : super(message, null)
    }

    /**
     * RouteReplanningFailure.
     *
     * @param message Message of the error.
     */
    public class RouteReplanningFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * A request that could not be fulfilled by the server due to a problem with the client side.
     * @param message Message of the error.
     */
    public class BadInputFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * HttpFailure.
     *
     * @param httpErrorCode The HTTP status code.
     * @param message Message of the error.
     */
    public class HttpFailure : RoutingFailure {

        /**
         * Each constructor assigns this exactly once, as a val requires. No range check is made,
         * so any Int, including non-HTTP values, is stored as given.
         */
        public val httpErrorCode: Int

        public constructor(httpErrorCode: Int, message: String) : super(message, null) {
            this.httpErrorCode = httpErrorCode
        }

        internal constructor(httpErrorCode: Int, message: String, computationSource: ComputationSource) : super(message, computationSource) {
            this.httpErrorCode = httpErrorCode
        }
    }

    /**
     * DeserializationFailure.
     *
     * @param message Message of the error.
     */
    public class DeserializationFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * UnknownFailure.
     *
     * @param message Message of the error.
     */
    public class UnknownFailure : RoutingFailure {

        /**
         * A null message falls back to "Unknown error", so message is never null even though null
         * is accepted here.
         */
        public constructor(message: String? = null) : super(message ?: "Unknown error", null)

        /**
         * Message defaults to null but comes before a required source, so callers must name
         * computationSource to rely on the "Unknown error" fallback.
         */
        internal constructor(message: String? = null, computationSource: ComputationSource) : super(message ?: "Unknown error", computationSource)
    }

    /**
     * MapMatchingFailure.
     *
     * @param message Message of the error.
     */
    public class MapMatchingFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * NoRouteFoundFailure.
     *
     * @param message Message of the error.
     */
    public class NoRouteFoundFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * Failure due to a problem with network connection.
     *
     * @param message Message of the error.
     */
    public open class NetworkFailure : RoutingFailure {

        /**
         * Left open so the connection-timeout and host failures below are subtypes. A check for
         * NetworkFailure therefore also matches them, and a `when` branch for NetworkFailure must
         * come after any branch for those subtypes, or it shadows them.
         */
        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * Failure due to lack of response from the server.
     *
     * @param message Message of the error.
     */
    @ExperimentalConnectionTimeoutApi
    public class ConnectionTimeout : NetworkFailure {

        /**
         * This delegates to the public NetworkFailure constructor, so the computation source stays
         * null, matching the other public constructors.
         */
        public constructor(message: String) : super(message)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * No route to host found
     * which indicates that the host is unknown but can be possibly reachable under different network conditions
     *
     * @param message Message of the error.
     */
    @ExperimentalNoRouteToHostFailureApi
    public class NoRouteToHostFailure : NetworkFailure {

        public constructor(message: String) : super(message)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * No host found
     * which indicates that the host is unknown and unavailable
     *
     * @param message Message of the error.
     */
    @ExperimentalUnknownHostFailureApi
    public class UnknownHostFailure : NetworkFailure {

        public constructor(message: String) : super(message)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * MapInaccessibleFailure.
     *
     * @param message Message of the error.
     */
    public class MapInaccessibleFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * RouteInstructionsFailure.
     *
     * @param message Message of the error.
     */
    public class RouteInstructionsFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * InstructionGenerationFailure.
     *
     * @param message Message of the error.
     */
    public class InstructionGenerationFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * IncrementRouteContentsFailure.
     *
     * @param message Message of the error.
     */
    public class IncrementRouteContentsFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * MergeJunctionViewsFailure.
     *
     * @param message Message of the error.
     */
    @ExperimentalJunctionViewApi
    public class MergeJunctionViewsFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }

    /**
     * MergeLaneSectionsFailure.
     *
     * @param message Message of the error.
     */
    public class MergeLaneSectionsFailure : RoutingFailure {

        public constructor(message: String) : super(message, null)

        internal constructor(message: String, computationSource: ComputationSource) : super(message, computationSource)
    }
}
