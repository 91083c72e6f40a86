/*
 * Declares the Java side of the native signatureJNI library. It holds encode, which RequestSigner
 * calls for signatures, many String getters without arguments, and two String-to-String routines.
 * The static initializer loads the library the first time the class is initialized. If loading
 * fails there, class initialization fails and this class cannot be used afterwards. If the library
 * loads but lacks a matching symbol, calling that native method throws UnsatisfiedLinkError.
 */
package com.pelviria.android.security.signature;

public class SignatureJNI {
    /**
     * RequestSigner passes type 1 from sign, 2 from signWithKey and 3 from signWithAlternateMode.
     * The input is the concatenation of the sorted keys and their values.
     */
    public native static String encode(String input, String key, int type, boolean isSecure);

    public native static String c();// cipher key
    public native static String d();// cipher iv
    public native static String e();
    public native static String f();

    public native static String g();
    public native static String h();
    public native static String i();
    public native static String j();
    public native static String k();
    public native static String l();
    public native static String a();
    public native static String b();

    public native static String q();

    public native static String r();
    public native static String s();
    public native static String s1();
    public native static String s2();
    public native static String s3();
    public native static String s4();
    public native static String s5();
    public native static String s6();
    public native static String s7();
    public native static String s8();
    /**
     * Reached through SecretStrings.protectValue and protectValueAlt; s10 below is reached through
     * protectValueSecure.
     */
    public native static String s9(String protect);
    public native static String s10(String protect);

    public native static String t();
    public native static String u();
    public native static String v();
    public native static String w();
    public native static String x();
    public native static String y();
    public native static String z();

    public native static String m();
    public native static String n();
    public native static String o();
    public native static String p();

    public native static String p1();
    public native static String p2();
    public native static String p3();
    public native static String p4();
    public native static String p5();
    public native static String p6();
    public native static String p7();
    public native static String p8();
    public native static String pa();
    public native static String pb();
    public native static String pc();
    public native static String pd();
    public native static String pe();
    public native static String pf();
    public native static String pg();
    public native static String ph();

    public native static String prefix();
    public native static String sa();
    public native static String sb();
    public native static String sc();
    public native static String sd();
    public native static String se();
    public native static String sf();
    public native static String sg();
    public native static String sh();

    static {
        // On Android the name resolves to libsignatureJNI.so. It runs once, before any native
        // method of this class can be bound.
        System.loadLibrary("signatureJNI");
    }
}
