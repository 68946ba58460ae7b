/*
 * Supplies a random 256-bit key per service name and stores it in private SharedPreferences as
 * Base64 text, encrypted under a master Encryption that prefers RSA and falls back to AES.
 * getEncryptionKey first picks the master through getEncryptionMethod. It then either decrypts the
 * stored entry or generates a new key, stores its encrypted form and returns the plain bytes. If
 * decrypting a stored entry throws, the entry is removed and the method calls itself to create a
 * replacement. clearStoredPersistentStorageEncryptionKey removes an entry, so the next request for
 * that name yields a new key.
 */
package com.obsatro.sdk.common.securityframework

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import com.obsatro.sdk.logging.logger.Logger
import java.security.GeneralSecurityException
import java.security.ProviderException
import java.security.SecureRandom

object EncryptionKeyManagerImpl : EncryptionKeyProvider {
    private val TAG = EncryptionKeyManagerImpl::class
    /**
     * Preferences file holding one encrypted key entry per service name.
     */
    private const val PERSISTENT_STORAGE_KEY_PREFERENCE = "storage-key-pref"

    private const val PERSISTENT_STORAGE_KEY_SIZE_IN_BYTES = 32

    /**
     * Returns the encryption key for the given service name.
     *
     * @param context The application context to use.
     * @param serviceKeyName The name of the service to require the encryption key for.
     *
     * @throws GeneralSecurityException if the device does not support any encryption method required for the library.
     */
    @Throws(GeneralSecurityException::class)
    override fun getEncryptionKey(context: Context, serviceKeyName: String): ByteArray {
        if (serviceKeyName.isEmpty()) {
            throw IllegalArgumentException("Service name cannot be empty.")
        }

        val applicationContext = context.applicationContext
        // The master encryption is resolved before preferences are read or written, so if none is
        // available the GeneralSecurityException propagates before anything is stored.
        val encryption = getEncryptionMethod(applicationContext)
        val sharedPreferences = getSharedPreferencesForStorageKey(applicationContext)
        val key: String? = sharedPreferences.getString(serviceKeyName, null)

        val encryptionKey: ByteArray = if (key == null) {
            // 256 bits key
            val plainNewKey = ByteArray(PERSISTENT_STORAGE_KEY_SIZE_IN_BYTES)
            SecureRandom().nextBytes(plainNewKey)
            // Only the encrypted form is persisted; the caller receives the plain bytes from this
            // same call.
            val encryptedNewKeyString: String = Base64.encodeToString(encryption.encrypt(plainNewKey), Base64.DEFAULT)
            sharedPreferences.edit {
                putString(serviceKeyName, encryptedNewKeyString)
            }
            plainNewKey
        } else {
            try {
                val encryptedKey: ByteArray = Base64.decode(key, Base64.DEFAULT)
                encryption.decrypt(encryptedKey)
            } catch (e: Exception) {
                Logger.e(TAG, e) { "Error decrypting persistent storage. Recreating key..." }
                // apply updates the in-memory preferences at once, so the recursive call reads
                // null and takes the generate branch instead of failing on the same entry again.
                sharedPreferences.edit().remove(serviceKeyName).apply()
                getEncryptionKey(applicationContext, serviceKeyName)
            }
        }

        return encryptionKey
    }

    /**
     * Order is: load an existing RSA key, load an existing AES key, generate RSA, generate AES,
     * then throw with both reasons. For example, if RSA generation throws a ProviderException and
     * AES generation succeeds, AES is returned and the RSA reason is discarded.
     */
    @Throws(GeneralSecurityException::class)
    private fun getEncryptionMethod(applicationContext: Context): Encryption {
        var rsaError = ""
        var aesError = ""
        val rsa = RSAEncryption(applicationContext)
        if (loadOrDeleteKey(rsa)) {
            return rsa
        }
        val aes = AESEncryption()
        // Both loads are tried before any generation, so an existing AES key is used instead of
        // creating a new RSA key.
        if (loadOrDeleteKey(aes)) {
            return aes
        }
        try {
            // A false result falls through to AES without setting rsaError, so that part of the
            // final message can be empty.
            if (rsa.generateAndStoreNewKey())
                return rsa
        } catch (e: GeneralSecurityException) {
            rsaError = "RSA unavailability reason: $e"
        } catch (e: ProviderException) {
            rsaError = "RSA unavailability reason: $e"
        }

        try {
            if (aes.generateAndStoreNewKey())
                return aes
        } catch (e: GeneralSecurityException) {
            aesError = "AES unavailability reason: $e"
        } catch (e: ProviderException) {
            aesError = "AES unavailability reason: $e"
        }
        throw GeneralSecurityException("No encryption methods available - $rsaError; $aesError.")
    }

    @Throws(GeneralSecurityException::class)
    private fun loadOrDeleteKey(encryption: Encryption): Boolean {
        try {
            if (encryption.loadKey())
                return true
        } catch (e: GeneralSecurityException) {
            try {
                encryption.deleteKey()
            } catch (ignored: GeneralSecurityException) { }
        }
        return false
    }

    /**
     * Clears the encryption key for the given service name.
     *
     * @param context The application context to use.
     * @param serviceStorageKeyAlias The service name to clear the key.
     */
    fun clearStoredPersistentStorageEncryptionKey(context: Context, serviceStorageKeyAlias: String) {
        // Removes only the stored encrypted entry; the next getEncryptionKey call for this name
        // generates a new random key.
        getSharedPreferencesForStorageKey(context).edit {
            remove(serviceStorageKeyAlias)
        }
    }

    /**
     * The file opened here is the one getEncryptionKey reads and writes, in MODE_PRIVATE.
     */
    internal fun getSharedPreferencesForStorageKey(context: Context): SharedPreferences =
        context.getSharedPreferences(PERSISTENT_STORAGE_KEY_PREFERENCE, Context.MODE_PRIVATE)
}
