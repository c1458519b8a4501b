package com.example.module_wechat;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.module_wechat";
    public static final String BUILD_TYPE = "release";
}
