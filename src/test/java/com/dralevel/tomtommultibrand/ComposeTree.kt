package com.dralevel.tomtommultibrand

import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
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
        // Frames come as the clock moves, one each 16 ms, as on a device: unpaused, Robolectric runs each frame at
        // once and moves the clock itself, so a screen that asks for frame after frame (an open menu's popup checks
        // its place each frame, a progress indicator turns without end) would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Choreographer.getInstance().postFrameCallback(::layOut)
    }

    /**
     * Robolectric draws no view (its surface is never valid), while Compose measures and places what changed
     * in a window in the draw that follows: each frame does it here, or a list shown anew (a LazyColumn, a
     * RecyclerView in an AndroidView) would lay out no row until something laid out the whole window again.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(frameTimeNanos: Long) {
        roots.filter { it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
        Choreographer.getInstance().postFrameCallback(::layOut)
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

    /** The windows' Compose views, which hold the views shown through AndroidView. */
    fun views(): List<View> = roots.filter { it.view.isAttachedToWindow }.map { it.view }

    /** The text that [node] holds as a field (a text field, a drop-down), or "" for any other node. */
    fun fieldText(node: SemanticsNode): String =
        node.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text

    fun texts(): List<String> =
        nodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    /** Clicks the nearest clickable node at or above the node whose text (or a field's, as a drop-down's) is [text]. */
    fun click(text: String) {
        var n: SemanticsNode? = nodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
                fieldText(node) == text ||
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { it == text }
        }
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        checkNotNull(n) { "nothing clickable holds '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
