/*
 * Declares an empty final class with no fields or methods.
 */
package com.obtetro.velravia.marker.pixelpaint.tools;

public final class ToolsPlaceholder {}
