// Stand-in for androidx.compose.ui:ui-viewbinding (not served): AndroidViewBinding, which shows a view-binding
// layout inside a composable, built on AndroidView from androidx.compose.ui.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding with [factory] once, shows its root view (the binding rides on the root's
 * tag), runs [update] after each recomposition and [onReset] when the view is reused in a lazy list.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    update: T.() -> Unit = {}
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.apply { tag = binding }
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { view -> bindingOf<T>(view).reset() } },
        update = { view -> bindingOf<T>(view).update() }
    )
}

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> bindingOf(view: android.view.View): T =
    view.tag as T
