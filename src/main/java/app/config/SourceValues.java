/*
 * Lists lowercase source value strings, shared through INSTANCE. Many repeat text held elsewhere,
 * such as HOME and PHOTO_EDIT in PageNames and CREATE, SAVE and SHARE in EventNames. Each class
 * keeps its own copy, so editing one leaves the rest unchanged.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Source values.
 */
public final class SourceValues {
    @NotNull
    public static final String MANUAL = "manual";
    @NotNull
    public static final String SEHIS = "sehis";
    @NotNull
    public static final String MOMENT = "moment";
    @NotNull
    public static final String USER = "user";
    @NotNull
    public static final String GOODS = "goods";
    @NotNull
    public static final String EDIT = "edit";
    @NotNull
    public static final String PROFILE = "profile";
    @NotNull
    public static final String FIND_ENTRY = "find";
    /**
     * PROFILE_ENTRY and PROFILE both hold profile, so code comparing a received value cannot tell
     * them apart. FIND_ENTRY likewise holds find, the same text as PageNames.FIND.
     */
    @NotNull
    public static final String PROFILE_ENTRY = "profile";
    @NotNull
    public static final String PHOTO_EDIT = "photoedit";
    @NotNull
    public static final String HOME = "home";
    @NotNull
    public static final String BLOCK = "block";
    @NotNull
    public static final String NORMAL = "normal";
    @NotNull
    public static final String MODEL = "model";
    @NotNull
    public static final String CREATE = "create";
    @NotNull
    public static final String PHOTO = "photo";
    @NotNull
    public static final String LIKES = "likes";
    @NotNull
    public static final String COPY = "copy";
    @NotNull
    public static final String FIRST = "first";
    @NotNull
    public static final String CONTINUE = "continue";
    /**
     * The values from here to REPORT are single plain words with no prefix, so nothing in the text
     * marks which set a value belongs to.
     */
    @NotNull
    public static final String UNFINISHED = "unfinished";
    @NotNull
    public static final String FINISHED = "finished";
    @NotNull
    public static final String RELEASED = "released";
    @NotNull
    public static final String SUCCESS = "success";
    @NotNull
    public static final String FAILED = "failed";
    @NotNull
    public static final String PERMISSION = "permission";
    @NotNull
    public static final String UNPOST = "unpost";
    @NotNull
    public static final String DESIGN = "design";
    @NotNull
    public static final String SAVE = "save";
    @NotNull
    public static final String SHARE = "share";
    @NotNull
    public static final String REPAINT = "repaint";
    @NotNull
    public static final String REPORT = "report";
    @NotNull
    public static final SourceValues INSTANCE = new SourceValues();
}
