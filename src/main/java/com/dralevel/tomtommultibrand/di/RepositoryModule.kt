/*
 * Binds both repository interfaces to their implementations as singletons. Repository wraps the
 * injected DataSource. LocalRepository is built from the application context and the shared Gson
 * that NetworkModule provides. MainViewModel fetches enums through the first and saves them
 * through the second.
 */
package com.dralevel.tomtommultibrand.di

import android.content.Context
import com.dralevel.tomtommultibrand.repository.DataSource
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.LocalRepositoryImpl
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.repository.RepositoryImpl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /** The backend, through the Retrofit data source. */
    @Provides
    @Singleton
    fun provideRepository(dataSource: DataSource): Repository = RepositoryImpl(dataSource)

    /** What the app keeps on the device (DataStore). */
    @Provides
    @Singleton
    fun providesLocalRepository(@ApplicationContext context: Context, gson: Gson): LocalRepository =
        LocalRepositoryImpl(context, gson)
}
