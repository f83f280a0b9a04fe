package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the app's backend (the server that can't be had): its own DES codec for the wire.
 * DES/ECB/PKCS5Padding, key = first 8 bytes of the given text (UTF-8), text UTF-8, standard Base64
 * without line breaks; null or "" stays as it is.
 */
final class Des {

    /** Login and password checks (the screens' literal key). */
    static final String CHECK_KEY = "DES_KEY_PLACEHOLDER";
    /** Registration, forgotten password and binding (the screens' literal key). */
    static final String REGISTER_KEY = "YOUR_KEY";

    private Des() {
    }

    /** The protocol key, shared with the app through the system property daolashop.des.key. */
    static String defaultKey() {
        return System.getProperty("daolashop.des.key", "DaolaKey");
    }

    static String encrypt(String plain, String key) throws Exception {
        if (plain == null || plain.isEmpty()) return plain;
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    static String decrypt(String text, String key) throws Exception {
        if (text == null || text.isEmpty()) return text;
        byte[] in = Base64.getDecoder().decode(text.trim());
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
    }

    /** Password field: decrypted with the key of its screen; the other screen key is tried next. */
    static String password(String text, String screenKey) {
        if (text == null) return "";
        try {
            return decrypt(text, screenKey);
        } catch (Exception e) {
            try {
                return decrypt(text, CHECK_KEY.equals(screenKey) ? REGISTER_KEY : CHECK_KEY);
            } catch (Exception e2) {
                return text;
            }
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return c;
    }
}
