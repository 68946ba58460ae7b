package com.dralevel.tomtommultibrand.di

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the WorkManager and the constraints the drive upload workers run under.
 */
@Module
@InstallIn(SingletonComponent::class)
class WorkManagerModule {

    /**
     * Drive data is uploaded to the backend, so the workers wait for a network connection.
     */
    @Provides
    @Singleton
    fun providesDriveConstraints(): Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * The application hands WorkManager its worker factory, so this instance builds the injected workers.
     */
    @Provides
    @Singleton
    fun providesWorkManager(@ApplicationContext context: Context): WorkManager =
        WorkManager.getInstance(context)
}
