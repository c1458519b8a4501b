/*
 * Folder names used when building storage paths for paint data.
 */
package app.mellelia;

import org.jetbrains.annotations.NotNull;

/**
 * 目录名
 */
public final class PaintFolders {

    /**
     * Leading and trailing slashes let it sit between a root path and a child name without extra
     * separators.
     */
    @NotNull
    public static final String paintFolderPath = "/Paint By Number/";
    @NotNull
    public static final String paintFolderName = "paint";
    @NotNull
    public static final String editFolderName = "Edit";

    @NotNull
    public static final PaintFolders instance = new PaintFolders();

}
