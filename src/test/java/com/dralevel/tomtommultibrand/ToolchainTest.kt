package com.dralevel.tomtommultibrand

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.MaterialTheme
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.SpeedDisplayContent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The toolchain: a first-commit composable compiled with the Compose plugin renders under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ToolchainTest {
    private val tree = ComposeTree()

    @Before fun setUp() = tree.install()

    @After fun tearDown() = tree.uninstall()

    @Test fun speedDisplayShowsTheRoundedSpeedUnderItsUnit() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme { AnimatedVisibility(visible = true) { with(SpeedDisplayContent(47.6)) { Content() } } }
        }
        tree.settle()
        assertTrue(tree.texts().toString(), tree.texts().containsAll(listOf("mp/h", "48")))
    }
}
