/*
 * Completes one drive with two tracker fixes through the repository, then reads
 * MilestonesViewModel's achievements to check which milestones and rankings the backend now marks
 * as earned.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones

import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType
import com.dralevel.tomtommultibrand.dto.sealed.RankingType
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** A completed 40 km drive earns the first famous-road milestone; one drive keeps the first ranking. */
class MilestonesViewModelTest : AppTest() {
    @Test fun aDrivenDistanceEarnsTheMilestonesItCovers() {
        app.signUp("tourer", onboarded = true)
        app.start()
        val drive = app.call { createDrive(null, "In Progress") }
        // The two fixes are 0.36 degrees of latitude apart, about 40 km, and 1,800,000 ms (half an
        // hour) apart, each at speed 80.
        val fixes = listOf(0.0, 0.36).mapIndexed { i, north ->
            DriveTracker(driveId = drive.id, speed = 80.0, latitude = 54.0 + north, longitude = -2.0,
                timestamp = 1_700_000_000_000 + i * 1_800_000L, altitude = 0f)
        }
        app.call { completeDrive(drive.id, "COMPLETE_DRIVE", fixes, emptyList(), null, null) }

        val model = app.viewModel<MilestonesViewModel>()
        app.idleUntil { model.backendState.value.achievements.milestones.isNotEmpty() }
        val achievements = model.backendState.value.achievements
        // Of all milestones, only the first famous-road one has status true after about 40 km.
        assertEquals(listOf(MilestonesType.MILESTONE_GREAT_ST_BERNARD_PASS), achievements.milestones.filter { it.status })
        // One completed drive earns only the DRIVER ranking.
        assertEquals(listOf(RankingType.DRIVER), achievements.rankings.filter { it.status })
    }
}
