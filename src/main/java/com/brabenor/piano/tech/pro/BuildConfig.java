package com.brabenor.piano.tech.pro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
