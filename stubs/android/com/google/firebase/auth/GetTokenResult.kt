// Stand-in for the sign-in service's token result (com.google.firebase.auth, not served): see FirebaseAuth.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
