/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding into a hex string and decrypts it back. The key
 * bytes come from the constant or from the constructor argument. They must be 16, 24 or 32 bytes
 * long, or init throws. encrypt and decrypt are inverses only when both use the same key.
 */
package com.beltavia.bpzszh.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes算法加密的工具类
 */
public class AesEcbCipher {
    private static final String SECRET_KEY = "YOUR_AES_KEY_16B";

    /**
     * getBytes() uses the platform default charset, which on Android is UTF-8.
     */
    private byte[] key = SECRET_KEY.getBytes();

    public AesEcbCipher() {
    }

    public AesEcbCipher(String key) {
        this.key = key.getBytes();
    }

    /**
     * 加密
     */
    public String encrypt(String content) {

        try {
            SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] res = cipher.doFinal(content.getBytes("utf-8"));
            return Hex.encodeHexStr(res);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a bad key length or a null content, yields null instead of an
            // exception.
            return null;
        }
    }

    /**
     * 解密
     */
    public String decrypt(String content) {
        if (content == null || content.length() == 0) {
            return content;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] res = cipher.doFinal(Hex.decodeHex(content.toCharArray()));
            return new String(res, "utf-8");
        } catch (Exception e) {
            // On bad hex, a wrong key or bad padding, the input comes back unchanged, so callers
            // cannot tell a failed decryption from plain text.
            return content;
        }
    }
}
