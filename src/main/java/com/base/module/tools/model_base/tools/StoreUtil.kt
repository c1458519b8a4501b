package com.base.module.tools.model_base.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import java.util.Locale

object StoreUtil {

    /**
     * 获取硬件厂商：
     */
    @JvmStatic
    val vendorKey: String
        get() {
            // Each check is a substring test and the first match wins; "HONOR" maps to "rongyao"
            // and any maker not listed gives "other", e.g. "HUAWEI" gives "huawei".
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
            return when {
                manufacturer.contains("huawei") -> "huawei"
                manufacturer.contains("xiaomi") -> "xiaomi"
                manufacturer.contains("oppo") -> "oppo"
                manufacturer.contains("vivo") -> "vivo"
                manufacturer.contains("honor") -> "rongyao"
                manufacturer.contains("meizu") -> "meizu"
                else -> "other"
            }
        }

    /**
     *  是否是小米
     */
    @JvmStatic
    val isXiaomi: Boolean
        get() = Build.MANUFACTURER
            .lowercase(Locale.getDefault())
            .contains("xiaomi")

    /** 小米仅在 Android 11（30）及以下允许，其他厂商始终允许 */
    @JvmStatic
    val isLegacyLaunchAllowed: Boolean
        get() = !isXiaomi || Build.VERSION.SDK_INT <= Build.VERSION_CODES.R // 30

    /**
     * 判断是否为华为或荣耀品牌
     * @return 如果是华为或荣耀品牌返回true，否则返回false
     */
    @JvmStatic
    fun isHuaweiOrHonor(): Boolean {
        // True when the lowercased maker contains either substring, so a Honor device returns true
        // as well.
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return manufacturer.contains("huawei") || manufacturer.contains("honor")
    }

    /**
     * 跳转到应用商店的评论/详情页面
     * 兼容华为、荣耀、VIVO、OPPO及其他通用应用商店
     * 依次尝试可跳转的应用商店，都无法跳转时提示未找到应用商店
     * @param context Activity上下文
     * @param applicationId 应用包名
     */
    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun jumpToStoreComment(context: Activity, applicationId: String) {
        // Package manager used below to check that some activity can handle each candidate intent
        // before it is started.
        val manager = context.packageManager
        val intentList = mutableListOf<Intent>()
        // Lowercased with Locale.ROOT so the brand match does not depend on the device language.
        val brand = Build.MANUFACTURER.lowercase(Locale.ROOT)

        // Only the first matching branch adds an intent: huawei is tested before honor. A maker
        // that matches none of these adds no vendor intent and relies on the generic fallback.
        when {
            // 华为应用市场评论 - 使用隐式意图
            brand.contains("huawei") -> {
                // Intent with a custom action, limited to the Huawei store package, that receives
                // the target package name as the APP_PACKAGENAME extra.
                val uri = "com.huawei.appmarket.intent.action.AppDetail"
                val intent = Intent(uri).apply {
                    setPackage("com.huawei.appmarket")
                    putExtra("APP_PACKAGENAME", applicationId)
                }
                intentList.add(intent)
            }

            // 荣耀应用市场评论 - 使用market协议
            brand.contains("honor") -> {
                // A store version below 160036301, including -1 when the Honor store is missing,
                // gets the details URI; otherwise the comment URI is used. E.g. 160036300 gives
                // details and 160036301 gives comment.
                val uri = if(getVersionCode(context, honorPack) < 160036301) {
                    "market://details?id=$applicationId"
                } else{
                    "market://comment?id=$applicationId"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                    setPackage(honorPack)
                }

                intentList.add(intent)

            }

            // OPPO应用市场评论 - 直接跳转评论页面
            brand.contains("oppo") -> {

                // The heytap store is tried before the oppo store; a store counts only when its
                // version code is 84000 or more. If neither qualifies, both values are null and no
                // OPPO intent is added.
                var pair = when{

                    getVersionCode(context, "com.heytap.market") >= 84000 ->{
                        Pair("$oppoCommentPrefix$applicationId","com.heytap.market")

                    }
                    getVersionCode(context, "com.oppo.market") >= 84000 ->{
                        Pair("$oppoCommentPrefix$applicationId","com.oppo.market")
                    }
                    else ->{
                        Pair(null,null)
                    }
                }

                // Guards against the null pair from the else branch.
                if(!pair.first.isNullOrEmpty() && !pair.second.isNullOrEmpty()){
                    val uri = Uri.parse(pair.first)
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        setPackage(pair.second)
                    }
                    intentList.add(intent)
                }

            }

            // VIVO应用商店评论
            brand.contains("vivo") -> {
                val uri = "market://details?id=$applicationId&th_name=need_comment"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                    setPackage("com.bbk.appstore")
                }
                intentList.add(intent)

            }
        }
        // 通用跳转方案
        intentList.add(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
        )

        // 按顺序尝试跳转，跳转成功即返回，失败则尝试下一个
        for (intent in intentList) {
            // NEW_TASK is added to every candidate, the generic fallback included, before it is
            // resolved.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Intents tied to a store package resolve only when that store is installed and
            // handles the URI; unresolved ones are skipped without trying to start them.
            if (intent.resolveActivity(manager) == null) {
                continue
            }
            try {
                // A launch that throws is logged and the next candidate is tried.
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.logQuiet("StoreUtil", "Jump failed: ${e.message}")
                continue
            }
            // Stops at the first intent that starts, so the generic intent runs only if the vendor
            // intent did not.
            return
        }

        // Reached only when every candidate was skipped or failed.
        Toast.makeText(context, "未找到应用商店", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns longVersionCode on API 28 and above, else the int versionCode widened to Long.
     * Returns -1 when the package is not installed or any other exception is thrown.
     */
    fun getVersionCode(activity: Activity,pageName: String): Long {
        return try {
            var pi: PackageInfo? =
                activity.packageManager.getPackageInfo(pageName, PackageManager.GET_META_DATA)
            if(pi!=null) {
                return if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT)  pi.longVersionCode else pi.versionCode.toLong()
            }
            return -1
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 是否是 vivo 系统
     */
    val isVivoBrand: Boolean
        get() {
            val brand = Build.MANUFACTURER.lowercase(Locale.getDefault())
            return brand.contains("vivo")
        }

    /** oppo应用商店包名 */
    const val heytapPack:String = "com.heytap.market"
    const val oppoPack:String = "com.oppo.market"
    /** oppo商店 评价 */
    const val oppoCommentPrefix: String = "oaps://mk/developer/comment?pkg="
    const val oppoMinVersion = 84000

    /** 荣耀应用商店包名 */
    const val honorPack:String = "com.hihonor.appmarket"
    const val honorMinVersion = 160036301

    /**
     * 是否是 OPPO
     */
    val isOppo: Boolean
        get() {
            // Substring match on the lowercased maker.
            val brand = Build.MANUFACTURER.lowercase(Locale.getDefault())
            return brand.contains("oppo")
        }
}
