package com.valranix.debifi;

public final class R {
    private R() { }
}
