/*
 * Each stored value pairs a Flow-returning reader with a suspend writer, so readers observe a
 * stream while writes must run in a coroutine.
 */
package com.dralevel.tomtommultibrand.repository

import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.Onboarding

import kotlinx.coroutines.flow.Flow

interface LocalRepository {

    fun getOnboardingSteps(): Flow<Onboarding>
    /**
     * saveOnboardingSteps accepts null while its Flow type is non-null; setSubscriptionUrl is the
     * reverse.
     */
    suspend fun saveOnboardingSteps(steps: Onboarding?)

    fun getEnums(): Flow<Enums>
    suspend fun saveEnums(enums: Enums)

    fun isUserNavigating(): Flow<Boolean>
    suspend fun setNavigationState(navigationState: Boolean)

    fun getSubscriptionStatus(): Flow<Boolean>
    suspend fun setSubscriptionStatus(subscriptionState: Boolean)

    fun getSubscriptionUrl(): Flow<String?>
    suspend fun setSubscriptionUrl(route: String)

    fun showPermissionRationale(): Flow<Boolean>
    suspend fun setPermissionRationale(value: Boolean)

}
