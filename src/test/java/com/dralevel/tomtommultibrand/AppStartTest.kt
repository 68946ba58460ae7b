package com.dralevel.tomtommultibrand

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import com.dralevel.tomtommultibrand.ui.theme.EvilGtLightPrimary
import com.dralevel.tomtommultibrand.ui.theme.Purple40
import com.dralevel.tomtommultibrand.ui.theme.mi_via_light_primaryLight
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import servers.Servers

/**
 * The app's start: MainActivity, with the server replacements up, shows the landing screen, in the colours of
 * the brand it is built for.
 * It is also the start command (README): it prints the texts of the shown screen and saves a picture of
 * it in target/screenshots, drawn from the screen's semantics tree (Robolectric has no native graphics on
 * every machine): each clickable element in the brand's primary colour, the texts on top.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val tree = ComposeTree()

    @Before fun setUp() {
        Servers.start()
        tree.install()
    }

    @After fun tearDown() = tree.uninstall()

    @Test fun startShowsTheLandingScreenWithLogInAndCreateAccount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tree.settle()
        val brand = BuildConfig.FLAVOR.ifEmpty { "default" }
        // AppNavigation paints the status bar in the theme's primary colour.
        val primary = activity.window.statusBarColor
        println("brand $brand, primary colour #%06X".format(primary and 0xFFFFFF))
        // The brand's light colour scheme, which ui/theme/Theme.kt picks by BuildConfig.FLAVOR.
        val brandPrimary = when (brand) { "mivia" -> mi_via_light_primaryLight; "evilgt" -> EvilGtLightPrimary; else -> Purple40 }
        assertEquals(brandPrimary.toArgb(), primary)
        println("screen texts: ${tree.texts()}")
        val file = File("target/screenshots/start-$brand.png")
        screenshot(activity.window.decorView, primary, file)
        println("screenshot: ${file.absolutePath}")
        assertTrue(tree.texts().toString(), tree.texts().containsAll(listOf("Log in", "Create account")))
    }

    private fun screenshot(window: View, primary: Int, file: File) {
        System.setProperty("java.awt.headless", "true")
        val nodes = tree.nodes()
        val image = BufferedImage(window.width, window.height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.font = g.font.deriveFont(14f * window.resources.displayMetrics.density)
        val fill = Color(primary)
        val onFill = if (fill.red * 299 + fill.green * 587 + fill.blue * 114 > 128_000) Color.BLACK else Color.WHITE
        fun text(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString(" ") { it.text }
        fun under(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::under)
        // Text is measured without real fonts here, so each box is widened to the text it holds.
        fun box(node: SemanticsNode, label: String) = node.boundsInRoot.let { b ->
            java.awt.Rectangle(b.left.toInt(), b.top.toInt(), maxOf(b.width.toInt(), g.fontMetrics.stringWidth(label) + 8),
                maxOf(b.height.toInt(), g.fontMetrics.height + 8))
        }
        for (node in nodes.filter { SemanticsActions.OnClick in it.config }) {
            g.color = fill
            g.fill(under(node).fold(box(node, "")) { r, n -> r.union(box(n, text(n))) })
        }
        for (node in nodes) {
            val label = text(node).ifEmpty { continue }
            val onClickable = generateSequence(node) { it.parent }.any { SemanticsActions.OnClick in it.config }
            g.color = if (onClickable) onFill else Color.BLACK
            val r = box(node, label)
            g.drawString(label, r.x + 4, r.y + (r.height + g.fontMetrics.ascent) / 2 - 2)
        }
        g.dispose()
        file.parentFile.mkdirs()
        ImageIO.write(image, "png", file)
    }
}
