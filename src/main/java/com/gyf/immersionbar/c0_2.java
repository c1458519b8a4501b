/*
 * Declares an empty final class with no fields or methods.
 */
package com.gyf.immersionbar;

public final class c0_2 {}
