package com.ixnevan.utils.crypto;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Plain RSA on BigInteger. decrypt takes the ciphertext in hexadecimal, raises it to the private
 * exponent modulo the modulus and strips the PKCS#1 v1.5 block (type byte, padding, zero byte).
 */
public final class RsaCipher {
    final BigInteger publicExponent;
    final BigInteger privateExponent;
    final BigInteger modulus;

    public RsaCipher(final HexBigInt publicExponent, final HexBigInt privateExponent,
            final HexBigInt modulus) {
        this.publicExponent = publicExponent.value;
        this.privateExponent = privateExponent.value;
        this.modulus = modulus.value;
    }

    public final byte[] decrypt(final String hexCipher) {
        final BigInteger cipher = HexBigInt.parse(hexCipher).value;
        // toByteArray drops the block's leading zero byte, so the block type comes first.
        final byte[] block = cipher.modPow(privateExponent, modulus).toByteArray();
        // The scan starts after the type byte; the first zero byte ends the padding.
        int separator = 1;
        while (separator < block.length && block[separator] != 0) {
            separator++;
        }
        // Example: block 02 a1 b2 00 48 49 gives 48 49. With no zero byte, the result is an empty
        // array.
        return Arrays.copyOfRange(block, Math.min(separator + 1, block.length), block.length);
    }
}
