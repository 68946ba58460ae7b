// Stand-in for androidx.compose.ui:ui-viewbinding (not served): AndroidViewBinding, which shows a view-binding
// layout inside a composable, built on AndroidView from androidx.compose.ui.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding with [factory] once, shows its root view (the binding rides on the root's
 * tag), runs [update] after each recomposition and [onReset] when the view is reused in a lazy list.
 * When the view leaves the composition for good, the fragments its layout inflated are removed from
 * the activity, so the next inflation of the layout makes new ones instead of finding these.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    update: T.() -> Unit = {}
) {
    val fragmentManager = (LocalContext.current as? FragmentActivity)?.supportFragmentManager
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.apply { tag = binding }
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { view -> bindingOf<T>(view).reset() } },
        onRelease = { view ->
            // A saved state means the activity is going away, and its fragments with it.
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                fragmentContainersIn(view).mapNotNull { fragmentManager.findFragmentById(it.id) }
                    .forEach { fragmentManager.beginTransaction().remove(it).commitNow() }
            }
        },
        update = { view -> bindingOf<T>(view).update() }
    )
}

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> bindingOf(view: android.view.View): T =
    view.tag as T

private fun fragmentContainersIn(view: View): List<FragmentContainerView> = when (view) {
    is FragmentContainerView -> listOf(view)
    is ViewGroup -> view.children.flatMap { fragmentContainersIn(it) }.toList()
    else -> emptyList()
}
