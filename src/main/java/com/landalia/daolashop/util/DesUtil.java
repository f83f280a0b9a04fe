/*
 * Encrypts and decrypts strings with DES under one key, lazily building a shared instance from a
 * system property. Each call makes a fresh Cipher, so an instance holds only the key string.
 */
package com.landalia.daolashop.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密：DES/ECB/PKCS5Padding，明文UTF-8，密文为不换行的标准Base64。
 * 默认（协议）密钥取系统属性 daolashop.des.key；密钥只有前8个字节有效。
 */
public class DesUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static DesUtil instance;
    private String key;

    public static DesUtil getInstance() {
        if (instance == null) {
            synchronized (DesUtil.class) {
                if (instance == null) {
                    // The system property is read only on first use, so later changes to it never
                    // reach the cached instance.
                    instance = new DesUtil(System.getProperty("daolashop.des.key", "DaolaKey"));
                }
            }
        }
        return instance;
    }

    public DesUtil(String key) {
        this.key = key;
    }

    public String encrypt(String plain) throws Exception {
        // Null or empty input is returned unchanged instead of being encrypted.
        if (plain == null || plain.length() == 0) return plain;
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText) throws Exception {
        if (cipherText == null || cipherText.length() == 0) return cipherText;
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(out, UTF_8);
    }

    private Cipher cipher(int mode) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws if there are fewer than 8.
        cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes(UTF_8))));
        return cipher;
    }
}
