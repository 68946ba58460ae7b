// Stand-in for the sign-in service's profile change (com.google.firebase.auth, not served): see FirebaseAuth.
package com.google.firebase.auth

class UserProfileChangeRequest private constructor(val displayName: String?) {

    class Builder {
        private var displayName: String? = null

        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }

        fun build() = UserProfileChangeRequest(displayName)
    }
}
