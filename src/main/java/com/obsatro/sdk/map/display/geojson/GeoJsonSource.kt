package com.obsatro.sdk.map.display.geojson

import com.obsatro.sdk.map.display.common.internal.InvalidIdException
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonClient
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonFeatureContent
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonFeatureId
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceContent

/**
 * GeoJsonSource holds GeoJSON features and passes them to the map as a single feature collection.
 */
class GeoJsonSource internal constructor(
    private val sourceIdentifier: String,
    private val client: GeoJsonClient,
    private val isPersistent: Boolean,
) : AutoCloseable {

    /**
     * The collection is assembled as raw text, so `FEATURE_COLLECTION` and `SEPARATOR` must stay
     * valid GeoJSON tokens.
     */
    private companion object {
        const val FEATURE_COLLECTION = "FeatureCollection"

        const val SEPARATOR = ","
    }

    private var isClosed = false
    /**
     * `mutableMapOf` gives a LinkedHashMap, so features are emitted in insertion order, and
     * replacing an id's content keeps its position.
     */
    private val featureRegistry: MutableMap<GeoJsonFeatureId, GeoJsonFeatureContent> =
        mutableMapOf()

    /**
     * Adds a feature.
     *
     * @param id Feature ID. Must be unique within this source.
     * @param featureContent The GeoJSON content of the feature.
     */
    fun addFeature(id: GeoJsonFeatureId, featureContent: GeoJsonFeatureContent) {
        // Throws InvalidIdException if the id is already present; the map is unchanged then and
        // nothing is sent.
        checkNotClosed()
        checkIdNotExist(id)
        featureRegistry[id] = featureContent
        updateContent()
    }

    /**
     * Closes the source. Once the source is closed, it can no longer be used.
     */
    override fun close() {
        // A second close throws IllegalStateException, and `isClosed` is set only after the client
        // has cleared the source.
        checkNotClosed()
        client.clearGeoJsonSource(sourceIdentifier)
        isClosed = true
    }

    /**
     * Gets the feature for a given [id].
     *
     * @param id Feature ID.
     * @return The content of the feature for the given [id] or null if there is none.
     */
    fun getFeatureContent(id: GeoJsonFeatureId): GeoJsonFeatureContent? {
        checkNotClosed()
        return if (featureRegistry.containsKey(id)) {
            featureRegistry[id]
        } else {
            null
        }
    }

    /**
     * Removes the feature for a given [id].
     *
     * @param id Feature ID.
     */
    fun removeFeature(id: GeoJsonFeatureId) {
        checkNotClosed()
        featureRegistry.remove(id)
        updateContent()
    }

    /**
     * Removes the features from the given [featureIds].
     *
     * @param featureIds List of features to remove.
     */
    fun removeFeatures(featureIds: List<GeoJsonFeatureId>) {
        checkNotClosed()
        featureIds.forEach { checkIdExist(it) }
        featureIds.forEach { featureId ->
            featureRegistry.remove(featureId)
        }
        // The collection is pushed once after all ids are handled, not once per removed id.
        updateContent()
    }

    /**
     * Updates the feature for a given [id].
     *
     * @param id Feature ID. The feature must already exist in this source.
     * @param featureContent The GeoJSON content of the feature.
     */
    fun updateFeatures(id: GeoJsonFeatureId, featureContent: GeoJsonFeatureContent) {
        checkNotClosed()
        checkIdExist(id)
        featureRegistry[id] = featureContent
        updateContent()
    }

    /**
     * Values `{"a":1}` and `{"b":2}` join to `{"a":1},{"b":2}`; an empty registry gives "", so
     * "features" becomes `[]`.
     */
    private fun getFeatureContent(): String {
        val result = StringBuilder()
        featureRegistry.values.forEach {
            res ->
            result.append(res.value + SEPARATOR)
        }
        return result.removeSuffix(SEPARATOR).toString()
    }

    private fun checkIdExist(id: GeoJsonFeatureId) {
        if (!featureRegistry.containsKey(id)) {
            throw InvalidIdException("The specified GeoJson feature id=$id does not exist!")
        }
    }

    private fun checkIdNotExist(id: GeoJsonFeatureId) {
        if (featureRegistry.containsKey(id)) {
            throw InvalidIdException("The specified GeoJson feature id=$id already exist!")
        }
    }

    private fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }

    /**
     * Wraps the joined features in a FeatureCollection object; each feature value is inserted
     * verbatim, unescaped.
     */
    private fun getContent(): GeoJsonSourceContent {
        val content =
            """
            {
              "type": "$FEATURE_COLLECTION",
              "features": [${getFeatureContent()}]
            }
        """
        return GeoJsonSourceContent(content)
    }

    /**
     * Every mutation resends the whole collection, so cost grows with the number of features held.
     */
    private fun updateContent() {
        client.setGeoJsonSource(sourceIdentifier, getContent(), isPersistent)
    }
}
