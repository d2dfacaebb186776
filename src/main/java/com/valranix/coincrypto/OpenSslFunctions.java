/*
 * Declares static native methods that take byte arrays, integers and algorithm or curve names as
 * strings, and return byte arrays or strings; a native library must be bound to them before any
 * call, or the JVM throws UnsatisfiedLinkError.
 */
package com.valranix.coincrypto;

public class OpenSslFunctions {
    public static native byte[] digest(byte[] message, String md);

    public static native byte[] hmacdigest(byte[] key, byte[] message, String md);

    public static native byte[] pbkdf2hmac(String pass, String salt, String md, int iter, int number);

    public static native byte[] publickey(byte[] secret, String curve);

    public static native byte[] publickeyadd(byte[] pub, byte[] add, String curve);

    public static native byte[] privatekeytweak(byte[] priv, byte[] tweak, String curve);

    public static native byte[] pem2privatekey(String pem);

    public static native String privatekeytopem(byte[] secret, String curve);

    /**
     * Unlike the other key methods, it returns a String, and takes the six subject fields as
     * separate strings.
     */
    public static native String createcertificaterequest(byte[] privatekey, String C, String ST, String L, String O, String OU, String CN);
}
