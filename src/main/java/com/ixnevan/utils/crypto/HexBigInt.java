package com.ixnevan.utils.crypto;

import java.math.BigInteger;

/**
 * A non-negative number written in hexadecimal, with or without a "0x" prefix.
 */
public final class HexBigInt {
    final BigInteger value;

    private HexBigInt(final BigInteger value) {
        this.value = value;
    }

    public static HexBigInt parse(final String hex) {
        String digits = hex;
        if (digits.startsWith("0x") || digits.startsWith("0X")) {
            digits = digits.substring(2);
        }
        // Digits that are not hexadecimal throw NumberFormatException; a null string throws
        // NullPointerException.
        return new HexBigInt(new BigInteger(digits, 16));
    }
}
