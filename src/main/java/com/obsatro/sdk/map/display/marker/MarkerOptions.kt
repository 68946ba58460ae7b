/*
 * Holds the settings for one marker: its coordinate, its pin, icon and shield images with their
 * anchors, a tag, a label and balloon text, plus a visibility flag. It rebuilds data-class
 * behaviour by hand: component operators, copy, equals, hashCode and toString all cover the ten
 * constructor properties in declaration order. isVisible stays outside that set, so it never
 * affects equality, hashing, text or copies. Omitted optional values fall back to null, an empty
 * balloon text, or the anchor defaults held on Marker.
 */
package com.obsatro.sdk.map.display.marker

import android.graphics.PointF
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.image.Image

/**
 * Class used for configuring/creating a new `Marker` object.
 *
 * @property coordinate Geographical coordinate of the "anchor" point of the marker.
 * @property pinImage Pin outline image for the marker.
 * @property pinIconImage Pin icon image.
 * @property shieldImage Shield image for the pin icon image.
 * @property pinIconAnchor The anchor point of the pinIconImage relative to the pinImage.
 * @property placementAnchor The anchor point of the pinImage.
 * @property shieldImageAnchor Anchor point for the shield image relative to the pin image.
 * @property tag The user data of the marker_icon.
 * @property label Text to display next to the marker_icon.
 * @property balloonText The text that marker_icon display when clicked or selected.
 * @property isVisible If true, the marker_icon is visible.
 */
class MarkerOptions(
    val coordinate: GeoPoint,
    val pinImage: Image,
    val pinIconImage: Image? = null,
    val shieldImage: Image? = null,
    val pinIconAnchor: PointF = Marker.DEFAULT_PIN_ICON_ANCHOR,
    val placementAnchor: PointF = Marker.DEFAULT_PLACEMENT_ANCHOR,
    val shieldImageAnchor: PointF = Marker.DEFAULT_SHIELD_IMAGE_ANCHOR,
    val tag: String? = null,
    val label: Label? = null,
    val balloonText: String = "",
) {
    /**
     * Outside code can only read this flag; the internal constructor is the only place that writes
     * it, so it stays true for instances built through the public constructor.
     */
    var isVisible = true
        private set

    /**
     * Only code in the same module can create a hidden marker; it delegates to the primary
     * constructor first, so every other property is set in the usual way.
     */
    @Suppress("LongParameterList")
    internal constructor(
        coordinate: GeoPoint,
        pinImage: Image,
        pinIconImage: Image? = null,
        shieldImage: Image? = null,
        pinIconAnchor: PointF = Marker.DEFAULT_PIN_ICON_ANCHOR,
        placementAnchor: PointF = Marker.DEFAULT_PLACEMENT_ANCHOR,
        shieldImageAnchor: PointF = Marker.DEFAULT_SHIELD_IMAGE_ANCHOR,
        tag: String? = null,
        label: Label? = null,
        balloonText: String = "",
        isVisible: Boolean = true,
    ) : this(
        coordinate,
        pinImage,
        pinIconImage,
        shieldImage,
        pinIconAnchor,
        placementAnchor,
        shieldImageAnchor,
        tag,
        label,
        balloonText,
    ) {
        // This runs after the primary constructor's initialisation, so it overrides the default
        // true.
        this.isVisible = isVisible
    }

    /**
     * The component1 to component10 operators let callers destructure an instance like a data
     * class, as in val (coordinate, pinImage) = options, in declaration order.
     */
    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("coordinate"))
    operator fun component1(): GeoPoint = coordinate

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("pinImage"))
    operator fun component2(): Image = pinImage

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("pinIconImage"))
    operator fun component3(): Image? = pinIconImage

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("shieldImage"))
    operator fun component4(): Image? = shieldImage

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("pinIconAnchor"))
    operator fun component5(): PointF = pinIconAnchor

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("placementAnchor"))
    operator fun component6(): PointF = placementAnchor

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("shieldImageAnchor"))
    operator fun component7(): PointF = shieldImageAnchor

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("tag"))
    operator fun component8(): String? = tag

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("label"))
    operator fun component9(): Label? = label

    /**
     * A destructuring declaration can reach at most balloonText; isVisible has no component
     * operator.
     */
    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("balloonText"))
    operator fun component10(): String = balloonText

    /**
     * Unlike a data-class copy, every parameter is required, so callers must restate each value
     * they want to keep.
     */
    @Suppress("LongParameterList")
    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith(
            "MarkerOptions(coordinate, pinImage, pinIconImage, shieldImage, pinIconAnchor, placementAnchor, " +
                "shieldImageAnchor, tag, label, balloonText)",
        ),
    )
    /**
     * The result comes from the public constructor, so a copy of a hidden instance is visible
     * again.
     */
    fun copy(
        coordinate: GeoPoint,
        pinImage: Image,
        pinIconImage: Image?,
        shieldImage: Image?,
        pinIconAnchor: PointF,
        placementAnchor: PointF,
        shieldImageAnchor: PointF,
        tag: String?,
        label: Label?,
        balloonText: String,
    ): MarkerOptions = MarkerOptions(
        coordinate,
        pinImage,
        pinIconImage,
        shieldImage,
        pinIconAnchor,
        placementAnchor,
        shieldImageAnchor,
        tag,
        label,
        balloonText,
    )

    /**
     * Equality compares the same ten properties as hashCode, so equal instances always hash alike;
     * isVisible is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly; a null other fails here, because a null javaClass
        // never equals this one.
        if (javaClass != other?.javaClass) return false

        // This smart cast cannot fail, because the class check above has already passed.
        other as MarkerOptions

        if (coordinate != other.coordinate) return false
        if (pinImage != other.pinImage) return false
        if (pinIconImage != other.pinIconImage) return false
        if (shieldImage != other.shieldImage) return false
        if (pinIconAnchor != other.pinIconAnchor) return false
        if (placementAnchor != other.placementAnchor) return false
        if (shieldImageAnchor != other.shieldImageAnchor) return false
        if (tag != other.tag) return false
        if (label != other.label) return false
        if (balloonText != other.balloonText) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, with Int
     * overflow wrapping silently. For example, hashes 1 and 2 for the first two properties give 31
     * * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = coordinate.hashCode()
        result = 31 * result + pinImage.hashCode()
        // A missing optional image contributes 0, so null and a value whose hash is 0 add the same
        // amount at this position.
        result = 31 * result + (pinIconImage?.hashCode() ?: 0)
        result = 31 * result + (shieldImage?.hashCode() ?: 0)
        result = 31 * result + pinIconAnchor.hashCode()
        result = 31 * result + placementAnchor.hashCode()
        result = 31 * result + shieldImageAnchor.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + balloonText.hashCode()
        return result
    }

    /**
     * balloonText is wrapped in single quotes so that its leading or trailing spaces show in the
     * output; the other values print without quotes.
     */
    override fun toString(): String =
        "MarkerOptions(coordinate=$coordinate, pinImage=$pinImage, pinIconImage=$pinIconImage, " +
            "shieldImage=$shieldImage, pinIconAnchor=$pinIconAnchor, placementAnchor=$placementAnchor, " +
            "shieldImageAnchor=$shieldImageAnchor, tag=$tag, label=$label, balloonText='$balloonText')"
}
