/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or returns an empty string
 * when MD5 is unavailable.
 */
package com.ixnevan.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static final String md5Hex(final String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under another charset.
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps a negative byte to 0 through 255; for example, byte -1
                // becomes "ff" and byte 10 becomes "a", which is padded to "0a". The 16 digest
                // bytes therefore always give 32 characters.
                String hex = Integer.toHexString(digest[i] & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Logger.logException("Encrypt", "Error:" + e.getMessage(), e);
            return "";
        }
    }
}
