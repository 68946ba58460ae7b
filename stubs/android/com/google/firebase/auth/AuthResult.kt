// Stand-in for the sign-in service's result of a sign-in (com.google.firebase.auth, not served): see FirebaseAuth.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser)
