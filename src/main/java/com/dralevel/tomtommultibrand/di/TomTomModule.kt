/*
 * Builds three singletons from the application context: an online route planner, a navigation tile
 * store and a text-to-speech service. The first two share API_KEY and get their endpoints by
 * appending fixed paths to the server address. Each one is built on its first request and reused
 * after that.
 */
package com.dralevel.tomtommultibrand.di

import android.content.Context
import android.net.Uri
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.online.OnlineRoutePlanner
import com.obsatro.sdk.tts.TextToSpeech
import com.obsatro.sdk.tts.android.AndroidTextToSpeechEngine
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.net.URL
import javax.inject.Singleton

/**
 * The navigation SDK's services. The online ones use the servers at [BuildConfig.SERVER_URL].
 */
@Module
@InstallIn(SingletonComponent::class)
class TomTomModule {

    /**
     * The path is joined by plain string concatenation, so SERVER_URL must end with a slash.
     * Otherwise its last segment runs straight into "routing".
     */
    @Provides
    @Singleton
    fun provideRoutePlanner(@ApplicationContext context: Context): RoutePlanner =
        OnlineRoutePlanner.create(context, API_KEY, Uri.parse(BuildConfig.SERVER_URL + "routing/1"))

    /**
     * The URL constructor throws MalformedURLException on a malformed address, and that makes this
     * injection fail.
     */
    @Provides
    @Singleton
    fun provideNavigationTileStore(@ApplicationContext context: Context): NavigationTileStore =
        NavigationTileStore.create(
            context,
            NavigationTileStoreConfiguration(apiKey = API_KEY, baseUrl = URL(BuildConfig.SERVER_URL + "navkit2navigation/1/"))
        )

    /** Speaks through the device's own text-to-speech engine. */
    @Provides
    @Singleton
    fun provideAndroidTextToSpeech(@ApplicationContext context: Context): TextToSpeech =
        TextToSpeech(AndroidTextToSpeechEngine(context))

    companion object {
        // Both online services send this one key, so changing it here changes it for both.
        private const val API_KEY = "YOUR_TOMTOM_API_KEY"
    }
}
