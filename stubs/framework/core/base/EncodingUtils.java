/*
 * Stand-in for the app framework's text encryption: AES with a key made from the key text, a random
 * IV in front, written as URL-safe Base64 so that the result also serves as a file name. Text that
 * does not decrypt with the key gives "".
 */
package framework.core.base;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncodingUtils {

    private static Cipher cipher(int mode, String key, String charset, byte[] iv) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(Charset.forName(charset)));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String text, String key, String charset) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, key, charset, iv).doFinal(text.getBytes(Charset.forName(charset)));
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String key, String charset) {
        try {
            byte[] in = Base64.getUrlDecoder().decode(text.trim());
            if (in.length < 32) {
                return "";
            }
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, charset, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(plain, Charset.forName(charset));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    public static String decode(String text, String key, String charset) {
        return decrypt(text, key, charset);
    }
}
