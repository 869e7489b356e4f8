package com.galnotia.cn.utill.utill;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES half of the transport encryption (App's RequestHandler): the key is the string the
 * server's RSA-encrypted key2 decrypts to.
 * <p>
 * Scheme (a stand-in server must speak the same): "AES/ECB/PKCS5Padding", key = the UTF-8 bytes of
 * the key string (16, 24 or 32 of them: AES-128/192/256). Text is encrypted from its UTF-8 bytes
 * and the ciphertext travels as standard Base64 without line breaks; byte content (file parts)
 * travels as the raw ciphertext bytes.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /** Base64 of the ciphertext of the text's UTF-8 bytes. */
    public static String encryptAES(String content, String key) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /** The raw ciphertext of the bytes. */
    public static byte[] encryptAES(byte[] content, String key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(content);
    }

    /** The text whose encryptAES(String, key) is the given Base64. */
    public static String decryptAES(String content, String key) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
