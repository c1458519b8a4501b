/*
 * Compile-time build flags and package name for one release module.
 */
package app.build.douyin;

public final class DouyinBuildConfig {
    /**
     * Fixed to false, so any code that branches on it at compile time always takes the release
     * path.
     */
    public static final boolean debug = false;
    public static final String packageName = "com.velravia.maker.module_douyin";
    public static final String buildType = "release";
}
