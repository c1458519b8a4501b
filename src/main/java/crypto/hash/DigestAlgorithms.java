/*
 * Standard Java message digest algorithm names, in the spelling MessageDigest.getInstance accepts.
 */
package crypto.hash;

public class DigestAlgorithms {

    public static final String md2Name = "MD2";

    public static final String md5Name = "MD5";

    public static final String sha1Name = "SHA-1";

    public static final String sha256Name = "SHA-256";

    public static final String sha384Name = "SHA-384";

    public static final String sha512Name = "SHA-512";

}
