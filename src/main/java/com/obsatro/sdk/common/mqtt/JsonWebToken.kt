package com.obsatro.sdk.common.mqtt

import java.nio.charset.Charset
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okio.ByteString.Companion.decodeBase64

/**
 * Represents a JSON Web Token (JWT).
 *
 * @property value Token value.
 * @property expirationDuration The amount of time after which the JWT expires. Null value means that it could not be determined.
 */
data class JsonWebToken(
    val value: String,
    val expirationDuration: Duration? = null,
) {
    companion object {
        private const val TOKEN_MINIMAL_EXPECTED_PARTS_COUNT = 3

        /**
         * Creates JWT from the given string value.
         * It tries to calculate expirationDuration based on the values of "exp" (Expiration Time Claim) and "iat" (Issued at) claims.
         *
         * @param value The string token representation.
         * @return The result of the JWT creation.
         */
        fun create(value: String): JsonWebToken {
            // Each dot-separated part is Base64-decoded to a UTF-8 string, and a part that fails
            // to decode becomes null instead of throwing.
            val tokenParts =
                value.split(".").map { part -> part.decodeBase64()?.string(Charset.forName("UTF-8")) }.let { tokenParts ->
                    if (tokenParts.size >= TOKEN_MINIMAL_EXPECTED_PARTS_COUNT) {
                        tokenParts
                    } else {
                        // With fewer than three parts the token is kept as given, and its
                        // expiration stays unknown.
                        return JsonWebToken(value)
                    }
                }

            // Index 1 is the payload part (header.payload.signature).
            return tokenParts[1].let { base64Payload ->
                val expirationDuration =
                    base64Payload?.let { payload ->
                        runCatching {
                            val tokenPayload = Json.parseToJsonElement(payload).jsonObject
                            // A missing claim, a non-numeric claim or malformed JSON throws, and
                            // runCatching turns that into a null duration. Example: iat 1000 and
                            // exp 4600 give 3600 seconds.
                            val creationTime = tokenPayload["iat"]!!.jsonPrimitive.long.toDuration(DurationUnit.SECONDS)
                            val expirationTime = tokenPayload["exp"]!!.jsonPrimitive.long.toDuration(DurationUnit.SECONDS)
                            expirationTime - creationTime
                        }.getOrNull()
                    }

                JsonWebToken(
                    value = value,
                    expirationDuration = expirationDuration,
                )
            }
        }
    }
}
