/*
 * Declares six void callbacks: four receive a non-null Map from Integer to Integer, one receives a
 * visibility boolean, and onViewRefreshed takes no argument.
 */
package com.obtetro.velravia.marker.pixelpaint.appInterface;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IViewRootLayoutListener {
    void onViewColorsChanged(@NotNull Map<Integer, Integer> map);

    void onViewGraduateChanged(@NotNull Map<Integer, Integer> map);

    void onViewMapUpdated(@NotNull Map<Integer, Integer> map);

    void onViewNumChanged(@NotNull Map<Integer, Integer> map);

    void onViewRefreshed();

    void onViewVisibilityChanged(boolean visible);
}
