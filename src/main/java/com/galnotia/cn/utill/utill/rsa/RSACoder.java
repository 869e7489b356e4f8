package com.galnotia.cn.utill.utill.rsa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for passwords (encrypted with the server's public key) and for the transport key exchange
 * (key2 decrypted with the private key key1).
 * <p>
 * Scheme (a stand-in server must speak the same): "RSA/ECB/PKCS1Padding", named in full because a
 * bare "RSA" means no padding on Android. Keys are standard Base64 (line breaks allowed): the
 * public key as X.509 SubjectPublicKeyInfo, the private key as PKCS#8. One block per call, so
 * the data must fit the key (at most 117 bytes for a 1024-bit key, 245 for 2048).
 */
public class RSACoder {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** Encrypts the text's UTF-8 bytes with the Base64 public key. */
    public static byte[] encryptByPublicKey(String data, String key) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /** Decrypts the bytes with the Base64 private key. */
    public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        PrivateKey privateKey = KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }
}
