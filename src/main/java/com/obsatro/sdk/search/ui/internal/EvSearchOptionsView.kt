/*
 * Builds an Android form for EV charging-station search options and turns it into an
 * EvSearchOptions value published on the view model. The constructors inflate the layout and bind
 * every child view. initialize must then run once, because it stores the view model, route flag
 * and route, and wires each control. The apply button validates the text fields, collects the
 * selections from six switch-gated filter lists and the status radio group, and writes the options
 * to the view model's evSearchOptions. Errors pile up in errorsTextView, and
 * evSearchViewModel.optionsApplied records whether the last apply was valid.
 */
package com.obsatro.sdk.search.ui.internal

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Power
import com.obsatro.sdk.location.GeoBias
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.poi.ev.AccessType
import com.obsatro.sdk.location.poi.ev.Status
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.search.ev.EvSearchOptions
import com.obsatro.sdk.search.ui.R
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

internal class EvSearchOptionsView :
    LinearLayout {
    /**
     * Set once by bindViews during construction; bindViews either fills it or throws, so it is
     * non-null once a constructor returns.
     */
    private var _binding: EvOptionsViewBinding? = null
    private val binding: EvOptionsViewBinding get() = _binding!!

    /**
     * Assigned only by initialize; setDialogDimension and all setup code read it, so calling them
     * before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var evSearchViewModel: EvSearchViewModel

    /**
     * True switches the form to route mode: initialize hides the point and radius rows, and apply
     * ignores the typed point and builds route-based options.
     */
    var hasRoute = false
    /**
     * Passed to EvSearchOptions with !! in route mode, so a caller that passes hasRoute = true
     * must also pass a non-null route.
     */
    var route: List<GeoPoint>? = null

    /**
     * Invoked only after a successful apply in point-and-radius mode; route-mode applies publish
     * options without calling it.
     */
    var onOptionsApplied: ((EvSearchOptionsView) -> Unit)? = null


    constructor(context: Context) : super(context) {
        bindViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        bindViews(context)
    }

    /**
     * Sizes the dialog to 90% of screen width and 75% of screen height, e.g. a 1080 x 2400 screen
     * gives a 972 x 1800 window; a null dialog or window does nothing.
     */
    internal fun setDialogDimension(dialog: Dialog?) {
        val screenWidth = evSearchViewModel.getScreenSize(context).first
        val screenHeight = evSearchViewModel.getScreenSize(context).second
        dialog?.window?.setLayout((screenWidth * 0.9).toInt(), (screenHeight * 0.75).toInt())
    }

    private fun bindViews(context: Context) {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // this layout's only child and can be cast to LinearLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.ev_options_view, this, false)
        addView(view)
        // Every view of the layout is required; the id of the first missing one is reported
        var missingId = R.id.checkParametersButton
        bind@ do {
            // This button must be present for binding to succeed, but it is not kept in the
            // binding.
            ViewBindings.findChildViewById<Button>(view, missingId) ?: break@bind
            missingId = R.id.connectorTypeRecyclerView
            val connectorTypeRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.connectorTypeSwitch
            val connectorTypeSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.errorsTextView
            val errorsTextView =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.evAccessTypeRecyclerView
            val evAccessTypeRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.evAccessTypeSwitch
            val evAccessTypeSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.evStatusRecyclerView
            val evStatusRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.evStatusSwitch
            val evStatusSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.filteredCPOsRecyclerView
            val filteredCPOsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.filteredCPOsSwitch
            val filteredCPOsSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.filteredEMSPsRecyclerView
            val filteredEMSPsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.filteredEMSPsSwitch
            val filteredEMSPsSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.geoPointEditText
            val geoPointEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: break@bind
            missingId = R.id.geoPointLinearLayout
            val geoPointLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.geoPointSwitch
            val geoPointSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.limitEditText
            val limitEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: break@bind
            missingId = R.id.limitSeekBar
            val limitSeekBar =
                ViewBindings.findChildViewById<SeekBar>(view, missingId) ?: break@bind
            missingId = R.id.maxPowerEditText
            val maxPowerEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: break@bind
            missingId = R.id.minPowerEditText
            val minPowerEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: break@bind
            missingId = R.id.prefferedCPOsRecyclerView
            val prefferedCPOsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.prefferedCPOsSwitch
            val prefferedCPOsSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.prefferedEMSPsRecyclerView
            val prefferedEMSPsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.prefferedEMSPsSwitch
            val prefferedEMSPsSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: break@bind
            missingId = R.id.radiusEditText
            val radiusEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: break@bind
            missingId = R.id.radiusLinearLayout
            val radiusLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.radiusSeekBar
            val radiusSeekBar =
                ViewBindings.findChildViewById<SeekBar>(view, missingId) ?: break@bind
            missingId = R.id.triggerEvSearchButton
            val triggerEvSearchButton =
                ViewBindings.findChildViewById<Button>(view, missingId) ?: break@bind
            // Reached only when every lookup above found its view; the argument order must match
            // EvOptionsViewBinding's constructor parameters.
            _binding = EvOptionsViewBinding(
                view as LinearLayout,
                connectorTypeRecyclerView,
                connectorTypeSwitch,
                errorsTextView,
                evAccessTypeRecyclerView,
                evAccessTypeSwitch,
                evStatusRecyclerView,
                evStatusSwitch,
                filteredCPOsRecyclerView,
                filteredCPOsSwitch,
                filteredEMSPsRecyclerView,
                filteredEMSPsSwitch,
                geoPointEditText,
                geoPointLinearLayout,
                geoPointSwitch,
                limitEditText,
                limitSeekBar,
                maxPowerEditText,
                minPowerEditText,
                prefferedCPOsRecyclerView,
                prefferedCPOsSwitch,
                prefferedEMSPsRecyclerView,
                prefferedEMSPsSwitch,
                radiusEditText,
                radiusLinearLayout,
                radiusSeekBar,
                triggerEvSearchButton,
            )
            // Returning here skips the throw; any break leaves missingId holding the id that
            // failed to resolve.
            return
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        // getResourceName turns the id into its resource name, so the message names the missing
        // view instead of a raw number.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Its lastHolder is read in onApplyClicked to find the checked status radio button.
     */
    private val radioGroupHolder = EvStatusAdapter()

    private fun setupRecyclerViews() {
        // Makes the status list visible only while the status switch is on, so status is picked
        // only when the user opts in.
        binding.evStatusSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            onGridSwitchChanged(isChecked)
        }

        binding.evStatusRecyclerView.adapter = radioGroupHolder
        // With horizontal orientation the span count is the number of rows, so the status choices
        // sit in one horizontal row.
        binding.evStatusRecyclerView.layoutManager =
            GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
    }

    private fun onGridSwitchChanged(isChecked: Boolean) {
        binding.evStatusRecyclerView.visibility = if (isChecked) VISIBLE else GONE
    }

    private fun setupRadiusControls() {
        // In route mode the search follows the route, so the point and radius inputs are hidden
        // and no listeners are attached to them.
        if (hasRoute) {
            binding.geoPointLinearLayout.visibility = GONE
            binding.radiusLinearLayout.visibility = GONE
        } else {
            // Shared with the seek bar listener, which updates it
            val radius = Ref.IntRef()
            radius.element = 1000

            binding.radiusSeekBar.setOnSeekBarChangeListener(
                ProgressSeekBarListener(
                    radius,
                    this
                )
            )

            // Built once with the radius as it is now, 1000 m; the geo point switch listener reads
            // only its coordinate, and apply rebuilds the radius from the seek bar progress.
            val geoBias = GeoBias(
                evSearchViewModel.location,
                Distance.meters(radius.element),
            )

            // Listener is attached before the switch is checked so that checking it right away
            // fires it and fills the point field.
            binding.geoPointSwitch.setOnCheckedChangeListener { buttonView, isChecked: Boolean ->
                onGeoPointSwitchChanged(this, geoBias, buttonView, isChecked)
            }
            // Starts in "use current location" mode: the field shows the view model's location and
            // cannot be edited.
            binding.geoPointSwitch.isChecked = true
        }
    }

    private fun setupApplyButton() {
        // The numbers pick which switch and list each adapter is tied to (see
        // createSwitchAdapter), so swapping them would send one filter's selections into another
        // field.
        val connectorSwitchAdapter = createSwitchAdapter(1)
        val evAccessTypeSwitchAdapter = createSwitchAdapter(2)
        val evPreferredEmspSwitchAdapter = createSwitchAdapter(3)
        val evPreferredCpoSwitchAdapter = createSwitchAdapter(4)
        val evEmspSwitchAdapter = createSwitchAdapter(5)
        val evCpoSwitchAdapter = createSwitchAdapter(6)

        // Six adapters are made once here and captured by the listener, so every click reads the
        // selections the user has made since setup.
        binding.triggerEvSearchButton.setOnClickListener { clickedView ->
            onApplyClicked(
                view = this,
                connectorTypeSwitchAdapter = connectorSwitchAdapter,
                accessTypeSwitchAdapter = evAccessTypeSwitchAdapter,
                preferredEMSPSwitchAdapter = evPreferredEmspSwitchAdapter,
                preferredCPOSwitchAdapter = evPreferredCpoSwitchAdapter,
                emspSwitchAdapter = evEmspSwitchAdapter,
                cpoSwitchAdapter = evCpoSwitchAdapter,
                it = clickedView
            )
        }
    }

    /**
     * Must run before the view is used. The fields are assigned first because setupRadiusControls
     * reads hasRoute and the view model's location.
     */
    fun initialize(
        viewModel: EvSearchViewModel,
        hasRoute: Boolean,
        viewLifecycleOwner: LifecycleOwner?,
        route: List<GeoPoint>?
    ) {
        this.evSearchViewModel = viewModel
        this.hasRoute = hasRoute
        this.route = route

        // Keyed on route rather than hasRoute: a route allows at most 20 results, otherwise up to
        // 100.
        binding.limitSeekBar.max = if (this.route != null) 20 else 100
        binding.limitSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this))

        setupRadiusControls()
        setupRecyclerViews()
        setupApplyButton()
        // Observers are registered only in route mode, and only when a lifecycle owner is
        // supplied.
        if (hasRoute && viewLifecycleOwner != null) {
            setupObservers(viewLifecycleOwner)
        }
    }

    private fun setupObservers(viewLifecycleOwner: LifecycleOwner) {
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates when that
        // lifecycle is destroyed.
        evSearchViewModel.evSearchResponse.observe(
            viewLifecycleOwner,
            Observer(SearchResponseConsumer(this))
        )
    }

    /**
     * Null clears the error box. Otherwise the message is appended, and each list ends in a single
     * "*": "GeoPoint is invalid*" followed by a second message becomes "GeoPoint is invalid,
     * minPower must be smaller than maxPower*".
     */
    private fun showError(message: String?) {
        if (message == null) {
            binding.errorsTextView.text = ""
            binding.errorsTextView.visibility = GONE
        } else {
            binding.errorsTextView.visibility = VISIBLE
            // An empty box means this is the first message since the last clear, so no separator
            // is needed.
            if (binding.errorsTextView.text.isEmpty()) {
                binding.errorsTextView.text = "$message*"
            } else {
                // dropLast(1) strips the trailing "*" before the new message and a fresh "*" are
                // appended.
                binding.errorsTextView.text =
                    binding.errorsTextView.text.toString().dropLast(1) + ", $message*"
            }
        }
    }

    /**
     * Takes a one-based filter number from 1 to 6. It binds that filter's switch to show or hide
     * its list, fills the list with the filter's display names, and returns the adapter so apply
     * can read the selections.
     */
    private fun createSwitchAdapter(index: Int): SwitchFilterAdapter {

        val recyclerView: RecyclerView
        val switchButton: SwitchCompat
        val placeholders: Iterable<String>
        // The branch is chosen on the zero-based value, so filter 1 lands in branch 0; any number
        // outside 1..6 throws NoWhenBranchMatchedException.
        when (index.toZeroBased()) {
            0 -> {
                switchButton = binding.connectorTypeSwitch
                recyclerView = binding.connectorTypeRecyclerView
                placeholders = EvSearchViewModel.connectorTypes.keys
            }

            1 -> {
                switchButton = binding.evAccessTypeSwitch
                recyclerView = binding.evAccessTypeRecyclerView
                // The display names here must match the lookup map in onApplyClicked, since
                // selections are turned back into AccessType values through those same keys.
                placeholders = mapOf(
                    "Public" to AccessType.Public,
                    "Company" to AccessType.Company,
                    "Restricted" to AccessType.Restricted,
                    "Private" to AccessType.Private,
                ).keys
            }

            2 -> {
                switchButton = binding.prefferedEMSPsSwitch
                recyclerView = binding.prefferedEMSPsRecyclerView
                placeholders = EvSearchViewModel.eMobilityServiceProviders.keys
            }

            3 -> {
                switchButton = binding.prefferedCPOsSwitch
                recyclerView = binding.prefferedCPOsRecyclerView
                placeholders = EvSearchViewModel.chargePointOperators.keys
            }

            4 -> {
                switchButton = binding.filteredEMSPsSwitch
                recyclerView = binding.filteredEMSPsRecyclerView
                placeholders = EvSearchViewModel.eMobilityServiceProviders.keys
            }

            5 -> {
                switchButton = binding.filteredCPOsSwitch
                recyclerView = binding.filteredCPOsRecyclerView
                placeholders = EvSearchViewModel.chargePointOperators.keys
            }

            else -> throw NoWhenBranchMatchedException()
        }

        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onRecyclerToggled(recyclerView, buttonView, isChecked)
        }

        // Keys are shown in the map's iteration order, and the same strings come back from
        // selectedKeys for lookup.
        val adapter = SwitchFilterAdapter(placeholders.toList())

        recyclerView.adapter = adapter

        // Only the access types are laid out in a single row
        val spanCount = when (index) {
            1, 3, 4, 5, 6 -> 4
            else -> 1
        }

        recyclerView.layoutManager =
            GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
        return adapter
    }

    companion object {
        /**
         * Used as the logging tag for every Logger.d call below.
         */
        private val TAG: KClass<*> = EvSearchOptionsView::class

        // Filter types are numbered from 1
        private fun Int.toZeroBased(): Int = this - 1

        private fun onRecyclerToggled(
            recyclerView: RecyclerView,
            @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            recyclerView.visibility = if (isChecked) VISIBLE else GONE
        }

        /**
         * Checked means "use the current location": the field is locked and filled with the
         * coordinate. Unchecked clears it and lets the user type a point.
         */
        private fun onGeoPointSwitchChanged(
            view: EvSearchOptionsView,
            geoBias: GeoBias,
            @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            view.binding.geoPointEditText.isEnabled = !isChecked
            // The separator passed here is the same one onApplyClicked splits on, so a filled-in
            // location parses back into a GeoPoint.
            val geoBiasString = geoBias.coordinate.toPlainString(",")
            view.binding.geoPointEditText.setText(
                if (isChecked)
                    Editable.Factory.getInstance().newEditable(geoBiasString)
                else Editable.Factory.getInstance().newEditable(""),
            )
        }

        /**
         * Starts by assuming the options are valid and clears old errors. Each failed check then
         * sets optionsApplied to false and/or appends an error. Options are published only if
         * optionsApplied is still true at the end.
         */
        private fun onApplyClicked(
            view: EvSearchOptionsView,
            connectorTypeSwitchAdapter: SwitchFilterAdapter,
            accessTypeSwitchAdapter: SwitchFilterAdapter,
            preferredEMSPSwitchAdapter: SwitchFilterAdapter,
            preferredCPOSwitchAdapter: SwitchFilterAdapter,
            emspSwitchAdapter: SwitchFilterAdapter,
            cpoSwitchAdapter: SwitchFilterAdapter,
            @Suppress("UNUSED_PARAMETER") it: View?
        ) {
            view.evSearchViewModel.optionsApplied = true
            view.showError(null)

            val geoBiasString = view.binding.geoPointEditText.text.toString()
            // Needs exactly one comma: "52.5, 13.4" gives two parts, trims them and parses them.
            // "52.5" or an empty field splits into one part and fails.
            val geoParts = geoBiasString.split(",")
            val position = when {
                geoParts.size == 2 -> {
                    try {
                        val lat = geoParts[0].trim().toDouble()
                        val lon = geoParts[1].trim().toDouble()
                        when {
                            // Both bounds are inclusive, so "90, 180" is accepted and "95, 10" is
                            // rejected.
                            lat in -90.0..90.0 && lon in -180.0..180.0 -> {
                                GeoPoint(lat, lon)
                            }

                            else -> {
                                view.evSearchViewModel.optionsApplied = false
                                null
                            }
                        }
                    } catch (nfe: NumberFormatException) {
                        view.evSearchViewModel.optionsApplied = false
                        null
                    }
                }

                else -> {
                    view.evSearchViewModel.optionsApplied = false
                    null
                }
            }

            // In route mode any point parse failure above is overridden: validity is reset to true
            // and its errors are cleared, because the route replaces the point.
            if (view.hasRoute) {

                view.evSearchViewModel.optionsApplied = true
                view.showError(null)
            } else if (position == null) {
                Logger.d(TAG) { "GeoPoint is invalid" }
                view.showError("GeoPoint is invalid")

            }
            // The seek bar progress is used directly as the radius in meters and the limit seek
            // bar progress as the result count.
            val radius = view.binding.radiusSeekBar.progress
            val limit = view.binding.limitSeekBar.progress
            val minPowerString = view.binding.minPowerEditText.text.toString()
            val maxPowerString = view.binding.maxPowerEditText.text.toString()

            val power = when {
                // Both fields must parse as Int; if either is blank or not a number, power is null
                // and no power filter is applied.
                minPowerString.toIntOrNull() != null && maxPowerString.toIntOrNull() != null -> {
                    val minPower = minPowerString.toIntOrNull()
                    val maxPower = maxPowerString.toIntOrNull()
                    // For example min "22" and max "11" marks the options invalid here; the error
                    // text for that case is added below.
                    if (minPower != null && maxPower != null && minPower > maxPower) {
                        view.evSearchViewModel.optionsApplied = false
                    }

                    Pair(minPower, maxPower)
                }

                else -> {
                    null
                }
            }
            val minPower = power?.first
            val maxPower = power?.second

            // Power errors are appended after any point error, so the box can list several
            // problems at once.
            if (minPower != null && maxPower != null && minPower > maxPower) {
                Logger.d(TAG) { "minPower must be smaller than maxPower" }
                view.showError("minPower must be smaller than maxPower")
            } else if (minPower == null && maxPower != null) {
                Logger.d(TAG) { "maxPower without minPower" }
                view.showError("maxPower without minPower")
            } else if (minPower != null && maxPower == null) {
                Logger.d(TAG) { "minPower without maxPower" }
                view.showError("minPower without maxPower")
            }

            val connectorTypes =
                if (view.binding.connectorTypeSwitch.isChecked)
                    // Selected display names are mapped through the view model's table; mapNotNull
                    // drops any name with no entry.
                    connectorTypeSwitchAdapter.selectedKeys()
                        .mapNotNull { EvSearchViewModel.connectorTypes[it]}
                else emptyList()

            val accessTypes =
                if (view.binding.evAccessTypeSwitch.isChecked) accessTypeSwitchAdapter.selectedKeys().mapNotNull {
                    mapOf(
                        "Public" to AccessType.Public,
                        "Company" to AccessType.Company,
                        "Restricted" to AccessType.Restricted,
                        "Private" to AccessType.Private,
                    )[it]
                }
                else emptyList()

            // Null when no status row exists or no known button is checked, which leaves the
            // status filter out.
            val status = when (view.radioGroupHolder.lastHolder?.evStatusRadioGroup?.checkedRadioButtonId) {
                R.id.evStatusAvailableSwitch -> Status.Available
                R.id.evStatusOccupiedSwitch -> Status.Occupied
                R.id.evStatusOutOfServiceSwitch -> Status.OutOfService
                R.id.evStatusReservedSwitch -> Status.Reserved
                else -> null
            }

            // Each provider and operator filter is applied only while its switch is on; when off,
            // an empty set is passed.
            val preferredMobilityServiceProviders = if (view.binding.prefferedEMSPsSwitch.isChecked)
                preferredEMSPSwitchAdapter.selectedKeys().mapNotNull { EvSearchViewModel.eMobilityServiceProviders[it] }
                    .toSet()
            else emptySet()

            val eMobilityServiceProviders = if (view.binding.filteredEMSPsSwitch.isChecked)
                emspSwitchAdapter.selectedKeys().mapNotNull { EvSearchViewModel.eMobilityServiceProviders[it] }.toSet()
            else emptySet()

            val chargePointOperators = if (view.binding.filteredCPOsSwitch.isChecked)
                cpoSwitchAdapter.selectedKeys().mapNotNull { EvSearchViewModel.chargePointOperators[it] }.toSet()
            else emptySet()

            val preferredOperators = if (view.binding.prefferedCPOsSwitch.isChecked)
                preferredCPOSwitchAdapter.selectedKeys().mapNotNull { EvSearchViewModel.chargePointOperators[it] }.toSet()
            else emptySet()

            // In point mode this flag stays true only if the point parsed, so position!! below
            // cannot be null when it runs.
            if (view.evSearchViewModel.optionsApplied) {
                if (view.hasRoute) {
                    // The route request sets the detour to EvSearchOptions.MAX_DETOUR_UPPER_LIMIT
                    // and passes no operator or service-provider sets.
                    val evSearchOptions = EvSearchOptions(
                        maxDetour = EvSearchOptions.MAX_DETOUR_UPPER_LIMIT,
                        limit = limit,
                        route = view.route!!,
                        connectorTypes = connectorTypes,
                        status = status,
                        minPower = minPower?.let { Power.kilowatts(it) },
                        maxPower = maxPower?.let { Power.kilowatts(it) },
                        accessTypes = accessTypes,
                    )
                    view.evSearchViewModel.evSearchOptions.value = evSearchOptions
                } else {
                    // The radius comes from the seek bar at click time, not from the GeoBias built
                    // during setup.
                    val geoBias = GeoBias(position!!, Distance.meters(radius))
                    val evSearchOptions = EvSearchOptions(
                        geoBias.coordinate,
                        geoBias.radius,
                        limit = limit,
                        connectorTypes = connectorTypes,
                        status = status,
                        minPower = minPower?.let { Power.kilowatts(it) },
                        maxPower = maxPower?.let { Power.kilowatts(it) },
                        accessTypes = accessTypes,
                        operators = chargePointOperators,
                        eMobilityServiceProviders = eMobilityServiceProviders,
                        preferredOperators = preferredOperators,
                        preferredMobilityServiceProviders = preferredMobilityServiceProviders,
                    )

                    view.evSearchViewModel.evSearchOptions.value = evSearchOptions
                    view.onOptionsApplied?.invoke(view)
                }
            } else {
                // The log repeats the accumulated error text, which includes the trailing "*".
                Logger.d(TAG) { "Invalid EV search options: ${view.binding.errorsTextView.text}" }
            }
        }
    }
}
