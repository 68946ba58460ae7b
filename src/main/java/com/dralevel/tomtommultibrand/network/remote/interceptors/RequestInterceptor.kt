package com.dralevel.tomtommultibrand.network.remote.interceptors

import com.dralevel.tomtommultibrand.repository.LoginManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's Firebase id token to every backend request as a bearer token. While no one is
 * signed in the token is empty and the request goes without it.
 */
class RequestInterceptor @Inject constructor(
    private val loginManager: LoginManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = loginManager.userState.value.token
        val request = if (token.isEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
