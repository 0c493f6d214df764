/*
 * Holds the request paths and page addresses used by the app's network layer as public static
 * final String fields, so callers name an endpoint by field instead of spelling out its path. The
 * values come in three forms. Service paths have no leading slash, such as "login/login". Page
 * paths start with a slash, such as "/help/help.html". The rest are complete http or https
 * addresses. Every field except the two default-avatar paths at the end is a compile-time
 * constant. The class has no state and no methods.
 */
package com.velrilix.xunban.net;

import com.velrilix.xunban.utils.AppInfo;

/**
 * Each field set from a string literal is a constant variable, so javac copies its value into
 * every class that reads it. After you change a path here, recompile every class that uses it, or
 * it keeps sending the old value. Reading these constants does not initialize API itself.
 */
public class API {
    /**
     * Service paths like this one have no host and no leading slash, so they are only part of an
     * address. Give new endpoints the same form as their neighbours. The slash-prefixed and
     * absolute entries further down are different kinds of value.
     */
    public final static String VersionUpdate = "user/checkVersion";//更新app

    /**
     * The five login fields all share the login/ prefix. No field is built from another, so if
     * that prefix moves, each one needs its own edit.
     */
    public final static String LOGIN = "login/login";//登录
    public final static String OneKeyLogin = "login/oneKeyLogin";//一键登录
    public final static String SEND_SMS = "login/sendSMS";//发送验证码
    public final static String LoginOut = "login/loginout";//注销
    public final static String CANCEL_LOGOUT = "login/cancelLoginOut";//取消注销


    /**
     * Saving and reading the message config use V2 paths, but DelMessConfig further down uses the
     * unversioned message/deleteMessConfig. A version change on one of them does not carry over to
     * the others.
     */
    public final static String SaveMessConfig = "message/saveMessConfigV2";//更新资料
    public final static String getMsgConfig = "message/getMessConfigV2";//获取资料
    /**
     * HomeRecommendList and HomeRecommendListV2 are independent paths. Renaming or removing one
     * leaves callers of the other unaffected, so check both before retiring either.
     */
    public final static String HomeRecommendList = "contact/getContactChoicePageList";//首页推荐列表
    public final static String HomeRecommendListV2 = "contact/getContactChoicePageListV2";//首页推荐列表V2接口
    public final static String getBeauty = "contact/getBeauty";
    public final static String GetVideoConfig = "message/getVideoTagConfig";//获取视频聊、语音接听配置
    /**
     * VideoAudioTag and VideoAudioTagNew point at different paths, vvTag and vvTagNew, so they are
     * not interchangeable aliases.
     */
    public final static String VideoAudioTag = "message/vvTag";//接通视频聊、语音接听
    public final static String VideoAudioTagNew = "message/vvTagNew";//发起视频聊天
    public final static String VideoTagCost = "message/videoTagCost";//视频计时
    public final static String VIDEO_RESULT = "message/vvFinishReturn";//视频结束
    public final static String VideoFaceNotice = "liveViolations/hasFaceNotice";//视频人脸提醒
    public final static String GET_KJ_CALL = "general/quickMessage/getQuickMessageList";//快捷打招呼列表
    public final static String GIFT = "config/resource";//礼物列表
    public final static String GetUserForbidStatus = "user/forbidStatus";//获取用户经济限制信息
    public final static String DEL_SHORT_VIDEO = "user/deleteUserShortVideo";//删除短视频
    public final static String UpLoadVideo = "user/updateUserShortVideo";//上传短视频
    public final static String VIDEO_CONSUME_CONFIG = "config/videoPageConsumeConfig";//视频聊接听消耗金币配置
    /**
     * SyncCallIng and SyncQuitCalling form a start and give-up pair under message/. ManSpeedDating
     * and QuitSpeedDating below do the same with manSpeedDating and giveUpManSpeedDating.
     */
    public final static String SyncCallIng = "message/userDialing";//同步通话状态
    public final static String SyncQuitCalling = "message/giveUpUserDialing";//取消匹配


    //速配
    public final static String ManSpeedDating = "message/manSpeedDating";//速配
    public final static String QuitSpeedDating = "message/giveUpManSpeedDating";//取消速配
    public final static String GetMatchList = "message/womanSpeedDating";//获取聊天列表


    /**
     * This live-room group and the one in the social region both use the liveRoom/ prefix. A
     * search for that prefix finds all of them, even though they sit in separate blocks.
     */
    public final static String LivePay = "liveRoom/checkAccountByMinute";//直播间每一分钟支出
    public final static String EnterOrQuiteRoom = "liveRoom/inOrOut";//进出直播间
    public final static String EndLive = "liveRoom/endLiveHandle";//结束直播
    public final static String EndLiveSearch = "liveRoom/afterQueryLive";//再次询问是否开启下一场直播
    public final static String LiveGiftPay = "liveRoom/sendGift";
    public final static String LiveTextPay = "liveRoom/makeStatement";//上麦和过麦上报
    public final static String LiveOneGlodPay = "liveRoom/sendOneGoldCoin";
    public final static String GetRoomAudience = "liveRoom/getWatchNum";//观看人数
    public final static String LiveRoomHeartbeat = "liveRoom/liveRoomHeartbeat";//心跳
    public final static String QueryEmceeInfo = "liveRoom/queryEmceeInfo";

    /**
     * VipRecharge and getCoinList sit under recharge/rechargeVip/. The first-charge, special-offer
     * and slot-return paths use recharge/rechargeShow/ instead.
     */
    public final static String VipRecharge = "recharge/rechargeVip/vipPrice";
    public final static String getCoinList = "recharge/rechargeVip/vipRecharge";//金币充值列表

    public final static String PayChannel = "config/chargeChannel";//支持的充值通道
    public final static String doMainSwitch = "config/getCoreConfig";//核心配置
    public final static String getContactWay = "config/contactWay";//联系方式
    public final static String GetCityInfo = "api/iploc5/search/city";//获取用户城市
    public final static String GetHeadLines = "user/tick";//获取头条
    public final static String WithdrawRule = "config/cowryShopConfig";//提现比率
    public final static String USER_TAGS = "config/userInfoConfig";//获取用户标签
    public final static String cowryToCoin = "cowry/cowryToCoin";//金币转余额
    public final static String IM_ACTITY_Banner = "general/htmlConfig/getActivityBannerList";//首页活动Banner
    public final static String HTML_CONFIG_LIST = "general/htmlConfig/getHtmlConfigList";//网页配置列表
    public final static String GetVoiceAutograph = "general/autographGreetConfig/getNextVoiceAutographContent";//签名配置
    public final static String GetVoiceGreet = "general/autographGreetConfig/getNextVoiceGreetContent";//语聊打招呼配置
    public final static String GetWordGreet = "general/autographGreetConfig/getNextWordGreetContent";//文字聊打招呼配置


    /**
     * The sign-in and task entries use mixed prefixes. DAILY_SIGN and CHECK_EARNINGS_UP are under
     * activity/, the lists are under task/, and TaskList3 points at taskListV3.
     */
    public final static String DAILY_SIGN = "activity/dailySign";//每日签到
    public final static String CHECK_EARNINGS_UP = "activity/checkEarningsUp";//提现上限查询
    public final static String DAILY_SIGN_LIST = "task/dailySignList";//每日签到列表
    public final static String TASK_LIST = "task/taskList";//任务列表
    public final static String TaskList3 = "task/taskListV3";//任务中心
    /**
     * These two share general/userTrait/ with the teenager-mode setters further down, so a change
     * to that prefix touches four fields.
     */
    public final static String GetPushSwitchStatues = "general/userTrait/getUserTrait";//获取推送开关状态
    public final static String PushSwitch = "general/userTrait/setFateRecommend";//设置推送开关状态
    public final static String GetOnlineUser = "message/onlineUser";//在线滑剧推荐用户
    public final static String GET_USER_VALUE_DATA = "consume/getUserValueData";//获取用户价值数据
    public final static String CONSUME_CONFIG = "recharge/rechargeShow/slotReturn";//消费返金币


    public final static String UPDATE_USER_LOGIN_INFO = "user/updateUserLoginInfo";//更新登录和启动信息
    public final static String INVITE_FRIEND = "economy/score/getIsUnionByIdNew";//推荐好友
    /**
     * TickActivition, TickLogin and Tick each map to a different user/ path. TickLogin is not the
     * same endpoint as LOGIN above.
     */
    public final static String TickActivition = "user/tag";//激活
    public final static String TickLogin = "user/logon";//登录
    public final static String Tick = "user/aliveTick";//心跳
    public final static String IsFirstMessage = "message/checkFirstMess";//判断是否为第一条消息
    public final static String FristPay = "recharge/rechargeShow/fristCharge";//首充
    public final static String SpecialCoin = "recharge/rechargeShow/dailyDeal";//特价金币


    //会话控制
    public final static String isFirstFee = "message/isFirstFree";
    /**
     * ALIAPP_ORDER_SHANDE and WXAPP_ORDER_SHANDE hold the same string, so the path alone does not
     * tell the two payment kinds apart. They are still separate constants, and editing one leaves
     * the other as it was.
     */
    public final static String ALIAPP_ORDER = "pay/getAliPayAPPOrder";//支付宝充值
    public final static String ALIAPP_ORDER_SHANDE = "pay/sandpay/apply";//支付宝充值
    /**
     * ImageReview uses inspectContentV2, while ContentReview below uses inspectContent. These are
     * two separate endpoints, not one endpoint under two names.
     */
    public final static String ImageReview = "message/inspectContentV2";//图片内容审核V2
    public final static String checkSexUserAvater = "message/detectFace";//判断用户图片是否是男用户
    public final static String ScriptReport = "user/autoScriptTag";//自动脚本标签
    public final static String errorLog = "support/appErrorTag";//应用错误日志
    public final static String FEEDBACK = "user/feedback";//意见反馈
    public final static String FeeConfig = "general/fee/getFeeConfig";//聊天价格配置
    public final static String RefreshFeeByUser = "general/fee/refreshFeeByUserId";//设置用户聊天的配置刷新
    public final static String FirstMinDeduction = "message/IMInspect";//首分钟扣费查询和消息多端漫游
    public final static String STREAM_CHECK = "message/streamCheck";//消息流水校验
    public final static String ContentReview = "message/inspectContent";//消息内容审核
    /**
     * This value starts with a slash and ends in .html. It belongs with the page paths further
     * down, not with the service paths around it.
     */
    public final static String Broker = "/agent/agent.html";//经纪人
    public final static String ACCOST = "message/accost";//搭讪
    public final static String GetHigh = "contact/getFineManList";//获取牛人列表
    /**
     * Same value as ALIAPP_ORDER_SHANDE above.
     */
    public final static String WXAPP_ORDER = "pay/getWXAPPOrder";//微信支付下单
    public final static String WXAPP_ORDER_SHANDE = "pay/sandpay/apply";//微信支付下单


    /**
     * MY_DETAIL_INFO and OTHER_DETAIL_INFO differ only in Self versus Other. UPDATE_USER_FEE and
     * SetFeeCoign are separate user/ paths: updateUserFee and updateUserFeeByGrade.
     */
    public final static String MY_DETAIL_INFO = "user/getSelfDetailInfo";//获取自己的消费档次和消费金额及各个档次的价格
    public final static String OTHER_DETAIL_INFO = "user/getOtherDetailInfo";//获取别人的消费档次和消费金额及各个档次的价格
    public final static String UPDATE_USER_FEE = "user/updateUserFee";//设置用户聊天的配置


    //<editor-fold desc="亲友">
    public final static String INVITED_PERSONS = "invite/getInvitedPersons";//邀请的人
    /**
     * REWARD_RANK and the field above it use invite/, while the rest of this fold region uses
     * confessionsWall/.
     */
    public final static String REWARD_RANK = "invite/getRewardRank";//奖励佣金排名
    public final static String QUERY_FAILURE = "confessionsWall/queryFailurePop";//已失效的缘分
    public final static String CREATE_CONFESSION_RELATIONSHIP = "confessionsWall/confessionRelation";//提交缘分
    public final static String QUERY_CONFESSION_PEOPLE = "confessionsWall/queryConfessionsPeople";//告白的人
    public final static String QUERY_ACCUSEDWHITE = "confessionsWall/queryAccusedWhitePeople";//查询对方是否是被告白方白名单
    public final static String QUERY_CONFESSION_RECORDS = "confessionsWall/queryNoOverdueFlag";//查询缘分墙流水
    //</editor-fold>


    //<editor-fold desc="社交">
    public final static String REQUEST_USER_LIVE_PERMISSION = "liveRoom/showEntertainment";//请求用户直播权限
    public final static String QueryStartingLiveByUserId = "liveRoom/queryStartingLiveByUserId";//请求用户直播信息
    public final static String REQUEST_LIVE_PUSHER = "liveRoom/openLive";//请求直播间
    public final static String REQUEST_LIVE_ROOM_LIST = "liveRoom/queryEntertainmentPage";//请求房间列表
    public final static String onFollow = "user/saveFocusInfo";//关注用户接口
    public final static String IMCheck = "message/IMCheck";//会话审核
    public final static String IsMyFriends = "user/getRelation";//查询双方关系
    public final static String getUserBusyStatus = "user/getOtherStatus";//获取对方状态
    //</editor-fold>

    //<editor-fold desc="动态">
    public final static String DYNAMIC_PERSONAL_LIST = "lifeRecord/getPersonalLifeRecord";//获取个人动态列表
    /**
     * DYNAMIC_PERSONAL_LIST and getDynamicDetail hold exactly the same path, so both constants
     * reach one endpoint.
     */
    public final static String getDynamicDetail = "lifeRecord/getPersonalLifeRecord";//动态详情
    public final static String DYNAMIC_LIKE = "lifeRecord/saveLifeRecordPraise";//动态点赞
    public final static String DelDynamic = "lifeRecord/deleteLifeRecord";//删除动态
    public final static String DYNAMIC_COMMENT_LIST = "lifeRecord/getLifeRecordReply";//动态评论列表
    public final static String DYNAMIC_COMMENT_DELETE = "lifeRecord/deleteLifeRecordReply";//评论的删除
    public final static String DYNAMIC_COMMENT_SAVE = "lifeRecord/saveLifeRecordReply";//评论动态
    public final static String DYNAMIC_COMMENT_REPLAY_SAVE = "lifeRecord/saveAtLifeRecordReply";//评论回复
    public final static String SAVE_LIFE_RECORD = "lifeRecord/saveLifeRecord";//发表动态
    /**
     * The four general/lifeRecord/ lists are separate from the lifeRecord/ paths above. The
     * general/ segment is part of each path, not a shared base.
     */
    public final static String getRecommendDynamicList = "general/lifeRecord/getLifeRecordList";//推荐动态列表
    public final static String getFollowLifeRecordList = "general/lifeRecord/getFollowLifeRecordList";//关注的动态列表
    public final static String getMyLifeRecordList = "general/lifeRecord/getMyLifeRecordList";//我的动态列表
    public final static String getOtherLifeRecordList = "general/lifeRecord/getOtherLifeRecordList";//他人动态列表
    //</editor-fold>

    //<editor-fold desc="足记 访客记录">
    public final static String GET_FRIENDS = "message/getFriends";//互相关注
    public final static String GET_FOCUS_NUM = "message/getFocusNum";//相互关注的未聊天人数
    public final static String GET_FOCUS_DATA = "message/getFocusList";//获取关注我的和足记用户列表
    public final static String GET_BROWSE_LIST = "message/getBrowseList";//足记
    public final static String GET_SWEET = "message/getSweet";//恩爱
    /**
     * seenMeList and seenMeNewData share general/browse/. That prefix differs from the message/
     * browse entry above and from the economy/browseLog/ counters below.
     */
    public final static String seenMeList = "general/browse/getLookedMeList";//看过我的列表
    public final static String seenMeNewData = "general/browse/getNewLookedMe";//新的看过我
    //</editor-fold>


    public final static String SetFeeCoign = "user/updateUserFeeByGrade";//设置消费档次
    public final static String AddInvataGiftRecord = "general/giftInvitationRecord/addGiftInvitationRecord";
    public final static String CheckInvitationGift = "general/giftInvitationRecord/checkInvitationGift";//判断礼物是否送完


    //<editor-fold desc="反馈抵押客服">
    public final static String OnSaveIdentifyResult = "user/saveIdentifyResult";
    public final static String getHomeBrowseCount = "economy/browseLog/getUserCount";
    public final static String addHomeBrowseCount = "economy/browseLog/add";
    public final static String GetRewardList = "general/reward/getRewardList";//奖励列表
    public final static String PostReward = "general/reward/receiveRewards";//领取奖励
    public final static String getUpdateReward = "general/reward/getUpdateReward";//更新奖励
    /**
     * onContactReport and reportUser are two report paths on different prefixes:
     * economy/complaint/ and general/complaintReport/.
     */
    public final static String onContactReport = "economy/complaint/add"; //举报
    public final static String reportUser = "general/complaintReport/addComplaintReport";//举报用户
    //</editor-fold>


    public final static String DelMessConfig = "message/deleteMessConfig";//删除用户头像
    public final static String DelUserPhoto = "user/deleteUserAlbum";//删除用户图片
    public final static String UpUserAvater = "user/updateUserHandImg";//上传用户头像
    public final static String UpIDCard = "user/uploadUserRealNameByUser";//上传实名信息
    public final static String authentication = "user/saveIdentifyResult4RealName";//实名认证结果
    public final static String NameList = "user/getNickName";//昵称
    public final static String MonthCardDetails = "general/monthlyCard/getMonthlyCardInfo";//详情
    public final static String ReceiveMonthCard = "general/reward/getMonthlyCardReward";//领取

    /**
     * IMG and ActivityIconUrl are complete http addresses ending in a slash. A file name can be
     * appended with plain concatenation and needs no separator.
     */
    public final static String IMG = "http://cos.chatapp.example/liaobei/gift/";//图片服务器地址
    public final static String ActivityIconUrl = "http://cos.chatapp.example/activity/";//图片服务器地址


    public final static String getInterviewQuestion = "general/exclusiveInterview/getInterviewQuestion";//专访问题
    public final static String replyInterview = "general/exclusiveInterview/replyInterview";//回答专访
    public final static String getUserReplyList = "general/exclusiveInterview/getUserReplyList";//回答列表
    public final static String delAnswer = "general/exclusiveInterview/removeInterviewReply";//删除回答
    public final static String REMARK = "general/remarkName/setRemarkName";//备注


    /**
     * These three carrier agreement links are complete https addresses, so unlike the relative
     * paths they need no base address.
     */
    public final static String CT = "https://e.189.cn/sdk/agreement/detail.do";//电信运营商 服务协议地址
    public final static String CU = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html? fromsdk=true";//联通运营商 用户协议地址
    public final static String CM = "https://wap.cmpassport.com/resources/html/contract.html";//移动运营商 服务协议地址

    /**
     * The page paths from here on start with a slash and end in .html. They are not service paths
     * and should not be mixed with the entries that have no slash.
     */
    public final static String UserAgreement = "/agreement/agreement.html";//用户服务协议
    public final static String ShareUrl = "/share/index.html";//分享返回url
    public final static String PrivacyPolicy = "/privacy/privacy.html";//隐私政策
    public final static String HelpUrl = "/help/help.html";//帮助
    public final static String InviteFriendsWebUrl = "/invite/invite.html";//邀请好友
    public final static String DatingCheatsUrl = "/friendsSecret/friendsSecret.html";//交友秘籍

    public final static String VipRuleUrl = "/accretion/index.html";//续卡规则
    public final static String PayRuleUrl = "/rechargeAgreement/index.html";//首充规则
    public final static String LoveStoryUrl = "/loveStory/index.html";//恋爱故事
    /**
     * getLoveStory is a service path with no leading slash, sitting among page paths. It relates
     * to LoveStoryUrl above only by topic.
     */
    public final static String getLoveStory = "general/loveStory/getLoveRotationChart";//恋爱故事轮播
    public final static String PermissionSettingsUrl = "/guide/index.html";//权限设置


    /**
     * This holds the same path as OnSaveIdentifyResult above. The authentication field uses the
     * separate saveIdentifyResult4RealName path.
     */
    public final static String VerificationResult = "user/saveIdentifyResult";//身份认证结果上传
    /**
     * These four pages, including FreezeExplanation below, are complete http addresses on one
     * shared host. They differ from the slash-prefixed page paths above.
     */
    public final static String BilkUrl_MAN = "http://wb.chatapp.example/common/fraudPrevention/index.html";//防骗
    public final static String FeedBackUrl = "http://wb.chatapp.example/common/helpFeedback/index.html";//反馈
    public final static String WithdrawalRules = "http://wb.chatapp.example/common/withdrawalRules/index.html";//提现规则

    // 冻结乐币声明
    public final static String FreezeExplanation = "http://wb.chatapp.example/common/integralExchange/forzen_msg.html";

    /**
     * This value has its own scheme and host and ends in a slash. It works as a base address, not
     * as a path relative to another.
     */
    public final static String IPINFO = "https://iploc.lookup.example/";

    //<editor-fold desc="鸳鸯谱">
    public final static String QUICK_CHAT_LIST = "policy/quickChat";//速聊列表
    public final static String USER_COMMON_INFO = "user/getUserCommonInfo";//获取用户真实年龄性别
    public final static String UpdateUserIdentificationVideo = "user/updateUserIdentificationVideo";//上传视频
    public final static String GetFeeLvConfig = "general/fee/getVideoAndTextFeeConfigByApp";//价格配置
    public final static String OneMineHangup = "liveViolations/liveViolationsHangUp";//主播挂机
    public final static String HOME_PAGE_ICON = "general/htmlConfig/getHomePageIcon";//图标配置
    /**
     * These four slash-prefixed page paths sit inside a block that is otherwise made of service
     * paths.
     */
    public final static String AffectionList = "/ranking/ranking.html";//榜单
    public final static String TVINFO = "/upTv/upTv.html";//上电视详情
    public final static String FlowPointInfo = "/traffic/deTraffic.html";//流量详情
    public final static String FlowPoints = "/traffic/traffic.html";//流量介绍
    public final static String Withdraw = "cowry/cowryToCash";//提现请求接口
    public final static String WithdrawRecord = "general/userBill/getPointsExchangeRecord";//提现记录
    //</editor-fold>

    public final static String getFaceId = "https://miniprogram-kyc.tencentcloudapi.com/api/server/getfaceid";
    public final static String getSign = "user/getWBFaceVerifyParam";//获取签名


    public final static String BOUND_BANK_CARD = "cowry/boundBankCardV1";//绑定银行账户V1
    public final static String GET_ACCOUNT_INFO = "cowry/getBankCardInfo";//获取用户银行信息


    public final static String onFaceFeedBack = "liveViolation/faceFeedback";//人脸反馈

    public final static String NoticeList = "general/tImMessageConfig/getTImMessageConfigList";//消息窗配置
    public final static String JEWELRY_BOX = "general/htmlConfig/getJewelryBox";//珠宝盒
    public final static String LimitWithdrawals = "general/restrictConfig/getRestrictConfig";//每天限制提现配置
    public final static String getPenaltyStatus = "general/userPunishedStatus/getUserPunishedStatus";//处罚状态

    public final static String GET_FACE_PHOTO = "user/facePhoto";//获取人脸


    //<editor-fold desc="用户资料">
    public final static String SAVE_USER_ALBUM = "user/addUserAlbum";//添加用户照片墙
    public final static String SAVE_USER_VOICE_SIGN = "user/saveUserVoiceSign";//保存语音签名
    public final static String SAVE_USER_LOCATION = "user/saveUserLocation";//保存用户位置信息
    public final static String KEYWORD_LIST = "contact/saveUserLocation";
    public final static String UPDATE_USER_ZFB = "user/updateUserZFBv2";//绑定支付宝
    public final static String updateUserLocationIsShow = "general/charmAndPlute/updateUserLocationIsShow";//位置是否显示
    //</editor-fold>


    //<editor-fold desc="魅力 财富">
    public final static String getCharmType = "general/charmAndPlute/updateUserCharmAndPluteIsShow";
    /**
     * The three charm fields share general/charmAndPlute/ with updateUserLocationIsShow above, so
     * that prefix covers four fields.
     */
    public final static String getMyCharmType = "general/charmAndPlute/getUserCharmAndPluteInfo";
    public final static String getOtherCharmType = "general/charmAndPlute/getOtherCharmAndPluteInfo";
    //</editor-fold>


    public final static String PUSH_TO_LIST = "guardian/onRanking";

    //<editor-fold desc="守护">
    public final static String QUERY_GUARDIAN_LIST = "guardian/queryGuardianList";
    /**
     * The guardian fields are split across guardian/ and general/userGuardRecord/. PUSH_TO_LIST
     * above also uses guardian/.
     */
    public final static String QUERY_USER_ON_THE_LIST = "guardian/queryGuardianFlag";
    public final static String getGuardData = "general/userGuardRecord/getGuardInfo";
    public final static String getGuardList = "general/userGuardRecord/getUserGuardList";
    public final static String openGuard = "general/userGuardRecord/openGuard";
    //</editor-fold>

    public final static String USERConfig = "user/getOtherCommonInfo";//其他属性

    //<editor-fold desc="明细">
    public final static String COIN_DETAIL = "consume/getCoinDetail";
    /**
     * The coin and cowry detail paths differ only in the last segment under consume/.
     */
    public final static String CROWY_DETAIL = "consume/getCrowyDetail";
    //</editor-fold>


    //<editor-fold desc="青少年模式">
    public final static String sendTeenagerSms = "user/sendSMSTeenMode";
    /**
     * Teenager mode uses user/ for sending and checking the SMS code. It uses general/userTrait/
     * for the two setters, the prefix shared with the push-switch fields.
     */
    public final static String checkTeenagerSms = "user/checkSMSTeenMode";
    public final static String saveTeenagerPsd = "general/userTrait/setEnableYoungsters";
    public final static String exitTeenager = "general/userTrait/setCloseYoungsters";
    //</editor-fold>


    //<editor-fold desc="红包雨">
    public final static String redPkgRainConfig = "general/redBagRain/getRedBagRainConfig";
    public final static String startRedPkgRain = "general/redBagRain/startUpRedBagRain";
    public final static String redPkgRainRecord = "general/redBagRain/setRedBagRainRecord";
    //</editor-fold>


    public final static String checkBlackList = "general/userBlackList/checkOtherPartyBlackList";
    /**
     * checkBlackList and checkBlackListNew are different paths on different prefixes. Switching
     * between them changes the endpoint, not just a version.
     */
    public final static String GET_CALL_RECORD = "general/userCallRecord/getUserCallRecordList";
    public final static String ADD_CALL_RECORD = "general/userCallRecord/addUserCallRecord";
    /**
     * The draw fields all start with luckDraw/ but split into kissDraw/, luckDraw/ and
     * userBackpack/ beneath it.
     */
    public final static String KissRecord = "luckDraw/kissDraw/getKissDrawRecordList";//获取幸运摇奖励历史记录
    public final static String KissDetails = "luckDraw/kissDraw/getKissInfo";//几率详情
    public final static String KissRewardList = "luckDraw/kissDraw/getKissDrawRewardInfo";//获取xxx的几率和价格信息
    public final static String getLotteryResults = "luckDraw/luckDraw/getLotteryResults";//抽奖结果
    public final static String LotteryResultSummaryMess = "luckDraw/luckDraw/sendLotteryResultSummaryMess";//抽奖结果汇总消息
    public final static String getKnapsackData = "luckDraw/userBackpack/getUserBackpackList";//背包
    public final static String getGiftNotify = "general/floatingScreen/getFloatingScreenInfo";//飘屏

    public final static String checkBlackListNew = "general/check/checkMutualStatus";//判断黑名单关系
    public final static String getBlackList = "general/userBlackList/getBlacklistedUserList";//获取黑名单列表
    public final static String addBlackList = "general/userBlackList/addBlacklist";//拉黑
    public final static String removeBlackList = "general/userBlackList/removeBlackList";//移出黑名单

    public final static String getRecommendList = "general/recommend/getRecommendList";//推荐列表
    /**
     * NewFristPay sits under recharge/rechargeShow/ next to FristPay, but the two hold different
     * paths.
     */
    public final static String NewFristPay = "recharge/rechargeShow/fristChanrgeList";
    public final static String MSG = "message/messageAPI";

    public final static String UPDATE_USER_DETAIL_INFO = "user/updateUserDetailInfo";//上传用户头像信息
    public final static String getUserCoin = "user/getUserCoreInfo";

    /**
     * Unlike every other field, this one is not a compile-time constant. AppInfo.getChannelId()
     * runs once, when API is first initialized, and the result is fixed from then on. For example,
     * if it returns 7, the value is "/defaultIcon/man_7.png", and a later channel change is not
     * reflected.
     */
    public final static String BoyAvater = "/defaultIcon/man_" + AppInfo.getChannelId() + ".png";//男头像
    /**
     * This is built the same way as BoyAvater but with the woman_ prefix. Both use the same
     * channel suffix, read once during class initialization.
     */
    public final static String GrilAvater = "/defaultIcon/woman_" + AppInfo.getChannelId() + ".png";//女头像
}
