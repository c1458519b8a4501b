/*
 * Static file-name and extension constants plus a singleton instance; whole names such as
 * "block.json" include their extension, while each ...Extension value begins with a dot.
 */
package com.base.module.tools.model_base;

import org.jetbrains.annotations.NotNull;

public final class FileNameSuffix {

    @NotNull
    public static final FileNameSuffix instance = new FileNameSuffix();

    @NotNull
    public static final String atbzName = "atbz", animationMp4 = "animation.mp4", blockJson = "block.json",
            clipPng = "clip.png", infoName = "info", maskPdf = "mask.pdf", maskPng = "mask.png",
            blockColorName = "BlockColor",  lastPng = "last.png", okPng = "ok.png", paintAnimMp4 = "paintAnim.mp4",
            progressJson = "progress.json", progressPng = "progress.png", transPng = "trans.png",



            svgExtension = ".svg", jpgExtension = ".jpg", pngExtension = ".png", mp4Extension = ".mp4",
            zipExtension = ".zip", jsonExtension = ".json", zipTypeAlt = "zip", zipType = "zip";
}
