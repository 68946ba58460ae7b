/*
 * Builds the single LoginManager from the FirebaseAuth that FirebaseModule supplies.
 * RequestInterceptor and MainViewModel both read its userState.
 */
package com.dralevel.tomtommultibrand.di

import com.dralevel.tomtommultibrand.repository.LoginManager
import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ManagersModule {

    /** One LoginManager, so every screen sees the same login state. */
    @Provides
    @Singleton
    fun providesLoginManager(auth: FirebaseAuth): LoginManager = LoginManager(auth)
}
