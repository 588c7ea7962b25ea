/*
 * Encrypts text with a key derived from a passphrase, and also makes random hex strings and a JSON
 * authorization token. encrypt passes the passphrase and a Base64 salt to deriveKey, runs the key
 * through runCipher in AES/CBC/PKCS5Padding with a Base64 IV, and returns unwrapped Base64.
 * Checked crypto and encoding exceptions become IllegalStateException through wrap.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.util.Base64;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import alrelio.android.consumer.R;

import alrelio.android.consumer.data.models.TempAuthorization;

public class EncryptionUtils {


    /**
     * Salt and iv must both be Base64 text, and the IV must decode to 16 bytes (the AES block
     * size); otherwise cipher init fails and the error comes back wrapped.
     */
    public static String encrypt(String salt, String iv, String passphrase, String plaintext) {
        try {
            SecretKey key = deriveKey(salt, passphrase);
            byte[] encrypted = runCipher(Cipher.ENCRYPT_MODE, key, iv, plaintext.getBytes("UTF-8"));
            return toBase64(encrypted);
        } catch (UnsupportedEncodingException e) {
            throw wrap(e);
        }
    }

    /**
     * Returns rather than throws, so callers write throw wrap(e) and the compiler sees the branch
     * end.
     */
    public static IllegalStateException wrap(Exception e) {
        return new IllegalStateException(e);
    }

    private static byte[] runCipher(int operation, SecretKey key, String iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(operation, key, new IvParameterSpec(decodeBase64(iv)));
            return cipher.doFinal(input);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException |
                BadPaddingException e) {
            throw wrap(e);
        } catch (NoSuchPaddingException e) {
            Logger.d(e.getLocalizedMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger.d(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Uses PBKDF2 with HMAC-SHA1, 64 iterations and a 256-bit output; the raw bytes are rewrapped
     * as a SecretKeySpec so the cipher receives a key labelled AES.
     */
    private static SecretKey deriveKey(String salt, String passphrase) {
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec keySpec = new PBEKeySpec(
                    passphrase.toCharArray(),
                    decodeBase64(salt),
                    64, 256);

            SecretKey key = keyFactory.generateSecret(keySpec);
            return new SecretKeySpec(key.getEncoded(), "AES");
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw wrap(e);
        }
    }

    private static byte[] decodeBase64(String str) {
        try {
            // NO_WRAP matches toBase64; malformed input raises IllegalArgumentException, which is
            // rethrown as IllegalStateException.
            return Base64.decode(str, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    private static String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Integer.toHexString drops leading zeros, so each random int adds 1 to 8 hex characters; the
     * loop appends until the length reaches len, then trims. For example, len 10 might take chunks
     * of 8 and 7 and cut 15 down to 10. len 0 yields an empty string, and a negative len makes
     * substring throw.
     */
    public static String randomHexString(int len) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) {
            sb.append(Integer.toHexString(random.nextInt()));
        }
        return sb.toString().substring(0, len);
    }

    /**
     * The token is the Gson JSON of a TempAuthorization holding the current epoch milliseconds as
     * text plus the serv_app_constant string resource.
     */
    public static String createAuthorizationToken(Context context) {
        Long tsLong = System.currentTimeMillis();
        String ts = tsLong.toString();
        TempAuthorization authorization = new TempAuthorization(ts, context.getString(R.string.serv_app_constant));
        return new Gson().toJson(authorization);
    }
}
