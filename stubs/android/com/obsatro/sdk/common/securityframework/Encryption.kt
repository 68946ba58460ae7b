// Stand-in for a missing part of the SDK: the encryption of com.obsatro.sdk.common.securityframework
// (Encryption, EncryptionKeyProvider, EncryptionKeyManager, loadKeyStore).
package com.obsatro.sdk.common.securityframework

import android.content.Context
import java.security.GeneralSecurityException
import java.security.KeyStore

/**
 * A way to encrypt the keys of the SDK's storage with a key that the device keeps.
 */
internal interface Encryption {
    /** Loads the key; whether there is a valid one. */
    @Throws(GeneralSecurityException::class)
    fun loadKey(): Boolean

    fun isValid(): Boolean

    @Throws(GeneralSecurityException::class)
    fun encrypt(secret: ByteArray): ByteArray

    @Throws(GeneralSecurityException::class)
    fun decrypt(encrypted: ByteArray): ByteArray

    @Throws(GeneralSecurityException::class)
    fun deleteKey()

    /** Makes a new key and keeps it; whether that worked. */
    @Throws(GeneralSecurityException::class)
    fun generateAndStoreNewKey(): Boolean
}

/**
 * Gives the key that a service encrypts its storage with.
 */
public interface EncryptionKeyProvider {
    @Throws(GeneralSecurityException::class)
    public fun getEncryptionKey(context: Context, serviceKeyName: String): ByteArray
}

/**
 * The SDK's storage keys, each made once per service and kept encrypted.
 */
public object EncryptionKeyManager : EncryptionKeyProvider by EncryptionKeyManagerImpl

/** The loaded key store of [provider]. */
@Throws(GeneralSecurityException::class)
internal fun loadKeyStore(provider: String): KeyStore = KeyStore.getInstance(provider).apply { load(null) }
