/*
 * Puts two bindings in the singleton component, but only one of them is scoped.
 */
package com.dralevel.tomtommultibrand.di

import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.DefaultDispatcherProvider
import com.dralevel.tomtommultibrand.utils.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * App-wide helpers: the coroutine dispatchers and the one notification stack that every screen shares.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    /**
     * This has no scope, so each injection point gets a new DefaultDispatcherProvider.
     */
    @Provides
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

    @Provides
    @Singleton
    fun provideStackNotification(): StackNotificationUseCase = StackNotificationUseCase()
}
