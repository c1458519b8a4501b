/*
 * Central store of file names, suffixes and directory names for saved data, so every reader and
 * writer spells a path the same way. All members are compile-time String constants, so code using
 * them must be recompiled after a change. A few names are built from the suffix constants, and
 * appName copies AppInfo.appName without referencing it, so the two must be edited together.
 */
package app.mellelia;

import org.jetbrains.annotations.NotNull;

/**
 * 数据文件
 */
public final class FileNames {

    @NotNull
    public static final String globalConfigName = "globalConfig";

    @NotNull
    public static final String clipPngName = "clip.png";
    @NotNull
    public static final String imageSvgName = "image.svg";
    @NotNull
    public static final String dataJsonName = "data.json";
    @NotNull
    public static final String maskPngName = "mask.png";
    @NotNull
    public static final String thumbPngName = "thumb.png";
    @NotNull
    public static final String maskPdfName = "mask.pdf";
    @NotNull
    public static final String okPngName = "ok.png";
    @NotNull
    public static final String sortJsonName = "sort.json";

    @NotNull
    public static final String mp4Suffix = ".mp4";
    @NotNull
    public static final String infoName = "info";
    /**
     * Constant expression folded at compile time: "paintAnim" + ".mp4" gives "paintAnim.mp4".
     */
    @NotNull
    public static final String paintAnimVideoName = "paintAnim" + mp4Suffix;
    @NotNull
    public static final String animationVideoName = "animation" + mp4Suffix;

    @NotNull
    public static final String zipSuffix = ".zip";
    @NotNull
    public static final String blockColorName = "BlockColor";
    /**
     * Same text as zipTypeName; the two are separate constants, so editing one leaves the other
     * unchanged.
     */
    @NotNull
    public static final String zipDirName = "zip";
    @NotNull
    public static final String progressJsonName = "progress.json";
    @NotNull
    public static final String progressPngName = "progress.png";
    @NotNull
    public static final String transPngName = "trans.png";
    @NotNull
    public static final String lastPngName = "last.png";
    @NotNull
    public static final String appName = "AiTuBiZhi";
    @NotNull
    public static final String svgSuffix = ".svg";
    @NotNull
    public static final String jpgSuffix = ".jpg";
    @NotNull
    public static final String pngSuffix = ".png";
    @NotNull
    public static final String jsonSuffix = ".json";
    @NotNull
    public static final String zipTypeName = "zip";

    /**
     * Shared instance; all fields are static, so it carries no state of its own.
     */
    @NotNull
    public static final FileNames instance = new FileNames();

}
