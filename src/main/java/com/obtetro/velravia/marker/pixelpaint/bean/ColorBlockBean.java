/*
 * Mutable holder that pairs an int key with a block count and an index; the two-argument
 * constructor sets only key and count, so index and adapterPosition stay 0.
 */
package com.obtetro.velravia.marker.pixelpaint.bean;

import androidx.annotation.NonNull;

public class ColorBlockBean implements Comparable<ColorBlockBean> {
    private int adapterPosition;
    private int blockCount;
    private int index;
    private int key;

    public ColorBlockBean() {
    }

    public ColorBlockBean(int key, int blockCount) {
        this.key = key;
        this.blockCount = blockCount;
    }

    // Sorts by block count, largest first
    @Override // java.lang.Comparable
    public int compareTo(@NonNull ColorBlockBean o) {
        // Compares rather than subtracts, so extreme counts cannot overflow; e.g. this 3 against 7
        // returns 1, placing this after the other, and equal counts return 0.
        if (o.getBlockCount() > this.blockCount) {
            return 1;
        }
        return o.getBlockCount() < this.blockCount ? -1 : 0;
    }

    public int getBlockCount() {
        return this.blockCount;
    }

    public int getIndex() {
        return this.index;
    }

    public int getKey() {
        return this.key;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
