package com.eltator.qmsz.guopan;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
