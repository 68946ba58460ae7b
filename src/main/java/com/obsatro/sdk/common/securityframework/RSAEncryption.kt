/*
 * Keeps one RSA key pair in the Android Keystore under a fixed alias and uses it to encrypt with
 * the public key and decrypt with the private key using OAEP padding. Callers must first call
 * loadKey or generateAndStoreNewKey, which both fill the cached key pair; encrypt and decrypt fail
 * with an IllegalStateException while it is null. The companion functions do the Keystore work:
 * reading or pruning the stored entry, generating a new pair from a key spec, and streaming bytes
 * through a Cipher that is built the same way for both directions. deleteKey removes the Keystore
 * entry and clears the cache, so a later loadKey returns false.
 */
package com.obsatro.sdk.common.securityframework

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.obsatro.sdk.logging.logger.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.ProviderException
import java.security.PublicKey
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Calendar
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.security.auth.x500.X500Principal

/**
 * An implementation of the [Encryption] interface that makes use of RSA encryption.
 */
internal class RSAEncryption(
    private val mContext: Context,
) : Encryption {

    /**
     * Holds the pair read from, or just created in, the Keystore, and null means no key is usable.
     * Every instance uses the same alias, so deleting through one instance removes the entry that
     * another instance may still hold here in memory.
     */
    private var mKeyPair: KeyPair? = null

    /**
     * Try to load an existing key for this encryption object.
     *
     * @return true if a key was successfully loaded, false otherwise.
     */
    @Throws(GeneralSecurityException::class)
    override fun loadKey(): Boolean {
        // A stored entry that lacks a certificate or either key yields null here, so the result is
        // false rather than an exception; errors from Keystore access still propagate.
        mKeyPair = getKeyPair()
        return isValid()
    }

    /**
     * @return true when a key for this encryption object is available, false otherwise.
     */
    override fun isValid(): Boolean {
        return mKeyPair != null
    }

    /**
     * Encrypt data using the key for this object.
     *
     * @param secret Data to be encrypted.
     * @return Encrypted data.
     * @throws GeneralSecurityException if there is an error when encrypting the data.
     */
    @Throws(GeneralSecurityException::class)
    override fun encrypt(secret: ByteArray): ByteArray {
        // check throws IllegalStateException, not GeneralSecurityException, when no key is cached.
        check(isValid()) {
            "Cannot encrypt with an invalid encryption. " +
                "Load or generate a new key before trying to encrypt."
        }

        // The non-null assertion relies on the check above. Encryption needs only the public key,
        // which on load comes from the stored certificate.
        val key = mKeyPair!!.public
        return encrypt(
            secret,
            key,
        )
    }

    /**
     * Decrypt data using the key for this object.
     *
     * @param encrypted Data to be decrypted.
     * @return Decrypted data.
     * @throws GeneralSecurityException if there is an error when decrypting the data.
     */
    @Throws(GeneralSecurityException::class)
    override fun decrypt(encrypted: ByteArray): ByteArray {
        check(isValid()) {
            "Cannot decrypt with an invalid encryption. " +
                "Load the key before trying to decrypt."
        }

        val key = mKeyPair!!.private
        return decrypt(
            encrypted,
            key,
        )
    }

    /**
     * Delete the current key and reset this object.
     */
    @Throws(GeneralSecurityException::class)
    override fun deleteKey() {
        // The entry is removed only if it is present, so repeated calls, or calls on an instance
        // that never loaded a key, do nothing beyond clearing the cache.
        val keystore = loadKeyStore(KEY_GENERATOR_PROVIDER)
        if (keystore.containsAlias(RSA_KEY_PAIR_ALIAS)) {
            keystore.deleteEntry(RSA_KEY_PAIR_ALIAS)
        }
        mKeyPair = null
    }

    /**
     * Generate a new key for this object.
     *
     * @return true if a key was successfully generated, false otherwise.
     */
    @Throws(GeneralSecurityException::class)
    override fun generateAndStoreNewKey(): Boolean {
        // generateKeyPair returns a non-null pair or throws, so this returns true whenever no
        // exception escapes; the new pair replaces any cached one.
        mKeyPair = generateKeyPair(mContext)
        return isValid()
    }

    companion object {
        /**
         * Alias used to store the RSA key pair in the Android Keystore.
         */
        const val RSA_KEY_PAIR_ALIAS = "keystore-rsa-key-pair"

        /**
         * Name of the Keystore provider containing the RSA key pair.
         */
        const val KEY_GENERATOR_PROVIDER = "AndroidKeyStore"

        /**
         * Name of the RSA mode used for encryption.
         */
        const val RSA_MODE = "RSA/ECB/OAEPwithSHA-256andMGF1Padding"

        /**
         * OAEP uses SHA-256 as the main digest, SHA-1 for MGF1 and the default empty label. The
         * same spec serves encrypt and decrypt, so data only decrypts when both directions use
         * these same values.
         */
        private val OAEP_PARAMETER_SPEC = OAEPParameterSpec(
            "SHA-256", "MGF1", MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT
        )

        private val TAG = RSAEncryption::class

        /**
         * Get the existing RSA [KeyPair] from the keystore or null if absent.
         *
         * @return An RSA KeyPair or null if it does not exist.
         */
        @Throws(GeneralSecurityException::class)
        private fun getKeyPair(): KeyPair? {
            // Get the existing KeyPair from the keystore.
            val keystore = loadKeyStore(KEY_GENERATOR_PROVIDER)
            // If there's an entry without a certificate in the keyStore, we should delete the entry
            if (keystore.containsAlias(RSA_KEY_PAIR_ALIAS)) {
                // An alias with no certificate is treated as unusable: the entry is deleted and
                // null is returned so that the caller can generate a fresh pair.
                if (keystore.getCertificate(RSA_KEY_PAIR_ALIAS) == null) {
                    keystore.deleteEntry(RSA_KEY_PAIR_ALIAS)
                    return null
                }
            }
            var keyPair: KeyPair? = null
            if (keystore.containsAlias(RSA_KEY_PAIR_ALIAS)) {
                // The safe cast turns any entry that is not a private key into null instead of
                // throwing.
                val privateKey: PrivateKey? = keystore.getKey(RSA_KEY_PAIR_ALIAS, null) as? PrivateKey
                var publicKey: PublicKey? = null

                if (privateKey == null) {
                    Logger.e(TAG) {
                        "No PrivateKey in the KeyStore, the security key will be " +
                            "unusable for the next session."
                    }
                }

                // The public key is read from the certificate stored with the entry, not from the
                // key entry itself.
                val certificate = keystore.getCertificate(RSA_KEY_PAIR_ALIAS)
                if (certificate != null) {
                    publicKey = certificate.publicKey
                    if (publicKey == null) {
                        Logger.e(TAG) {
                            "Certificate doesn't contain a PublicKey, the security key will be " +
                                "unusable for the next session."
                        }
                    }
                } else {
                    Logger.e(TAG) {
                        "No Certificate for the PrivateKey in the KeyStore, the security key will be " +
                            "unusable for the next session."
                    }
                    publicKey = null
                }

                // A pair is returned only when both halves are found. Otherwise the problems above
                // are logged, null is returned, and the entry stays in the Keystore.
                if (privateKey != null && publicKey != null) {
                    keyPair = KeyPair(publicKey, privateKey)
                }
            }
            return keyPair
        }

        @Throws(GeneralSecurityException::class)
        private fun generateKeyPair(applicationContext: Context): KeyPair {
            Locale.getDefault()
            try {
                // Asking the Keystore provider for the generator means the pair is created inside
                // the Keystore and stored under the alias given in the spec.
                val kpg = KeyPairGenerator.getInstance(
                    "RSA",
                    KEY_GENERATOR_PROVIDER
                )
                val rsaKeyPairSpec =
                    initRSAKeyPairSpec(applicationContext)
                kpg.initialize(rsaKeyPairSpec)
                return kpg.generateKeyPair()
            } catch (e: ProviderException) {
                // Provider and locked-store failures are rethrown as GeneralSecurityException, so
                // callers handle a single exception type declared by every public method.
                throw GeneralSecurityException(
                    "Cannot generate RSA key pair. A ProviderException was thrown with message: ${e.message}"
                )
            } catch (e: IllegalStateException) {
                throw GeneralSecurityException(
                    "Cannot generate RSA key pair. The key store is locked and needs to be reset or " +
                        "unlocked by the user."
                )
            }
        }

        /**
         * Builds the key generation spec for a decryption RSA key pair valid for 30 years.
         */
        @Throws(GeneralSecurityException::class)
        private fun initRSAKeyPairSpec(context: Context): AlgorithmParameterSpec {
            // Validity runs from now until the same moment 30 years later; for example, a key
            // created in year N expires in year N+30.
            val mindDate = Calendar.getInstance()
            val maxDate = Calendar.getInstance()
            maxDate.add(Calendar.YEAR, 30)

            // Only PURPOSE_DECRYPT is granted, because encryption uses the certificate's public
            // key. The digests and padding listed here limit how the private key may be used, so
            // the OAEP digest in OAEP_PARAMETER_SPEC must be one of them.
            return KeyGenParameterSpec.Builder(
                RSA_KEY_PAIR_ALIAS, KeyProperties.PURPOSE_DECRYPT
            )
                .setCertificateSubject(X500Principal("CN=$RSA_KEY_PAIR_ALIAS"))
                .setCertificateSerialNumber(BigInteger.TEN)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setKeyValidityStart(mindDate.time)
                .setKeyValidityEnd(maxDate.time)
                .build()
        }

        @Throws(GeneralSecurityException::class)
        private fun encrypt(secret: ByteArray, publicKey: PublicKey): ByteArray {
            val inputCipher = getCipherInstance()
            inputCipher.init(
                Cipher.ENCRYPT_MODE,
                publicKey,
                OAEP_PARAMETER_SPEC
            )

            // CipherOutputStream writes the final padded block only on close, so the buffer is
            // read after close has run.
            val encryptedData = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(encryptedData, inputCipher)

            try {
                cipherOutputStream.write(secret)
                cipherOutputStream.close()
            } catch (e: IOException) {
                throw GeneralSecurityException(
                    "Cannot encrypt provided data. An IOException was thrown with message: ${e.message}"
                )
            }
            return encryptedData.toByteArray()
        }

        @Throws(GeneralSecurityException::class)
        private fun decrypt(encrypted: ByteArray, privateKey: PrivateKey): ByteArray {
            val outputCipher = getCipherInstance()
            outputCipher.init(
                Cipher.DECRYPT_MODE,
                privateKey,
                OAEP_PARAMETER_SPEC
            )

            // The loop reads until -1 and drains the stream; the 256-byte buffer sets only the
            // chunk size, not a limit on output length.
            val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(encrypted), outputCipher
            )
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(256)
            var numberOfBytesRead: Int
            try {
                while (cipherInputStream.read(buffer).also { numberOfBytesRead = it } != -1) {
                    outputStream.write(buffer, 0, numberOfBytesRead)
                }
            } catch (e: IOException) {
                throw GeneralSecurityException(
                    "Cannot decrypt provided data. An IOException was thrown with message: ${e.message}"
                )
            }

            // A zero-length result counts as a failure, so a decryption that yields no bytes is
            // never returned as a secret. As a result, encrypting an empty array and then
            // decrypting it throws here.
            if (outputStream.size() == 0) {
                throw GeneralSecurityException("Could not decrypt provided data, empty result.")
            }

            return outputStream.toByteArray()
        }

        @Throws(GeneralSecurityException::class)
        private fun getCipherInstance(): Cipher {
            val inputCipher: Cipher
            // Below API 30 the cipher is requested from the provider named by getCipherProvider;
            // from API 30 on, the default provider lookup is used.
            inputCipher = if (Build.VERSION.SDK_INT < 30) {
                Cipher.getInstance(RSA_MODE, getCipherProvider())
            } else {
                Cipher.getInstance(RSA_MODE)
            }
            return inputCipher
        }

        private fun getCipherProvider(): String {
            return "AndroidKeyStoreBCWorkaround"
        }
    }
}
