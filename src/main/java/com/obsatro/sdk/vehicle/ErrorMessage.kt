/*
 * Holds the fixed error texts for vehicle property checks as a value class whose private
 * constructor lets only the companion's constants exist. Most texts are built from UPDATE_PRE, a
 * property name and UPDATE_POST, so VehicleWeight reads "Can't update vehicle property of type
 * VehicleWeight, previously not set.". The two set-failure texts use SET_PRE with no suffix, and
 * the Unknown and conflict texts are written out whole. Being inline, each constant is carried as
 * its plain String at runtime.
 */
package com.obsatro.sdk.vehicle

@JvmInline
internal value class ErrorMessage private constructor(val value: String) {
    companion object {

        /** Invalid Type Messages */
        val CommercialVehicle = ErrorMessage("${UPDATE_PRE}CommercialVehicle$UPDATE_POST")
        val VehicleWeight = ErrorMessage("${UPDATE_PRE}VehicleWeight$UPDATE_POST")
        val AxleWeight = ErrorMessage("${UPDATE_PRE}AxleWeight$UPDATE_POST")
        val NumberOfAxles = ErrorMessage("${UPDATE_PRE}NumberOfAxles$UPDATE_POST")
        val TrailerWeight = ErrorMessage("${UPDATE_PRE}TrailerWeight$UPDATE_POST")
        val HasTrailer = ErrorMessage("${UPDATE_PRE}HasTrailer$UPDATE_POST")
        val HasEtcTransponder = ErrorMessage("${UPDATE_PRE}HasEtcTransponder$UPDATE_POST")
        val VehicleLength = ErrorMessage("${UPDATE_PRE}VehicleLength$UPDATE_POST")
        val VehicleWidth = ErrorMessage("${UPDATE_PRE}VehicleWidth$UPDATE_POST")
        val VehicleHeight = ErrorMessage("${UPDATE_PRE}VehicleHeight$UPDATE_POST")
        val HazmatClasses = ErrorMessage("${UPDATE_PRE}HazmatClasses$UPDATE_POST")
        val AdrTunnelRestrictionCode = ErrorMessage("${UPDATE_PRE}AdrTunnelRestrictionCode$UPDATE_POST")
        /**
         * Unlike the entries above, this and the other Unknown texts are fixed sentences without
         * UPDATE_PRE or UPDATE_POST.
         */
        val UnknownUpdate = ErrorMessage("Unknown update vehicle property.")

        /** Invalid Type Messages for ElectricEngine */
        val ElectricEngine = ErrorMessage("${UPDATE_PRE}ElectricEngine$UPDATE_POST")
        val CombustionEngine = ErrorMessage("${UPDATE_PRE}CombustionEngine$UPDATE_POST")
        val CurrentCharge = ErrorMessage("${UPDATE_PRE}CurrentCharge$UPDATE_POST")
        val MaxCharge = ErrorMessage("${UPDATE_PRE}MaxCharge$UPDATE_POST")
        val AltitudeChangeEnergyProperty =
            ErrorMessage("${UPDATE_PRE}AltitudeChangeEnergyProperty$UPDATE_POST")
        /**
         * The electric and combustion entries that share a property name, such as
         * ElectricAuxiliaryPower and CombustionAuxiliaryPower, wrap identical text, so as value
         * classes they compare equal and the message does not show which engine it came from.
         */
        val ElectricAuxiliaryPower =
            ErrorMessage("${UPDATE_PRE}AuxiliaryPower$UPDATE_POST")
        val SpeedConsumption = ErrorMessage("${UPDATE_PRE}SpeedConsumption$UPDATE_POST")
        val ElectricVelocityChangeEfficiencyProperty =
            ErrorMessage("${UPDATE_PRE}VelocityChangeEfficiencyProperty$UPDATE_POST")
        val ElectricAltitudeChangeEfficiencyProperty =
            ErrorMessage("${UPDATE_PRE}AltitudeChangeEfficiencyProperty$UPDATE_POST")
        val UnknownElectricEngineUpdate =
            ErrorMessage("Unknown electric engine update property.")

        /** Invalid Type Messages for ElectricEngine */
        val ChargingConnectors = ErrorMessage("${UPDATE_PRE}ChargingConnectors$UPDATE_POST")
        val BatteryCurve = ErrorMessage("${UPDATE_PRE}BatteryCurve$UPDATE_POST")
        val ChargingTimeOffset = ErrorMessage("${UPDATE_PRE}ChargingTimeOffset$UPDATE_POST")

        /** Invalid Type Messages for CombustionEngine */
        val CurrentFuel = ErrorMessage("${UPDATE_PRE}CurrentFuel$UPDATE_POST")
        val FuelEnergyDensity = ErrorMessage("${UPDATE_PRE}FuelEnergyDensity$UPDATE_POST")
        val CombustionAuxiliaryPower =
            ErrorMessage("${UPDATE_PRE}AuxiliaryPower$UPDATE_POST")
        val CombustionSpeedConsumption = ErrorMessage("${UPDATE_PRE}SpeedConsumption$UPDATE_POST")
        val CombustionVelocityChangeEfficiencyProperty =
            ErrorMessage("${UPDATE_PRE}VelocityChangeEfficiencyProperty$UPDATE_POST")
        val CombustionAltitudeChangeEfficiencyProperty =
            ErrorMessage("${UPDATE_PRE}AltitudeChangeEfficiencyProperty$UPDATE_POST")
        val UnknownCombustionEngineUpdate =
            ErrorMessage("Unknown combustion engine update property.")

        /** Other Messages */
        val Motorized = ErrorMessage("${SET_PRE}Motorized")
        val CargoCapable = ErrorMessage("${SET_PRE}CargoCapable")
        val UnknownPropertySet = ErrorMessage("Unknown property set")
        /**
         * Written out whole because it names a clash between three properties rather than one
         * missing property.
         */
        val EnergyAndEfficiency = ErrorMessage("The altitude change energy cannot be used together with the altitude change efficiency and the velocity change efficiency.")

        val ModelIdUsedForNonMotorizedVehicle =
            ErrorMessage("Model ID can be used only with motorized vehicle types!")

        /**
         * Const vals are compile-time constants inlined at each use, so the initializers above can
         * use them although they are declared below; a plain val here would not yet be set when
         * those initializers ran.
         */
        private const val UPDATE_PRE = "Can't update vehicle property of type "
        private  const val UPDATE_POST = ", previously not set."
        private  const val SET_PRE = "Can't set vehicle properties, vehicle type is not "
    }
}
