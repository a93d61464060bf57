package com.eltator.qmsz.kf;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
