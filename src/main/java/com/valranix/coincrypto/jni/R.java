package com.valranix.coincrypto.jni;

public final class R {
    private R() { }
}
