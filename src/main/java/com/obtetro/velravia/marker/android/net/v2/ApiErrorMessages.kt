/*
 * Turns a numeric API error code and the server's optional message into one user-facing string. A
 * fixed table maps codes to text and is read through messageFor. resolveMessage weighs that table
 * entry, the server text and a caller fallback in a fixed priority order. The object holds no
 * mutable state.
 */
package com.obtetro.velravia.marker.android.net.v2

object ApiErrorMessages {
    /**
     * Each key appears once. A code that is not listed looks up to null, which resolveMessage
     * treats as having no mapping.
     */
    val errorMessages: Map<Int, String> = mapOf(
        40101 to "请先登录",
        40102 to "登录状态已过期，请重新登录",
        40103 to "登录状态异常，请重新登录",
        40104 to "登录状态已过期，请重新登录",
        40105 to "登录状态异常，请重新登录",
        40001 to "请求参数错误，请稍后重试",
        40301 to "请先完成实名认证",
        40302 to "账号已被封禁，暂时无法操作",
        40303 to "暂无权限执行该操作",
        40003 to "设备信息缺失，请稍后重试",
        40002 to "请求数据过大，请稍后重试",
        40004 to "请求事件参数错误，请稍后重试",
        40011 to "请选择话题",
        40012 to "话题数量已超上限",
        40013 to "该话题已下线",
        40015 to "话题名称不合法",
        40411 to "话题不存在或已删除",
        40021 to "评论内容不能为空",
        40022 to "评论图片数量超过上限",
        40023 to "评论图片格式不支持",
        40024 to "评论图片尺寸信息缺失",
        40031 to "评论状态异常，请稍后重试",
        40032 to "缺少必要原因参数",
        40431 to "评论不存在或已删除",
        40071 to "反馈内容不能为空",
        40072 to "反馈图片数量超过上限",
        40073 to "缺少设备信息，请稍后重试",
        40371 to "当前无法提交反馈",
        40471 to "反馈记录不存在",
        40081 to "反馈状态异常，请稍后重试",
        40082 to "已关闭的反馈无法回复",
        40083 to "回复内容不能为空",
        40091 to "关键词已存在",
        40092 to "关键词时间范围不正确",
        40093 to "跳转配置异常，请稍后重试",
        40094 to "图片尺寸不符合要求",
        40304 to "当前账号暂时无法创作",
        40061 to "背景图不符合要求",
        40361 to "对方主页作品不可见",
        40362 to "对方收藏内容不可见",
        40461 to "用户不存在或已注销",
        40421 to "作品不存在或已删除",
        40041 to "消息频道参数错误",
        40051 to "通知目标配置异常",
        40052 to "通知发送时间不合法",
        40053 to "该通知任务不可取消",
        40095 to "请先确认注销操作",
        40096 to "缺少账号登录方式",
        40097 to "请输入搜索关键词",
        40098 to "搜索关键词过长",
        40099 to "搜索分类参数错误",
        40497 to "搜索数据准备中，请稍后重试",
        42901 to "搜索太频繁，请稍后再试",
        40901 to "请求过于频繁，请稍后再试",
        40995 to "该第三方账号已绑定其他账号"
    )

    /**
     * This is the last resort, returned only when the code mapping, the server message and the
     * trimmed fallback are all empty.
     */
    const val DEFAULT_MESSAGE = "请求失败，请稍后重试"

    fun messageFor(code: Int?): String? {
        // A null code returns null at once, without reading the map.
        return code?.let { errorMessages[it] }
    }

    fun resolveMessage(code: Int?, message: String?, fallbackMessage: String): String {
        // Null and whitespace-only server messages both become an empty string here, so a single
        // isNotEmpty check covers both cases.
        val safeMessage = message?.trim().orEmpty()
        // For parameter errors the server's own message is more specific than the generic one
        if (code == 40001 && safeMessage.isNotEmpty()) {
            return safeMessage
        }

        // A mapped text beats the server text. For example, code 40102 with message "x" returns
        // the table entry, while an unlisted code 50000 with message " x " returns "x".
        messageFor(code)?.let { return it }
        if (safeMessage.isNotEmpty()) {
            return safeMessage
        }

        val safeFallbackMessage = fallbackMessage.trim()
        // For example, a null code with a blank message and a fallback of "  " ends at
        // DEFAULT_MESSAGE.
        return if (safeFallbackMessage.isNotEmpty()) {
            safeFallbackMessage
        } else {
            DEFAULT_MESSAGE
        }
    }
}
