/*
 * Compile-time flags and package name describing a release build variant.
 */
package app.build.pixelpaint;

public final class PixelPaintBuildConfig {
    public static final boolean debug = false;
    public static final String packageName = "com.obtetro.velravia.marker.pixelpaint";
    public static final String buildType = "release";
}
