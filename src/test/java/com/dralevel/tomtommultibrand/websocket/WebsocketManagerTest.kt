package com.dralevel.tomtommultibrand.websocket

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.di.NetworkModule
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertType
import com.dralevel.tomtommultibrand.network.remote.interceptors.RequestInterceptor
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.obsatro.sdk.location.android.AndroidLocationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers
import servers.backend.Backend
import java.util.UUID

/**
 * WebsocketManager as the view models get it, against the websocket replacement: what one driver sends reaches
 * the others.
 */
@RunWith(RobolectricTestRunner::class)
class WebsocketManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val auth = FirebaseApp.initializeApp(context).let { FirebaseAuth.getInstance() }
    private val loginManager = LoginManager(auth)
    private val network = NetworkModule()
    private val client = network.provideOkHttpClient(RequestInterceptor(loginManager))
    private val managers = mutableListOf<WebsocketManager>()

    /** Creates and signs in an account named [name] and connects a manager with its token. */
    private fun driver(name: String): WebsocketManager {
        loginManager.createAccount(name, "$name-${UUID.randomUUID()}@example.com", "password1")
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        loginManager.updateToken()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = WebsocketManager(loginManager, AndroidLocationProvider(context), client, network.provideWebSocketUrl())
        managers += manager
        val uid = auth.currentUser!!.uid
        await { Backend.socket().connections.any { it.getAttachment<String>() == uid } }
        return manager
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun closeSockets() = managers.forEach { it.onDestroy() }

    @Test
    fun aDriversLocationReachesTheOthersAsNearbyDrivers() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val leader = driver("Lea")
        val leaderId = auth.currentUser!!.uid
        val follower = driver("Finn")
        val followerId = auth.currentUser!!.uid

        leader.startSendingUserLocation()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5
            longitude = -0.12
            time = System.currentTimeMillis()
        })
        await { follower.socketResponse.value is WebsocketData.UserLocationUpdate }

        val nearby = (follower.socketResponse.value as WebsocketData.UserLocationUpdate).driverLocations
        // Drivers of other tests may still be connected: only these two count here.
        val ours = nearby.filter { it.id == leaderId || it.id == followerId }
        assertEquals(listOf(Triple(leaderId, 51.5, -0.12)), ours.map { Triple(it.id, it.lat, it.lng) })
    }

    @Test
    fun aGroupAlertIsBroadcastToTheOthersAndAPurchaseNoticeReachesItsUser() {
        val sender = driver("Sam")
        val receiver = driver("Rita")
        val receiverId = auth.currentUser!!.uid

        sender.sendGroupAlert(DriveAlertType.ALERT_POLICE_AHEAD)
        await { receiver.socketResponse.value != null }
        assertEquals(WebsocketData.GroupDriveAlertMessage("ALERT_POLICE_AHEAD", "Sam"), receiver.socketResponse.value)

        Backend.socket().purchaseComplete(receiverId)
        await { receiver.socketResponse.value == WebsocketData.MembershipPurchaseComplete }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = Servers.start()
    }
}
