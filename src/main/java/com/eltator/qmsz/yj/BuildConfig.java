package com.eltator.qmsz.yj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
