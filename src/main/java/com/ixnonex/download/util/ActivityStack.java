package com.ixnonex.download.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The symmetric cipher of DeviceId's stored id file: AES/CBC/PKCS5Padding, with the 128-bit key
 * and IV taken as the MD5 digests of the given key and IV strings.
 */
public class ActivityStack {

    public static byte[] encrypt(String key, String iv, byte[] data) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    public static byte[] decrypt(String key, String iv, byte[] data) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, key, iv, data);
    }

    private static byte[] crypt(int mode, String key, String iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest(key), "AES"), new IvParameterSpec(digest(iv)));
        return cipher.doFinal(data);
    }

    private static byte[] digest(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
    }
}
