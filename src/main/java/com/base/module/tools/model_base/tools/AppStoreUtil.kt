package com.base.module.tools.model_base.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import java.util.Locale

/**
 * 跳转应用商店评论工具类（支持华为/荣耀单评、OPPO 单评 URI Scheme、vivo、通用市场兜底）
 */
object AppStoreUtil {
    const val TAG = "StoreUtil"

    const val HONOR_MARKET_PACKAGE = "com.hihonor.appmarket"
    const val HONOR_MIN_VERSION_CODE = 160036301
    const val OPPO_MARKET_PACKAGE = "com.oppo.market"
    const val HEYTAP_MARKET_PACKAGE = "com.heytap.market"
    const val OAPS_COMMENT_URI_PREFIX = "oaps://mk/developer/comment?pkg="
    /**
     * Minimum versionCode that the HeyTap store and the older OPPO store must reach before the
     * oaps comment URI is used.
     */
    const val OPPO_MIN_VERSION_CODE = 84000

    /**
     * 跳转应用评论页面
     *
     * @param context     Activity 上下文
     * @param applicationId 目标应用包名
     */

    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun jumpToAppComment(context: Activity, applicationId: String) {
        val packageManager = context.packageManager
        val intents = mutableListOf<Intent>()
        // 1. 按设备厂商选择商店
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        // Branches are tested in order and the first match wins, so a manufacturer string
        // containing both "huawei" and "honor" takes the Huawei branch; an unlisted manufacturer
        // adds nothing here.
        when {

        // 2. 华为单评（华为应用市场）
            manufacturer.contains("huawei") -> {
                // The Huawei store is addressed through its own detail action, with the package
                // name passed in the APP_PACKAGENAME extra rather than in a URI.
                val huaweiIntent = Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                    setPackage("com.huawei.appmarket")
                    putExtra("APP_PACKAGENAME", applicationId)
                }
                intents.add(huaweiIntent)
            }

            // 3. 荣耀单评（荣耀应用市场，按版本选择 Scheme）
            manufacturer.contains("honor") -> {
                // Example: a Honor store at versionCode 160036300, or one not installed (-1), is
                // below 160036301 and gets the details URI; 160036301 or later gets the comment
                // URI.
                val honorScheme = if (getVersionCode(context, HONOR_MARKET_PACKAGE) >= HONOR_MIN_VERSION_CODE) {
                    "market://comment?id=$applicationId" // 单评 Scheme
                } else {
                    "market://details?id=$applicationId" // 其他版本商店详情兜底
                }
                intents.add(Intent(Intent.ACTION_VIEW, Uri.parse(honorScheme)).apply {
                    setPackage(HONOR_MARKET_PACKAGE)
                })
            }
            // 4. OPPO 设备（仅支持 OAPS 单评 URI Scheme）
            manufacturer.contains("oppo") -> {
                // HeyTap is checked first; if it is missing or older than 84000, the older OPPO
                // store is tried with the same URI, and if both fail the pair is null to null so
                // no OPPO intent is added.
                val (oapsScheme, oapsPackage) = when {
                    // 优先 heytap 商店
                    getVersionCode(context, HEYTAP_MARKET_PACKAGE) >= OPPO_MIN_VERSION_CODE -> {
                        "$OAPS_COMMENT_URI_PREFIX$applicationId" to HEYTAP_MARKET_PACKAGE
                    }
                    // 其次旧版 OPPO 商店 com.oppo.market
                    getVersionCode(context, OPPO_MARKET_PACKAGE) >= OPPO_MIN_VERSION_CODE -> {
                        "$OAPS_COMMENT_URI_PREFIX$applicationId" to OPPO_MARKET_PACKAGE
                    }
                    // 都不满足时不添加，走通用兜底
                    else -> null to null
                }
                // 仅当 oapsScheme 不为空时添加意图
                if (!oapsScheme.isNullOrEmpty() && !oapsPackage.isNullOrEmpty()) {
                    intents.add(Intent(Intent.ACTION_VIEW, Uri.parse(oapsScheme)).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        setPackage(oapsPackage)
                    })
                }
            }

            // 5. vivo 应用商店
            manufacturer.contains("vivo") -> {
                // 详情 Scheme 附加 th_name=need_comment 参数
                val vivoMarketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$applicationId&th_name=need_comment")
                ).apply { setPackage("com.bbk.appstore") }
                intents.add(vivoMarketIntent)
            }
        }

            // 6. 兜底方案：市场通用详情 Scheme
                val genericMarketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$applicationId")
                )

                intents.add(genericMarketIntent)

        // 按优先级尝试跳转（直到找到可用商店）
        for (intent in intents) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // An intent with no matching activity is skipped without launching; startActivity can
            // still throw, and in that case the failure goes to PixelArtLog and the next intent is
            // tried.
            if (intent.resolveActivity(packageManager) != null) {
                try {
                    context.startActivity(intent)
                    return
                } catch (e: Exception) {
                    PixelArtLog.logInfo(TAG, "Jump failed: ${e.message}")
                }
            }
        }
        // 所有方案失败，提示用户
        Toast.makeText(context, "未找到应用商店", Toast.LENGTH_SHORT).show()
    }

    /**
     * 获取指定应用的 versionCode（异常时返回 -1，代表应用未安装/获取失败）
     */
    fun getVersionCode(activity: Activity, packageName: String): Long {
        // Starts at -1, so an uninstalled package (getPackageInfo throws NameNotFoundException) or
        // any other failure yields a value below every version threshold used above.
        var versionCode = -1L
        try {
            val packageInfo = activity.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            packageInfo?.run {
                // 适配 API 28+ 获取 longVersionCode
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    this.versionCode.toLong()
                }
            }
        } catch (e: Exception) {
            PixelArtLog.logInfo(TAG,"e = $e")
            // 应用未安装或获取失败，返回 -1
        }
        return versionCode
    }

    /**
     * 辅助判断：是否为华为/荣耀设备（用于快速过滤）
     */
    @JvmStatic
    fun isHuaweiOrHonor(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return manufacturer.contains("huawei") || manufacturer.contains("honor")
    }
    fun isOppo():Boolean{
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return manufacturer.contains("oppo")
    }

    fun isVivo():Boolean{
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return manufacturer.contains("vivo")
    }

    @JvmStatic
    fun isXiaomi(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return manufacturer.contains("xiaomi")
    }

    @JvmStatic
    fun isMarketSupported(): Boolean {
        // 小米 + Android 12 或以上（SDK_INT > 30）不支持
        if (isXiaomi() && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return false
        }
        // 其他情况允许
        return true
    }

    @JvmStatic
    fun getBrandName(): String{
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // The first matching substring wins, and Honor maps to "rongyao": for example,
        // MANUFACTURER "HONOR" lowercases to "honor" and returns "rongyao", while an unlisted
        // maker returns "other".
        return when {

            // 华为
            manufacturer.contains("huawei") -> "huawei"

            // 小米
            manufacturer.contains("xiaomi") -> "xiaomi"

            // OPPO
            manufacturer.contains("oppo") -> "oppo"

            // vivo
            manufacturer.contains("vivo") -> "vivo"

            // honor -> "荣耀"
            manufacturer.contains("honor") -> "rongyao"

            // 魅族
            manufacturer.contains("meizu") -> "meizu"

            else -> "other"
        }
    }
}
