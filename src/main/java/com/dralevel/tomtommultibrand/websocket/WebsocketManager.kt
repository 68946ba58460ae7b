/*
 * Keeps one OkHttp WebSocket per instance, opened in init with the logged-in user's token, and
 * bridges it both ways. Outgoing, the location listener forwards each position from the provider
 * as a location frame, and sendGroupAlert sends an alert name. Incoming, onMessage decodes the
 * envelope and publishes the matching WebsocketData into socketResponse. Callers toggle location
 * sending with start and stop, and call onDestroy last, because the socket is never reopened.
 */
package com.dralevel.tomtommultibrand.websocket

import com.google.gson.Gson
import com.dralevel.tomtommultibrand.dto.LatLng
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertType
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

class WebsocketManager @Inject constructor(
    private val loginManager: LoginManager,
    private val locationProvider: LocationProvider,
    private val okHttpClient: OkHttpClient,
    private val socketUrl: String,
) : WebSocketListener() {

    /**
     * Starts as null until the first recognised message arrives. As a StateFlow it skips a value
     * equal to the current one, so an identical repeated alert is not emitted again.
     */
    private val _socketResponse = MutableStateFlow<WebsocketData?>(null)
    val socketResponse: StateFlow<WebsocketData?>
        get() = _socketResponse.asStateFlow()

    private var webSocket: WebSocket

    /**
     * Registered once in init and removed only in onDestroy; start and stop only toggle the
     * provider, not this listener.
     */
    private val locationUpdateListener = OnLocationUpdateListener {
        sendUserLocation(it.position)
    }

    init {
        Timber.d("WebsocketManager init")
        // The socket opens during construction. The cast requires userState to already hold a
        // LoginState, otherwise construction throws ClassCastException.
        webSocket = okHttpClient.newWebSocket(
            Request.Builder()
                .url(socketUrl)
                .header(
                    "Authorization",
                    (loginManager.userState.value as LoginManager.LoginState).token
                )
                .build(),
            this,
        )

        locationProvider.addOnLocationUpdateListener(locationUpdateListener)
    }

    fun startSendingUserLocation() {
        locationProvider.enable()
    }

    fun stopSendingUserLocation() {
        locationProvider.disable()
    }

    private fun sendUserLocation(location: GeoPoint) {
        val message = WebsocketSendDriveLocationRequest(
            messageType = "UserLocationUpdate",
            messageData = LatLng(
                lat = location.latitude,
                lng = location.longitude,
            ),
        )
        // Here messageData is a nested JSON object, while incoming frames carry it as a string.
        // OkHttp's send returns false once the socket is closing or closed, and the position is
        // then dropped.
        webSocket.send(Gson().toJson(message))
    }

    fun sendGroupAlert(alertType: DriveAlertType) {
        Timber.d("Sending Group Alert: ${alertType.name}")
        // Reuses the incoming envelope class, so messageData is the alert's name as a plain
        // string.
        webSocket.send(
            Gson().toJson(
                WebsocketResponse(
                    messageType = "SendGroupDriveAlert",
                    messageData = alertType.name,
                )
            )
        )
    }

    /**
     * The provider is stopped and the listener detached before normal close code 1000 is sent, so
     * the listener stops feeding the socket first.
     */
    fun onDestroy() {
        stopSendingUserLocation()
        locationProvider.removeOnLocationUpdateListener(locationUpdateListener)
        webSocket.close(NORMAL_CLOSURE_STATUS, null)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        output("Socket opened")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Decoding happens twice: first the envelope, then messageData, itself a JSON string, into
        // the type chosen by messageType. For example, type NearbyDrivers with messageData holding
        // {"driverLocations":[{"lat":1.0,"lng":2.0,"id":"a"}]} yields a UserLocationUpdate with
        // one DriverLocation. Unknown types leave socketResponse unchanged, and a null envelope is
        // ignored.
        val response = Gson().fromJson(text, WebsocketResponse::class.java)
        response?.let {
            when (it.messageType) {
                NEARBY_DRIVERS -> {
                    _socketResponse.value = Gson().fromJson<WebsocketData.UserLocationUpdate>(
                        response.messageData,
                        WebsocketData.UserLocationUpdate::class.java
                    )
                }

                BROADCAST_GROUP_DRIVE_ALERT -> {
                    output("-- BROADCAST_GROUP_DRIVE_ALERT Response : $response --")
                    _socketResponse.value = Gson().fromJson<WebsocketData.GroupDriveAlertMessage>(
                        response.messageData,
                        WebsocketData.GroupDriveAlertMessage::class.java
                    )
                }

                MEMBERSHIP_PURCHASE_COMPLETE -> {
                    _socketResponse.value = Gson().fromJson(
                        response.messageData,
                        WebsocketData.MembershipPurchaseComplete::class.java
                    )
                }
            }

        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        output("Close : $code / $reason")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        output("Closing : $code / $reason")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        output("Error : ${t.message}")
    }

    private fun output(text: String?) {
        Timber.d((text ?: "no message"))
    }

    /**
     * The string constants must match incoming messageType values exactly, since onMessage
     * compares them case-sensitively.
     */
    companion object {
        //Received Messages
        const val NORMAL_CLOSURE_STATUS = 1000
        const val NEARBY_DRIVERS = "NearbyDrivers"
        const val BROADCAST_GROUP_DRIVE_ALERT = "BroadcastGroupDriveAlert"
        const val MEMBERSHIP_PURCHASE_COMPLETE = "MembershipPurchaseComplete"

        //Send Messages
        const val USER_LOCATION_UPDATE = "UserLocationUpdate"
        const val SEND_GROUP_DRIVE_ALERT = "SendGroupDriveAlert"
    }
}
