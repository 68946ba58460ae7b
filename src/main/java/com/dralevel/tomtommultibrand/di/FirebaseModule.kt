/*
 * Supplies the FirebaseAuth that ManagersModule hands to LoginManager. Since it is a singleton, it
 * is fetched once and then reused.
 */
package com.dralevel.tomtommultibrand.di

import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FirebaseModule {

    /** The default app's sign-in service. */
    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()
}
