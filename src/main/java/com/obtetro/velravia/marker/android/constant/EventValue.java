/*
 * Holds the values sent with event parameters, mostly single lower-case words. Several strings
 * repeat: profileSource and profileValue are both "profile", so a receiver cannot tell them apart
 * by value. findSource, homeValue, editValue and photoEditValue also equal EventPage strings.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class EventValue {
    @NotNull
    public static final EventValue INSTANCE = new EventValue();
    private EventValue() {
    }

    @NotNull
    public static final String findSource = "find";

    /**
     * Same string as profileValue below and as EventPage.profile.
     */
    @NotNull
    public static final String profileSource = "profile";

    @NotNull
    public static final String manualSource = "manual";

    @NotNull
    public static final String seHisSource = "sehis";

    @NotNull
    public static final String momentSource = "moment";

    @NotNull
    public static final String userSource = "user";

    /**
     * Same text as EventAction.goods.
     */
    @NotNull
    public static final String goodsSource = "goods";

    @NotNull
    public static final String editValue = "edit";

    @NotNull
    public static final String profileValue = "profile";

    @NotNull
    public static final String photoEditValue = "photoedit";

    @NotNull
    public static final String homeValue = "home";

    @NotNull
    public static final String blockValue = "block";

    @NotNull
    public static final String normalValue = "normal";

    @NotNull
    public static final String modelValue = "model";

    @NotNull
    public static final String createValue = "create";
    @NotNull
    public static final String photoValue = "photo";

    @NotNull
    public static final String likesValue = "likes";

    @NotNull
    public static final String copyValue = "copy";

    @NotNull
    public static final String firstValue = "first";

    /**
     * Holds "continue", matching EventAction.resume rather than the field name.
     */
    @NotNull
    public static final String resumeValue = "continue";

    /**
     * unfinishedValue, finishedValue and releasedValue differ only by prefix or ending, so exact
     * comparison is needed; "finished" occurs inside "unfinished".
     */
    @NotNull
    public static final String unfinishedValue = "unfinished";

    @NotNull
    public static final String finishedValue = "finished";

    @NotNull
    public static final String releasedValue = "released";

    /**
     * Paired with failedValue as the two outcome strings in this holder.
     */
    @NotNull
    public static final String successValue = "success";

    @NotNull
    public static final String failedValue = "failed";

    @NotNull
    public static final String permissionValue = "permission";

    /**
     * One run-together word with no separator, like the other values here.
     */
    @NotNull
    public static final String unpostValue = "unpost";
    @NotNull
    public static final String designValue = "design";

    @NotNull
    public static final String saveValue = "save";
    @NotNull
    public static final String shareValue = "share";

    @NotNull
    public static final String repaintValue = "repaint";

    @NotNull
    public static final String reportValue = "report";




}
