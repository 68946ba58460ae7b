package com.obsatro.sdk.personaldata

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi
import com.obsatro.sdk.location.poi.ev.ChargePointOperator
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider

/**
 * Represents a user's settings for charging an electric vehicle.
 */
@ExperimentalEMobilityServiceProviderApi
@ExperimentalSettingsApi
public class UserSettings(
    /**
     * Defines the user's preferred eMobility service providers.
     */
    public var preferredEMobilityServiceProviders: List<EMobilityServiceProvider> = emptyList(),
    /**
     * Defines charge point operators (CPO) that the user prefers to use.
     */
    public var preferredChargePointOperators: List<ChargePointOperator> = emptyList(),
    /**
     * Defines charge point operators (CPO) that the user wants to avoid using.
     */
    public var avoidedChargePointOperators: List<ChargePointOperator> = emptyList(),
)
