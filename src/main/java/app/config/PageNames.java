/*
 * Lists page name strings, each shared through INSTANCE. Several values equal constants elsewhere:
 * HOME, PHOTO_EDIT, PROFILE and EDIT match the SourceValues constants of the same names, and FIND
 * matches SourceValues.FIND_ENTRY. The same text can therefore appear as either kind of value.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Page names.
 */
public final class PageNames {
    @NotNull
    public static final String HOME = "home";
    @NotNull
    public static final String PAPER = "paper";
    @NotNull
    public static final String PHOTO_EDIT = "photoedit";
    @NotNull
    public static final String PROFILE = "profile";
    @NotNull
    public static final String EDIT = "edit";
    @NotNull
    public static final String FIND = "find";
    @NotNull
    public static final String ELITE = "elite";
    @NotNull
    public static final String DETAILS = "details";
    @NotNull
    public static final String MESSAGE = "message";
    @NotNull
    public static final String RESULT = "result";
    @NotNull
    public static final String LOGIN = "login";
    @NotNull
    public static final String MALL = "mall";
    @NotNull
    public static final PageNames INSTANCE = new PageNames();
}
