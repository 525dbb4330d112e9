package com.welnedor.umanner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
