package com.quateto.seller;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
