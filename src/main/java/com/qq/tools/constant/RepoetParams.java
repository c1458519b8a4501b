package com.qq.tools.constant;

/**
 * Report field keys. Interface fields are implicitly public static final, so each name is a
 * compile-time constant key.
 */
public interface RepoetParams {
    String adNetworkType = "mix_inter_type";
    // 当前货币类型。请结合 dkEcpm 字段使用。（dk 是 广告位的名字）
    String dkCurrency = "dk_currency";
    String dkEcpm = "dk_ecpm";
    // 模拟ecpm，数据为channel_id + placement_id + 发布商cpm
    String ecpm = "ecpm";
    String errorcode = "errorcode";
    String errormsg = "errormsg";

    String instanceId = "instance_id";
    // 是否bidding 1：bidding  2：非bidding
    String isBid = "is_bid";

    String mediationType = "mtype";
    // 渠道内code（如100000）请求onClick 时为 空
    String networkCode = "network_code";

    String networkName = "ad_network_name";
    // 聚合广告位id
    String placementId = "placement_id";
    String polymericNetwork = "polymeric_network";
    // 一次曝光（或点击）的唯一请求id
    String requestId = "request_id";

    String scenes = "scenes";
    // 1 表示 原生；2 表示 h5
    String tech = "tech";
    // 用户id
    String userId = "user_id";
    // 展示次数（同一个loadID，实时增）
    String rvShowCount = "rv_show_count";
    // 访问者唯一id 用户刷新广告后使用
    String loadId = "load_id";
    // 渠道唯一标示(站位渠道唯一标示)
    String channelId = "channel_id";
    // 返回前台次数， 每回一次前台 +1 ;
    String backNum = "back_num";

    // 广告收益上报
    String revenue = "revenue";
    // 渠道内reason
    String filterCode = "filter_code";
    // 群组id
    String bdAdCrowdId = "bd_ad_crowd_id";
    String adGroupId = "td_group_id";
    String adType = "ad_type";

    String adCount = "ad_count";
    // 请求类型 是什么请求 1：实时 2：缓存
    String adRequestType = "pri_rq_timing";
    // 是否自动关闭
    String auto_close_type = "is_auto_close";
    /**
     * Same key string as adRequestType, so setting either name writes the same report field and
     * the later write wins.
     */
    String ad_request_type = "pri_rq_timing";
    String adLoadType = "load_type";

    String networkMsg = "network_msg";


}
