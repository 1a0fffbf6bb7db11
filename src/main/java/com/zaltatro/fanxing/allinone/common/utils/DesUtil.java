/*
 * Encrypts and decrypts strings with DES and carries the ciphertext as Base64 text. The public
 * pair converts between strings and bytes, and the private pair builds a fresh key and cipher on
 * every call.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.util.Base64;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des 公共工具类
 */
public class DesUtil {


    /**
     * Any exception gives null after logging, including a null input or key or a key shorter than
     * the eight bytes DESKeySpec needs. Strings become bytes in the platform default charset, so
     * decryption needs the same charset.
     */
    public static String encrypt(String input, String key) {
        byte[] result;
        try {
            result = desEncrypt(input.getBytes(), key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.verbose("des加密异常");
            return null;
        }
        // Base64.DEFAULT wraps lines every 76 characters, and trim removes only the trailing
        // newline, so long outputs keep inner line breaks; decode accepts them.
        return Base64.encodeToString(result, Base64.DEFAULT).trim();
    }


    public static String decrypt(String input, String key) {
        if (input == null) {
            return null;
        }
        // Because this starts as an empty array, a failed key, Base64 or cipher step returns an
        // empty string, not null; only a null input gives null.
        byte[] result = new byte[0];
        try {
            result = desDecrypt(Base64.decode(input, Base64.DEFAULT), key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.verbose("des解密异常");
        }
        return new String(result);
    }


    /**
     * DESKeySpec uses only the first eight key bytes. Plain "DES" takes the provider's default
     * mode and padding, and desDecrypt repeats the same setup so the two match.
     */
    private static byte[] desEncrypt(byte[] src, byte[] key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        // 正式执行加密操作
        return cipher.doFinal(src);
    }


    private static byte[] desDecrypt(byte[] src, byte[] key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        // 正式执行解密操作
        return cipher.doFinal(src);
    }

}
