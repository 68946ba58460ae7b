package com.dralevel.tomtommultibrand

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.dralevel.tomtommultibrand.logging.FirebaseDebug
import com.dralevel.tomtommultibrand.logging.LoggingProduction
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

/**
 * Builds the Hilt component and hands WorkManager the worker factory, so the workers get their
 * dependencies injected. The manifest leaves WorkManager's own initializer out; WorkManager asks
 * this class for its configuration on first use.
 */
@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
        Timber.plant(if (BuildConfig.DEBUG) FirebaseDebug() else LoggingProduction())
    }
}
