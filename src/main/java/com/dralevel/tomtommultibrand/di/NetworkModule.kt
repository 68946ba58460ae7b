package com.dralevel.tomtommultibrand.di

import com.dralevel.tomtommultibrand.BuildConfig
import com.dralevel.tomtommultibrand.network.remote.interceptors.RequestInterceptor
import com.dralevel.tomtommultibrand.network.remote.service.RetrofitApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Provides the backend client, Retrofit over an OkHttpClient that sends the signed-in user's token, and the
 * addresses of the backend and its websocket, which come from the build's settings.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * The backend's address; the paths in ApiRoutes are relative to it.
     */
    @Provides
    @Named("baseUrl")
    fun provideBaseUrl(): String = BuildConfig.SERVER_URL

    @Provides
    fun provideWebSocketUrl(): String = BuildConfig.WEBSOCKET_URL

    /**
     * One Gson for the converter and for the local repository's stored JSON.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    @Provides
    @Singleton
    fun provideScalarsConverterFactory(): ScalarsConverterFactory = ScalarsConverterFactory.create()

    /**
     * Shared by Retrofit and every WebsocketManager.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(requestInterceptor: RequestInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(requestInterceptor)
            .build()

    /**
     * The scalars converter comes first, so plain strings are not read as JSON; every other type goes
     * through Gson.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        @Named("baseUrl") baseUrl: String,
        gsonConverterFactory: GsonConverterFactory,
        scalarsConverterFactory: ScalarsConverterFactory,
        client: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(scalarsConverterFactory)
        .addConverterFactory(gsonConverterFactory)
        .client(client)
        .build()

    @Provides
    @Singleton
    fun provideServiceApi(retrofit: Retrofit): RetrofitApi = retrofit.create(RetrofitApi::class.java)
}
