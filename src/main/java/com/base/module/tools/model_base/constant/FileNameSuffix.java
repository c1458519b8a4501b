/*
 * Collects string constants for file names, file extensions and a few bare name fragments in one
 * holder whose private constructor leaves INSTANCE as its only object. Whole names such as clipPng
 * already carry their extension, while the constants ending in Ext begin with a dot, so base +
 * mp4Ext yields "base.mp4" with no separator added.
 */
package com.base.module.tools.model_base.constant;

import org.jetbrains.annotations.NotNull;

public final class FileNameSuffix {
    @NotNull
    public static final FileNameSuffix INSTANCE = new FileNameSuffix();
    private FileNameSuffix() {
    }
    @NotNull
    public static final String clipPng = "clip.png";
    @NotNull
    public static final String imageSvg = "image.svg";
    @NotNull
    public static final String dataJson = "data.json";
    @NotNull
    public static final String maskPng = "mask.png";
    @NotNull
    public static final String maskPdf = "mask.pdf";
    @NotNull
    public static final String okPng = "ok.png";
    @NotNull
    public static final String sortJson = "sort.json";
    /**
     * Compare paintAnimMp4 and animationMp4, which are whole file names rather than a suffix to
     * append.
     */
    @NotNull
    public static final String mp4Ext = ".mp4";
    @NotNull
    public static final String info = "info";
    @NotNull
    public static final String paintAnimMp4 = "paintAnim.mp4";
    @NotNull
    public static final String animationMp4 = "animation.mp4";
    @NotNull
    public static final String zipExt = ".zip";
    @NotNull
    public static final String blockColor = "BlockColor";
    /**
     * Has no leading dot, unlike zipExt, and zipName holds the same text, so the two compare
     * equal.
     */
    @NotNull
    public static final String zipType = "zip";
    @NotNull
    public static final String progressJson = "progress.json";
    @NotNull
    public static final String progressPng = "progress.png";
    @NotNull
    public static final String transPng = "trans.png";
    @NotNull
    public static final String lastPng = "last.png";
    /**
     * A constant expression built from another compile-time constant, so the string is inlined
     * into callers; changing AppConstantKt.appName only reaches callers after they are recompiled.
     */
    @NotNull
    public static final String appName = AppConstantKt.appName;
    @NotNull
    public static final String svgExt = ".svg";
    @NotNull
    public static final String jpgExt = ".jpg";
    @NotNull
    public static final String pngExt = ".png";
    @NotNull
    public static final String jsonExt = ".json";
    @NotNull
    public static final String zipName = "zip";
    @NotNull
    public static final String globalConfig = "globalConfig";
}
