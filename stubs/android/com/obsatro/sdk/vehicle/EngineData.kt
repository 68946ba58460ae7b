// Stand-in for a missing part of the SDK: the engine state of com.obsatro.sdk.vehicle's VehicleData
// (ElectricEngineData, CombustionEngineData).
package com.obsatro.sdk.vehicle

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.vehicle.property.PropertyId
import com.obsatro.sdk.vehicle.property.engine.CombustionEngineProperty
import com.obsatro.sdk.vehicle.property.engine.CurrentChargeProperty
import com.obsatro.sdk.vehicle.property.engine.CurrentFuelProperty
import com.obsatro.sdk.vehicle.property.engine.ElectricEngineProperty
import com.obsatro.sdk.vehicle.property.engine.MaxChargeProperty

/**
 * The electric engine of a vehicle while its properties are updated one by one.
 */
internal data class ElectricEngineData(private var electricEngine: ElectricEngine) {

    /** Left with the reason when a property to update was never set. */
    fun areUpdatedPropertiesValid(properties: List<ElectricEngineProperty>): Either<ErrorMessage, Unit> {
        val chargeLevel = electricEngine.chargeLevel
        val missing = properties.firstOrNull { property ->
            when (property) {
                is CurrentChargeProperty, is MaxChargeProperty -> chargeLevel == null
            }
        }
        return when (missing) {
            null -> Either.right(Unit)
            is CurrentChargeProperty -> Either.left(ErrorMessage.CurrentCharge)
            is MaxChargeProperty -> Either.left(ErrorMessage.MaxCharge)
        }
    }

    fun updateProperties(properties: List<ElectricEngineProperty>) {
        for (property in properties) {
            val chargeLevel = electricEngine.chargeLevel ?: continue
            electricEngine = electricEngine.copy(
                chargeLevel = when (property) {
                    is CurrentChargeProperty -> chargeLevel.copy(currentCharge = property.currentCharge)
                    is MaxChargeProperty -> chargeLevel.copy(maxCharge = property.maxCharge)
                },
            )
        }
    }

    fun buildElectricEngine(): ElectricEngine = electricEngine

    companion object {
        /** The properties that differ between two electric engines (either may be absent). */
        fun diff(left: ElectricEngineData?, right: ElectricEngineData?): List<PropertyId> {
            val before = left?.electricEngine
            val after = right?.electricEngine
            if (before == after) return emptyList()
            if (before == null || after == null) return listOf(PropertyId.electricEngine)
            return buildList {
                if (before.chargeLevel?.currentCharge != after.chargeLevel?.currentCharge) add(PropertyId.currentCharge)
                if (before.chargeLevel?.maxCharge != after.chargeLevel?.maxCharge) add(PropertyId.maxCharge)
                if (before.copy(chargeLevel = null) != after.copy(chargeLevel = null)) add(PropertyId.electricEngine)
            }
        }
    }
}

/**
 * The combustion engine of a vehicle while its properties are updated one by one.
 */
internal data class CombustionEngineData(private var combustionEngine: CombustionEngine) {

    /** Left with the reason when a property to update was never set. */
    fun areUpdatedPropertiesValid(properties: List<CombustionEngineProperty>): Either<ErrorMessage, Unit> =
        if (properties.any { it is CurrentFuelProperty } && combustionEngine.currentFuel == null) {
            Either.left(ErrorMessage.CurrentFuel)
        } else {
            Either.right(Unit)
        }

    fun updateProperties(properties: List<CombustionEngineProperty>) {
        for (property in properties) {
            when (property) {
                is CurrentFuelProperty -> combustionEngine = combustionEngine.copy(currentFuel = property.currentFuel)
            }
        }
    }

    fun buildCombustionEngine(): CombustionEngine = combustionEngine

    companion object {
        /** The properties that differ between two combustion engines (either may be absent). */
        fun diff(left: CombustionEngineData?, right: CombustionEngineData?): List<PropertyId> {
            val before = left?.combustionEngine
            val after = right?.combustionEngine
            if (before == after) return emptyList()
            if (before == null || after == null) return listOf(PropertyId.combustionEngine)
            return buildList {
                if (before.currentFuel != after.currentFuel) add(PropertyId.currentFuel)
                if (before.copy(currentFuel = null) != after.copy(currentFuel = null)) add(PropertyId.combustionEngine)
            }
        }
    }
}
