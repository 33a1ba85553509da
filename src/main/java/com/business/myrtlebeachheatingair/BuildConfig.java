package com.business.myrtlebeachheatingair;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
