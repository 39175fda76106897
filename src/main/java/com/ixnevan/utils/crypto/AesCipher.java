package com.ixnevan.utils.crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plain AES (ECB, PKCS5 padding). A key of 16, 24 or 32 bytes is used as given; another key is
 * zero-padded to the next of those lengths, or cut to 32 bytes. Data that does not decrypt, such
 * as a wrong key's, gives an empty array.
 */
public final class AesCipher {
    private AesCipher() {
    }

    public static byte[] encrypt(final byte[] key, final byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(final byte[] key, final byte[] data) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] run(final int mode, final byte[] key, final byte[] data) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(aesKey(key), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Also reached with a wrong key or bad padding, so an empty result cannot be told from
            // decrypted empty data.
            return new byte[0];
        }
    }

    private static byte[] aesKey(final byte[] key) {
        // Example: a 20-byte key becomes 24 bytes, with 4 zero bytes added; a 40-byte key is cut
        // to 32.
        int length = 32;
        if (key.length <= 16) {
            length = 16;
        } else if (key.length <= 24) {
            length = 24;
        }
        return Arrays.copyOf(key, length);
    }
}
