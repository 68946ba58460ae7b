/*
 * Builds the single DriveTrackerRepositoryImpl on the DAO taken from
 * DriveTrackerDatabase.getDatabase. Because the binding is scoped, this module reaches the
 * database only once.
 */
package com.dralevel.tomtommultibrand.di

import android.content.Context
import com.dralevel.tomtommultibrand.room.DriveTrackerDatabase
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository
import com.dralevel.tomtommultibrand.room.DriveTrackerRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the drive tracker storage, backed by the single [DriveTrackerDatabase].
 */
@Module
@InstallIn(SingletonComponent::class)
class RoomModule {

    /**
     * It uses the application context because the repository outlives any one screen.
     */
    @Provides
    @Singleton
    fun providesDriveTrackerRepository(@ApplicationContext context: Context): DriveTrackerRepository =
        DriveTrackerRepositoryImpl(DriveTrackerDatabase.getDatabase(context).itemDao())
}
