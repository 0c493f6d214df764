/*
 * Builds the full web-page URLs the app opens by joining the host strings of a DoMainManager with
 * fixed page paths. The URLs are computed once, in init, from the host values at that moment, so
 * they do not follow later host changes on their own. DoMainManager.doMainSwitch therefore creates
 * a fresh H5 after changing hosts, and calling init again on an existing object recomputes every
 * field from the current hosts.
 */
package com.velrilix.xunban.net;

public class H5 {

    private DoMainManager mDoMain;

    /**
     * The fields fall into groups by host. The policy, help, guide and TV pages use
     * Static_WEB_HOST, and the invite, recharge, ranking and similar pages use WEB_HOST.
     * DoMainManager gives these two hosts the same value, so both groups currently resolve to one
     * host.
     */
    public String PrivacyPolicy;                // 隐私政策
    public String UserAgreement;                // 用户协议
    public String HelpUrl;                      // 帮助中心
    public String PermissionSettingsUrl;        // 权限设置
    public String DatingCheatsUrl;              // 恋爱攻略
    public String InviteFriendsWebUrl;          // 邀请有奖
    public String PayRuleUrl;                   // 充值协议
    public String LoveStory;                    // 男女告白文案
    public String VipRuleUrl;                   // 加冕协议
    public String BilkUrl_WOMAN;                // 点亮女神url
    public String FlowPoints;                   // 流量积分
    public String FlowPointsInfo;               // 流量积分详情
    public String ShareUrl;                     // 分享
    /**
     * The value ends with "userId=", so callers append the user id before loading the page.
     */
    public String Broker;                       // 经纪人
    public String AffectionList;                // 情感榜单
    public String TV;                           // 上tv webview
    /**
     * Activity and Leave are built on UnEncrypt_HOST, unlike every other page here.
     */
    public String Activity;                     // 活动：活动中心看视频节目
    public String Leave;                        // 留言

    /**
     * The earnings, freeze, withdrawal, fee, income and rule pages from here down are all built on
     * H5_HOST.
     */
    public String EarningsRecord;               // 收入记录
    public String FreezeRecords;                // 冻结明细
    public String WithdrawalsRecord;            // 提现记录
    public String FeeSet;                       // 收费设置
    public String MyInCome;                     // 我的收入
    public String Happy;                        // 快乐率
    public String PosinRule;                    // 新版的收益规则
    public String LuckGiftExplain;              // 惊喜礼物规则说明

    /**
     * The manager must already have its host fields set, because init runs at once and reads them.
     */
    public H5(DoMainManager doMain) {
        mDoMain = doMain;
        init();
    }

    /**
     * Plain string concatenation: each host from DoMainManager ends with "/", so a path written
     * without a leading slash joins with a single separator.
     */
    public void init() {

        // 帮助中心
        HelpUrl = mDoMain.Static_WEB_HOST + "common/help/help.html";
        // 用户协议
        UserAgreement = mDoMain.Static_WEB_HOST + "common/agreement/agreement.html";
        // 隐私政策
        PrivacyPolicy = mDoMain.Static_WEB_HOST + "common/privacy/privacy.html";
        // 权限设置
        PermissionSettingsUrl = mDoMain.Static_WEB_HOST + "common/guide/index.html";
        // 恋爱攻略
        DatingCheatsUrl = mDoMain.Static_WEB_HOST + "common/friendsSecret/friendsSecret.html";

        // 邀请有奖
        InviteFriendsWebUrl = mDoMain.WEB_HOST + "common/invite/invite.html";
        // 充值协议
        PayRuleUrl = mDoMain.WEB_HOST + "common/rechargeAgreement/index.html";
        // 男女告白
        LoveStory = mDoMain.WEB_HOST + "common/loveStory/index.html";
        // 加冕协议
        VipRuleUrl = mDoMain.WEB_HOST + "common/accretion/index.html";
        // 流量积分
        FlowPoints = mDoMain.WEB_HOST + "common/traffic/traffic.html";
        // 流量积分详情
        FlowPointsInfo = mDoMain.WEB_HOST + "common/traffic/deTraffic.html";
        // 分享
        ShareUrl = mDoMain.WEB_HOST + "common/share/index.html";
        // 经纪人
        Broker = mDoMain.WEB_HOST + "common/agent/agent.html?userId=";
        // 情感榜单
        AffectionList = mDoMain.WEB_HOST + "common/ranking/ranking.html";
        // 上tv webview
        TV = mDoMain.Static_WEB_HOST + "common/upTv/upTv.html";
        // 活动：活动中心看视频节目
        Activity = mDoMain.UnEncrypt_HOST + "activity/pages/videoKeepLooking.html";
        // 留言
        Leave = mDoMain.UnEncrypt_HOST + "guest/index.html";

        // 收入记录
        EarningsRecord = mDoMain.H5_HOST + "common/integralExchange/profit.html";
        // 冻结明细
        FreezeRecords = mDoMain.H5_HOST + "common/integralExchange/frozen.html";
        // 提现记录
        WithdrawalsRecord = mDoMain.H5_HOST + "/common/integralExchange/cashOut.html";
        // 收费设置
        FeeSet = mDoMain.H5_HOST + "common/chargingSetUp/index.html";
        // 我的收入
        MyInCome = mDoMain.H5_HOST + "common/myProfit/index.html";
        // 快乐率
        Happy = mDoMain.H5_HOST + "common/happyRate/index.html";
        // 新版的收益规则
        PosinRule = mDoMain.H5_HOST + "common/integralExchange/integralExplain.html";
        // 惊喜礼物规则说明
        LuckGiftExplain = mDoMain.H5_HOST + "common/luckyGiftExplain/index.html";
    }
}
