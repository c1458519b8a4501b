package crypto.hash;

import java.security.SecureRandom;

/**
 * Encodes values with the crypt64 alphabet "./0-9A-Za-z".
 */
public class CryptBase64 {

    /**
     * Base 64 alphabet for crypt64.
     */
    public static final String crypt64Alphabet = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "abcdefghijklmnopqrstuvwxyz";

    /**
     * Appends n crypt64 characters for the 24-bit group of the three bytes, lowest six bits first.
     *
     * @param b1        Left-most byte of the current three bytes
     * @param b2        Middle byte of the current three bytes
     * @param b3        Right-most byte of the current three bytes
     * @param n         Number of characters to output
     * @param appendTo  The string buffer to append encoded characters to.
     */
    public static void appendEncodedGroup(final byte b1, final byte b2,
                                          final byte b3, final int n, final StringBuilder appendTo) {
        // Each byte is masked after shifting so a negative byte cannot sign-extend into the other
        // bytes. For 0x01, 0x02, 0x03 the value is 0x010203 (66051), and n = 4 gives "16E.".
        int value = (b1 << 16) & 0xFFFFFF | (b2 << 8) & 0xFFFF | b3 & 0xFF;

        for (int ndx = 0; ndx < n; ndx++) {
            // Takes the low six bits first, so 0x010203 yields indexes 3, 8, 16, 0. After four
            // characters the value is 0, so any extra characters are '.'.
            int index = value & 0x3F;
            appendTo.append(crypt64Alphabet.charAt(index));
            value >>= 6;
        }
    }

    /**
     * Generates a random crypt64Alphabet-encoded string.
     * @param length number of characters
     * @return String of length characters from the crypt64 alphabet.
     */
    public static String generateRandomSalt(int length) {
        StringBuilder ret = new StringBuilder();
        // A length of zero or less gives an empty string.
        for (int i = 1; i <= length; i++) {
            // nextInt(64) gives indexes 0 to 63, which is exactly the alphabet's range.
            ret.append(crypt64Alphabet.charAt(new SecureRandom().nextInt(64)));
        }
        return ret.toString();
    }
}
