// Stand-in for the sign-in service (com.google.firebase.auth, not served): a plain one that keeps the accounts on the
// device (SharedPreferences), with the members that LoginManager, the view models and the request interceptor call.
// A password reset is the backend's (user/reset-password/complete): sign-in asks the backend replacement for the
// password that a reset set (user/password/check), as the real backend sets it in the real service.
package com.google.firebase.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dralevel.tomtommultibrand.BuildConfig
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Accounts are stored by e-mail address (ignoring case) with a salted hash of the password; the signed-in account
 * is remembered across starts. Sign-in and account creation finish on a later turn of the main looper, as a call
 * to a server would, and every listener is called on the main thread.
 */
class FirebaseAuth private constructor(private val app: FirebaseApp) {

    /** Called on the main thread when a listener is added and whenever a user signs in or out. */
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val store = app.applicationContext.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    private val main = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    /** The signed-in user, or null. */
    var currentUser: FirebaseUser? = store.getString(CURRENT_KEY, null)?.let(::userFor)
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        main.post { listener.onAuthStateChanged(this) }
    }

    /**
     * Fails with a message when no account has [email] or when [password] is not its password: the one that the
     * last password reset at the backend set, or else the one it was created with.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signInLater {
        val account = account(email) ?: error("There is no account for $email")
        check(resetPasswordIs(checkNotNull(userFor(email)), password)
            ?: (account.getString(PASSWORD) == hash(account.getString(UID), password))) { "The password is wrong" }
        email
    }

    /**
     * Creates the account and signs it in; fails with a message when the e-mail address is taken or the password
     * is shorter than six characters.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signInLater {
        require(email.isNotBlank() && password.isNotBlank()) { "Enter an e-mail address and a password" }
        require(password.length >= 6) { "The password should be at least 6 characters" }
        check(account(email) == null) { "An account already exists for $email" }
        val uid = UUID.randomUUID().toString()
        save(email, JSONObject().put(UID, uid).put(PASSWORD, hash(uid, password)))
        email
    }

    fun signOut() = setCurrent(null)

    /** The unsigned token that the backend replacement reads: `header.payload.` in base64url. */
    internal fun idToken(user: FirebaseUser): Task<GetTokenResult> {
        if (account(user.email) == null) return failed("The account no longer exists")
        val payload = JSONObject().put("user_id", user.uid).put("email", user.email)
            .put("name", user.displayName ?: JSONObject.NULL)
        return completed(GetTokenResult("${base64Url("""{"alg":"none"}""")}.${base64Url(payload.toString())}."))
    }

    internal fun updateProfile(user: FirebaseUser, request: UserProfileChangeRequest): Task<Void> {
        val account = account(user.email) ?: return failed("The account no longer exists")
        save(user.email, account.put(NAME, request.displayName ?: JSONObject.NULL))
        user.displayName = request.displayName
        return completed(null)
    }

    internal fun delete(user: FirebaseUser): Task<Void> {
        if (account(user.email) == null) return failed("The account no longer exists")
        store.edit().remove(key(user.email)).apply()
        if (currentUser?.uid == user.uid) setCurrent(null)
        return completed(null)
    }

    /**
     * Whether [password] is the one that a password reset at the backend replacement set for [user], or null when
     * no reset set one; the backend is asked as the user (its token).
     */
    private fun resetPasswordIs(user: FirebaseUser, password: String): Boolean? {
        val connection = URL(BuildConfig.SERVER_URL + "v1/user/password/check").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer " + idToken(user).result.token)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(JSONObject().put("password", password).toString().toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).opt("data") as? Boolean
    }

    private fun setCurrent(user: FirebaseUser?) {
        store.edit().putString(CURRENT_KEY, user?.email).apply()
        currentUser = user
        listeners.forEach { listener -> main.post { listener.onAuthStateChanged(this) } }
    }

    private fun userFor(email: String): FirebaseUser? = account(email)?.let { account ->
        FirebaseUser(this, account.getString(UID), email.trim().lowercase(), if (account.isNull(NAME)) null else account.getString(NAME))
    }

    private fun account(email: String) = store.getString(key(email), null)?.let(::JSONObject)

    private fun save(email: String, account: JSONObject) = store.edit().putString(key(email), account.toString()).apply()

    private fun key(email: String) = "account:" + email.trim().lowercase()

    /**
     * Signs in the account whose e-mail address [block] returns, on a later turn of the main looper; the task
     * completes before the listeners hear of the user. An exception [block] throws fails the task with its message.
     */
    private fun signInLater(block: () -> String): Task<AuthResult> {
        val source = TaskCompletionSource<AuthResult>()
        main.post {
            runCatching(block).fold({ email ->
                val user = checkNotNull(userFor(email))
                source.setResult(AuthResult(user))
                setCurrent(user)
            }) { source.setException(Exception(it.message, it)) }
        }
        return source.task
    }

    private fun <T> completed(result: T?): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    private fun <T> failed(message: String): Task<T> = TaskCompletionSource<T>().apply { setException(Exception(message)) }.task

    companion object {
        private const val STORE = "firebase_auth_accounts"
        private const val CURRENT_KEY = "current"
        private const val UID = "uid"
        private const val PASSWORD = "password"
        private const val NAME = "name"
        private var instance: FirebaseAuth? = null

        /** The sign-in service of the default [FirebaseApp]. */
        @JvmStatic
        fun getInstance(): FirebaseAuth = FirebaseApp.getInstance().let { app ->
            instance?.takeIf { it.app === app } ?: FirebaseAuth(app).also { instance = it }
        }

        private fun hash(salt: String, password: String) = MessageDigest.getInstance("SHA-256")
            .digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

        private fun base64Url(text: String) =
            java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())
    }
}
