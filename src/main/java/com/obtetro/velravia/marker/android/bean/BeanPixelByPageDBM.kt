package com.obtetro.velravia.marker.android.bean

/**
 * @Description    多条件查询:像素画的bean
 */
data class BeanPixelByPageDBM (

    /**
     * 主键
     */
    val id:String,
    /**
     * 创建人
     */
    var creator:String?=null,
    /**
     * 创建时间
     */
    var createTime:Long=0L,
    /**
     * 修改人
     */
    var updater:String?=null,
    /**
     * 修改时间
     */
    var updateTime:Long=0L,
    /**
     * 是否删除
     */
    var deleted:Int=0,
    /**
     * 用户和项目id
     */
    var projectId:String?=null,
    /**
     * 用户id
     */
    var userId:String,
    /**
     * 下载时候的ID
     */
    var originalResourceId:String?=null,
    /**
     * 像素点颜色数据
     */
    var code:String?=null,
    /**
     * 上传像素不带水印照片
     */
    var resource:String?=null,
    /**
     * 上传像素带水印照片
     */
    var otherResource:String?=null,
    /**
     * 像素点截取，后续用于展示资源
     */
    var thumbnail:String?=null,
    /**
     * artworkType为1则爲善用
     */
    var playModel:String?=null,
    /**
     * 审核状态:[1:发布到广场, 0:取消发布, -1:不公开]
     */
    var status:Int = 1,
    /**
     * tag
     */
    var tag:String?=null,
    /**
     * 像素画的高度，只有模版会存在
     */
    var height:String?=null,
    /**
     * 像素画的宽度，只有模版会存在
     */
    var width:String?=null,
    /**
     * 主题
     */
    var topic:String?=null,
    /**
     * 内容
     */
    var content:String?=null,
    /**
     * 标题,绘制的时候选择
     */
    var title:String?=null,
    /**
     * 资源类型。例[image, font, mp3等]
     */
    var resourceType:String?=null,
    /**
     * 业务类型[CASE(用户作品类型), SYSTEM_TEMPLATE(系统模板模版, USER_TEMPLATE(用户自定义模版)]
     */
    var businessType:String?=null,
    /**
     * 画布里的颜色统计
     */
    var texture:String?=null,
    /**
     * 是否喜欢过
     */
    var hasLike:Boolean=false,
    /**
     * 喜欢的个数
     */
    var likeCount:Int=0,
    /**
     * 记录IAP的ID
     */
    var productId:String?=null,
    var momentId:String?=null,
    /**
     * 广场显示的用户名
     */
    var nickName:String?=null,
    /**
     * 默认显示的用户名
     */
    var fullyName:String?=null,
    /**
     * 头像
     */
    var headImgUrl:String?=null,
    /**
     * 用户的个性签名
     */
    var userProfile:String?=null,
    /**
     * 填充点的信息，用于设置默认的完成状态
     */
    var uuid:String?=null,
    /**
     * 模板id
     */
    var templateMomentId:String?=null,
    /**
     * 颜色的个数
     */
    var colorsCount:String?=null,

    )
