// Stand-in for androidx.compose.ui:ui-tooling-preview (not served): the preview annotations and the parameter
// provider that the screens' @Preview functions name. They only mark functions for an IDE; nothing reads them here.
package androidx.compose.ui.tooling.preview

import kotlin.reflect.KClass

/** Marks a composable to be shown in a preview. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Repeatable
annotation class Preview(
    val name: String = "",
    val showBackground: Boolean = false,
    val showSystemUi: Boolean = false,
    val uiMode: Int = 0,
    val widthDp: Int = -1,
    val heightDp: Int = -1,
    val device: String = "",
    val wallpaper: Int = Wallpapers.NONE,
)

/** Previews a composable in the light and the dark theme. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
annotation class PreviewLightDark

/** Previews a composable on several screen sizes. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
annotation class PreviewScreenSizes

/** Feeds a preview's parameter from the values of [provider]. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class PreviewParameter(val provider: KClass<out PreviewParameterProvider<*>>)

/** The values a [PreviewParameter] takes, one preview each. */
interface PreviewParameterProvider<T> {
    val values: Sequence<T>
}

/** Device specifications for [Preview.device]. */
object Devices {
    const val PIXEL_7_PRO = "id:pixel_7_pro"
}

/** Wallpapers for [Preview.wallpaper]. */
object Wallpapers {
    const val NONE = -1
    const val GREEN_DOMINATED_EXAMPLE = 1
}
