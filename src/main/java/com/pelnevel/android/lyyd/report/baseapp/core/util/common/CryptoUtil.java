/*
 * Encrypts UTF-8 text with AES and returns the ciphertext as Base64.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.util.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密：AES（密钥为 key 的 MD5），结果为 Base64
 */
public class CryptoUtil {

    public static String encrypt(String data, String key) throws Exception {
        // MD5 always yields 16 bytes, so any key string becomes a 128-bit AES key. A null key
        // throws on getBytes.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // NO_WRAP keeps the Base64 output on one line with no trailing newline.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
