package com.zaltatro.fanxing.allinone.common.utils;

import java.security.MessageDigest;
import java.util.Random;

/**
 * MD5 of a string as lower-case hex, for cache keys.
 */
public class StringHashUtils {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask and %02x keep two digits per byte: 0x0a gives "0a" and -1 gives "ff".
                // 16 MD5 bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The fallback key is a decimal hash code, which may be negative. It is not 32 hex
            // characters like the MD5 key.
            return String.valueOf(text.hashCode());
        }
    }

    /** A random number as text, mixed into keys that must differ between two otherwise equal inputs. */
    public static String generateSeed() {
        // The result is between 0 and Integer.MAX_VALUE - 1, from a new Random each call.
        return String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
    }
}
