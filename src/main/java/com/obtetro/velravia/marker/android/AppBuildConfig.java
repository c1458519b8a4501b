/*
 * Fixed build constants for a release build: debugging is off, and the application id, version
 * code and version name are set.
 */
package com.obtetro.velravia.marker.android;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.velravia.maker.android";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 2610;

  public static final String VERSION_NAME = "2.6.10";
}
