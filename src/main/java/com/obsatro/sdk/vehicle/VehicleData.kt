/*
 * Holds a mutable snapshot of every vehicle setting and converts between it and the typed Vehicle
 * hierarchy. The secondary constructor reads a Vehicle into the fields, and buildVehicle turns the
 * fields back into the subtype matching vehicleType. merge first checks a list of property updates
 * against the current state, then applies them to a copy, so the receiver is never changed. Engine
 * settings live in nested ElectricEngineData and CombustionEngineData objects, which validate,
 * update, copy and diff their own part. diff compares two snapshots field by field and reports the
 * PropertyIds that differ.
 */
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.quantity.Weight
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.vehicle.property.AdrTunnelRestrictionCodeProperty
import com.obsatro.sdk.vehicle.property.AxleWeightProperty
import com.obsatro.sdk.vehicle.property.CombustionEngineProperties
import com.obsatro.sdk.vehicle.property.ElectricEngineProperties
import com.obsatro.sdk.vehicle.property.EtcTransponderAvailabilityProperty
import com.obsatro.sdk.vehicle.property.HasTrailerProperty
import com.obsatro.sdk.vehicle.property.HazmatClassesProperty
import com.obsatro.sdk.vehicle.property.HeightProperty
import com.obsatro.sdk.vehicle.property.IsCommercialProperty
import com.obsatro.sdk.vehicle.property.LengthProperty
import com.obsatro.sdk.vehicle.property.MaxSpeedProperty
import com.obsatro.sdk.vehicle.property.NumberOfAxlesProperty
import com.obsatro.sdk.vehicle.property.PropertyId
import com.obsatro.sdk.vehicle.property.TrailerWeightProperty
import com.obsatro.sdk.vehicle.property.VehicleProperty
import com.obsatro.sdk.vehicle.property.WeightProperty
import com.obsatro.sdk.vehicle.property.WidthProperty
import com.obsatro.sdk.vehicle.property.engine.CombustionEngineProperty
import com.obsatro.sdk.vehicle.property.engine.ElectricEngineProperty

/**
 * Every field defaults to an empty or neutral value, so the no-argument constructor yields a plain
 * car with no dimensions, no engines and no cargo settings.
 */
internal data class VehicleData(
    private var vehicleType: VehicleType = VehicleType.Car,
    private var vehicleWeight: Weight? = null,
    private var trailerWeight: Weight? = null,
    private var axleWeight: Weight? = null,
    private var numberOfAxles: Int? = null,
    private var length: Distance? = null,
    private var width: Distance? = null,
    private var height: Distance? = null,
    private var maxSpeed: Speed? = null,
    private var modelId: String? = null,
    private var isCommercial: Boolean = false,
    private var hasTrailer: Boolean = false,
    private var etcTransponderAvailability: EtcTransponderAvailabilityType =
        EtcTransponderAvailabilityType.unknown,
    private var hazmatClasses: Set<HazmatClass> = setOf(),
    private var adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
    private var electricEngineData: ElectricEngineData? = null,
    private var combustionEngineData: CombustionEngineData? = null,
) {
    /**
     * Starts from the defaults and overwrites only what the given vehicle exposes; a vehicle that
     * is not Motorized contributes just its type and maxSpeed.
     */
    constructor(vehicle: Vehicle) : this() {
        vehicleType = vehicle.type
        maxSpeed = vehicle.maxSpeed
        if (vehicle is Motorized) {
            // When dimensions is null, all seven dimension fields stay null, which later makes
            // buildVehicleDimensions return null again.
            vehicle.dimensions?.let { dimensions ->
                vehicleWeight = dimensions.weight
                axleWeight = dimensions.axleWeight
                numberOfAxles = dimensions.numberOfAxles
                trailerWeight = dimensions.trailerWeight
                length = dimensions.length
                width = dimensions.width
                height = dimensions.height
            }
            modelId = vehicle.modelId
            isCommercial = vehicle.isCommercial
            hasTrailer = vehicle.hasTrailer
            etcTransponderAvailability = vehicle.etcTransponderAvailability
            // Hazmat classes and the tunnel code are read only from CargoCapable vehicles; other
            // motorized types keep the empty set and null.
            if (vehicle is CargoCapable) {
                hazmatClasses = vehicle.hazmatClasses
                adrTunnelRestrictionCode = vehicle.adrTunnelRestrictionCode
            }
            // Engine data objects are created only for engines the vehicle has, so a null engine
            // stays null and engine updates for it fail validation.
            vehicle.electricEngine?.let { electricEngine ->
                electricEngineData = ElectricEngineData(electricEngine)
            }
            vehicle.combustionEngine?.let { combustionEngine ->
                combustionEngineData = CombustionEngineData(combustionEngine)
            }
        }
    }

    /**
     * Chooses the builder from vehicleType alone, so fields that the chosen subtype does not take,
     * such as hazmat classes for a car, are silently dropped.
     */
    fun buildVehicle(): Vehicle =
        when (vehicleType) {
            VehicleType.Car -> buildCar()
            VehicleType.Bicycle -> buildBicycle()
            VehicleType.Pedestrian -> buildPedestrian()
            VehicleType.Truck -> buildTruck()
            VehicleType.Van -> buildVan()
            VehicleType.Motorcycle -> buildMotorcycle()
            VehicleType.Bus -> buildBus()
            VehicleType.Taxi -> buildTaxi()
            else -> buildPedestrian()
        }

    /**
     * Returns a copy with the given properties applied.
     * Throws [IllegalArgumentException] if any of the properties cannot be applied.
     */
    fun merge(vehicleProperties: List<VehicleProperty>): VehicleData {
        // Validation looks at this instance before any update, so a check like "vehicleWeight must
        // already be set" uses the old value even if an earlier property in the same list would
        // set it.
        val validationResult = areUpdatedPropertiesValid(vehicleProperties)
        if (validationResult is Either.Left) {
            // For example, merging a WeightProperty into data whose vehicleWeight is null fails
            // here with the VehicleWeight message, and no copy is ever made.
            throw IllegalArgumentException(validationResult.leftValue.value)
        }

        // The deep copy matters because engine updates change the nested engine objects in place;
        // without copying them the original snapshot would change too.
        return deepCopy().apply {
            updateProperties(vehicleProperties)
        }
    }

    /**
     * Checks every property and keeps going after a failure; each failure overwrites errorMessage,
     * so only the last one is reported.
     */
    private fun areUpdatedPropertiesValid(vehicleProperties: List<VehicleProperty>): Either<ErrorMessage, Unit> {
        // For example, if both a LengthProperty and a later WidthProperty fail, the result carries
        // VehicleWidth.
        var errorMessage: ErrorMessage? = null

        for (property in vehicleProperties) {
            // Dimension and tunnel-code updates are accepted only when that field already holds a
            // value, while trailer, transponder and commercial flags depend only on whether the
            // type is motorized.
            when (property) {
                is MaxSpeedProperty -> continue
                is WeightProperty -> if (vehicleWeight == null) {
                    errorMessage = ErrorMessage.VehicleWeight
                }
                is AxleWeightProperty -> if (axleWeight == null) {
                    errorMessage = ErrorMessage.AxleWeight
                }
                is NumberOfAxlesProperty -> if (numberOfAxles == null) {
                    errorMessage = ErrorMessage.NumberOfAxles
                }
                is TrailerWeightProperty -> if (trailerWeight == null) {
                    errorMessage = ErrorMessage.TrailerWeight
                }
                is HasTrailerProperty -> if (!isMotorized(vehicleType)) errorMessage =
                    ErrorMessage.HasTrailer
                is EtcTransponderAvailabilityProperty -> if (!isMotorized(vehicleType)) {
                    errorMessage = ErrorMessage.HasEtcTransponder
                }
                is LengthProperty ->
                    if (length == null) {
                        errorMessage = ErrorMessage.VehicleLength
                    }
                is WidthProperty ->
                    if (width == null) {
                        errorMessage = ErrorMessage.VehicleWidth
                    }
                is HeightProperty ->
                    if (height == null) {
                        errorMessage = ErrorMessage.VehicleHeight
                    }
                is IsCommercialProperty ->
                    if (!isMotorized(vehicleType)) {
                        errorMessage = ErrorMessage.CommercialVehicle
                    }
                is ElectricEngineProperties -> {
                    // The nested engine checks return Either; only a Left replaces errorMessage,
                    // so a passing engine check never clears an earlier failure.
                    val validationResult = areElectricEngineUpdatedPropertiesValid(property.properties)
                    if (validationResult is Either.Left) {
                        errorMessage = validationResult.leftValue
                    }
                }
                is CombustionEngineProperties -> {
                    val validationResult =
                        areCombustionEngineUpdatedPropertiesValid(property.properties)
                    if (validationResult is Either.Left) {
                        errorMessage = validationResult.leftValue
                    }
                }
                is HazmatClassesProperty -> if (!isCargoCapable(vehicleType)) {
                    errorMessage = ErrorMessage.HazmatClasses
                }
                is AdrTunnelRestrictionCodeProperty -> if (adrTunnelRestrictionCode == null) {
                    errorMessage = ErrorMessage.AdrTunnelRestrictionCode
                }
                else -> errorMessage = ErrorMessage.UnknownUpdate
            }
        }

        // Maps a recorded message to Left and the no-error case to Right(Unit).
        return errorMessage?.let {
            Either.left(it)
        } ?: Either.right(Unit)
    }

    /**
     * Without electric engine data there is nothing to update, so the update is refused instead of
     * being ignored.
     */
    private fun areElectricEngineUpdatedPropertiesValid(properties: List<ElectricEngineProperty>): Either<ErrorMessage, Unit> =
        electricEngineData?.areUpdatedPropertiesValid(properties) ?: Either.left(ErrorMessage.ElectricEngine)

    /**
     * Delegates to the combustion engine data; when there is none, the result is a Left and the
     * merge fails.
     */
    private fun areCombustionEngineUpdatedPropertiesValid(properties: List<CombustionEngineProperty>): Either<ErrorMessage, Unit> =
        combustionEngineData?.areUpdatedPropertiesValid(properties)
            ?: Either.left(ErrorMessage.ElectricEngine)

    /**
     * Runs only after validation passed and only on the copy; properties are applied in list
     * order, so if the same kind appears twice the later one wins.
     */
    private fun updateProperties(vehicleProperties: List<VehicleProperty>) {
        for (property in vehicleProperties) {
            when (property) {
                is WeightProperty -> vehicleWeight = property.weight
                is AxleWeightProperty -> axleWeight = property.axleWeight
                is NumberOfAxlesProperty -> numberOfAxles = property.numberOfAxles
                is TrailerWeightProperty -> trailerWeight = property.trailerWeight
                is HasTrailerProperty -> hasTrailer = property.hasTrailer
                is EtcTransponderAvailabilityProperty -> etcTransponderAvailability = property.etcTransponderAvailability
                is LengthProperty -> length = property.length
                is WidthProperty -> width = property.width
                is HeightProperty -> height = property.height
                is MaxSpeedProperty -> maxSpeed = property.maxSpeed
                is IsCommercialProperty -> isCommercial = property.isCommercial
                is ElectricEngineProperties -> electricEngineData?.updateProperties(property.properties)
                is CombustionEngineProperties -> combustionEngineData?.updateProperties(property.properties)
                is AdrTunnelRestrictionCodeProperty -> adrTunnelRestrictionCode = property.adrTunnelRestrictionCode
                is HazmatClassesProperty -> hazmatClasses = property.hazmatClasses
            }
        }
    }

    /**
     * Replaces the two engine references with fresh copies; the other fields are values or
     * read-only collections, so the generated copy is enough for them.
     */
    private fun deepCopy() =
        copy(
            electricEngineData = electricEngineData?.copy(),
            combustionEngineData = combustionEngineData?.copy(),
        )

    /**
     * True as soon as any one of the seven dimension fields is non-null.
     */
    private fun hasAnyVehicleDimension(): Boolean =
        vehicleWeight != null || axleWeight != null || numberOfAxles != null || length != null ||
            width != null || height != null || trailerWeight != null

    /**
     * Uses the Bicycle constructor without arguments when maxSpeed is null instead of passing null
     * on.
     */
    private fun buildBicycle(): Vehicle = maxSpeed?.let { Vehicle.Bicycle(it) } ?: Vehicle.Bicycle()

    private fun buildPedestrian(): Vehicle = maxSpeed?.let { Vehicle.Pedestrian(it) } ?: Vehicle.Pedestrian()

    /**
     * Car, motorcycle, bus and taxi builders pass the same shared fields; van and truck also pass
     * the hazmat set and tunnel code.
     */
    private fun buildCar(): Vehicle =
        Vehicle.Car(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngineData?.buildElectricEngine(),
            combustionEngine = combustionEngineData?.buildCombustionEngine(),
            dimensions = buildVehicleDimensions(),
            modelId = modelId,
            hasTrailer = hasTrailer,
            etcTransponderAvailability = etcTransponderAvailability,
        )

    private fun buildVan(): Vehicle =
        Vehicle.Van(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngineData?.buildElectricEngine(),
            combustionEngine = combustionEngineData?.buildCombustionEngine(),
            dimensions = buildVehicleDimensions(),
            hazmatClasses = hazmatClasses,
            adrTunnelRestrictionCode = adrTunnelRestrictionCode,
            modelId = modelId,
            hasTrailer = hasTrailer,
            etcTransponderAvailability = etcTransponderAvailability,
        )

    private fun buildTruck(): Vehicle =
        Vehicle.Truck(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngineData?.buildElectricEngine(),
            combustionEngine = combustionEngineData?.buildCombustionEngine(),
            dimensions = buildVehicleDimensions(),
            hazmatClasses = hazmatClasses,
            adrTunnelRestrictionCode = adrTunnelRestrictionCode,
            modelId = modelId,
            hasTrailer = hasTrailer,
            etcTransponderAvailability = etcTransponderAvailability,
        )

    private fun buildMotorcycle(): Vehicle =
        Vehicle.Motorcycle(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngineData?.buildElectricEngine(),
            combustionEngine = combustionEngineData?.buildCombustionEngine(),
            dimensions = buildVehicleDimensions(),
            modelId = modelId,
            hasTrailer = hasTrailer,
            etcTransponderAvailability = etcTransponderAvailability,
        )

    private fun buildBus(): Vehicle =
        Vehicle.Bus(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngineData?.buildElectricEngine(),
            combustionEngine = combustionEngineData?.buildCombustionEngine(),
            dimensions = buildVehicleDimensions(),
            modelId = modelId,
            hasTrailer = hasTrailer,
            etcTransponderAvailability = etcTransponderAvailability,
        )

    private fun buildTaxi(): Vehicle =
        Vehicle.Taxi(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngineData?.buildElectricEngine(),
            combustionEngine = combustionEngineData?.buildCombustionEngine(),
            dimensions = buildVehicleDimensions(),
            modelId = modelId,
            hasTrailer = hasTrailer,
            etcTransponderAvailability = etcTransponderAvailability,
        )

    /**
     * Returns null when no dimension is set, so a vehicle that had no dimensions comes back from a
     * round trip with null and not an empty dimensions object.
     */
    private fun buildVehicleDimensions(): VehicleDimensions? =
        if (hasAnyVehicleDimension()) {
            // Once any single field is set, for example only height, a full VehicleDimensions is
            // built with the other six left null.
            VehicleDimensions(
                weight = vehicleWeight,
                axleWeight = axleWeight,
                length = length,
                width = width,
                height = height,
                numberOfAxles = numberOfAxles,
                trailerWeight = trailerWeight,
            )
        } else {
            null
        }

    internal companion object {
        /**
         * Fields are compared with equals, so two Weight or Distance values count as the same when
         * they are equal, even if they are different objects.
         */
        fun diff(
            left: VehicleData,
            right: VehicleData,
        ): List<PropertyId> =
            buildList {
                // The order of these checks sets the order of the result: top-level ids first,
                // then electric engine ids, then combustion engine ids; modelId has no check and
                // never appears.
                if (left.vehicleType != right.vehicleType) {
                    add(PropertyId.type)
                }
                if (left.vehicleWeight != right.vehicleWeight) {
                    add(PropertyId.weight)
                }
                if (left.axleWeight != right.axleWeight) {
                    add(PropertyId.axleWeight)
                }
                if (left.numberOfAxles != right.numberOfAxles) {
                    add(PropertyId.numberOfAxles)
                }
                if (left.length != right.length) {
                    add(PropertyId.length)
                }
                if (left.trailerWeight != right.trailerWeight) {
                    add(PropertyId.trailerWeight)
                }
                if (left.hasTrailer != right.hasTrailer) {
                    add(PropertyId.hasTrailer)
                }
                if (left.etcTransponderAvailability != right.etcTransponderAvailability) {
                    add(PropertyId.etcTransponderAvailability)
                }
                if (left.width != right.width) {
                    add(PropertyId.width)
                }
                if (left.height != right.height) {
                    add(PropertyId.height)
                }
                if (left.maxSpeed != right.maxSpeed) {
                    add(PropertyId.maxSpeed)
                }
                if (left.isCommercial != right.isCommercial) {
                    add(PropertyId.isCommercial)
                }
                if (left.hazmatClasses != right.hazmatClasses) {
                    add(PropertyId.hazmatClasses)
                }
                if (left.adrTunnelRestrictionCode != right.adrTunnelRestrictionCode) {
                    add(PropertyId.adrTunnelRestrictionCode)
                }
                // The engine diffs take nullable values, so a case where one side has an engine
                // and the other does not is left to ElectricEngineData.diff and
                // CombustionEngineData.diff.
                addAll(
                    ElectricEngineData.diff(
                        left.electricEngineData,
                        right.electricEngineData,
                    ),
                )
                addAll(
                    CombustionEngineData.diff(
                        left.combustionEngineData,
                        right.combustionEngineData,
                    ),
                )
            }
    }
}
