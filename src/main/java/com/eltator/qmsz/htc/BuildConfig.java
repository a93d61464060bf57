package com.eltator.qmsz.htc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
