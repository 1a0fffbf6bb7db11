/*
 * Encrypts and decrypts strings with DES using the platform's default mode and padding for "DES",
 * carrying ciphertext as Base64 text. Errors are logged and turned into empty results rather than
 * thrown.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.util.Base64;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    /**
     * 加密
     */
    public static String encrypt(String srcData, String desKey) {
        // If encryption fails, the empty array encodes to an empty string. trim strips the newline
        // that Base64.DEFAULT appends.
        byte[] bt = new byte[0];
        try {
            bt = desEncrypt(srcData.getBytes(), desKey.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.verbose("des加密异常");
        }
        String strs = Base64.encodeToString(bt, Base64.DEFAULT);
        return strs.trim();
    }

    /**
     * 解密
     */
    public static String decrypt(String src, String desKey) {
        if (src == null)
            return null;
        // A malformed Base64 input or a wrong key is caught here and yields an empty string. Bytes
        // are turned back into text with the default charset, matching getBytes in encrypt.
        byte[] bt = new byte[0];
        try {
            bt = desDecrypt(Base64.decode(src, Base64.DEFAULT), desKey.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.verbose("des解密异常");
        }
        return new String(bt);
    }

    private static byte[] desEncrypt(byte[] src, byte[] desKey) throws Exception {
        SecureRandom sr = new SecureRandom();

        // DESKeySpec uses the first 8 key bytes and throws if the key has fewer than 8.
        DESKeySpec dks = new DESKeySpec(desKey);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.ENCRYPT_MODE, key, sr);

        return cipher.doFinal(src);
    }

    private static byte[] desDecrypt(byte[] src, byte[] desKey) throws Exception {
        SecureRandom sr = new SecureRandom();

        DESKeySpec dks = new DESKeySpec(desKey);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.DECRYPT_MODE, key, sr);

        return cipher.doFinal(src);
    }
}
