package com.base.module.tools.model_base.spf

import app.spf.SpfConfigBase

/**
 * SharedPreferences settings base under the names the model_base stores use: the file is named by
 * getPrefsName(), and boolProp is SpfConfigBase's booleanPref.
 */
abstract class SPFDelegate : SpfConfigBase() {

    abstract fun getPrefsName(): String

    override fun getSpfName(): String = getPrefsName()

    fun boolProp(default: Boolean) = booleanPref(default)
}
