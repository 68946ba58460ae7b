/*
 * Runs the Repository against the backend replacement through the client, Retrofit and converters
 * that NetworkModule provides, so each request carries the token of the Firebase user that signIn
 * made. Each test signs in a fresh account, makes the calls one screen makes, then reads the
 * stored results back through other calls. Two tests check the message taken from a 422 body.
 */
package com.dralevel.tomtommultibrand.repository

import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.di.NetworkModule
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.GettingStartedInfo
import com.dralevel.tomtommultibrand.dto.MediaUploadPayload
import com.dralevel.tomtommultibrand.network.remote.interceptors.RequestInterceptor
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.getErrorMessage
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers
import java.util.UUID

/**
 * The Repository as NetworkModule builds it (the request interceptor sends the signed-in user's token) against the
 * backend replacement: each group of calls a screen makes returns what was stored.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryBackendTest {
    /**
     * FirebaseApp is initialized here first, as FirebaseAuth.getInstance needs a default app.
     */
    private val auth = FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext()).let { FirebaseAuth.getInstance() }
    private val loginManager = LoginManager(auth)
    private val repository: Repository = with(NetworkModule()) {
        // The interceptor reads the token through loginManager, so each call is made as whoever
        // auth has signed in at that moment.
        val client = provideOkHttpClient(RequestInterceptor(loginManager))
        val retrofit = provideRetrofit(
            provideBaseUrl(), provideGsonConverterFactory(provideGson()), provideScalarsConverterFactory(), client
        )
        RepositoryImpl(DataSource(provideServiceApi(retrofit)))
    }

    /** Creates and signs in a new account, waits for its token and returns its backend username. */
    private fun signIn(name: String): String {
        // The random part keeps each address new, so account creation never meets an address used
        // by an earlier test or run.
        auth.createUserWithEmailAndPassword("$name-${UUID.randomUUID()}@example.com", "password1")
        // Account creation completes through tasks posted to the main looper. Idling it lets the
        // sign-in finish and the token exist before the first request.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        return runBlocking { repository.getUserInfo().getOrThrow().username }
    }

    /** The items of the first page that the pager loads. */
    private fun <T : Any> Flow<PagingData<T>>.firstPage(): List<T> = runBlocking {
        // Unconfined runs page updates straight in the collecting coroutine. Presenting events is
        // a no-op because only the snapshot is read.
        val presenter = object : PagingDataPresenter<T>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // Started undispatched so it is already waiting on onPagesUpdatedFlow before collectFrom
        // can present a page, and the first update is not missed.
        val presented = async(start = CoroutineStart.UNDISPATCHED) { presenter.onPagesUpdatedFlow.first() }
        // collectFrom suspends while the PagingData stays live, so it runs on its own and is
        // cancelled once the first page is in.
        val collecting = launch(Dispatchers.IO) { presenter.collectFrom(first()) }
        presented.await()
        collecting.cancel()
        presenter.snapshot().items
    }

    private fun photo(): String = runBlocking {
        repository.uploadMedia(MediaUploadPayload("/9j/4AAQSkZJRgABAQ==")).getOrThrow().id
    }

    @Test
    fun aRouteCreatedIsListedOpensAndCanBeSavedAndLiked() = runBlocking<Unit> {
        signIn("planner")
        val stops = listOf(
            CustomRoute("place-1", "Bath", "Bath, BA1", "Bath", "GBR", "", 51.3811, -2.3590),
            CustomRoute("place-2", "Wells", "Wells, BA5", "Wells", "GBR", "", 51.2094, -2.6450)
        )
        val created = repository.createRoute("Morning loop", "Quiet lanes", "Public", stops).getOrThrow()

        // A fresh account owns only the route just created, so the "mine" list holds exactly its
        // title.
        val mine = repository.getRoutes("mine", null, null, "", null, null, null, null, null, null, null).getOrThrow()
        assertEquals(listOf("Morning loop"), mine.map { it.title })
        val opened = repository.getRouteDetail(created.id).getOrThrow()
        assertEquals(listOf("place-1" to "Bath, BA1", "place-2" to "Wells, BA5"), opened.route.map { it.tomTomId to it.address })
        assertTrue(repository.saveRoute(created.id).getOrThrow().isSaved)
        assertTrue(repository.favouriteRoute(created.id).getOrThrow().isFavourited)
        // The search term is lower case while the title starts with a capital; the test expects
        // the saved route to match anyway.
        val saved = repository.getRoutes("saved", null, null, "morning", null, null, null, null, null, null, null)
        assertEquals(listOf(created.id), saved.getOrThrow().map { it.id })
    }

    @Test
    fun anInvalidBodyGivesTheMessagesOfThe422Body() = runBlocking<Unit> {
        signIn("newcomer")
        val onboarding = repository.completeGettingStarted(GettingStartedInfo(fullName = "", dateOfBirth = "01/02/1990", location = "Bath"))
        assertTrue(onboarding.exceptionOrNull()?.message, onboarding.exceptionOrNull()?.message!!.contains("The full name field is required."))

        val route = repository.createRoute("", "", "Public", emptyList()).exceptionOrNull()!!
        // An empty title and no stops give two errors. The message is expected as the first error
        // plus a count of the one remaining.
        assertEquals("The title field is required. (and 1 more error)", parseErrorMessage(route))
    }

    @Test
    fun aDriveIsCreatedUploadedCompletedAndListed() = runBlocking<Unit> {
        signIn("tourer")
        val drive = repository.createDrive("seed-route-snake", "In Progress").getOrThrow()
        val fixes = listOf(
            DriveTracker(driveId = drive.id, speed = 30.0, latitude = 53.4430, longitude = -1.9490, timestamp = 1_700_000_000_000, altitude = 0f),
            DriveTracker(driveId = drive.id, speed = 40.0, latitude = 53.3780, longitude = -1.6920, timestamp = 1_700_001_800_000, altitude = 0f)
        )
        repository.updateDrive(drive.id, "UPLOAD_DRIVE_DATA", fixes, emptyList(), null, null).getOrThrow()
        val gallery = photo()

        val completed = repository.completeDrive(drive.id, "COMPLETE_DRIVE", emptyList(), listOf(gallery), null, null).getOrThrow()
        assertEquals("Completed", completed.drive.status)
        assertEquals(listOf(gallery), completed.drive.galleryImages.map { it.id })
        // The completed drive is expected back among the drives waiting for review, under its
        // seeded route's name.
        assertEquals(listOf(drive.id to "Snake Pass"), completed.drivesPendingReview.map { it.id to it.name })
        val listed = repository.getDriveSummary().getOrThrow().single()
        // The two fixes are 1_700_001_800_000 − 1_700_000_000_000 = 1_800_000 ms apart, the
        // expected 30m. Their points lie about 18.5 km, or 11.5 miles, apart.
        assertEquals(listOf("11.5", "30m"), listOf(listed.distance, listed.time))
        assertEquals(listOf(drive.id), repository.getPagedDriveSummary().firstPage().map { it.id })
    }

    @Test
    fun onboardingStepsAndTheProfileAreKept() = runBlocking<Unit> {
        val username = signIn("rider")
        assertTrue(repository.completeIntroduction().getOrThrow().onboarding!!.onboardingIntroductionComplete.completed)
        assertTrue(repository.completeGoal(1200, "km").getOrThrow().onboarding!!.onboardingGoalSet.completed)
        assertTrue(repository.getHomeInfo().getOrThrow().goalSet)

        val info = repository.getUserInfo().getOrThrow()
        // The username changes as well, so the public profile below is found only if the update
        // was stored.
        repository.updateUserProfile(info.copy(name = "Rae Rider", city = "York", username = "$username.r")).getOrThrow()
        val profile = repository.getPublicProfile("$username.r").getOrThrow()
        assertEquals(listOf("Rae Rider", "York"), listOf(profile.name, profile.city))
    }

    @Test
    fun aWrongResetCodeGivesTheMessageOfThe422Body() = runBlocking<Unit> {
        val email = "reset-${UUID.randomUUID()}@example.com"
        repository.resetPasswordStart(email).getOrThrow()

        val wrongCode = repository.resetPasswordVerify(email, "000000x").exceptionOrNull()!!
        // getErrorMessage comes from the forgot-password screen's package, so this checks the text
        // that path makes of the 422 body.
        assertEquals("The code is invalid or has expired.", wrongCode.getErrorMessage())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Runs before any test instance is built, so every repository field already has a
            // server to call.
            Servers.start()
        }
    }
}
