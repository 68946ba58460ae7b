/*
 * Holds EV search state for the search UI: the chosen options, the latest response and an error
 * message as LiveData, plus the search instance, a listener and a current location. evSearch
 * passes options to the search instance. A success fills evSearchResponse. A failure sets
 * errorMessage, clears the response and shows a toast, so observers of these fields see the
 * outcome. The companion supplies the screen size and fixed lookup maps keyed by display label for
 * connector types, charge point operators and e-mobility service providers.
 */
package com.obsatro.sdk.search.ui.internal

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.ev.ChargePointOperator
import com.obsatro.sdk.location.poi.ev.ChargePointOperatorId
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProviderId
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.Search
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.ev.EvSearchCallback
import com.obsatro.sdk.search.ev.EvSearchOptions
import com.obsatro.sdk.search.ev.EvSearchResponse
import com.obsatro.sdk.search.ui.SearchFragmentListener
import com.obsatro.sdk.vehicle.ConnectorType

@SuppressLint("StaticFieldLeak")
internal class EvSearchViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    companion object {

        /**
         * Reads the default display's metrics, so the pair is width then height in pixels for that
         * display, for example (1080, 2340).
         */
        fun getScreenSize(context: Context): Pair<Int, Int> {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val display = wm.defaultDisplay
            val dm = DisplayMetrics()
            display.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            return Pair(width, height)
        }

        /**
         * Each key is the matching ConnectorType's own name. mapOf keeps insertion order, so
         * iteration follows the order listed here. A new map is built on every call.
         */
        fun getConnectorTypes() = mapOf(
            "StandardHouseholdCountrySpecific" to
                    ConnectorType.StandardHouseholdCountrySpecific,
            "Iec62196Type1" to ConnectorType.Iec62196Type1,
            "Iec62196Type1Ccs" to ConnectorType.Iec62196Type1Ccs,
            "Iec62196Type2CableAttached" to ConnectorType.Iec62196Type2CableAttached,
            "Iec62196Type2Outlet" to ConnectorType.Iec62196Type2Outlet,
            "Iec62196Type2Ccs" to ConnectorType.Iec62196Type2Ccs,
            "Iec62196Type3" to ConnectorType.Iec62196Type3,
            "Chademo" to ConnectorType.Chademo,
            "Gbt20234Part2" to ConnectorType.Gbt20234Part2,
            "Gbt20234Part3" to ConnectorType.Gbt20234Part3,
            "Iec60309Ac3PhaseRed" to ConnectorType.Iec60309Ac3PhaseRed,
            "Iec60309Ac1PhaseBlue" to ConnectorType.Iec60309Ac1PhaseBlue,
            "Iec60309DcWhite" to ConnectorType.Iec60309DcWhite,
            "Tesla" to ConnectorType.Tesla
        )

        /**
         * Each key equals the operator's brand name, and each operator carries a fixed id. A fresh
         * map in listed order is built on every call.
         */
        fun getChargePointOperators() = mapOf(
            "EQUANS" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("EQGY65OM"),
                brand = Brand("EQUANS")
            ),
            "Allego" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("ALZFFQCR"),
                brand = Brand("Allego")
            ),
            "Community by Shell Recharge" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("CB65FZ6P"),
                brand = Brand("Community by Shell Recharge")
            ),
            "Fastned" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("FAYIICIP"),
                brand = Brand("Fastned")
            ),
            "Vattenfall InCharge" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("VI7NLMFD"),
                brand = Brand("Vattenfall InCharge")
            ),
            "TotalEnergies" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("TO26JCYC"),
                brand = Brand("TotalEnergies")
            ),
            "EVBox" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("EVHP5FLV"),
                brand = Brand("EVBox")
            ),
            "E-Flux" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("EFKJYRY5"),
                brand = Brand("E-Flux")
            ),
            "Ecotap" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("ECFNCTW6"),
                brand = Brand("Ecotap")
            ),
            "Eneco eMobility" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("EEKINXI3"),
                brand = Brand("Eneco eMobility")
            ),
            "Road B.V." to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("RBZL75UZ"),
                brand = Brand("Road B.V.")
            ),
            "Qwello GmbH" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("QGX7JQJ6"),
                brand = Brand("Qwello GmbH")
            ),
            "Shell Recharge" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("SRIEKF53"),
                brand = Brand("Shell Recharge")
            ),
            "Qwello Benelux BV" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("QB2JUKMF"),
                brand = Brand("Qwello Benelux BV")
            ),
            "ChargePoint" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("CHLYKLEE"),
                brand = Brand("ChargePoint")
            ),
            "chargecloud" to ChargePointOperator(
                chargePointOperatorId = ChargePointOperatorId("CHGEMGUU"),
                brand = Brand("chargecloud")
            )
        )

        /**
         * The key, the provider id and the brand are the same string in every entry; the one id
         * split across two lines still concatenates to its key. This map is separate from the
         * operator map, so the same label can appear in both.
         */
        fun getEMobilityServiceProviders() = mapOf(
            "Eneco" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Eneco"),
                brand = Brand("Eneco")
            ),
            "F2M Charge" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("F2M Charge"),
                brand = Brand("F2M Charge")
            ),
            "Plugsurfing" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Plugsurfing"),
                brand = Brand("Plugsurfing")
            ),
            "Vattenfall InCharge - Incharge" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Vattenfall InCharge - "
                        + "Incharge"),
                brand = Brand("Vattenfall InCharge - Incharge")
            ),
            "Vandebron" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Vandebron"),
                brand = Brand("Vandebron")
            ),
            "Maserati Charge" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Maserati Charge"),
                brand = Brand("Maserati Charge")
            ),
            "FISKER FLEX" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("FISKER FLEX"),
                brand = Brand("FISKER FLEX")
            ),
            "MyEasyCharge" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("MyEasyCharge"),
                brand = Brand("MyEasyCharge")
            ),
            "Nissan Energy" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Nissan Energy"),
                brand = Brand("Nissan Energy")
            ),
            "eSolutions Charging" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("eSolutions Charging"),
                brand = Brand("eSolutions Charging")
            ),
            "EVBox Charge" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("EVBox Charge"),
                brand = Brand("EVBox Charge")
            ),
            "Shell Recharge" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("Shell Recharge"),
                brand = Brand("Shell Recharge")
            ),
            "FrCS" to EMobilityServiceProvider(
                eMobilityServiceProviderId = EMobilityServiceProviderId("FrCS"),
                brand = Brand("FrCS")
            )
        )

        /**
         * Class tag passed to Logger.d for this view model's debug messages.
         */
        private val logClass = EvSearchViewModel::class
    }

    /**
     * Null until assigned; while it is null, evSearch makes no call and leaves every LiveData
     * unchanged.
     */
    internal var search: Search? = null

    /**
     * Starts null until a caller stores the chosen options.
     */
    internal val evSearchOptions = MutableLiveData<EvSearchOptions?>(null)
    /**
     * Null until a search succeeds and reset to null on any failure, so a null value means there
     * is no current result to show.
     */
    internal val evSearchResponse = MutableLiveData<EvSearchResponse?>(null)
    /**
     * Null until the first failure; a later success does not clear it.
     */
    internal val errorMessage = MutableLiveData<String?>(null)

    /**
     * Public flag that starts false; the view model itself never reads or changes it.
     */
    var optionsApplied = false

    internal var listener: SearchFragmentListener? = null

    /**
     * Default search location, used until a caller replaces it.
     */
    internal var location: GeoPoint = GeoPoint(
        latitude = 52.3759379,
        longitude = 4.9070979
    )

    /**
     * Runs one search with the given options. The outcome arrives through the callback, not
     * through a return value.
     */
    fun evSearch(options: EvSearchOptions) {
        try {
            val callback = object : EvSearchCallback {
                override fun onFailure(failure: SearchFailure) {
                    Logger.d(logClass) { "evSearch failed. Reason: ${failure.message}" }
                    val errorMessage = failure.message
                    // The toast uses the application context, so it does not depend on a
                    // particular screen.
                    Toast.makeText(
                        application.applicationContext,
                        errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                    // Qualified because the local errorMessage shadows the property.
                    // LiveData.setValue may only be called on the main thread, so these callbacks
                    // must run there.
                    this@EvSearchViewModel.errorMessage.value = errorMessage
                    // Clearing the response means observers of evSearchResponse stop seeing
                    // results from an earlier search.
                    evSearchResponse.value = null
                }

                override fun onSuccess(result: EvSearchResponse) {
                    Logger.d(logClass) { "evSearch succeeded. Result: $result" }
                    evSearchResponse.value = result
                }
            }
            // Safe call: with no search set, nothing happens.
            search?.evSearch(
                options = options,
                callback = callback
            )
        } catch (error: NotImplementedError) {
            // Only a NotImplementedError thrown synchronously by evSearch reaches this handler. It
            // gets the same toast, error message and cleared response as a callback failure, with
            // fixed text. Other exceptions propagate to the caller.
            Toast.makeText(
                application.applicationContext,
                "EV Search is only supported with online configuration.",
                Toast.LENGTH_LONG,
            ).show()
            errorMessage.value = "EV Search is only supported with online configuration."
            evSearchResponse.value = null
            // Logged at debug level after the UI state has been updated.
            Logger.d(logClass) {
                "Chosen configuration does not work with evSearch. Failure message: ${error.message}"
            }
        }
    }
}
