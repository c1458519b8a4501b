/*
 * Holds four immutable integer edges (top, start, end and bottom) as a value type whose equality,
 * hash and text form derive from those four fields alone. Each edge has two getters, such as
 * getTop and getTopEdge, that return the same field. copy builds a new instance from four given
 * values, and copy$default uses a bit mask to pick values from an existing instance before
 * delegating to copy.
 */
package com.obtetro.velravia.marker.android.activity.edit.view;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top, start, end and bottom edges of a small window reference area.
 */
public final class SmallWindowReferenceBounds {

    public final int top;
    public final int start;
    public final int end;
    public final int bottom;

    public SmallWindowReferenceBounds(int top, int start, int end, int bottom) {
        this.top = top;
        this.start = start;
        this.end = end;
        this.bottom = bottom;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getBottom() {
        return this.bottom;
    }

    /**
     * Always returns a new instance and ignores the receiver's own values, so callers must pass
     * every edge.
     */
    @NotNull
    public final SmallWindowReferenceBounds copy(int top, int start, int end,
                                                 int bottom) {
        return new SmallWindowReferenceBounds(top, start, end, bottom);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once; null and other types fail the instanceof check
        // and return false.
        if (this == other) {
            return true;
        }

        if (!(other instanceof SmallWindowReferenceBounds)) {
            return false;
        }

        SmallWindowReferenceBounds that = (SmallWindowReferenceBounds) other;
        if (this.top != that.top) {
            return false;
        }

        if (this.start != that.start) {
            return false;
        }

        if (this.end != that.end) {
            return false;
        }

        return this.bottom == that.bottom;
    }

    public final int getTopEdge() {
        return top;
    }

    public final int getBottomEdge() {
        return bottom;
    }

    public final int getEndEdge() {
        return end;
    }

    public final int getStartEdge() {
        return start;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, using the same fields
        // equals compares, so equal bounds hash alike.
        int result = Integer.hashCode(this.top);
        result = 31 * result + Integer.hashCode(this.start);
        result = 31 * result + Integer.hashCode(this.end);
        return 31 * result + Integer.hashCode(this.bottom);
    }

    @Override
    @NotNull
    public String toString() {
        return "SmallWindowReferenceBounds(top=" + this.top + ", start=" + this.start + ", end=" + this.end + ", bottom=" + this.bottom + ")";
    }

    // Takes each value whose bit is set in the mask from the given bounds instead of the argument.
    public static SmallWindowReferenceBounds copy$default(SmallWindowReferenceBounds bounds, int top, int start, int end, int bottom, int mask, Object unused) {
        // With mask 5 (bits 1 and 4), top and end come from bounds while start and bottom keep the
        // passed arguments.
        if ((mask & 1) != 0) {
            top = bounds.top;
        }

        if ((mask & 2) != 0) {
            start = bounds.start;
        }

        if ((mask & 4) != 0) {
            end = bounds.end;
        }

        if ((mask & 8) != 0) {
            bottom = bounds.bottom;
        }

        return bounds.copy(top, start, end, bottom);
    }

}
