/*
 * Dispatches crypt-style password hashing by salt prefix: "$6$" selects SHA-512, "$5$" SHA-256,
 * "$1$" MD5, and any other non-null salt goes to DES. String keys are encoded with
 * CharsetHolder.charset before hashing.
 */
package crypto.hash;

import charsets.CharsetHolder;

public class Crypt {

    /**
     * With no salt, the key is hashed through ShaCrypt.sha512Crypt without a salt argument.
     */
    public static String cryptString(String key) {
        return cryptStringWithSalt(key, null);
    }

    public static String cryptStringWithSalt(String key, String salt) {
        // A null key throws NullPointerException here, before any salt check.
        return cryptBytesWithSalt(key.getBytes(CharsetHolder.charset), salt);
    }

    public static String cryptBytes(byte[] keyBytes) {
        return cryptBytesWithSalt(keyBytes, null);
    }

    public static String cryptBytesWithSalt(byte[] keyBytes, String salt) {
        final String finalString;
        if (salt == null) {
            finalString = ShaCrypt.sha512Crypt(keyBytes);
        } else if (salt.startsWith("$6$")) {
            finalString = ShaCrypt.sha512CryptWithSalt(keyBytes, salt);
        } else if (salt.startsWith("$5$")) {
            finalString = ShaCrypt.sha256CryptWithSalt(keyBytes, salt);
        } else if (salt.startsWith("$1$")) {
            finalString = Md5Crypt.md5CryptWithSalt(keyBytes, salt);
        } else {
            finalString = DesCrypt.desCryptWithSalt(keyBytes, salt);
        }
        return finalString;
    }
}
