package com.dralevel.tomtommultibrand

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dralevel.tomtommultibrand.ui.navigation.AppNavigation
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.dralevel.tomtommultibrand.workers.ResetOnboardingFlagsWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The only activity: every screen is a destination of [AppNavigation]. A FragmentActivity, because
 * the map screens host the SDK's map and navigation fragments (layout fragment_tomtom_container).
 */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var workManager: WorkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once for the activity's retained scope; it keeps the stored enums up to date.
        ViewModelProvider(this)[MainViewModel::class.java]
        // On a fresh start only, onboarding steps that were skipped are offered again.
        if (savedInstanceState == null) {
            workManager.enqueue(OneTimeWorkRequest.from(ResetOnboardingFlagsWorker::class.java))
        }
        setContent {
            TomTomMultiBrandTheme {
                AppNavigation()
            }
        }
    }
}
