// Stand-in for the sign-in service's user (com.google.firebase.auth, not served): see FirebaseAuth.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

/** A signed-in account of [FirebaseAuth]. */
class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String,
    displayName: String?
) {
    var displayName: String? = displayName
        internal set

    /** A fresh token on every call; fails once the account is deleted. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = auth.idToken(this)

    fun updateProfile(request: UserProfileChangeRequest): Task<Void> = auth.updateProfile(this, request)

    /** Deletes the account and signs it out. */
    fun delete(): Task<Void> = auth.delete(this)
}
