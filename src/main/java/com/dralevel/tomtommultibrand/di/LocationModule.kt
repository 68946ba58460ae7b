package com.dralevel.tomtommultibrand.di

import android.content.Context
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.android.AndroidLocationProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Unscoped: each view model that asks gets its own provider of the device's position.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object LocationModule {

    @Provides
    fun provideLocationProvider(@ApplicationContext context: Context): LocationProvider =
        AndroidLocationProvider(context)
}
