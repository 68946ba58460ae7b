package com.dralevel.tomtommultibrand

import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Test helper: Compose ui-test is not served, so tests read the semantics trees of every AndroidComposeView
 * (dialogs and bottom sheets have their own window) and act through their semantics actions.
 * Call [install] before the content is set and [uninstall] after the test.
 */
class ComposeTree {
    private val roots = mutableListOf<ViewRootForTest>()

    fun install() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        resetUiDispatchers()
    }

    fun uninstall() { ViewRootForTest.onViewCreatedCallback = null }

    /**
     * Compose keeps its UI dispatchers for the whole JVM, while Robolectric makes a new Choreographer for each
     * test and drops the callbacks still posted: without this, no frame after the first test's would run.
     */
    private fun resetUiDispatchers() = listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach {
        val dispatcher = it[ContinuationInterceptor] as AndroidUiDispatcher
        fun set(name: String, value: Any) =
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.set(dispatcher, value)
        set("choreographer", Choreographer.getInstance())
        set("scheduledTrampolineDispatch", false)
        set("scheduledFrameDispatch", false)
    }

    fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots.filter { it.view.isAttachedToWindow }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun texts(): List<String> =
        nodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    /** Clicks the nearest clickable node at or above the node whose text is [text]. */
    fun click(text: String) {
        var n: SemanticsNode? = nodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { it == text }
        }
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        checkNotNull(n) { "nothing clickable holds '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
