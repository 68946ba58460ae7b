/*
 * Drives the real MainActivity under Robolectric against the server replacements, signed in
 * through the app's own LoginManager. ComposeTree is installed before any activity is built so it
 * sees every Compose root. An uncaught-exception handler gathers errors from any thread. One test
 * takes the NavHostController out of the activity's composition and navigates to each destination
 * in turn. The other resolves shared https links through the manifest and starts a fresh activity
 * for each.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.BuildConfig
import com.dralevel.tomtommultibrand.ComposeTree
import com.dralevel.tomtommultibrand.MainActivity
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.kiwi.navigationcompose.typed.navigate
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import org.json.JSONObject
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
 * From the app's start, signed in, every destination of [Destinations] opens with its arguments
 * through the app's NavController and shows its screen, with no exception and no missing resource; and
 * the shared links.
 */
@RunWith(RobolectricTestRunner::class)
class DestinationsTest {
    private val tree = ComposeTree()
    private val errors = mutableListOf<Throwable>()

    @Before fun setUp() {
        Servers.start()
        tree.install()
        // Errors thrown off the test thread would otherwise be lost. The loop asserts the list is
        // still empty after each destination, so the first failing destination is the one named.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
    }

    @After fun tearDown() = tree.uninstall()

    @Test fun everyDestinationOpensWithItsArgumentsAndShowsItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val loginManager = signIn(activity)
        val navController = navController(activity)
        val token = loginManager.userState.value.token
        // Made directly on the backend so the vehicle detail destination has a real id to open.
        val vehicleId = post("user/vehicles", """{"make":"MAKE_LOTUS","model":"Elise","type":"VEHICLE_TYPE_COUPE","nickname":"Blue"}""", token).getString("id")
        // Decoded into the app's own DriveSummary, skipping fields it lacks, since that
        // destination takes the whole object as its argument.
        val drive = Json { ignoreUnknownKeys = true }.decodeFromString<DriveSummary>(
            post("drives", """{"routeId":"seed-route-cheddar","status":"Completed"}""", token).toString())
        // Each destination with its arguments, and a text its screen shows (from the arguments where it has any).
        val destinations: List<Pair<Destinations, String>> = listOf(
            Destinations.Home to "Search places",
            Destinations.Route() to "Search routes",
            Destinations.Navigation() to "mp/h",
            Destinations.AddRoute() to "Plan a route",
            Destinations.UserRoutes("alice") to "alice Routes",
            Destinations.RouteDetails("seed-route-cheddar") to "Cheddar Gorge loop",
            Destinations.StartEnRoute("seed-route-cheddar") to "Cheddar, BS27",
            Destinations.Profile to "My profile",
            Destinations.DriveSummary(drive) to drive.date,
            Destinations.CompleteDrive(drive.id) to "Complete drive",
            Destinations.AllDrives to "Starting point",
            Destinations.VehicleDetail(vehicleId, true) to "Nickname: Blue",
            Destinations.EditVehicle(null) to "Add vehicle",
            Destinations.Milestones to "Famous roads",
            Destinations.Interests to "What are you most interested in?",
            Destinations.Features to "Browse routes picked by drivers and find the best roads near you.",
            Destinations.GettingStarted to "Tell us about yourself",
            Destinations.Goal to "Set a yearly goal",
            Destinations.Subscription to "Become a member",
            Destinations.DriveReview to "Rate your drive",
            Destinations.EditProfile to "Personal information",
            Destinations.Onboarding to "Create account",
            Destinations.Login to "Welcome back",
            Destinations.Settings to "dana@example.com",
            Destinations.ForgotPassword to "Reset your password",
            Destinations.CreateAccount to "Create your account",
            Destinations.Events to "Events are coming soon.",
            Destinations.GarageScreen("alice") to "Garage",
            Destinations.FollowerFollowing("Followers", "alice", false) to "Ben Okafor",
            Destinations.PublicProfile("alice", false) to "Alice Marsh",
            Destinations.Webview("https://members.brand.example/membership", "Membership") to "Membership",
            Destinations.CommunityScreen() to "Search benefits",
            Destinations.MembershipSubscribe to "Manage your membership",
            Destinations.MemberBenefitDetail("seed-benefit-stay") to "Country house stays: 15% off",
        )
        for ((destination, text) in destinations) {
            // What the screen shows while it is on top (a signed-in user is sent on from Login, a new one from
            // Home), given the backend replacement real time to answer.
            val seen = mutableSetOf<String>()
            navController.navigate(destination)
            // Each round settles 50 ms of looper time and then sleeps 25 ms of real time. Twenty
            // rounds cover 1 s of looper time and at least 0.5 s of real time, and texts are kept
            // from every round.
            repeat(20) { tree.settle(1); Thread.sleep(25); seen += tree.texts() }
            assertTrue("$destination shows '$text': $seen", text in seen)
            assertTrue("$destination: ${errors.firstOrNull()}", errors.isEmpty())
        }
    }

    /** A shared link of the app's domain starts MainActivity (the manifest) on its screen (AppNavigation). */
    @Test fun aSharedLinkOpensItsScreen() {
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Leaves the Firebase user signed in for the link activities built below. The first
        // activity is then destroyed so that only each link's activity is on screen.
        signIn(start.get())
        start.pause().stop().destroy()
        val domain = start.get().getString(R.string.DEEPLINK_DOMAIN)
        val links = listOf(
            "planner/route/seed-route-cheddar/view" to "Out of Bath, down through the gorge and back by Wells.",
            "member-benefit/hotels/seed-benefit-stay" to "Fifteen percent off weekend stays at partner country houses.",
            "user/alice" to "Alice Marsh",
        )
        for ((path, text) in links) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://$domain/$path"))
            // Checks that the manifest's intent filters send the link to MainActivity; the path
            // serves as the failure message.
            val opened = start.get().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            assertEquals(path, MainActivity::class.java.name, opened)
            val link = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            // Uses the same pumping as the destination loop. ComposeTree picks up the new
            // activity's views through its creation callback.
            repeat(20) { tree.settle(1); Thread.sleep(25) }
            assertTrue("$path shows '$text': ${tree.texts()}", text in tree.texts())
            // Destroyed before the next link, so its detached views drop out of what ComposeTree
            // reads.
            link.pause().stop().destroy()
        }
    }

    /** Signs in as the app does it: the account is made through LoginManager, and AppNavigation moves on. */
    private fun signIn(activity: Activity): LoginManager {
        // Lets the activity's first screens and their requests settle before the account is made.
        tree.settle()
        // The NavigationViewModel kept in the activity's ViewModelStore; its loginManager makes
        // the account.
        val loginManager = ViewModelProvider(activity as ComponentActivity)[NavigationViewModel::class.java].loginManager
        loginManager.createAccount("Dana Hill", "dana@example.com", "secret-pass")
        // Forty rounds of 50 ms give the sign-up 2 s of looper time. check then fails with the
        // user state if sign-in did not finish.
        tree.settle(40)
        check(loginManager.userState.value.isUserLogin) { "not signed in: ${loginManager.userState.value}" }
        return loginManager
    }

    /** Posts [body] to the backend replacement as the signed-in user, as the app's repository would. */
    private fun post(path: String, body: String, token: String): JSONObject {
        val connection = URL(BuildConfig.SERVER_URL + "v1/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws on an error status when the body is read, so a failed post
        // stops the test here. The result is the response's "data" object.
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("data")
    }

    /** The app's NavController, which AppNavigation remembers in the composition of the activity's content. */
    private fun navController(activity: Activity): NavHostController {
        fun composeView(v: View): View? =
            if (v.javaClass.simpleName == "AndroidComposeView") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }
        // Compose stores its wrapping composition under this tag. Its private "original" field
        // holds the composition whose slot table records remembered values.
        val wrapped = composeView(activity.window.decorView)!!.getTag(androidx.compose.ui.R.id.wrapped_composition_tag)
        val original = wrapped.javaClass.getDeclaredField("original").apply { isAccessible = true }.get(wrapped)
        // The slot table getter is internal, so it is called by reflection under its JVM name.
        val table = original.javaClass.getMethod("getSlotTable\$runtime_release").invoke(original) as CompositionData
        // Depth first: each group's own data is checked before its children, and the first
        // NavHostController found is returned.
        fun find(groups: Iterable<CompositionGroup>): NavHostController? = groups.firstNotNullOfOrNull { group ->
            group.data.firstOrNull { it is NavHostController } as NavHostController? ?: find(group.compositionGroups)
        }
        return checkNotNull(find(table.compositionGroups)) { "no NavController in the composition" }
    }
}
