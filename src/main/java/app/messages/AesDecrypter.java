/*
 * Decrypts an AES stream with a key made from a string's bytes and returns the plaintext as UTF-8
 * text. On any exception the stack trace is printed and the text built so far is returned, which
 * is empty unless the failure came after decoding.
 */
package app.messages;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class AesDecrypter {
    public static String decrypt(InputStream stream, String key) {
        StringBuffer text = new StringBuffer();
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            CipherInputStream cinputStream = new CipherInputStream(stream, cipher);
            ByteArrayOutputStream ptext = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int length = 0;
            // The loop ends at end of stream, which CipherInputStream reports only after the
            // cipher's final block is processed.
            while ((length = cinputStream.read(bytes)) > 0) {
                ptext.write(bytes, 0, length);
            }
            // Decoded once, so a multi-byte UTF-8 character split across reads stays whole.
            text.append(ptext.toString("UTF-8"));
            cinputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

}
