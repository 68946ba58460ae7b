package com.dralevel.tomtommultibrand.ui.screens

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.dralevel.tomtommultibrand.ComposeTree
import com.dralevel.tomtommultibrand.MainActivity
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import servers.Servers
import servers.backend.Backend
import servers.backend.Store
import java.time.Duration
import java.util.UUID

/** Base of the app tests: each runs under Robolectric with its own [AppSession], stopped afterwards. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app = AppSession()

    @After fun stopApp() = app.stop()
}

/**
 * Test helper for the app tests: MainActivity started with the server replacements up, its screen read through
 * [tree], accounts made through the sign-in service, and view models built by the activity's Hilt factory.
 */
class AppSession {
    val tree = ComposeTree()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** The descriptions of the alerts the app has shown since [start] (an alert may close before it is read). */
    val alerts = mutableListOf<String>()

    /** Starts MainActivity, opening [link] (a deep link) when given. */
    fun start(link: String? = null): AppSession = apply {
        Servers.start()
        tree.install()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        link?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val shown = viewModel<NavigationViewModel>().stackNotificationUseCase.getNotification()
        activity.lifecycleScope.launch { shown.filterNotNull().collect { alerts += it.description } }
        tree.settle()
    }

    fun stop() = tree.uninstall()

    /**
     * Creates and signs in a new account (before [start]: the app starts signed in); returns its e-mail address.
     * An [onboarded] user has done the introduction, getting started and interests steps.
     */
    fun signUp(name: String, onboarded: Boolean = false, password: String = PASSWORD): String =
        "$name-${UUID.randomUUID()}@example.com".also { email ->
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
            idleUntil { FirebaseAuth.getInstance().currentUser != null }
            if (onboarded) backendUser { introduction = true; gettingStarted = true; interestsDone = true }
        }

    /** Reads or changes the signed-in user's record in the backend replacement (made on first sight). */
    fun <T> backendUser(block: Store.User.() -> T): T {
        Servers.start()
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token
        return synchronized(Backend.store()) { Backend.store().userFor(token)!!.block() }
    }

    /** The app's Repository, as its Hilt component hands it to the view models. */
    val repository: Repository get() = viewModel<ForgotPasswordViewModel>().repository

    /** A call through [repository]; fails the test when it fails. */
    fun <T> call(block: suspend Repository.() -> Result<T>): T = runBlocking { repository.block().getOrThrow() }

    /** A view model as the app's Hilt component builds it for the activity's screens. */
    inline fun <reified T : ViewModel> viewModel(): T = activity.defaultViewModelProviderFactory.create(
        T::class.java,
        MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            this[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = T::class.java.name
        },
    )

    /** Runs the main looper until [done] holds, letting the servers' and the app's threads work (at most 10 s). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; screen: ${tree.texts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for [millis] ms of real time, so that replies still on their way come in. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        idleUntil { System.currentTimeMillis() >= end }
    }

    /** The items of the first page a paging flow of a view model presents. */
    fun <T : Any> items(flow: Flow<PagingData<T>>): List<T> {
        val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        val job = activity.lifecycleScope.launch { flow.collectLatest(presenter::collectFrom) }
        idleUntil { presenter.size > 0 }
        job.cancel()
        return presenter.snapshot().items
    }

    /** Waits until the screen shows [text], as a text or as a field's value. */
    fun await(text: String) = idleUntil {
        text in tree.texts() || tree.nodes().any { tree.fieldText(it) == text }
    }

    /** Clicks the clickable drawn just above the text [text], for a label under its button (scrolled out of view or not). */
    fun clickAbove(text: String) {
        fun SemanticsNode.box() = Rect(positionInRoot, size.toSize())
        val label = tree.nodes().first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }.box()
        tree.nodes().filter { SemanticsActions.OnClick in it.config }
            .filter { it.box().center.x in label.left..label.right && it.box().bottom <= label.top + 1 }
            .maxBy { it.box().bottom }.config[SemanticsActions.OnClick].action!!.invoke()
        tree.settle()
    }

    private fun under(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::under)

    /**
     * Types [text] into the field that shows [hint] (its hint while empty, or its text); [submit] then presses the
     * keyboard's action, once the screen shows the text (as a user's key would, with the actions it now holds).
     */
    fun type(hint: String, text: String, submit: Boolean = false) {
        val field = tree.nodes().first { n ->
            SemanticsActions.SetText in n.config && (tree.fieldText(n) == hint ||
                under(n).any { c -> c.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == hint } })
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        tree.settle()
        if (submit) tree.nodes().first { it.id == field.id }.config[SemanticsActions.OnImeAction].action!!.invoke()
        tree.settle()
    }

    /** Clicks the bottom bar's item at [index] (its items show no text): 1 routes, 2 community, 4 settings. */
    fun clickBottomBar(index: Int) {
        tree.nodes().filter { SemanticsProperties.Role in it.config && it.config[SemanticsProperties.Role] == Role.Tab }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        tree.settle()
    }

    /** Clicks the first icon button on the screen that shows no text and has no description (a CircleIcon), once shown. */
    fun clickIcon() {
        fun icon() = tree.nodes().firstOrNull { n ->
            SemanticsActions.OnClick in n.config && SemanticsProperties.Role !in n.config && SemanticsProperties.EditableText !in n.config &&
                under(n).none { SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config }
        }
        idleUntil { icon() != null }
        icon()!!.config[SemanticsActions.OnClick].action!!.invoke()
        tree.settle()
    }

    /** Ticks the first box on the screen that is not ticked. */
    fun tick() {
        tree.nodes().first { it.config.getOrElse(SemanticsProperties.ToggleableState) { ToggleableState.On } == ToggleableState.Off }
            .config[SemanticsActions.OnClick].action!!.invoke()
        tree.settle()
    }

    companion object {
        const val PASSWORD = "password12"
    }
}
