/*
 * Keeps horizon provider subscriptions in step with a requested list of HorizonOptions: one cover
 * subscription for path geometry and, while the live-data caching toggle is on, a pair of
 * subscriptions (a path one and a CCP one) for each requested live-data element type. update is
 * the only entry point and runs cover handling first, then live-data creation, then live-data
 * removal. The cover id and the two id maps persist between update calls, so a live-data pair is
 * created once and kept until its type stops being requested.
 */
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Protobuf.SubscriptionParametersOuterClass
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.hazard.HazardElementType
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElementType
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElementType
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonLiveDataCachingFeature

internal class ShadowSubscriptionHandler(private val horizonProvider: HorizonProvider) {
    /**
     * Null whenever no cover subscription is active; update returns this value.
     */
    private var coverSubscriptionId: Int? = null
    /**
     * Path subscription ids per element type, kept in step with the short map so that a type has
     * entries in both maps or in neither.
     */
    private val liveDataLongSubscriptionIds = mutableMapOf<HorizonElementType, Int>()
    private val liveDataShortSubscriptionIds = mutableMapOf<HorizonElementType, Int>()

    /**
     * Returns the new cover id, or null when the list has no option equal to
     * COVER_HORIZON_OPTIONS. Example: requesting cover plus a hazard option recreates the cover
     * subscription with a fresh id, creates a hazard pair only if none exists yet, and removes any
     * safety-location pair.
     */
    fun update(updatedOptions: List<HorizonOptions>): Int? {
        removeCoverSubscription()
        if (updatedOptions.any { it == COVER_HORIZON_OPTIONS }) {
            createCoverSubscription(updatedOptions)
        }
        if (FeatureToggleController.isEnabled(HorizonLiveDataCachingFeature)) {
            // Distinct, so a type named by several options still gets a single pair.
            val requestedTypes = updatedOptions.map { it.elementTypes }.flatten().distinct()
            requestedTypes.forEach { elementType ->
                if (requiresCreateLiveDataSubscriptions(elementType)) {
                    createLiveDataPathSubscription(elementType)
                }
            }
            // With the toggle off this block is skipped and any existing pairs are left in place.
            LIVE_DATA_TYPES.filterNot { requestedTypes.contains(it) }.forEach { elementType ->
                if (requiresRemoveLiveDataSubscriptions(elementType)) {
                    removeLiveDataPathSubscription(elementType)
                }
            }
        }
        return coverSubscriptionId
    }

    private fun createCoverSubscription(subscriptionOptions: List<HorizonOptions>) {
        val subscriptionParams = SubscriptionParametersOuterClass.SubscriptionParameters.newBuilder()
        // The cover parameters are built from the whole option list, not just from the cover
        // entry.
        subscriptionParams.buildCoverParameters(subscriptionOptions)
        coverSubscriptionId = horizonProvider.subscribe(
            subscriptionParams.build(),
            listOf(createPathGeometryProtoAttribute()),
        )
        Logger.v(TAG) { "Register cover options, subscriptionId: $coverSubscriptionId" }
    }

    private fun createLiveDataPathSubscription(elementType: HorizonElementType) {
        val longRasterSubscriptionParams = SubscriptionParametersOuterClass.SubscriptionParameters.newBuilder()
        longRasterSubscriptionParams.buildLiveDataPathParams()
        // If the path subscribe throws, the early return below skips the CCP subscribe, so no half
        // pair is stored.
        runCatching {
            liveDataLongSubscriptionIds[elementType] = horizonProvider.subscribe(
                longRasterSubscriptionParams.build(),
                listOf(elementType.convertToProtoAttribute()),
            )
            Logger.v(TAG) { "Register live data horizon path options for $elementType, subscriptionId: $liveDataLongSubscriptionIds" }
        }.onFailure {
            Logger.e(TAG) { "Error while creating live data horizon path options for $elementType: ${it.message}" }
            // Non-local return out of createLiveDataPathSubscription, which is allowed because
            // onFailure is inline.
            return
        }
        val dynamicHorizonRasterSubscriptionParams = SubscriptionParametersOuterClass.SubscriptionParameters.newBuilder()
        dynamicHorizonRasterSubscriptionParams.buildLiveDataCCPParams()
        runCatching {
            liveDataShortSubscriptionIds[elementType] = horizonProvider.subscribe(
                dynamicHorizonRasterSubscriptionParams.build(),
                listOf(elementType.convertToProtoAttribute()),
            )
            Logger.v(TAG) { "Register live data horizon ccp options for $elementType, subscriptionId: $liveDataShortSubscriptionIds" }
        }.onFailure {
            Logger.e(TAG) { "Error while creating live data horizon ccp options for $elementType: ${it.message}" }
            // Roll back the path subscription so that either both subscriptions exist or neither.
            horizonProvider.unsubscribe(
                liveDataLongSubscriptionIds[elementType]!!,
            )
            liveDataLongSubscriptionIds.remove(elementType)
        }
    }

    private fun removeCoverSubscription() {
        coverSubscriptionId?.run {
            horizonProvider.unsubscribe(this)
            coverSubscriptionId = null
            Logger.v(TAG) { "Unregister cover options, subscriptionId: $this" }
        }
    }

    /**
     * A failing unsubscribe is only logged and the entry is still dropped, so a later update can
     * create the pair again.
     */
    private fun removeLiveDataPathSubscription(elementType: HorizonElementType) {
        liveDataLongSubscriptionIds[elementType]?.also {
            runCatching {
                horizonProvider.unsubscribe(it)
                Logger.v(TAG) { "Unregister live data horizon path options for $elementType, subscriptionId: $liveDataLongSubscriptionIds" }
            }.onFailure {
                Logger.e(TAG) { "Error while removing  live data horizon path subscription for $elementType: ${it.message}" }
            }
            liveDataLongSubscriptionIds.remove(elementType)
        }
        liveDataShortSubscriptionIds[elementType]?.also {
            runCatching {
                horizonProvider.unsubscribe(it)
                Logger.v(TAG) { "Unregister live data horizon CCP options for $elementType, subscriptionId: $liveDataShortSubscriptionIds" }
            }.onFailure {
                Logger.e(TAG) { "Error while removing  live data horizon CCP subscription for $elementType: ${it.message}" }
            }
            liveDataShortSubscriptionIds.remove(elementType)
        }
    }

    /**
     * Creates only when neither map has the type, which prevents duplicate subscriptions on
     * repeated updates.
     */
    private fun requiresCreateLiveDataSubscriptions(elementType: HorizonElementType) =
        LIVE_DATA_TYPES.contains(elementType)
            && !liveDataLongSubscriptionIds.containsKey(elementType)
            && !liveDataShortSubscriptionIds.containsKey(elementType)

    /**
     * Either id being present is enough, so a leftover half pair is also cleaned up.
     */
    private fun requiresRemoveLiveDataSubscriptions(elementType: HorizonElementType) =
        LIVE_DATA_TYPES.contains(elementType)
            && (liveDataLongSubscriptionIds.containsKey(elementType)
            || liveDataShortSubscriptionIds.containsKey(elementType))

    companion object {
        private const val TAG: String = "@Horizon"
        // Path geometry with CoverPathSearchPolicy; only an option equal to this one triggers the
        // cover subscription.
        internal val COVER_HORIZON_OPTIONS = HorizonOptions(
            listOf(PathGeometryElementType),
            MainPathSearchOptions(searchDistancePolicy = CoverPathSearchPolicy),
        )
        // Only these types ever get live-data subscription pairs.
        private val LIVE_DATA_TYPES =
            listOf(SafetyLocationElementType, HazardElementType)
    }
}
