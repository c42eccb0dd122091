package com.jallazo.MicroTech1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
