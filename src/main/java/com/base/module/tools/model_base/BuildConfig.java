package com.base.module.tools.model_base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.base.module.tools.model_base";
  public static final String BUILD_TYPE = "release";
  public static final boolean featureEnabled = false;
}
