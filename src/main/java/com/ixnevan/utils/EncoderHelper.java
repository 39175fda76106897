/*
 * Wraps AES with a fixed key and Base64 to store strings, and uses this to keep an encrypted JSON
 * map of URL prefixes in the default shared preferences. applyCachedDomain loads the map into the
 * static domainCache once. It then rewrites a URL's scheme-and-host prefix when the map has an
 * entry for it, or else records the prefix as mapping to itself and saves the map. decryptPayload
 * decrypts a per-message AES key and a signature through RsaCipher. It decrypts the body only when
 * that signature matches the first eight hex digits of the body's MD5.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ixnevan.utils.crypto.AesCipher;
import com.ixnevan.utils.crypto.HexBigInt;
import com.ixnevan.utils.crypto.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncoderHelper {
    /**
     * Shared by encrypt and decrypt; both must use the same bytes, or stored values cannot be read
     * back.
     */
    public static final byte[] KEY = "YOUR_CACHE_KEY_HERE".getBytes();
    /**
     * Filled from preferences on first use and kept for the life of the process; later additions
     * update this object and persist it.
     */
    public static JSONObject domainCache = null;

    public static String encrypt(final String text) {
        // Flag 0 is Base64.DEFAULT, so the output can contain line breaks; decrypt reads it back
        // with the same flag.
        return Base64.encodeToString(AesCipher.encrypt(KEY, text.getBytes()), 0);
    }

    public static String decrypt(final String text) {
        return new String(AesCipher.decrypt(KEY, Base64.decode(text, 0)));
    }

    public static String applyCachedDomain(final Context context, String url) {
        // A URL that does not start with an http or https scheme is returned unchanged without
        // touching preferences.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            try {
                if (domainCache == null) {
                    // Any failure here, such as an unreadable stored value, lands in the catch
                    // below, leaves domainCache null and returns the URL unchanged; the next call
                    // tries the load again.
                    String decrypt = decrypt(prefs.getString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", ""));
                    Logger.logDebug("EncoderHelper", "LoadCache: " + decrypt);
                    domainCache = new JSONObject(decrypt);
                }

                int n = url.indexOf("/", 8);
                String domain = url.substring(0, n + 1);
                if (domainCache.has(domain)) {
                    String replacement = domainCache.getString(domain);
                    // String.replace swaps every occurrence of the prefix in the URL, not only the
                    // leading one.
                    url = url.replace(domain, replacement);
                } else {
                    // An unseen prefix maps to itself, and the whole map is re-encrypted and
                    // written synchronously with commit.
                    domainCache.put(domain, domain);
                    prefs.edit().putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", encrypt(domainCache.toString())).commit();
                }

            } catch (Exception exception) {
                Logger.logException("WebDialog", exception.getMessage(), exception);
                exception.printStackTrace();
            }

        }
        return url;
    }

    /**
     * Returns null when the signature check fails, and throws JSONException if cipher, crypto or
     * signature is missing.
     */
    public static String decryptPayload(final JSONObject data) throws JSONException {
        RsaCipher rsaCipher = new RsaCipher(HexBigInt.parse("0x10001"), HexBigInt.parse("0x10001"), HexBigInt.parse("0x9578b787389ff74dcd6f3199a5bd574fe1912c2637d5c007L"));
        byte[] rndKey = rsaCipher.decrypt(data.getString("cipher"));
        String crypto = data.getString("crypto");
        // The expected checksum is taken from the Base64 body text before decoding, not from the
        // decoded bytes.
        String checksum = Md5Util.md5Hex(crypto).substring(0, 8);
        String csum = new String(rsaCipher.decrypt(data.getString("signature")));
        String cryptoDecoded = null;
        // rndKey is decrypted before the check but is used only when the check passes.
        if (csum.equals(checksum)) {
            byte[] encodedCrypto = Base64.decode(crypto, 0);
            cryptoDecoded = new String(AesCipher.decrypt(rndKey, encodedCrypto));
            Logger.logDebug("EncoderHelper", "cryptoDecoded: " + cryptoDecoded);
        } else {
            Logger.logDebug("EncoderHelper", "csum is not equal checksum: checksum=" + checksum + ", csum=" + csum);
        }
        return cryptoDecoded;
    }

}
