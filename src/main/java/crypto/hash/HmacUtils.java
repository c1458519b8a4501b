/*
 * Computes HMAC values with MD5, SHA-1, SHA-256, SHA-384 or SHA-512 over byte arrays, strings or
 * streams. Each algorithm has a factory that goes through newHmac and newHmacByName to build a
 * keyed Mac; the FromBytes, FromStrings and FromStream methods feed it and call doFinal, and each
 * String-returning variant passes the raw result through BytesToText. Every call creates its own
 * Mac, so calls share no state besides the buffer size constant. Checked crypto exceptions are
 * rethrown as IllegalArgumentException, so only the stream variants declare a checked exception.
 */
package crypto.hash;

import codec.BytesToText;
import codec.TextToBytes;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacUtils {

    /**
     * Chunk size for stream reads; a larger value means fewer read calls but a bigger temporary
     * array per call.
     */
    public static final int bufferSize = 1024;

    /**
     * Both strings go through TextToBytes before keying, so key and data use the same text
     * encoding.
     */
    public static byte[] hmacSha384FromStrings(String key, String data) {
        return hmacSha384FromBytes(TextToBytes.toBytes(key), TextToBytes.toBytes(data));
    }

    /**
     * Reads the stream to its end but never closes it; closing stays with the caller.
     */
    public static byte[] hmacSha384FromStream(byte[] key, InputStream is) throws IOException {
        return updateMacFromStream(newHmacSha384(key), is).doFinal();
    }

    public static byte[] hmacSha384FromBytes(byte[] key, byte[] data) {
        try {
            return newHmacSha384(key).doFinal(data);
        } catch (IllegalStateException ex) {
            // doFinal throws IllegalStateException on an uninitialized Mac; it is rewrapped as
            // IllegalArgumentException to match the key errors from newHmacByName.
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Key and data strings become bytes, the SHA-384 result is 48 bytes, and BytesToText turns
     * those into text.
     */
    public static String hmacSha384StringFromStrings(String key, String data) {
        return BytesToText.toText(hmacSha384FromStrings(key, data));
    }

    public static String hmacSha384StringFromStream(byte[] key, InputStream is) throws IOException {
        return BytesToText.toText(hmacSha384FromStream(key, is));
    }

    public static String hmacSha384StringFromBytes(byte[] key, byte[] data) {
        return BytesToText.toText(hmacSha384FromBytes(key, data));
    }

    public static byte[] hmacSha512FromStrings(String key, String data) {
        return hmacSha512FromBytes(TextToBytes.toBytes(key), TextToBytes.toBytes(data));
    }

    public static byte[] hmacSha512FromStream(byte[] key, InputStream is) throws IOException {
        return updateMacFromStream(newHmacSha512(key), is).doFinal();
    }

    public static byte[] hmacSha512FromBytes(byte[] key, byte[] data) {
        try {
            return newHmacSha512(key).doFinal(data);
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static String hmacSha512StringFromStrings(String key, String data) {
        return BytesToText.toText(hmacSha512FromStrings(key, data));
    }

    public static String hmacSha512StringFromStream(byte[] key, InputStream is) throws IOException {
        return BytesToText.toText(hmacSha512FromStream(key, is));
    }

    public static String hmacSha512StringFromBytes(byte[] key, byte[] data) {
        return BytesToText.toText(hmacSha512FromBytes(key, data));
    }

    /**
     * Resets first, so bytes already fed to a reused Mac are discarded while its key stays; the
     * returned Mac is ready for doFinal.
     */
    public static Mac updateMacFromStream(Mac mac, InputStream is) throws IOException {
        mac.reset();

        byte[] buffer = new byte[bufferSize];
        int nOfBytes;

        // Priming read before the loop; read returns -1 at end of stream.
        nOfBytes = is.read(buffer, 0, bufferSize);

        // A read of 0 bytes keeps the loop going and adds nothing, so only -1 stops it; a
        // 2500-byte stream is fed as 1024, 1024 and 452.
        while (nOfBytes > -1) {
            mac.update(buffer, 0, nOfBytes);
            nOfBytes = is.read(buffer, 0, bufferSize);
        }

        return mac;
    }

    /**
     * Same reset-then-update pattern as the stream form, with the string converted through
     * TextToBytes.
     */
    public static Mac updateMacFromString(Mac mac, String data) {
        mac.reset();
        byte[] bytes = TextToBytes.toBytes(data);
        mac.update(bytes);

        return mac;
    }

    public static Mac updateMacFromBytes(Mac mac, byte[] data) {
        mac.reset();
        mac.update(data);

        return mac;
    }

    public static Mac newHmacMd5(byte[] key) {
        return newHmac(HmacAlgorithm.HMAC_MD5, key);
    }

    public static Mac newHmacSha1(byte[] key) {
        return newHmac(HmacAlgorithm.HMAC_SHA_1, key);
    }

    public static Mac newHmacSha256(byte[] key) {
        return newHmac(HmacAlgorithm.HMAC_SHA_256, key);
    }

    public static Mac newHmacSha384(byte[] key) {
        return newHmac(HmacAlgorithm.HMAC_SHA_384, key);
    }

    public static Mac newHmacSha512(byte[] key) {
        return newHmac(HmacAlgorithm.HMAC_SHA_512, key);
    }

    /**
     * The enum's toString text is used as the JCA algorithm name; a name the provider lacks ends
     * as IllegalArgumentException.
     */
    public static Mac newHmac(HmacAlgorithm algorithm, byte[] key) {
        return newHmacByName(algorithm.toString(), key);
    }

    public static Mac newHmacByName(String hmac, byte[] key) {
        // Checked up front so a null key fails with a clear message instead of inside
        // SecretKeySpec.
        if (key == null) {
            throw new IllegalArgumentException("Null key");
        }
        try {
            // The same name serves as key algorithm and Mac algorithm; an empty key array makes
            // SecretKeySpec throw IllegalArgumentException.
            SecretKeySpec keySpec = new SecretKeySpec(key, hmac);
            Mac mac = Mac.getInstance(hmac);
            // init must precede any update or doFinal; the returned Mac is ready for use.
            mac.init(keySpec);
            return mac;
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalArgumentException(ex);
        } catch (InvalidKeyException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * The MD5, SHA-1 and SHA-256 groups below follow the same pattern as SHA-384 and SHA-512
     * above: strings, stream and bytes, each with a text form.
     */
    public static byte[] hmacMd5FromStrings(String key, String data) {
        return hmacMd5FromBytes(TextToBytes.toBytes(key), TextToBytes.toBytes(data));
    }

    public static byte[] hmacMd5FromStream(byte[] key, InputStream is) throws IOException {
        return updateMacFromStream(newHmacMd5(key), is).doFinal();
    }

    public static byte[] hmacMd5FromBytes(byte[] key, byte[] data) {
        try {
            return newHmacMd5(key).doFinal(data);
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static String hmacMd5StringFromStrings(String key, String data) {
        return BytesToText.toText(hmacMd5FromStrings(key, data));
    }

    public static String hmacMd5StringFromStream(byte[] key, InputStream is) throws IOException {
        return BytesToText.toText(hmacMd5FromStream(key, is));
    }

    public static String hmacMd5StringFromBytes(byte[] key, byte[] data) {
        return BytesToText.toText(hmacMd5FromBytes(key, data));
    }

    public static byte[] hmacSha1FromStrings(String key, String data) {
        return hmacSha1FromBytes(TextToBytes.toBytes(key), TextToBytes.toBytes(data));
    }

    /**
     * Like every stream variant, it leaves the stream open and fully read.
     */
    public static byte[] hmacSha1FromStream(byte[] key, InputStream is) throws IOException {
        return updateMacFromStream(newHmacSha1(key), is).doFinal();
    }

    public static byte[] hmacSha1FromBytes(byte[] key, byte[] data) {
        try {
            return newHmacSha1(key).doFinal(data);
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static String hmacSha1StringFromStrings(String key, String data) {
        return BytesToText.toText(hmacSha1FromStrings(key, data));
    }

    public static String hmacSha1StringFromStream(byte[] key, InputStream is) throws IOException {
        return BytesToText.toText(hmacSha1FromStream(key, is));
    }

    public static String hmacSha1StringFromBytes(byte[] key, byte[] data) {
        return BytesToText.toText(hmacSha1FromBytes(key, data));
    }

    public static byte[] hmacSha256FromStrings(String key, String data) {
        return hmacSha256FromBytes(TextToBytes.toBytes(key), TextToBytes.toBytes(data));
    }

    /**
     * Stream read errors propagate as IOException without wrapping, unlike the key and algorithm
     * errors.
     */
    public static byte[] hmacSha256FromStream(byte[] key, InputStream is) throws IOException {
        return updateMacFromStream(newHmacSha256(key), is).doFinal();
    }

    public static byte[] hmacSha256FromBytes(byte[] key, byte[] data) {
        try {
            return newHmacSha256(key).doFinal(data);
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static String hmacSha256StringFromStrings(String key, String data) {
        return BytesToText.toText(hmacSha256FromStrings(key, data));
    }

    public static String hmacSha256StringFromStream(byte[] key, InputStream is) throws IOException {
        return BytesToText.toText(hmacSha256FromStream(key, is));
    }

    public static String hmacSha256StringFromBytes(byte[] key, byte[] data) {
        return BytesToText.toText(hmacSha256FromBytes(key, data));
    }

}
