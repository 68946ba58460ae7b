/*
 * Stores app flags and cached data in one Preferences DataStore, exposing each value as a Flow
 * with a suspending setter. Booleans and strings are kept under the companion's keys, while Enums
 * and Onboarding objects are turned into JSON by the injected Gson and parsed back on each read.
 * Each getter maps the whole preferences snapshot, so it emits again whenever any key in the file
 * changes, not only its own. Until the matching setter has run, readers get a default value or no
 * value.
 */
package com.dralevel.tomtommultibrand.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.Onboarding
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class LocalRepositoryImpl @Inject constructor(
    val context: Context,
    private val gson: Gson
) : LocalRepository{

    /**
     * The string given to each key identifies it in the stored file, so changing one leaves values
     * saved under the old name unread.
     */
    companion object {
        private const val DATA_STORE_FILE_NAME = "release_datastore_filename"
        val SUBSCRIPTION_STATUS_KEY = booleanPreferencesKey("subscription_status_key")
        val SUBSCRIPTION_URL_KEY = stringPreferencesKey("subscription_url_key")
        val SHOW_PERMISSION_RATIONALE = booleanPreferencesKey("rationale_key")
        val IS_USER_NAVIGATING_KEY = booleanPreferencesKey("navigation_state_key")
        val ENUMS_KEY = stringPreferencesKey("enums_key")
        val ONBOARDING_STEPS_KEY = stringPreferencesKey("onboarding_steps_key")
    }

    /**
     * Every getter and setter goes through this single DataStore, kept in the file named by
     * DATA_STORE_FILE_NAME.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = DATA_STORE_FILE_NAME
    )

    /**
     * Reads false until setSubscriptionStatus has stored a value.
     */
    override fun getSubscriptionStatus(): Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[SUBSCRIPTION_STATUS_KEY] ?: false
        }

    override suspend fun setSubscriptionStatus(subscriptionState: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[SUBSCRIPTION_STATUS_KEY] = subscriptionState
        }
    }

    /**
     * Emits null until setSubscriptionUrl has stored a route.
     */
    override fun getSubscriptionUrl(): Flow<String?> = context.dataStore.data
        .map { preferences ->
            preferences[SUBSCRIPTION_URL_KEY]
        }

    override suspend fun setSubscriptionUrl(route: String) {
        context.dataStore.edit { preferences ->
            preferences[SUBSCRIPTION_URL_KEY] = route
        }
    }

    override fun isUserNavigating(): Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[IS_USER_NAVIGATING_KEY] ?: false
        }

    override suspend fun setNavigationState(navigationState: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[IS_USER_NAVIGATING_KEY] = navigationState
        }
    }

    /**
     * Defaults to true, so the rationale counts as due until setPermissionRationale stores false.
     */
    override fun showPermissionRationale(): Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[SHOW_PERMISSION_RATIONALE] ?: true
        }

    override suspend fun setPermissionRationale(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[SHOW_PERMISSION_RATIONALE] = value
        }
    }

    /**
     * Until saveEnums has run the key is absent, and Gson returns null for a null string; such a
     * null is skipped, so nothing is emitted until the enums are stored.
     */
    override fun getEnums(): Flow<Enums> = context.dataStore.data
        .mapNotNull { preferences ->
            gson.fromJson(preferences[ENUMS_KEY],Enums::class.java)
        }

    /**
     * edit suspends until the change is written, and the new JSON replaces any earlier Enums in
     * full.
     */
    override suspend fun saveEnums(enums: Enums) {
        context.dataStore.edit { preferences ->
            preferences[ENUMS_KEY] = gson.toJson(enums,Enums::class.java)
        }
    }

    /**
     * Parses the stored JSON again each time the preferences data emits.
     */
    override fun getOnboardingSteps(): Flow<Onboarding> = context.dataStore.data
        .map { preferences ->
            gson.fromJson(preferences[ONBOARDING_STEPS_KEY],Onboarding::class.java)
        }

    /**
     * A null argument writes nothing, so the steps stored before stay in place.
     */
    override suspend fun saveOnboardingSteps(steps: Onboarding?) {
        if(steps != null){
            context.dataStore.edit { preferences ->
                preferences[ONBOARDING_STEPS_KEY] = gson.toJson(steps,Onboarding::class.java)
            }
        }
    }
}
