package com.obderio.ui;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
