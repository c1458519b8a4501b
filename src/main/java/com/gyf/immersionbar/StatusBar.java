/*
 * Immutable snapshot of status bar state, holding visibility, two heights, a first-callback flag
 * and a bitmask of what changed. The static a() builds that bitmask from three systemUiVisibility
 * bits, b() builds an instance from a BarProperties plus such a mask, and e() tests the mask.
 */
package com.gyf.immersionbar;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusBar {
    public final boolean visible;//是否显示
    public final int height;
    public final int heightIgnoringVisibility;
    public final boolean firstCallback;
    public final int changedFlags;

    public StatusBar(boolean visible, int height,
                     int heightIgnoringVisibility,
                     boolean firstCallback,int changedFlags){
        this.height = height;
        this.visible = visible;
        this.heightIgnoringVisibility = heightIgnoringVisibility;
        this.firstCallback = firstCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * 状态栏
     */
    public static final int f = 0;
    public static final int g = 1;
    public static final int h = 2;
    public static final int i = 4;
    /**
     * j is 7, the OR of g, h and i (1|2|4), so e(j) is true when any change bit is set; f is 0 and
     * matches nothing.
     */
    public static final int j = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Change {
    }

    // 将 systemUiVisibility 的位映射为变化的 flags
    public static int a(int systemUiVisibility) {
        // Each bit maps on its own: 0x500 has 0x400 and 0x100 set, giving h|g = 3; with none set
        // the result is 0.
        int flags = 0;
        if ((systemUiVisibility & 0x100) != 0) {
            flags |= StatusBar.g;
        }
        if ((systemUiVisibility & 0x400) != 0) {
            flags |= StatusBar.h;
        }
        if ((systemUiVisibility & 0x800) != 0) {
            flags |= StatusBar.i;
        }
        return flags;
    }

    public int c() {
        return height;
    }
    public int d() {
        return heightIgnoringVisibility;
    }

    /**
     * 是否显示
     * @return if visible return true otherwise false
     */
    public boolean g() {
        return visible;
    }
    /**
     * 是否第一次回调
     * @return if first callback return true otherwise false
     */
    public boolean f() {
        return firstCallback;
    }

    /**
     * 是否包含指定的变化flag
     * @see Change
     */
    public boolean e(int flag){
        // True if flag shares any bit with changedFlags: with changedFlags 3, e(2) is true, e(4)
        // false.
        return (flag & changedFlags)!=0;
    }
    public static StatusBar b(BarProperties properties,
                                boolean firstCallback,int changedFlags){
        // Arguments are positional: t() becomes visible, h() height and i()
        // heightIgnoringVisibility.
        return new StatusBar(properties.t(),
                properties.h(),
                properties.i(),
                firstCallback,changedFlags);
    }

    @NonNull
    @Override
    public String toString() {
        return "StatusBar{" +
                "visible=" + visible +
                ", height=" + height +
                ", heightIgnoringVisibility=" + heightIgnoringVisibility +
                ", firstCallback=" + firstCallback +
                ", changedFlags=" + changedFlags +
                '}';
    }
}
