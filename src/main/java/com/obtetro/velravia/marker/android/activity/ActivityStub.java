/*
 * Declares an empty final class with no fields or methods.
 */
package com.obtetro.velravia.marker.android.activity;

public final class ActivityStub {
}
