/*
 * Models the vehicles a caller can describe as a closed set of nested subclasses of one sealed
 * base, each fixing its VehicleType through the private base constructor. Car, Van, Truck,
 * Motorcycle, Taxi and Bus override the Motorized properties for engines, dimensions, model id and
 * commercial use, and Van and Truck also override the CargoCapable dangerous-goods properties.
 * Bicycle and Pedestrian hold only a speed with a preset default. Most motorized classes send
 * equals, hashCode and toString through extension helpers declared on the base, while Van and
 * Truck build their own hash and string. Trailer and transponder settings are private fields that
 * only the secondary constructors set, and no equality, hash or string in this file includes them.
 */
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Speed

/**
 * Vehicles.
 *
 * @property [type] [VehicleType].
 */
sealed class Vehicle private constructor(val type: VehicleType) {

    /**
     * Maximum speed of the vehicle.
     */
    abstract val maxSpeed: Speed?

    /**
     * @exclude
     */
    fun <T : Motorized> T.motorizedEquals(other: Any?): Boolean {
        // The same reference is equal at once. The class check that follows rejects null and any
        // other subclass, so a Car never equals a Taxi even when every field matches.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // After the exact-class check, the cast to T cannot fail, and it lets the Motorized
        // properties of other be read below through a smart cast.
        other as T
        // type and maxSpeed are read through Vehicle, so both sides are cast to it. Every caller
        // in this file passes itself, a Vehicle subclass, as the receiver, so these casts succeed.
        val vehicle = this as Vehicle
        val otherVehicle = other as Vehicle

        // Compares type plus the six constructor fields shared by the motorized classes.
        // hasTrailer and etcTransponderAvailability are left out, so two Cars that differ only in
        // hasTrailer are equal.
        return vehicle.type == otherVehicle.type &&
            vehicle.maxSpeed == otherVehicle.maxSpeed &&
            isCommercial == other.isCommercial &&
            electricEngine == other.electricEngine &&
            combustionEngine == other.combustionEngine &&
            dimensions == other.dimensions &&
            modelId == other.modelId
    }

    /**
     * @exclude
     */
    fun Motorized.motorizedHashCode(): Int {
        // type and maxSpeed come from the enclosing Vehicle through this@Vehicle, and the rest
        // come from the Motorized receiver. Each caller uses the same object for both, so the hash
        // covers exactly the fields that motorizedEquals compares, which equal objects need in
        // order to hash alike.
        var result = this@Vehicle.type.hashCode()
        // Each step multiplies the running value by 31 and adds the next field's hash, with a null
        // field adding 0. Because of this, the order of the fields changes the result, and equals
        // and hash must keep the same field set.
        result = 31 * result + (this@Vehicle.maxSpeed?.hashCode() ?: 0)
        // As an example, start from a type hash of 0 with every nullable field null and
        // isCommercial false. The steps give 0, then 1237 (false's hash on the JVM), 38347,
        // 1188757, 36851467 and 1142395477.
        result = 31 * result + isCommercial.hashCode()
        result = 31 * result + (electricEngine?.hashCode() ?: 0)
        result = 31 * result + (combustionEngine?.hashCode() ?: 0)
        result = 31 * result + (dimensions?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow instead of throwing, so large field hashes still
        // produce a result.
        result = 31 * result + (modelId?.hashCode() ?: 0)
        return result
    }

    /**
     * @exclude
     */
    fun Motorized.toMotorizedString(): String {
        // The name comes from the runtime class, so this one helper prints Car(...),
        // Motorcycle(...), Taxi(...) or Bus(...). type, hasTrailer and etcTransponderAvailability
        // do not appear in the text.
        return javaClass.simpleName +
            "(maxSpeed=${this@Vehicle.maxSpeed}, " +
            "isCommercial=$isCommercial, " +
            "electricEngine=$electricEngine, " +
            "combustionEngine=$combustionEngine, " +
            "dimensions=$dimensions, " +
            "modelId=$modelId)"
    }

    /**
     * @exclude
     */
    fun CargoCapable.cargoCapableEquals(other: Any?): Boolean {
        // Uses the same identity and exact-class checks as motorizedEquals, so a Van never equals
        // a Truck with the same values.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CargoCapable

        // Reuses motorizedEquals for the shared fields, which repeats the identity and class
        // checks, then adds the two dangerous-goods fields. The hazmat sets are compared by
        // content under Set equality, so the order of insertion does not matter.
        return (this as Motorized).motorizedEquals(other as Motorized) &&
            hazmatClasses == other.hazmatClasses &&
            adrTunnelRestrictionCode == other.adrTunnelRestrictionCode
    }

    /**
     * Car.
     *
     * @property [maxSpeed] maximum speed.
     * @property [isCommercial] Defines if vehicle is used to carry commercial goods.
     * @property [electricEngine] electric engine.
     * @property [combustionEngine] combustion engine.
     * @property [dimensions] vehicle physical dimensions.
     * @property [modelId] model identification string of this vehicle.
     */
    public class Car(
        override val maxSpeed: Speed? = null,
        override val isCommercial: Boolean = false,
        override val electricEngine: ElectricEngine? = null,
        override val combustionEngine: CombustionEngine? = null,
        override val dimensions: VehicleDimensions? = null,
        override val modelId: String? = null,
    ) : Vehicle(VehicleType.Car),
        Motorized {

        /**
         * This is private backing state, exposed read-only through etcTransponderAvailability
         * below. The field initializer runs during primary construction, so the value is unknown
         * unless the constructor that takes both opt-ins changes it.
         */
        private var _etcTransponderAvailability: EtcTransponderAvailabilityType =
            EtcTransponderAvailabilityType.unknown
        /**
         * Starts false. Only the secondary constructors change it, and it is read through
         * hasTrailer.
         */
        private var _hasTrailer: Boolean = false

        /**
         * This opt-in constructor adds the trailer flag. It delegates to the primary constructor
         * first, which also runs the field initializers, and only then does its body overwrite the
         * flag.
         */
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = false,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngine,
            combustionEngine = combustionEngine,
            dimensions = dimensions,
            modelId = modelId,
        ) {
            // Transponder availability stays unknown on this path, because only the constructor
            // taking both opt-ins accepts a value for it.
            _hasTrailer = hasTrailer
            _etcTransponderAvailability = EtcTransponderAvailabilityType.unknown
        }

        /**
         * Callers must opt in to both experimental annotations to use this constructor. For a Car,
         * it is the only way to set transponder availability.
         */
        @ExperimentalEtcTransponderApi
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = false,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            etcTransponderAvailability: EtcTransponderAvailabilityType = EtcTransponderAvailabilityType.unknown,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed = maxSpeed,
            isCommercial = isCommercial,
            electricEngine = electricEngine,
            combustionEngine = combustionEngine,
            dimensions = dimensions,
            modelId = modelId,
        ) {
            // These assignments run after delegation has finished, so they replace the initializer
            // defaults above.
            _etcTransponderAvailability = etcTransponderAvailability
            _hasTrailer = hasTrailer
        }

        /**
         * ETC transponder availability setting for the vehicle.
         */
        @ExperimentalEtcTransponderApi
        override val etcTransponderAvailability: EtcTransponderAvailabilityType
            get() = _etcTransponderAvailability

        /**
         * Defines whether the vehicle has a trailer or not.
         */
        @ExperimentalTrailerApi
        override val hasTrailer: Boolean
            get() = _hasTrailer

        /**
         * These positional accessors follow the primary constructor order and let destructuring
         * such as val (speed, commercial) = car compile. None of them expose the trailer or
         * transponder settings.
         */
        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("maxSpeed"))
        public operator fun component1(): Speed? = maxSpeed

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("isCommercial"))
        public operator fun component2(): Boolean = isCommercial

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("electricEngine"))
        public operator fun component3(): ElectricEngine? = electricEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("combustionEngine"))
        public operator fun component4(): CombustionEngine? = combustionEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("dimensions"))
        public operator fun component5(): VehicleDimensions? = dimensions

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("modelId"))
        public operator fun component6(): String? = modelId

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("Use constructor to create the copy"),
        )
        /**
         * The six-argument call resolves to the primary constructor, because Kotlin prefers the
         * candidate that needs no default arguments. The copy therefore has hasTrailer false and
         * transponder availability unknown, whatever this instance holds.
         */
        public fun copy(
            maxSpeed: Speed? = this.maxSpeed,
            isCommercial: Boolean = this.isCommercial,
            electricEngine: ElectricEngine? = this.electricEngine,
            combustionEngine: CombustionEngine? = this.combustionEngine,
            dimensions: VehicleDimensions? = this.dimensions,
            modelId: String? = this.modelId,
        ): Car = Car(maxSpeed, isCommercial, electricEngine, combustionEngine, dimensions, modelId)

        /**
         * Delegates to the shared helper, so the other object must be exactly a Car, and the
         * trailer and transponder settings play no part.
         */
        override fun equals(other: Any?): Boolean = motorizedEquals(other)

        /**
         * Stays consistent with equals because both helpers walk the same field list.
         */
        override fun hashCode(): Int = motorizedHashCode()

        /**
         * Prints as Car(...) using the runtime class name, with maxSpeed and the five other
         * constructor fields only.
         */
        override fun toString(): String = toMotorizedString()
    }

    /**
     * Van.
     *
     * @property [maxSpeed] maximum speed.
     * @property [isCommercial] Defines if vehicle is used to carry commercial goods.
     * @property [electricEngine] electric engine.
     * @property [combustionEngine] combustion engine.
     * @property [dimensions] vehicle physical dimensions.
     * @property [modelId] model identification string of this vehicle.
     * @property [hazmatClasses] Set of dangerous goods transported in the vehicle.
     * @property [adrTunnelRestrictionCode] Tunnel restriction code for dangerous goods transported in the
     * vehicle.
     */
    public class Van(
        override val maxSpeed: Speed? = null,
        override val isCommercial: Boolean = false,
        override val electricEngine: ElectricEngine? = null,
        override val combustionEngine: CombustionEngine? = null,
        override val dimensions: VehicleDimensions? = null,
        override val modelId: String? = null,
        override val hazmatClasses: Set<HazmatClass> = emptySet(),
        override val adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
    ) : Vehicle(VehicleType.Van),
        Motorized,
        CargoCapable {

        /**
         * As in Car, this is private state behind the read-only override below. Only the secondary
         * constructors write it.
         */
        private var _etcTransponderAvailability: EtcTransponderAvailabilityType =
            EtcTransponderAvailabilityType.unknown
        /**
         * Defaults to false and is written only in the secondary constructor bodies.
         */
        private var _hasTrailer: Boolean = false

        /**
         * Delegation passes eight values by position, so they must follow the primary
         * constructor's order, which puts modelId before hazmatClasses and
         * adrTunnelRestrictionCode. The trailer flag is not among them and is applied in the body.
         */
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = false,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            hasTrailer: Boolean = false,
            hazmatClasses: Set<HazmatClass> = emptySet(),
            adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
            hazmatClasses,
            adrTunnelRestrictionCode,
        ) {
            // Runs after the primary constructor, so this flag overrides the false initializer.
            // Transponder availability is left unknown on this path.
            _hasTrailer = hasTrailer
            _etcTransponderAvailability = EtcTransponderAvailabilityType.unknown
        }

        /**
         * Requires both opt-ins. The transponder and trailer values go into the backing fields
         * once the primary constructor has set the eight shared values.
         */
        @ExperimentalEtcTransponderApi
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = false,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            etcTransponderAvailability: EtcTransponderAvailabilityType = EtcTransponderAvailabilityType.unknown,
            hasTrailer: Boolean = false,
            hazmatClasses: Set<HazmatClass> = emptySet(),
            adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
            hazmatClasses,
            adrTunnelRestrictionCode,
        ) {
            // Assigned after delegation, so these values win over the initializers.
            _etcTransponderAvailability = etcTransponderAvailability
            _hasTrailer = hasTrailer
        }

        /**
         * ETC transponder availability setting for the vehicle.
         */
        @ExperimentalEtcTransponderApi
        override val etcTransponderAvailability: EtcTransponderAvailabilityType
            get() = _etcTransponderAvailability

        /**
         * Defines whether the vehicle has a trailer or not.
         */
        @ExperimentalTrailerApi
        override val hasTrailer: Boolean
            get() = _hasTrailer

        /**
         * Van's destructuring order is the six motorized fields, then hazmatClasses as component7
         * and adrTunnelRestrictionCode as component8.
         */
        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("maxSpeed"))
        public operator fun component1(): Speed? = maxSpeed

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("isCommercial"))
        public operator fun component2(): Boolean = isCommercial

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("electricEngine"))
        public operator fun component3(): ElectricEngine? = electricEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("combustionEngine"))
        public operator fun component4(): CombustionEngine? = combustionEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("dimensions"))
        public operator fun component5(): VehicleDimensions? = dimensions

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("modelId"))
        public operator fun component6(): String? = modelId

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("hazmatClasses"))
        public operator fun component7(): Set<HazmatClass> = hazmatClasses

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("adrTunnelRestrictionCode"),
        )
        /**
         * This is the last positional accessor. There is no component for the trailer flag or
         * transponder setting.
         */
        public operator fun component8(): AdrTunnelRestrictionCode? = adrTunnelRestrictionCode

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("Use constructor to create the copy"),
        )
        /**
         * The eight positional arguments cannot match either trailer constructor, whose seventh
         * parameter is a Boolean or a transponder type, so this reaches the primary constructor.
         * The copy therefore drops any trailer or transponder setting.
         */
        public fun copy(
            maxSpeed: Speed? = this.maxSpeed,
            isCommercial: Boolean = this.isCommercial,
            electricEngine: ElectricEngine? = this.electricEngine,
            combustionEngine: CombustionEngine? = this.combustionEngine,
            dimensions: VehicleDimensions? = this.dimensions,
            modelId: String? = this.modelId,
            hazmatClasses: Set<HazmatClass> = this.hazmatClasses,
            adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = this.adrTunnelRestrictionCode,
        ): Van = Van(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
            hazmatClasses,
            adrTunnelRestrictionCode,
        )

        /**
         * Van compares through cargoCapableEquals, which adds the dangerous-goods fields on top of
         * the motorized comparison.
         */
        override fun equals(other: Any?): Boolean = cargoCapableEquals(other)

        /**
         * Computed inline rather than with motorizedHashCode. Its first seven steps match that
         * helper, so the result equals 31 * (31 * motorizedHashCode() + hazmat hash) + tunnel code
         * hash, and it covers every field that cargoCapableEquals compares.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (maxSpeed?.hashCode() ?: 0)
            result = 31 * result + isCommercial.hashCode()
            result = 31 * result + (electricEngine?.hashCode() ?: 0)
            result = 31 * result + (combustionEngine?.hashCode() ?: 0)
            result = 31 * result + (dimensions?.hashCode() ?: 0)
            result = 31 * result + (modelId?.hashCode() ?: 0)
            // The set's hash is the sum of its element hashes, so it does not depend on order. An
            // empty set adds 0, the same as a null nullable field.
            result = 31 * result + hazmatClasses.hashCode()
            result = 31 * result + (adrTunnelRestrictionCode?.hashCode() ?: 0)
            return result
        }

        /**
         * The name comes from Van::class instead of the runtime class, and the two dangerous-goods
         * fields are printed after modelId.
         */
        override fun toString(): String {
            return Van::class.java.simpleName +
                "(maxSpeed=$maxSpeed, " +
                "isCommercial=$isCommercial, " +
                "electricEngine=$electricEngine, " +
                "combustionEngine=$combustionEngine, " +
                "dimensions=$dimensions, " +
                "modelId=$modelId, " +
                "hazmatClasses=$hazmatClasses, " +
                "adrTunnelRestrictionCode=$adrTunnelRestrictionCode)"
        }
    }

    /**
     * Truck.
     *
     * @property [maxSpeed] maximum speed.
     * @property [isCommercial] Defines if vehicle is used to carry commercial goods.
     * @property [electricEngine] electric engine.
     * @property [combustionEngine] combustion engine.
     * @property [dimensions] vehicle physical dimensions.
     * @property [hazmatClasses] Set of dangerous goods transported in the vehicle.
     * @property [adrTunnelRestrictionCode] Tunnel restriction code for dangerous goods transported in the
     * vehicle.
     * @property [modelId] model identification string of this vehicle.
     */
    public class Truck(
        override val maxSpeed: Speed? = null,
        override val isCommercial: Boolean = true,
        override val electricEngine: ElectricEngine? = null,
        override val combustionEngine: CombustionEngine? = null,
        override val dimensions: VehicleDimensions? = null,
        override val hazmatClasses: Set<HazmatClass> = emptySet(),
        override val adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
        override val modelId: String? = null,
    ) : Vehicle(VehicleType.Truck),
        Motorized,
        CargoCapable {

        /**
         * This backing field exists separately in each subclass. For Truck, as for the others, it
         * stays unknown unless the constructor taking both opt-ins sets it.
         */
        private var _etcTransponderAvailability: EtcTransponderAvailabilityType =
            EtcTransponderAvailabilityType.unknown
        /**
         * Defaults to false for Truck too, even though Truck's isCommercial defaults to true.
         */
        private var _hasTrailer: Boolean = false

        /**
         * Unlike Van, Truck's primary constructor takes modelId last. The positional delegation
         * below therefore lists hazmatClasses and adrTunnelRestrictionCode before modelId, while
         * this constructor's own parameters keep Van's order.
         */
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = true,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            hasTrailer: Boolean = false,
            hazmatClasses: Set<HazmatClass> = emptySet(),
            adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            hazmatClasses,
            adrTunnelRestrictionCode,
            modelId,
        ) {
            // Set after delegation. The next line keeps transponder availability at unknown.
            _hasTrailer = hasTrailer
            _etcTransponderAvailability = EtcTransponderAvailabilityType.unknown
        }

        /**
         * Both opt-ins are required. The delegation order follows Truck's primary constructor,
         * with modelId last, and the two private fields are written afterwards.
         */
        @ExperimentalEtcTransponderApi
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = true,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            etcTransponderAvailability: EtcTransponderAvailabilityType = EtcTransponderAvailabilityType.unknown,
            hasTrailer: Boolean = false,
            hazmatClasses: Set<HazmatClass> = emptySet(),
            adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            hazmatClasses,
            adrTunnelRestrictionCode,
            modelId,
        ) {
            // These override the initializer defaults because the body runs after the primary
            // constructor.
            _etcTransponderAvailability = etcTransponderAvailability
            _hasTrailer = hasTrailer
        }

        /**
         * ETC transponder availability setting for the vehicle.
         */
        @ExperimentalEtcTransponderApi
        override val etcTransponderAvailability: EtcTransponderAvailabilityType
            get() = _etcTransponderAvailability

        /**
         * Defines whether the vehicle has a trailer or not.
         */
        @ExperimentalTrailerApi
        override val hasTrailer: Boolean
            get() = _hasTrailer

        /**
         * Destructuring follows Truck's primary constructor, so component6 is hazmatClasses and
         * component8 is modelId. On Van, by contrast, component6 is modelId.
         */
        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("maxSpeed"))
        public operator fun component1(): Speed? = maxSpeed

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("isCommercial"))
        public operator fun component2(): Boolean = isCommercial

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("electricEngine"))
        public operator fun component3(): ElectricEngine? = electricEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("combustionEngine"))
        public operator fun component4(): CombustionEngine? = combustionEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("dimensions"))
        public operator fun component5(): VehicleDimensions? = dimensions

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("hazmatClasses"))
        public operator fun component6(): Set<HazmatClass> = hazmatClasses

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("adrTunnelRestrictionCode"),
        )
        /**
         * Tunnel restriction code is component7 here, while on Van it is component8.
         */
        public operator fun component7(): AdrTunnelRestrictionCode? = adrTunnelRestrictionCode

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("modelId"))
        public operator fun component8(): String? = modelId

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("Use constructor to create the copy"),
        )
        /**
         * The parameters use Van's order, but the call rearranges them into Truck's primary
         * constructor order. As with the other copies, the result has no trailer and unknown
         * transponder availability.
         */
        public fun copy(
            maxSpeed: Speed? = this.maxSpeed,
            isCommercial: Boolean = this.isCommercial,
            electricEngine: ElectricEngine? = this.electricEngine,
            combustionEngine: CombustionEngine? = this.combustionEngine,
            dimensions: VehicleDimensions? = this.dimensions,
            modelId: String? = this.modelId,
            hazmatClasses: Set<HazmatClass> = this.hazmatClasses,
            adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = this.adrTunnelRestrictionCode,
        ): Truck = Truck(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            hazmatClasses,
            adrTunnelRestrictionCode,
            modelId,
        )

        /**
         * Equality runs through the cargo helper, so every motorized field, the hazmat set and the
         * tunnel code must all match, and the other object must be exactly a Truck.
         */
        override fun equals(other: Any?): Boolean = cargoCapableEquals(other)

        /**
         * Field order follows Truck's constructor, with modelId last, so this is not the motorized
         * hash with two steps added as it is in Van. Equal Trucks still hash alike, because the
         * same nine values are used.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (maxSpeed?.hashCode() ?: 0)
            result = 31 * result + isCommercial.hashCode()
            result = 31 * result + (electricEngine?.hashCode() ?: 0)
            result = 31 * result + (combustionEngine?.hashCode() ?: 0)
            result = 31 * result + (dimensions?.hashCode() ?: 0)
            // The hazmat set's hash is added before modelId, unlike Van. For either class, only
            // consistency with its own equals matters.
            result = 31 * result + hazmatClasses.hashCode()
            result = 31 * result + (adrTunnelRestrictionCode?.hashCode() ?: 0)
            result = 31 * result + (modelId?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints modelId last, after the dangerous-goods fields, following the constructor order.
         */
        override fun toString(): String {
            return Truck::class.java.simpleName +
                "(maxSpeed=$maxSpeed, " +
                "isCommercial=$isCommercial, " +
                "electricEngine=$electricEngine, " +
                "combustionEngine=$combustionEngine, " +
                "dimensions=$dimensions, " +
                "hazmatClasses=$hazmatClasses, " +
                "adrTunnelRestrictionCode=$adrTunnelRestrictionCode, " +
                "modelId=$modelId)"
        }
    }

    /**
     * Motorcycle.
     *
     * @property [maxSpeed] maximum speed.
     * @property [isCommercial] Defines if vehicle is used to carry commercial goods.
     * @property [electricEngine] electric engine.
     * @property [combustionEngine] combustion engine.
     * @property [dimensions] vehicle physical dimensions.
     * @property [modelId] model identification string of this vehicle.
     */
    public class Motorcycle(
        override val maxSpeed: Speed? = null,
        override val isCommercial: Boolean = false,
        override val electricEngine: ElectricEngine? = null,
        override val combustionEngine: CombustionEngine? = null,
        override val dimensions: VehicleDimensions? = null,
        override val modelId: String? = null,
    ) : Vehicle(VehicleType.Motorcycle),
        Motorized {

        /**
         * Private state behind the read-only override. It is unknown unless the constructor taking
         * both opt-ins is used.
         */
        private var _etcTransponderAvailability: EtcTransponderAvailabilityType =
            EtcTransponderAvailabilityType.unknown
        /**
         * False unless a trailer-aware constructor sets it.
         */
        private var _hasTrailer: Boolean = false

        /**
         * Opt-in constructor that delegates the six shared values by position to the primary
         * constructor, then sets the trailer flag.
         */
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = false,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
        ) {
            // Applied after the primary constructor has run the field initializers. Transponder
            // availability stays unknown.
            _hasTrailer = hasTrailer
            _etcTransponderAvailability = EtcTransponderAvailabilityType.unknown
        }

        /**
         * Needs both opt-ins, and it is the only Motorcycle constructor that can set transponder
         * availability.
         */
        @ExperimentalEtcTransponderApi
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = false,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            etcTransponderAvailability: EtcTransponderAvailabilityType = EtcTransponderAvailabilityType.unknown,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
        ) {
            // Overwrites the initializer values once delegation has finished.
            _etcTransponderAvailability = etcTransponderAvailability
            _hasTrailer = hasTrailer
        }

        /**
         * ETC transponder availability setting for the vehicle.
         */
        @ExperimentalEtcTransponderApi
        override val etcTransponderAvailability: EtcTransponderAvailabilityType
            get() = _etcTransponderAvailability

        /**
         * Defines whether the vehicle has a trailer or not.
         */
        @ExperimentalTrailerApi
        override val hasTrailer: Boolean
            get() = _hasTrailer

        /**
         * Motorcycle uses the same six-component destructuring order as Car, Taxi and Bus.
         */
        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("maxSpeed"))
        public operator fun component1(): Speed? = maxSpeed

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("isCommercial"))
        public operator fun component2(): Boolean = isCommercial

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("electricEngine"))
        public operator fun component3(): ElectricEngine? = electricEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("combustionEngine"))
        public operator fun component4(): CombustionEngine? = combustionEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("dimensions"))
        public operator fun component5(): VehicleDimensions? = dimensions

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("modelId"))
        public operator fun component6(): String? = modelId

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("Use constructor to create the copy"),
        )
        /**
         * Goes through the primary constructor for the same overload reason as Car.copy, so the
         * copy loses the trailer flag and transponder setting.
         */
        public fun copy(
            maxSpeed: Speed? = this.maxSpeed,
            isCommercial: Boolean = this.isCommercial,
            electricEngine: ElectricEngine? = this.electricEngine,
            combustionEngine: CombustionEngine? = this.combustionEngine,
            dimensions: VehicleDimensions? = this.dimensions,
            modelId: String? = this.modelId,
        ): Motorcycle = Motorcycle(maxSpeed, isCommercial, electricEngine, combustionEngine, dimensions, modelId)

        /**
         * A Motorcycle equals only another Motorcycle with the same shared fields. The trailer and
         * transponder settings are ignored.
         */
        override fun equals(other: Any?): Boolean = motorizedEquals(other)

        /**
         * Uses the shared hash, which matches the fields compared in equals.
         */
        override fun hashCode(): Int = motorizedHashCode()

        /**
         * The runtime class name makes this print as Motorcycle(...).
         */
        override fun toString(): String = toMotorizedString()
    }

    /**
     * Taxi.
     *
     * @property [maxSpeed] maximum speed.
     * @property [isCommercial] Defines if vehicle is used to carry commercial goods.
     * @property [electricEngine] electric engine.
     * @property [combustionEngine] combustion engine.
     * @property [dimensions] vehicle physical dimensions.
     * @property [modelId] model identification string of this vehicle.
     */
    public class Taxi(
        override val maxSpeed: Speed? = null,
        override val isCommercial: Boolean = true,
        override val electricEngine: ElectricEngine? = null,
        override val combustionEngine: CombustionEngine? = null,
        override val dimensions: VehicleDimensions? = null,
        override val modelId: String? = null,
    ) : Vehicle(VehicleType.Taxi),
        Motorized {

        /**
         * Backing field for the read-only transponder override. It starts unknown.
         */
        private var _etcTransponderAvailability: EtcTransponderAvailabilityType =
            EtcTransponderAvailabilityType.unknown
        /**
         * Backing field for hasTrailer. It starts false.
         */
        private var _hasTrailer: Boolean = false

        /**
         * Taxi's isCommercial defaults to true here and in the primary constructor. This opt-in
         * path sets only the trailer flag after delegating.
         */
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = true,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
        ) {
            // Written after the primary constructor. Transponder availability remains unknown on
            // this path.
            _hasTrailer = hasTrailer
            _etcTransponderAvailability = EtcTransponderAvailabilityType.unknown
        }

        /**
         * Both opt-ins are needed. The commercial default stays true unless the caller overrides
         * it.
         */
        @ExperimentalEtcTransponderApi
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = true,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            etcTransponderAvailability: EtcTransponderAvailabilityType = EtcTransponderAvailabilityType.unknown,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
        ) {
            // Replaces the initializer defaults, because the body runs after delegation.
            _etcTransponderAvailability = etcTransponderAvailability
            _hasTrailer = hasTrailer
        }

        /**
         * ETC transponder availability setting for the vehicle.
         */
        @ExperimentalEtcTransponderApi
        override val etcTransponderAvailability: EtcTransponderAvailabilityType
            get() = _etcTransponderAvailability

        /**
         * Defines whether the vehicle has a trailer or not.
         */
        @ExperimentalTrailerApi
        override val hasTrailer: Boolean
            get() = _hasTrailer

        /**
         * The six-component destructuring order matches the primary constructor.
         */
        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("maxSpeed"))
        public operator fun component1(): Speed? = maxSpeed

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("isCommercial"))
        public operator fun component2(): Boolean = isCommercial

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("electricEngine"))
        public operator fun component3(): ElectricEngine? = electricEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("combustionEngine"))
        public operator fun component4(): CombustionEngine? = combustionEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("dimensions"))
        public operator fun component5(): VehicleDimensions? = dimensions

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("modelId"))
        public operator fun component6(): String? = modelId

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("Use constructor to create the copy"),
        )
        /**
         * The copy keeps the current isCommercial unless a new value is passed. The trailer and
         * transponder settings go back to their defaults.
         */
        public fun copy(
            maxSpeed: Speed? = this.maxSpeed,
            isCommercial: Boolean = this.isCommercial,
            electricEngine: ElectricEngine? = this.electricEngine,
            combustionEngine: CombustionEngine? = this.combustionEngine,
            dimensions: VehicleDimensions? = this.dimensions,
            modelId: String? = this.modelId,
        ): Taxi = Taxi(maxSpeed, isCommercial, electricEngine, combustionEngine, dimensions, modelId)

        /**
         * A Taxi is never equal to a Car with the same fields, because the helper checks the exact
         * runtime class.
         */
        override fun equals(other: Any?): Boolean = motorizedEquals(other)

        /**
         * Same field list as equals, through the shared helper.
         */
        override fun hashCode(): Int = motorizedHashCode()

        /**
         * Prints as Taxi(...) through the runtime class name.
         */
        override fun toString(): String = toMotorizedString()
    }

    /**
     * Bus.
     *
     * @property [maxSpeed] maximum speed.
     * @property [isCommercial] Defines if vehicle is used to carry commercial goods.
     * @property [electricEngine] electric engine.
     * @property [combustionEngine] combustion engine.
     * @property [dimensions] vehicle physical dimensions.
     * @property [modelId] model identification string of this vehicle.
     */
    public class Bus(
        override val maxSpeed: Speed? = null,
        override val isCommercial: Boolean = true,
        override val electricEngine: ElectricEngine? = null,
        override val combustionEngine: CombustionEngine? = null,
        override val dimensions: VehicleDimensions? = null,
        override val modelId: String? = null,
    ) : Vehicle(VehicleType.Bus),
        Motorized {

        /**
         * Backing field for the transponder override. Only the constructor taking both opt-ins
         * changes it.
         */
        private var _etcTransponderAvailability: EtcTransponderAvailabilityType =
            EtcTransponderAvailabilityType.unknown
        /**
         * Backing field for the trailer flag. Only the secondary constructors change it.
         */
        private var _hasTrailer: Boolean = false

        /**
         * Bus also defaults isCommercial to true. This constructor sets the trailer flag after the
         * primary constructor has run.
         */
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = true,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
        ) {
            // Applied after delegation. Transponder availability is kept unknown.
            _hasTrailer = hasTrailer
            _etcTransponderAvailability = EtcTransponderAvailabilityType.unknown
        }

        /**
         * Requires both opt-ins. It sets the transponder and trailer values for a Bus after the
         * six shared values are in place.
         */
        @ExperimentalEtcTransponderApi
        @ExperimentalTrailerApi
        public constructor(
            maxSpeed: Speed? = null,
            isCommercial: Boolean = true,
            electricEngine: ElectricEngine? = null,
            combustionEngine: CombustionEngine? = null,
            dimensions: VehicleDimensions? = null,
            modelId: String? = null,
            etcTransponderAvailability: EtcTransponderAvailabilityType = EtcTransponderAvailabilityType.unknown,
            hasTrailer: Boolean = false,
        ) : this(
            maxSpeed,
            isCommercial,
            electricEngine,
            combustionEngine,
            dimensions,
            modelId,
        ) {
            // Assigned after delegation, so they take precedence over the initializers.
            _etcTransponderAvailability = etcTransponderAvailability
            _hasTrailer = hasTrailer
        }

        /**
         * ETC transponder availability setting for the vehicle.
         */
        @ExperimentalEtcTransponderApi
        override val etcTransponderAvailability: EtcTransponderAvailabilityType
            get() = _etcTransponderAvailability

        /**
         * Defines whether the vehicle has a trailer or not.
         */
        @ExperimentalTrailerApi
        override val hasTrailer: Boolean
            get() = _hasTrailer

        /**
         * Positional accessors for destructuring. They follow the primary constructor order.
         */
        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("maxSpeed"))
        public operator fun component1(): Speed? = maxSpeed

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("isCommercial"))
        public operator fun component2(): Boolean = isCommercial

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("electricEngine"))
        public operator fun component3(): ElectricEngine? = electricEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("combustionEngine"))
        public operator fun component4(): CombustionEngine? = combustionEngine

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("dimensions"))
        public operator fun component5(): VehicleDimensions? = dimensions

        @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("modelId"))
        public operator fun component6(): String? = modelId

        @Deprecated(
            "This will be removed from future releases after 2025-03-31.",
            ReplaceWith("Use constructor to create the copy"),
        )
        /**
         * Like the other motorized copies, this resolves to the primary constructor and so carries
         * no trailer or transponder setting.
         */
        public fun copy(
            maxSpeed: Speed? = this.maxSpeed,
            isCommercial: Boolean = this.isCommercial,
            electricEngine: ElectricEngine? = this.electricEngine,
            combustionEngine: CombustionEngine? = this.combustionEngine,
            dimensions: VehicleDimensions? = this.dimensions,
            modelId: String? = this.modelId,
        ): Bus = Bus(maxSpeed, isCommercial, electricEngine, combustionEngine, dimensions, modelId)

        /**
         * Exact-class equality through the shared helper. Trailer and transponder settings are
         * excluded.
         */
        override fun equals(other: Any?): Boolean = motorizedEquals(other)

        /**
         * Same field list as equals, so equal Buses hash alike.
         */
        override fun hashCode(): Int = motorizedHashCode()

        /**
         * Printed as Bus(...) using the runtime class name.
         */
        override fun toString(): String = toMotorizedString()
    }

    /**
     * Bicycle.
     *
     * @property [maxSpeed] maximum cycling speed.
     */
    public data class Bicycle(override val maxSpeed: Speed = Speed.kilometersPerHour(BICYCLE_SPEED_KMH)) :
        Vehicle(VehicleType.Bicycle) {

        /**
         * Because equals is written out, the data class does not generate its own. The is check
         * equals an exact-class check here, because data classes cannot be subclassed.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bicycle) return false
            // Only maxSpeed is compared. type is always Bicycle for this class, so comparing it
            // would add nothing.
            if (maxSpeed != other.maxSpeed) return false
            return true
        }

        /**
         * The hash uses maxSpeed alone, matching the single field that equals compares.
         */
        override fun hashCode(): Int = maxSpeed.hashCode()

        /**
         * The hand-written text has the same shape as a generated data class string.
         */
        override fun toString(): String = "Bicycle(maxSpeed=$maxSpeed)"
    }

    /**
     * Pedestrian.
     *
     * @property [maxSpeed] maximum walking speed
     */
    public data class Pedestrian(override val maxSpeed: Speed = Speed.kilometersPerHour(PEDESTRIAN_SPEED_KMH)) :
        Vehicle(VehicleType.Pedestrian) {

        /**
         * Written out like Bicycle's. The is check rejects null and every other subclass.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pedestrian) return false
            // Walking speed is the only field, so two Pedestrians with the same speed are equal.
            if (maxSpeed != other.maxSpeed) return false
            return true
        }

        /**
         * Consistent with equals, which compares only maxSpeed.
         */
        override fun hashCode(): Int = maxSpeed.hashCode()

        /**
         * Prints only the speed, since Pedestrian holds nothing else.
         */
        override fun toString(): String = "Pedestrian(maxSpeed=$maxSpeed)"
    }

    /**
     * These are the default speeds, in km/h, used by Bicycle and Pedestrian when no maxSpeed is
     * given.
     */
    companion object {
        /**
         * Pedestrian() with no argument gets a maxSpeed of 5 km/h.
         */
        const val PEDESTRIAN_SPEED_KMH = 5
        /**
         * Bicycle() with no argument gets a maxSpeed of 20 km/h.
         */
        const val BICYCLE_SPEED_KMH = 20
    }
}
