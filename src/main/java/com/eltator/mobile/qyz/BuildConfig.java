package com.eltator.mobile.qyz;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
