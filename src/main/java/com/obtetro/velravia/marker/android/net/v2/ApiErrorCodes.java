/*
 * Collects integer error codes from the API as public static final int constants, with one shared
 * instance of the class. The constants are compile-time values, so Java copies them into every
 * class that reads them; after a value changes, those callers must be recompiled to see it.
 * Declaration order is not numeric, and nothing here maps a number back to its name.
 */
package com.obtetro.velravia.marker.android.net.v2;

import org.jetbrains.annotations.NotNull;

/**
 * 接口错误码
 */
public final class ApiErrorCodes {
    
/**
 * All members are static, so the constants can be read without this instance; it is just a single
 * shared object of the class.
 */
@NotNull
public static final ApiErrorCodes instance = new ApiErrorCodes();

    /**
     * Each name embeds its value, so changing a value also means renaming the field, or the name
     * will state a number it does not hold.
     */
    public static final int errorCode40471 = 40471;
    
    public static final int errorCode40081 = 40081;
    
    public static final int errorCode40082 = 40082;
    
    public static final int errorCode40083 = 40083;
    
    public static final int errorCode40091 = 40091;
    
    public static final int errorCode40092 = 40092;
    
    public static final int errorCode40093 = 40093;
    
    public static final int errorCode40071 = 40071;
    
    public static final int errorCode40094 = 40094;
    
    public static final int errorCode40304 = 40304;
    
    public static final int errorCode40061 = 40061;
    
    public static final int errorCode40361 = 40361;
    
    public static final int errorCode40362 = 40362;
    
    public static final int errorCode40461 = 40461;
    
    public static final int errorCode40421 = 40421;
    
    public static final int errorCode40041 = 40041;
    
    public static final int errorCode40051 = 40051;
    
    public static final int errorCode40052 = 40052;
    
    public static final int errorCode40053 = 40053;
    
    public static final int errorCode40095 = 40095;
    
    public static final int errorCode40096 = 40096;
    
    public static final int errorCode40097 = 40097;
    
    public static final int errorCode40098 = 40098;
    
    public static final int errorCode40099 = 40099;
    
    public static final int errorCode40497 = 40497;
    
    public static final int errorCode42901 = 42901;
    
    public static final int errorCode40901 = 40901;
    
    public static final int errorCode40995 = 40995;
    
    public static final int errorCode40301 = 40301;
    
    public static final int errorCode40302 = 40302;
    
    public static final int errorCode40303 = 40303;
    
    public static final int errorCode40101 = 40101;
    
    public static final int errorCode40102 = 40102;
    
    public static final int errorCode40103 = 40103;
    
    public static final int errorCode40104 = 40104;
    
    public static final int errorCode40105 = 40105;
    
    public static final int errorCode40001 = 40001;
    
    public static final int errorCode40002 = 40002;
    
    public static final int errorCode40003 = 40003;
    
    public static final int errorCode40004 = 40004;
    
    public static final int errorCode40011 = 40011;
    
    public static final int errorCode40012 = 40012;
    
    public static final int errorCode40013 = 40013;
    
    public static final int errorCode40015 = 40015;
    
    public static final int errorCode40411 = 40411;
    
    public static final int errorCode40021 = 40021;
    
    public static final int errorCode40022 = 40022;
    
    public static final int errorCode40023 = 40023;
    
    public static final int errorCode40024 = 40024;
    
    public static final int errorCode40031 = 40031;
    
    public static final int errorCode40032 = 40032;
    
    public static final int errorCode40431 = 40431;
    
    /**
     * Holds the same value as errorCode40071, so comparing against either matches the same
     * responses. A switch cannot list both as separate case labels, because duplicate case values
     * do not compile.
     */
    public static final int errorCode40071Alias = 40071;
    
    public static final int errorCode40072 = 40072;
    
    public static final int errorCode40073 = 40073;
    
    public static final int errorCode40371 = 40371;
 }
