/*
 * Immutable snapshot of navigation bar state, holding visibility, two heights, width, a type
 * value, a first-callback flag and a bitmask of what changed. The static a() builds that bitmask
 * from a systemUiVisibility integer, and b() builds an instance from a BarProperties plus such a
 * mask. g() tests the mask; the other methods return fields.
 */
package com.gyf.immersionbar;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NavigationBar {
    public final boolean visible;//是否显示
    public final int height;
    public final int heightIgnoringVisibility;
    public final int width;
    public final a0_2 type;
    public final boolean firstCallback;
    public final int changedFlags;

    public NavigationBar(boolean visible, int height,
                         int heightIgnoringVisibility, int width,
                         a0_2 type,
                         boolean firstCallback,int changedFlags){
        this.height = height;
        this.visible = visible;
        this.heightIgnoringVisibility = heightIgnoringVisibility;
        this.width = width;
        this.type = type;
        this.firstCallback = firstCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * 导航栏
     */
    public static final int h = 0;
    public static final int i = 1;
    public static final int j = 2;
    public static final int k = 4;
    public static final int l = 8;
    public static final int m = 16;
    /**
     * n is 31, the OR of i, j, k, l and m (1|2|4|8|16), so g(n) is true when any change bit is
     * set; h is 0 and matches nothing.
     */
    public static final int n = 31;

    /**
     * SOURCE retention drops Change at compile time, so reflection cannot see it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Change {
    }

    // 将 systemUiVisibility 的位映射为变化的 flags
    public static int a(int systemUiVisibility) {
        // Each bit maps on its own: 0x1200 has 0x1000 and 0x200 set, giving j|i = 3, and input
        // with none of the five bits gives 0.
        int flags = 0;
        if ((systemUiVisibility & 0x200) != 0) {
            flags |= NavigationBar.i;
        }
        if ((systemUiVisibility & 0x1000) != 0) {
            flags |= NavigationBar.j;
        }
        if ((systemUiVisibility & 0x2000) != 0) {
            flags |= NavigationBar.k;
        }
        if ((systemUiVisibility & 0x4000) != 0) {
            flags |= NavigationBar.l;
        }
        if ((systemUiVisibility & 0x40) != 0) {
            flags |= NavigationBar.m;
        }
        return flags;
    }

    public int c() {
        return height;
    }
    public int d() {
        return heightIgnoringVisibility;
    }
    public @NonNull a0_2 e() {
        return type;
    }
    public int f() {
        return width;
    }
    /**
     * 是否显示
     * @return if visible return true otherwise false
     */
    public boolean i() {
        return visible;
    }
    /**
     * 是否第一次回调
     * @return if first callback return true otherwise false
     */
    public boolean h() {
        return firstCallback;
    }

    /**
     * 是否包含指定的变化flag
     * @see Change
     */
    public boolean g(int flag){
        // True if flag shares any bit with changedFlags: with changedFlags 5, g(4) is true, g(2)
        // false, and g(0) always false.
        return (flag & changedFlags)!=0;
    }
    public static NavigationBar b(BarProperties properties,
                                boolean firstCallback,int changedFlags){
        // Arguments are positional, so q() becomes visible, c() height, d()
        // heightIgnoringVisibility, f() width and e() type.
        return new NavigationBar(properties.q(),
                properties.c(),
                properties.d(),
                properties.f(),
                properties.e(),
                firstCallback,changedFlags);
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationBar{" +
                "visible=" + visible +
                ", height=" + height +
                ", heightIgnoringVisibility=" + heightIgnoringVisibility +
                ", width=" + width +
                ", type=" + type +
                ", firstCallback=" + firstCallback +
                ", changedFlags=" + changedFlags +
                '}';
    }
}
