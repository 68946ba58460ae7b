// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.securityframework.AESEncryption.
package com.obsatro.sdk.common.securityframework

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM encryption with a key in the Android key store. Where the device has no Android key store
 * (a host JVM), the key is made in software and kept only in memory, so what it encrypted cannot be
 * decrypted after a restart and the key manager then makes a new storage key.
 */
internal class AESEncryption : Encryption {

    private var key: SecretKey? = null

    override fun loadKey(): Boolean {
        key = keyStoreOrNull()?.getKey(KEY_ALIAS, null) as SecretKey? ?: softwareKey
        return isValid()
    }

    override fun isValid(): Boolean = key != null

    override fun encrypt(secret: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, requireKey()) }
        return cipher.iv + cipher.doFinal(secret)
    }

    override fun decrypt(encrypted: ByteArray): ByteArray {
        if (encrypted.size <= IV_SIZE) throw GeneralSecurityException("Encrypted data is too short")
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, requireKey(), GCMParameterSpec(TAG_BITS, encrypted, 0, IV_SIZE))
        }
        return cipher.doFinal(encrypted, IV_SIZE, encrypted.size - IV_SIZE)
    }

    override fun deleteKey() {
        keyStoreOrNull()?.deleteEntry(KEY_ALIAS)
        softwareKey = null
        key = null
    }

    override fun generateAndStoreNewKey(): Boolean {
        key = if (keyStoreOrNull() != null) {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).apply {
                init(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build(),
                )
            }.generateKey()
        } else {
            KeyGenerator.getInstance("AES").apply { init(KEY_BITS) }.generateKey().also { softwareKey = it }
        }
        return isValid()
    }

    private fun requireKey(): SecretKey = key ?: throw GeneralSecurityException("No AES key loaded")

    private fun keyStoreOrNull() = try {
        loadKeyStore(ANDROID_KEY_STORE)
    } catch (e: KeyStoreException) {
        null
    }

    private companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "sdk-storage-aes-key"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
        private const val KEY_BITS = 256

        @Volatile
        private var softwareKey: SecretKey? = null
    }
}
