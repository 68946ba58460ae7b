package com.dralevel.tomtommultibrand.ui.screens

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dralevel.tomtommultibrand.ComposeTree
import com.dralevel.tomtommultibrand.MainActivity
import com.dralevel.tomtommultibrand.MyApplication
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.System as Notice
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel
import com.google.firebase.auth.FirebaseAuth
import com.obsatro.sdk.location.GeoPoint
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import servers.Servers

/**
 * Test helper: the app as it starts (MainActivity with the server replacements up) with a new account [name]
 * signed in and location allowed; view models come from the activity's Hilt factory, as the screens get them.
 */
class SignedInApp(name: String = "Dana") {
    val context: Application = ApplicationProvider.getApplicationContext()
    val activity: MainActivity
    /** The screens' semantics trees, read from the start. */
    val tree = ComposeTree().apply { install() }

    /** The device's clock for [locate], in milliseconds. */
    var time = 1_000_000L

    init {
        Servers.start()
        // Animations off, as a test device has them: the map buttons' pulse would otherwise never let the looper idle.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The main thread's Choreographer outlives a test; it would skip frames older than the last it drew.
        ReflectionHelpers.setField(Choreographer.getInstance(), "mLastFrameTimeNanos", 0L)
        // The app's WorkManager configuration (its Hilt worker factory), with constraints met by [runEnqueued].
        WorkManagerTestInitHelper.initializeTestWorkManager(context, (context as MyApplication).workManagerConfiguration)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LoginManager(FirebaseAuth.getInstance()).createAccount(name, "$name-${UUID.randomUUID()}@example.com", "password1")
        idle(3)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(20)
    }

    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(activity)[T::class.java]

    /** The app's repository, signed in as the user. */
    val repository: Repository get() = viewModel<AllDrivesViewModel>().repository

    fun <T> call(block: suspend Repository.() -> Result<T>): T = runBlocking { repository.block().getOrThrow() }

    /** Lets the main looper's clock and the background work run on by [times] x 50 ms. */
    fun idle(times: Int = 1) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    /** Idles until [value] is not null, for 30 seconds at most. */
    fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) { value()?.let { return it }; idle() }
        throw AssertionError("no $what")
    }

    /** The errors [stack] shows from now on (each alert closes itself at once with animations off). */
    fun errorsShownBy(stack: StackNotificationUseCase): List<Notice.Error> = CopyOnWriteArrayList<Notice.Error>().also { shown ->
        MainScope().launch(Dispatchers.Main.immediate) { stack.getNotification().collect { (it as? Notice.Error)?.let(shown::add) } }
    }

    /** The device's GPS reports [position] [millis] after the last fix. */
    fun locate(position: GeoPoint, speedMetersPerSecond: Float = 0f, millis: Long = 1_000) {
        time += millis
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = position.latitude
            longitude = position.longitude
            speed = speedMetersPerSecond
            time = this@SignedInApp.time
            elapsedRealtimeNanos = this@SignedInApp.time * 1_000_000
        })
        idle((millis / 50).toInt().coerceAtLeast(1))
    }

    /** The work of [workerClass] enqueued by the app, run with its constraints met, to their ends. */
    fun runEnqueued(workerClass: Class<*>): List<WorkInfo> {
        val workManager = WorkManager.getInstance(context)
        fun work() = workManager.getWorkInfosByTag(workerClass.name).get()
        return await("$workerClass to end") {
            val unfinished = work().filter { !it.state.isFinished }
            unfinished.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
            work().takeIf { unfinished.isEmpty() }
        }
    }
}
