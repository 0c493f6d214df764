package com.velrilix.xunban.net;

import com.velrilix.xunban.base.BlackListBean;
import com.velrilix.xunban.base.FacePhoto;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.bean.ActityBean;
import com.velrilix.xunban.bean.AvatarSexBean;
import com.velrilix.xunban.bean.BaseRes;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.CityInfo;
import com.velrilix.xunban.bean.CoinBean;
import com.velrilix.xunban.bean.ConfessionsRelationship;
import com.velrilix.xunban.bean.ContactWay;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.DatingBean;
import com.velrilix.xunban.bean.DoMainConfig;
import com.velrilix.xunban.bean.EarningsUpBean;
import com.velrilix.xunban.bean.FaceFeedback;
import com.velrilix.xunban.bean.Fee;
import com.velrilix.xunban.bean.FeeConfigType;
import com.velrilix.xunban.bean.FeeLvConfig;
import com.velrilix.xunban.bean.FirstCoinBean;
import com.velrilix.xunban.bean.FirstMsg;
import com.velrilix.xunban.bean.Forbid;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.bean.GuardianList;
import com.velrilix.xunban.bean.HasOnTheGuardianList;
import com.velrilix.xunban.bean.IMInspectBean;
import com.velrilix.xunban.bean.IMStatus;
import com.velrilix.xunban.bean.InvitaGift;
import com.velrilix.xunban.bean.KissDetail;
import com.velrilix.xunban.bean.KissRecord;
import com.velrilix.xunban.bean.KissReward;
import com.velrilix.xunban.bean.MonthCard;
import com.velrilix.xunban.bean.NoticeBean;
import com.velrilix.xunban.bean.OrderResult;
import com.velrilix.xunban.bean.OrderShanDeResult;
import com.velrilix.xunban.bean.PayAccountInfoBean;
import com.velrilix.xunban.bean.PaymentChannel;
import com.velrilix.xunban.bean.PushOnGuardianRank;
import com.velrilix.xunban.bean.PushStatues;
import com.velrilix.xunban.bean.QueryAccusedWhitePeople;
import com.velrilix.xunban.bean.QueryConfessionPeople;
import com.velrilix.xunban.bean.QueryConfessionRecords;
import com.velrilix.xunban.bean.QueryFailure;
import com.velrilix.xunban.bean.RedPkgBean;
import com.velrilix.xunban.bean.RedPkgConfigBean;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.bean.SeenMeBean;
import com.velrilix.xunban.bean.SignInBean;
import com.velrilix.xunban.bean.SpeedMatch;
import com.velrilix.xunban.bean.TipBean;
import com.velrilix.xunban.bean.UpAvaterResult;
import com.velrilix.xunban.bean.UserCoin;
import com.velrilix.xunban.bean.UserConfig;
import com.velrilix.xunban.bean.UserNum;
import com.velrilix.xunban.bean.UserPreblem;
import com.velrilix.xunban.bean.VideoConfig;
import com.velrilix.xunban.bean.VideoUser;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.bean.WithdrawRecord;
import com.velrilix.xunban.bean.WithdrawRule;
import com.velrilix.xunban.bean.dynamic.DynamicBean;
import com.velrilix.xunban.bean.dynamic.DynamicCommentBean;
import com.velrilix.xunban.bean.dynamic.LoveStoryBean;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.bean.dynamic.SingleDynamicBean;
import com.velrilix.xunban.bean.dynamic.WithdrawBean;
import com.velrilix.xunban.bean.home.DailyResult;
import com.velrilix.xunban.bean.home.Footprint;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.bean.home.HeadLineRes;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.bean.home.SignCoin;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.bean.live.LivelihoodBean;
import com.velrilix.xunban.bean.mine.CoinDetailResult;
import com.velrilix.xunban.bean.mine.ConsumeResult;
import com.velrilix.xunban.bean.mine.MyRewardResult;
import com.velrilix.xunban.bean.mine.RewardRankResult;
import com.velrilix.xunban.bean.mine.TaskResult;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.bean.mine.UserTagData;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.bean.msg.AttentionResultBean;
import com.velrilix.xunban.bean.msg.CallRecordBean;
import com.velrilix.xunban.bean.msg.ChumResult;
import com.velrilix.xunban.bean.msg.RecommendListBean;
import com.velrilix.xunban.chat.gift.GiftInfo;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.login.UserInfo;
import com.velrilix.xunban.utils.face.SignUseCase;
import com.xuexiang.xupdate.entity.UpdateEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口实体类
 */
public interface IdeaApiService {

    /**
     * 检测是否可以领取补贴红包
     */
    @GET("activity/checkEarningsUp")
    Observable<BaseResponse<EarningsUpBean>> checkEarningsUp(@QueryMap Map<String, Object> map);

    /**
     * 活跃上报
     *
     * @param body
     * @return
     */
    @POST("user/aliveTick")
    Observable<BaseResponse<Object>> onTick(@Body RequestBody body);

    /**
     * 标签上报
     *
     * @param body
     * @return
     */
    @POST("user/tag")
    Observable<BaseResponse<Object>> onTickActivition(@Body RequestBody body);

    /**
     * 登陆标签
     *
     * @param body
     * @return
     */
    @POST("user/logon")
    Observable<BaseResponse<User>> onTickLogin(@Body RequestBody body);

    /**
     * 是否是好友
     *
     * @param body
     * @return
     */
    @POST("user/getRelation")
    Observable<BaseResponse<BaseRes>> isMyFriends(@Body RequestBody body);

    /**
     * 退出登录
     *
     * @return
     */
    @POST("login/loginout")
    Observable<BaseResponse> onLogout(@Body RequestBody body);


    /**
     * 分页在线用户
     *
     * @param body
     * @return
     */
    @POST("message/onlineUser")
    Observable<BaseResponse<UserNum>> getOnlineUser(@Body RequestBody body);


    /**
     * 检测脚本
     *
     * @param body
     * @return
     */
    @POST("user/autoScriptTag")
    Observable<BaseResponse<Object>> onScriptReport(@Body RequestBody body);

    /**
     * 获取用户价值数据
     *
     * @return
     */
    @POST("consume/getUserValueData")
    Observable<BaseResponse<UserValueResult.UserValue>> onSynData(@Body RequestBody body);

    /**
     * 检测敏感字
     *
     * @return
     */
    @POST("message/inspectContentV2")
    Observable<BaseResponse<Review>> onImageReview(@Body RequestBody body);

    /**
     * 视频语音 提示时间等
     *
     * @return
     */
    @POST("message/vvTagNew")
    Observable<BaseResponse> videoAudioTagNew(@Body RequestBody body);

    /**
     * 视频语音标记
     *
     * @param body
     * @return
     */
    @POST("message/vvTag")
    Observable<BaseResponse> videoTag(@Body RequestBody body);

    /**
     * 获取用户处罚状态
     *
     * @return
     */
    @GET("general/userPunishedStatus/getUserPunishedStatus")
    Observable<BaseResponse<Object>> getPenaltyStatus(@QueryMap Map<String, Object> map);

    /**
     * 视频语音消息弹层
     *
     * @return
     */
    @GET("liveViolations/hasFaceNotice")
    Observable<BaseResponse> videoFaceNotice(@QueryMap Map<String, Object> map);

    /**
     * vv一对一挂断
     *
     * @param map
     * @return
     */
    @GET("liveViolations/liveViolationsHangUp")
    Observable<BaseResponse> videoOneHangup(@QueryMap Map<String, Object> map);

    /**
     * 保存姓名 头像 信息
     *
     * @param body
     * @return
     */
    @POST("user/updateUserLoginInfo")
    Observable<BaseResponse<CommonResult.SweetData>> onFirstRegister(@Body RequestBody body);

    /**
     * 加载聊天界面数据
     *
     * @return
     */
    @POST("message/getSweet")
    Observable<BaseResponse<CommonResult.SweetData>> getSweetData(@Body RequestBody body);

    /**
     * 获取用户忙状态
     *
     * @param body
     * @return
     */
    @POST("user/getOtherStatus")
    Observable<BaseResponse<CommonResult.SweetData>> getUserBusyStatus(@Body RequestBody body);

    /**
     * 第一次 聊天扣费
     *
     * @param body
     * @return
     */
    @POST("message/IMInspect")
    Observable<BaseResponse<Object>> doFirstMinDeduction(@Body RequestBody body);

    /**
     * 发信息
     *
     * @param body
     * @return
     */
    @POST("message/messageAPI")
    Observable<BaseResponse<CommonResult.SweetData>> doMessage(@Body RequestBody body);

    /**
     * 聊天扣费
     *
     * @param body
     * @return
     */
    @POST("message/IMCheck")
    Observable<BaseResponse<IMStatus>> ImCheck(@Body RequestBody body);

    /**
     * 邂逅 掠过
     *
     * @param body
     * @return
     */
    @POST("message/accost")
    Observable<BaseResponse<CommonResult.SweetData>> doAccost(@Body RequestBody body);

    /**
     * 保存语音签名
     *
     * @param body
     * @return
     */
    @POST("user/saveUserVoiceSign")
    Observable<BaseResponse<CommonResult.SweetData>> saveVoiceSign(@Body RequestBody body);

    /**
     * 视频结束结算
     *
     * @param body
     * @return
     */
    @POST("message/vvFinishReturn")
    Observable<BaseResponse<IMInspectBean>> videoResult(@Body RequestBody body);

    /**
     * 流检测
     *
     * @param body
     * @return
     */
    @POST("message/streamCheck")
    Observable<BaseResponse> streamCheck(@Body RequestBody body);


    /**
     * 取消注销
     *
     * @param map
     * @return
     */
    @GET("login/cancelLoginOut")
    Observable<BaseResponse> cancelLogout(@QueryMap Map<String, Object> map);


    /**
     * 上报支付信息
     *
     * @param str  完整请求地址
     * @param body
     * @return
     */
    @POST
    Observable<BaseResponse> upDatePayInfo(@Url String str, @Body RequestBody body);

    /**
     * 获取昵称列表
     *
     * @param body
     * @return
     */
    @POST("user/getNickName")
    Observable<BaseResponse<List<String>>> getNameList(@Body RequestBody body);

    /**
     * 一键登录
     *
     * @param body
     * @return
     */
    @POST("login/oneKeyLogin")
    Observable<BaseResponse<User>> getOneKey(@Body RequestBody body);

    /**
     * 上传头像
     *
     * @param body
     * @return
     */
    @POST("user/updateUserHandImg")
    Observable<BaseResponse<UpAvaterResult>> upLoadUserAvater(@Body RequestBody body);


    /**
     * 上传身份证
     *
     * @param body
     * @return
     */
    @POST("user/uploadUserRealNameByUser")
    Observable<BaseResponse<UpAvaterResult>> upLoadUserIDCard(@Body RequestBody body);

    /**
     * 验证码登录
     *
     * @param body
     * @return
     */
    @POST("login/login")
    Observable<BaseResponse<User>> doLogin(@Body RequestBody body);

    /**
     * 换个标签
     *
     * @param body
     * @return
     */
    @POST("config/userInfoConfig")
    Observable<BaseResponse<UserTagData>> getUserTag(@Body RequestBody body);

    /**
     * 获取验证码
     *
     * @param map
     * @return
     */
    @GET("login/sendSMS")
    Observable<BaseResponse<Object>> getSMS(@QueryMap Map<String, Object> map);

    /**
     * 保存用户信息
     *
     * @param body
     * @return
     */
    @POST("user/updateUserDetailInfo")
    Observable<BaseResponse<CommonResult.SweetData>> upUserDate(@Body RequestBody body);


    /**
     * 获取自己信息
     *
     * @param body
     * @return
     */
    @POST("user/getSelfDetailInfo")
    Observable<BaseResponse<UserDetail>> getMyUserInfo(@Body RequestBody body);

    /**
     * 获取别人信息
     *
     * @param body
     * @return
     */
    @POST("user/getUserCommonInfo")
    Observable<BaseResponse<UserInfo>> getOtherUserInfo(@Body RequestBody body);

    /**
     * 获取别人详细信息
     *
     * @param body
     * @return
     */
    @POST("user/getOtherDetailInfo")
    Observable<BaseResponse<UserDetail>> getUserDetail(@Body RequestBody body);

    /**
     * 获取用户核心信息
     *
     * @param body
     * @return
     */
    @POST("user/getUserCoreInfo")
    Observable<BaseResponse<UserCoin>> getUserCoin(@Body RequestBody body);

    /**
     * 获取钻石提现记录接口
     *
     * @param body
     * @return
     */
    @POST("consume/getCoinDetail")
    Observable<BaseResponse<List<CoinDetailResult.CoinDetail>>> getCoinDetail(@Body RequestBody body);

    /**
     * 获取电晶消费记录接口
     *
     * @param body
     * @return
     */
    @POST("consume/getCrowyDetail")
    Observable<BaseResponse<List<CoinDetailResult.CoinDetail>>> getCrowyDetail(@Body RequestBody body);

    /**
     * 视频页消费配置
     *
     * @param body
     * @return
     */
    @POST("config/videoPageConsumeConfig")
    Observable<BaseResponse<ConsumeResult.Res>> getVideoRechargeRule(@Body RequestBody body);

    /**
     * 签到
     *
     * @param body
     * @return
     */
    @POST("activity/dailySign")
    Observable<BaseResponse<SignCoin>> doSign(@Body RequestBody body);

    /**
     * 获取配置信息
     *
     * @param body
     * @return
     */
    @POST("config/getCoreConfig")
    Observable<BaseResponse<DoMainConfig>> doMainSwitch(@Body RequestBody body);

    /**
     * 上传用户位置
     *
     * @param body
     * @return
     */
    @POST("user/saveUserLocation")
    Observable<BaseResponse<Object>> upLoadLocation(@Body RequestBody body);

    /**
     * 提现
     *
     * @param body
     * @return
     */
    @POST("cowry/cowryToCash")
    Observable<BaseResponse<WithdrawBean>> doWithdraw(@Body RequestBody body);

    /**
     * 兑换金币
     *
     * @param body
     * @return
     */
    @POST("cowry/cowryToCoin")
    Observable<BaseResponse> onCowryToCoin(@Body RequestBody body);

    /**
     * 获取银行卡信息
     *
     * @param map
     * @return
     */
    @GET("cowry/getBankCardInfo")
    Observable<BaseResponse<PayAccountInfoBean>> getAccountInfo(@QueryMap Map<String, Object> map);

    /**
     * 版本更新
     *
     * @param body
     * @return
     */
    @POST("user/checkVersion")
    Observable<BaseResponse<UpdateEntity>> onVersionUpdate(@Body RequestBody body);

    /**
     * 开始视频通话
     *
     * @param body
     * @return
     */
    @POST("message/videoTagCost")
    Observable<BaseResponse<VideoUser>> doVideoTagCost(@Body RequestBody body);

    /**
     * 获取视频配置
     *
     * @param body
     * @return
     */
    @POST("message/getVideoTagConfig")
    Observable<BaseResponse<VideoConfig>> getVideoConfig(@Body RequestBody body);

    /**
     * 查询头条信息
     *
     * @param body
     * @return
     */
    @POST("user/tick")
    Observable<BaseResponse<HeadLineRes.Res>> getHeadLines(@Body RequestBody body);

    /**
     * 校验文字
     *
     * @param map
     * @return
     */
    @GET("message/inspectContent")
    Observable<BaseResponse<Review>> onContentReview(@QueryMap Map<String, Object> map);

    /**
     * 获取 签名
     *
     * @param body
     * @return
     */
    @POST("user/getWBFaceVerifyParam")
    Observable<BaseResponse<SignUseCase.SignResponce.SignRes>> getSign(@Body RequestBody body);

    /**
     * 添加手机认证结果
     *
     * @param body
     * @return
     */
    @POST("user/saveIdentifyResult")
    Observable<BaseResponse> onSaveIdentifyResult(@Body RequestBody body);

    /**
     * 实名认证
     *
     * @param body
     * @return
     */
    @POST("user/saveIdentifyResult4RealName")
    Observable<BaseResponse<AuthenticationBean>> authentication(@Body RequestBody body);

    /**
     * 认证
     *
     * @param body
     * @return
     */
    @POST("user/saveIdentifyResult")
    Observable<BaseResponse> postVerificationResult(@Body RequestBody body);

    /**
     * 获取次数
     *
     * @param body
     * @return
     */
    @POST("message/isFirstFree")
    Observable<BaseResponse<Fee>> isFirstFee(@Body RequestBody body);

    /**
     * 检测是否首次发送
     *
     * @param body
     * @return
     */
    @POST("message/checkFirstMess")
    Observable<BaseResponse<FirstMsg>> isFirstMsg(@Body RequestBody body);

    /**
     * 邂逅速配
     *
     * @param body
     * @return
     */
    @POST("message/womanSpeedDating")
    Observable<BaseResponse<List<SpeedMatch>>> getMatchList(@Body RequestBody body);

    /**
     * 每日签到
     *
     * @param body
     * @return
     */
    @POST("task/dailySignList")
    Observable<BaseResponse<DailyResult.Daily>> dailySign(@Body RequestBody body);

    /**
     * 放弃匹配
     *
     * @param body
     * @return
     */
    @POST("message/giveUpManSpeedDating")
    Observable<BaseResponse<Object>> onQuitSpeedDating(@Body RequestBody body);


    /**
     * 开始拨号
     *
     * @param body
     * @return
     */
    @POST("message/userDialing")
    Observable<BaseResponse<Object>> onSyncCalling(@Body RequestBody body);

    /**
     * 放弃拨号
     *
     * @param body
     * @return
     */
    @POST("message/giveUpUserDialing")
    Observable<BaseResponse<Object>> onSyncQuitCalling(@Body RequestBody body);

    /**
     * 开始匹配
     *
     * @param body
     * @return
     */
    @POST("message/manSpeedDating")
    Observable<BaseResponse<Object>> onManSpeedDating(@Body RequestBody body);

    /**
     * 保存数据
     *
     * @param body
     * @return
     */
    @POST("message/saveMessConfigV2")
    Observable<BaseResponse<CustomCall>> onSaveMsgConfig(@Body RequestBody body);

    /**
     * 获取配置
     *
     * @param body
     * @return
     */
    @POST("message/getMessConfigV2")
    Observable<BaseResponse<List<CustomCall>>> getMsgConfig(@Body RequestBody body);

    /**
     * 删除配置
     *
     * @param body
     * @return
     */
    @POST("message/deleteMessConfig")
    Observable<BaseResponse<Object>> onDelMsgConfig(@Body RequestBody body);


    /**
     * 动态主页
     *
     * @param map
     * @return
     */
    @GET("general/lifeRecord/getMyLifeRecordList")
    Observable<BaseResponse<NewDynamicBean>> getMyLifeRecordList(@QueryMap Map<String, Object> map);

    /**
     * 他人动态列表
     *
     * @param map
     * @return
     */
    @GET("general/lifeRecord/getOtherLifeRecordList")
    Observable<BaseResponse<NewDynamicBean>> getOtherLifeRecordList(@QueryMap Map<String, Object> map);

    /**
     * 关注的人的动态列表
     *
     * @param map
     * @return
     */
    @GET("general/lifeRecord/getFollowLifeRecordList")
    Observable<BaseResponse<NewDynamicBean>> getFollowLifeRecordList(@QueryMap Map<String, Object> map);

    /**
     * 推荐动态列表
     *
     * @param map
     * @return
     */
    @GET("general/lifeRecord/getLifeRecordList")
    Observable<BaseResponse<NewDynamicBean>> getRecommendDynamicList(@QueryMap Map<String, Object> map);

    /**
     * 动态详情
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/getPersonalLifeRecord")
    Observable<BaseResponse<SingleDynamicBean>> getDynamicDetail(@Body RequestBody body);

    /**
     * 获取动态列表
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/getPersonalLifeRecord")
    Observable<BaseResponse<List<DynamicBean>>> getDynamicList(@Body RequestBody body);

    /**
     * 动态点赞
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/saveLifeRecordPraise")
    Observable<BaseResponse> postLikeDynamic(@Body RequestBody body);


    /**
     * 发布动态
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/saveLifeRecord")
    Observable<BaseResponse<CommonResult.SweetData>> releaseDynamic(@Body RequestBody body);

    /**
     * 动态评论
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/saveLifeRecordReply")
    Observable<BaseResponse> saveComment(@Body RequestBody body);

    /**
     * 动态评论回复
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/saveAtLifeRecordReply")
    Observable<BaseResponse> saveReplayComment(@Body RequestBody body);


    /**
     * 删除动态
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/deleteLifeRecord")
    Observable<BaseResponse> delDynamic(@Body RequestBody body);


    /**
     * 删除评论
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/deleteLifeRecordReply")
    Observable<BaseResponse> deleteComment(@Body RequestBody body);

    /**
     * 查询评论
     *
     * @param body
     * @return
     */
    @POST("lifeRecord/getLifeRecordReply")
    Observable<BaseResponse<List<DynamicCommentBean>>> getCommentList(@Body RequestBody body);

    /**
     * 联系方式
     *
     * @param body
     * @return
     */
    @POST("config/contactWay")
    Observable<BaseResponse<ContactWay>> getContactWay(@Body RequestBody body);

    /**
     * 获取红娘优选
     *
     * @param body
     * @return
     */
    @POST("contact/getFineManList")
    Observable<BaseResponse<List<UserInfoBean>>> getHighQuality(@Body RequestBody body);


    /**
     * 获取美女列表
     *
     * @param body
     * @return
     */
    @POST("contact/getBeauty")
    Observable<BaseResponse<List<DatingBean>>> getBeautyList(@Body RequestBody body);

    /**
     * 获取首页item
     *
     * @param body
     * @return
     */
    @POST("contact/getContactChoicePageList")
    Observable<BaseResponse<List<UserInfoBean>>> getHomeRecommend(@Body RequestBody body);

    /**
     * 获取首页item
     *
     * @param body
     * @return
     */
    @POST("contact/getContactChoicePageListV2")
    Observable<BaseResponse<List<UserInfoBean>>> getHomeRecommendV2(@Body RequestBody body);

    /**
     * 一键搭讪
     *
     * @param body
     * @return
     */
    @POST("policy/quickChat")
    Observable<BaseResponse<List<UserInfoBean>>> oneKeyChat(@Body RequestBody body);

    /**
     * 充值规则
     */
    @GET("recharge/rechargeShow/slotReturn")
    Observable<BaseResponse<List<CoinBean>>> getRechargeRule(@QueryMap Map<String, Object> map);

    /**
     * 提现规则
     *
     * @param body
     * @return
     */
    @POST("config/cowryShopConfig")
    Observable<BaseResponse<List<WithdrawRule.Rule>>> getWithdrawRule(@Body RequestBody body);

    /**
     * 获取支付渠道
     *
     * @param body
     * @return
     */
    @POST("config/chargeChannel")
    Observable<BaseResponse<PaymentChannel>> getPayMentChannel(@Body RequestBody body);

    /**
     * ali下单 杉德
     *
     * @param body
     * @return
     */
    @POST("pay/sandpay/apply")
    Observable<BaseResponse<OrderShanDeResult>> doAliOrderShanDe(@Body RequestBody body);

    /**
     * ali下单 XFS
     *
     * @param body
     * @return
     */
    @POST("pay/getAliPayAPPOrder")
    Observable<BaseResponse<OrderResult>> doALiOrder(@Body RequestBody body);

    /**
     * wx 下单 杉德
     *
     * @param body
     * @return
     */
    @POST("pay/sandpay/apply")
    Observable<BaseResponse<OrderShanDeResult>> doWXOrderShanDe(@Body RequestBody body);

    /**
     * wx 下单 XFS
     *
     * @param body
     * @return
     */
    @POST("pay/getWXAPPOrder")
    Observable<BaseResponse<OrderResult>> doWXOrder(@Body RequestBody body);


    /**
     * 查询签到
     *
     * @param map
     * @return
     */
    @GET("general/reward/getRewardList")
    Observable<BaseResponse<SignInBean>> getRewardList(@QueryMap Map<String, Object> map);

    /**
     * 签到
     */
    @GET("general/reward/receiveRewards")
    Observable<BaseResponse> postReward(@QueryMap Map<String, Object> map);

    /**
     * 我的奖励
     *
     * @param body
     * @return
     */
    @POST("invite/getInvitedPersons")
    Observable<BaseResponse<MyRewardResult.MyReward>> getMyReward(@Body RequestBody body);

    /**
     * 奖励排行榜
     *
     * @param body
     * @return
     */
    @POST("invite/getRewardRank")
    Observable<BaseResponse<List<RewardRankResult.RewardRank>>> getRankList(@Body RequestBody body);

    /**
     * 任务列表
     *
     * @param body
     * @return
     */
    @POST("task/taskList")
    Observable<BaseResponse<List<TaskResult.Task>>> getTaskList(@Body RequestBody body);

    /**
     * 任务列表 V3
     *
     * @param body
     * @return
     */
    @POST("task/taskListV3")
    Observable<BaseResponse<List<TaskResult.Task>>> getTaskList2(@Body RequestBody body);

    /**
     * 声音签名列表
     */
    @GET("general/autographGreetConfig/getNextVoiceAutographContent")
    Observable<BaseResponse<String>> getVoiceAutograph();

    /**
     * 声音打招呼列表
     */
    @GET("general/autographGreetConfig/getNextVoiceGreetContent")
    Observable<BaseResponse<String>> getVoiceGreet();

    /**
     * 文字打招呼列表
     */
    @GET("general/autographGreetConfig/getNextWordGreetContent")
    Observable<BaseResponse<String>> getWordGreet();

    /**
     * 每日特惠
     */
    @GET("recharge/rechargeShow/dailyDeal")
    Observable<BaseResponse<List<CoinBean>>> getSpecialCoin(@QueryMap Map<String, Object> map);

    /**
     * 常见问题
     */
    @GET("general/exclusiveInterview/getInterviewQuestion")
    Observable<BaseResponse<List<UserPreblem>>> getInterviewQuestion(@QueryMap Map<String, Object> map);

    /**
     * 获取用户提问
     */
    @GET("general/exclusiveInterview/getUserReplyList")
    Observable<BaseResponse<List<UserPreblem>>> getUserReplyList(@QueryMap Map<String, Object> map);

    /**
     * 回答问题
     */
    @GET("general/exclusiveInterview/replyInterview")
    Observable<BaseResponse> replyInterview(@QueryMap Map<String, Object> map);

    /**
     * 删除回答
     */
    @GET("general/exclusiveInterview/removeInterviewReply")
    Observable<BaseResponse> delAnswer(@QueryMap Map<String, Object> map);

    /**
     * VIP 价格
     */
    @GET("recharge/rechargeVip/vipPrice")
    Observable<BaseResponse<List<VipRechanger>>> getVipRechargeList(@QueryMap Map<String, Object> map);

    /**
     * VIP 金币
     */
    @GET("recharge/rechargeVip/vipRecharge")
    Observable<BaseResponse<List<CoinBean>>> getVipCoinList(@QueryMap Map<String, Object> map);

    /**
     * 红包雨
     */
    @GET("general/redBagRain/getRedBagRainConfig")
    Observable<BaseResponse<List<RedPkgConfigBean>>> redPkgRainConfig();

    /**
     * 首充二
     */
    @GET("recharge/rechargeShow/fristCharge")
    Observable<BaseResponse<List<CoinBean>>> onFirstPay(@QueryMap Map<String, Object> map);

    /**
     * 获取配置项
     */
    @GET("general/fee/getFeeConfig")
    Observable<BaseResponse<List<FeeConfigType>>> getFeeConfig(@QueryMap Map<String, Object> map);

    /**
     * 更新费用等级
     */
    @GET("general/fee/refreshFeeByUserId")
    Observable<BaseResponse> onRefreshFeeByUser(@QueryMap Map<String, Object> map);

    /**
     * 获取礼物
     */
    @GET("config/resource")
    Observable<BaseResponse<GiftData>> getGiftList();

    /**
     * 获取背包数据
     */
    @GET("luckDraw/userBackpack/getUserBackpackList")
    Observable<BaseResponse<List<Gift>>> getKnapsack(@QueryMap Map<String, Object> map);

    /**
     * 获取抽奖结果
     */
    @GET("luckDraw/luckDraw/getLotteryResults")
    Observable<BaseResponse<GiftInfo>> getLotteryResults(@QueryMap Map<String, Object> map);

    /**
     * 发送抽奖结果汇总消息
     */
    @GET("luckDraw/luckDraw/sendLotteryResultSummaryMess")
    Observable<BaseResponse> getLotteryResultSummaryMess(@QueryMap Map<String, Object> map);

    /**
     * 求爱故事
     */
    @GET("general/loveStory/getLoveRotationChart")
    Observable<BaseResponse<List<LoveStoryBean>>> getLoveStory();


    /**
     * 拜访追踪
     *
     * @param body
     * @return
     */
    @POST("message/getBrowseList")
    Observable<BaseResponse<Footprint.Res>> getBrowseList(@Body RequestBody body);

    /**
     * 好友列表
     *
     * @param body
     * @return
     */
    @POST("message/getFriends")
    Observable<BaseResponse<ChumResult.Res>> getChumFriends(@Body RequestBody body);

    /**
     * 视频和文字价格配置
     *
     * @param map
     * @return
     */
    @GET("general/fee/getVideoAndTextFeeConfigByApp")
    Observable<BaseResponse<FeeLvConfig>> getFeeLvConfig(@QueryMap Map<String, Object> map);

    /**
     * 寻伴首页
     *
     * @param body
     * @return
     */
    @POST("contact/saveUserLocation")
    Observable<BaseResponse<List<UserInfoBean>>> doSearch(@Body RequestBody body);

    /**
     * 查看收藏数量
     *
     * @param body
     * @return
     */
    @POST("message/getFocusNum")
    Observable<BaseResponse<Integer>> getFocusNum(@Body RequestBody body);

    /**
     * 收藏列表
     *
     * @param body
     * @return
     */
    @POST("message/getFocusList")
    Observable<BaseResponse<List<AttentionResultBean>>> getFocusList(@Body RequestBody body);

    /**
     * 收藏
     *
     * @param body
     * @return
     */
    @POST("user/saveFocusInfo")
    Observable<BaseResponse<CommonResult.SweetData>> doFollow(@Body RequestBody body);

    /**
     * 检测屏蔽关系
     *
     * @param map
     * @return
     */
    @GET("general/check/checkMutualStatus")
    Observable<BaseResponse<BlackAndTeenagerListBean>> checkBlackListNew(@QueryMap Map<String, Object> map);

    /**
     * 用户上报
     *
     * @param map
     * @return
     */
    @GET("general/userCallRecord/addUserCallRecord")
    Observable<BaseResponse> addRecord(@QueryMap Map<String, Object> map);

    /**
     * 设置备注名
     */
    @GET("general/remarkName/setRemarkName")
    Observable<BaseResponse> getRemark(@QueryMap Map<String, Object> map);

    /**
     * 通话记录列表
     */
    @GET("general/userCallRecord/getUserCallRecordList")
    Observable<BaseResponse<CallRecordBean>> getRecord(@QueryMap Map<String, Object> map);

    /**
     * 举报用户
     */
    @GET("general/complaintReport/addComplaintReport")
    Observable<BaseResponse<NewDynamicBean>> reportUser(@QueryMap Map<String, Object> map);

    /**
     * 投诉联系人
     */
    @GET("economy/complaint/add")
    Observable<BaseResponse> onContactReport(@QueryMap Map<String, Object> map);

    /**
     * 拉入黑名单
     */
    @GET("general/userBlackList/addBlacklist")
    Observable<BaseResponse<Object>> addBlackList(@QueryMap Map<String, Object> map);

    /**
     * 添加邀请礼物记录
     */
    @GET("general/giftInvitationRecord/addGiftInvitationRecord")
    Observable<BaseResponse> addInvataGiftRecord(@QueryMap Map<String, Object> map);

    /**
     * 解除黑名单
     */
    @GET("general/userBlackList/removeBlackList")
    Observable<BaseResponse<Object>> removeBlackList(@QueryMap Map<String, Object> map);

    /**
     * 黑名单是否解锁
     */
    @GET("general/userBlackList/checkOtherPartyBlackList")
    Observable<BaseResponse<Boolean>> checkBlackList(@QueryMap Map<String, Object> map);

    /**
     * 黑名单列表
     */
    @GET("general/userBlackList/getBlacklistedUserList")
    Observable<BaseResponse<BlackListBean>> getBlackList(@QueryMap Map<String, Object> map);

    /**
     * 查询邀请礼物
     */
    @GET("general/giftInvitationRecord/checkInvitationGift")
    Observable<BaseResponse<InvitaGift>> checkInvitationGift(@QueryMap Map<String, Object> map);

    /**
     * 通知弹屏
     */
    @GET("general/floatingScreen/getFloatingScreenInfo")
    Observable<BaseResponse<List<GiftNotifyBean>>> getGiftNotify(@QueryMap Map<String, Object> map);

    /**
     * 获取设置
     */
    @GET("general/charmAndPlute/getUserCharmAndPluteInfo")
    Observable<BaseResponse<CharmBean>> getMyCharmType(@QueryMap Map<String, Object> map);

    /**
     * 获取他人设置
     */
    @GET("general/charmAndPlute/getOtherCharmAndPluteInfo")
    Observable<BaseResponse<CharmBean>> getOtherCharmType(@QueryMap Map<String, Object> map);

    /**
     * 隐藏信息
     */
    @GET("general/charmAndPlute/updateUserCharmAndPluteIsShow")
    Observable<BaseResponse> getCharmType(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐列表
     */
    @GET("general/recommend/getRecommendList")
    Observable<BaseResponse<List<RecommendListBean>>> getRecommendList(@QueryMap Map<String, Object> map);

    /**
     * 设置地址接口
     */
    @GET("general/charmAndPlute/updateUserLocationIsShow")
    Observable<BaseResponse> updateUserLocationIsShow(@QueryMap Map<String, Object> map);

    /**
     * 亲吻抽奖奖励信息
     */
    @GET("luckDraw/kissDraw/getKissDrawRewardInfo")
    Observable<BaseResponse<KissReward>> getKissRewardList();

    /**
     * 亲吻抽奖信息
     */
    @GET("luckDraw/kissDraw/getKissInfo")
    Observable<BaseResponse<KissDetail>> getKissDetail(@QueryMap Map<String, Object> map);

    /**
     * 记录
     */
    @GET("luckDraw/kissDraw/getKissDrawRecordList")
    Observable<BaseResponse<List<KissRecord>>> getKissRecord(@QueryMap Map<String, Object> map);

    /**
     * 常用语配置接口
     */
    @GET("general/quickMessage/getQuickMessageList")
    Observable<BaseResponse<List<String>>> getKJCallList(@QueryMap Map<String, Object> map);

    /**
     * 获取守护 配置
     */
    @GET("general/userGuardRecord/getGuardInfo")
    Observable<BaseResponse<GuardDetailsBean>> getGuardData(@QueryMap Map<String, Object> map);

    /**
     * 守护列表接口
     */
    @GET("general/userGuardRecord/getUserGuardList")
    Observable<BaseResponse<List<GuardListBean>>> getGuardList(@QueryMap Map<String, Object> map);

    /**
     * 开通守护
     */
    @GET("general/userGuardRecord/openGuard")
    Observable<BaseResponse<String>> openGuard(@QueryMap Map<String, Object> map);

    /**
     * 获取月卡详情
     */
    @GET("general/monthlyCard/getMonthlyCardInfo")
    Observable<BaseResponse<MonthCard>> getMonthCardDetails(@QueryMap Map<String, Object> map);

    /**
     * 领取月卡奖励
     */
    @GET("general/reward/getMonthlyCardReward")
    Observable<BaseResponse> receiveMonthCard(@QueryMap Map<String, Object> map);

    /**
     * 领取签到
     */
    @GET("general/reward/getUpdateReward")
    Observable<BaseResponse<SignInBean>> getUpdateReward(@QueryMap Map<String, Object> map);

    /**
     * 首页小组件
     */
    @GET("general/htmlConfig/getHomePageIcon")
    Observable<BaseResponse<List<ActityBean>>> getHomePageIcon(@QueryMap Map<String, Object> map);

    /**
     * 聘金宝相关
     */
    @GET("general/htmlConfig/getJewelryBox")
    Observable<BaseResponse<List<ActityBean>>> getJewelryBox(@QueryMap Map<String, Object> map);

    /**
     * 首页轮播图
     */
    @GET("general/htmlConfig/getActivityBannerList")
    Observable<BaseResponse<List<ActityBean>>> getActivityBannerList(@QueryMap Map<String, Object> map);

    /**
     * 页面配置列表
     */
    @GET("general/htmlConfig/getHtmlConfigList")
    Observable<BaseResponse<List<OperationClearResult>>> getHtmlConfigList(@QueryMap Map<String, Object> map);

    /**
     * 请求地址
     */
    @GET("api/iploc5/search/city")
    Observable<CityInfo> getCityInfo();

    /**
     * 内部通知
     */
    @GET("general/tImMessageConfig/getTImMessageConfigList")
    Observable<BaseResponse<List<NoticeBean>>> getNoticeList(@QueryMap Map<String, Object> map);

    /**
     * 查看守护
     */
    @GET("guardian/queryGuardianList")
    Observable<BaseResponse<GuardianList>> requestQueryGuardianList(@QueryMap Map<String, Object> map);

    /**
     * 守护上榜
     */
    @GET("guardian/onRanking")
    Observable<BaseResponse<PushOnGuardianRank>> requestPushOnGuardianRank(@QueryMap Map<String, Object> map);

    /**
     * 查询是否在守护榜
     */
    @GET("guardian/queryGuardianFlag")
    Observable<BaseResponse<HasOnTheGuardianList>> requestQueryOnTheGuardianList(@QueryMap Map<String, Object> map);

    /**
     * 告白失败弹窗
     */
    @GET("confessionsWall/queryFailurePop")
    Observable<BaseResponse<QueryFailure>> requestQueryFailure(@QueryMap Map<String, Object> map);

    /**
     * 查询被告白人员
     */
    @GET("confessionsWall/queryAccusedWhitePeople")
    Observable<BaseResponse<QueryAccusedWhitePeople>> requestQueryAccusedWhitePeople(@QueryMap Map<String, Object> map);

    /**
     * 查询求爱人员
     */
    @GET("confessionsWall/queryConfessionsPeople")
    Observable<BaseResponse<QueryConfessionPeople>> requestQueryConfessionPeople(@QueryMap Map<String, Object> map);

    /**
     * 查询求爱回复
     */
    @GET("confessionsWall/queryNoOverdueFlag")
    Observable<BaseResponse<QueryConfessionRecords>> requestQueryConfessionRecords(@QueryMap Map<String, Object> map);

    /**
     * 关系查询
     */
    @GET("confessionsWall/confessionRelation")
    Observable<BaseResponse<ConfessionsRelationship>> requestConfessionsRelationship(@QueryMap Map<String, Object> map);

    /**
     * 娱乐直播
     */
    @GET("liveRoom/showEntertainment")
    Observable<BaseResponse<LivelihoodBean>> requestUserLivePermission(@QueryMap Map<String, Object> map);

    /**
     * 红包雨
     */
    @GET("general/redBagRain/startUpRedBagRain")
    Observable<BaseResponse<RedPkgBean>> startRedPkgRain(@QueryMap Map<String, Object> map);

    /**
     * 记录红包
     */
    @GET("general/redBagRain/setRedBagRainRecord")
    Observable<BaseResponse> redPkgRainRecord(@QueryMap Map<String, Object> map);

    /**
     * 人脸反馈接口
     */
    @GET("liveViolation/faceFeedback")
    Observable<BaseResponse<FaceFeedback>> onFaceFeedBack(@QueryMap Map<String, Object> map);

    /**
     * 获取用户开关状态
     */
    @GET("general/userTrait/getUserTrait")
    Observable<BaseResponse<PushStatues>> getPushSwitchStatues(@QueryMap Map<String, Object> map);

    /**
     * 设置缘分推荐开关
     */
    @GET("general/userTrait/setFateRecommend")
    Observable<BaseResponse> setPushSwitch(@QueryMap Map<String, Object> map);

    /**
     * 青少年模式
     */
    @GET("general/userTrait/setEnableYoungsters")
    Observable<BaseResponse> saveTeenagerPsd(@QueryMap Map<String, Object> map);

    /**
     * 关闭青少年模式
     */
    @GET("general/userTrait/setCloseYoungsters")
    Observable<BaseResponse> exitTeenager(@QueryMap Map<String, Object> map);


    /**
     * 获取他人通用信息
     */
    @POST("user/getOtherCommonInfo")
    Observable<BaseResponse<UserConfig>> getUserConfign(@Body RequestBody body);

    /**
     * 首充列表
     */
    @GET("recharge/rechargeShow/fristChanrgeList")
    Observable<BaseResponse<List<FirstCoinBean>>> onNewFirstPay(@QueryMap Map<String, Object> map);

    /**
     * 钱包列表
     *
     * @return
     */
    @GET("general/userBill/getPointsExchangeRecord")
    Observable<BaseResponse<List<WithdrawRecord>>> getWithdrawRecord();

    /**
     * 提现提示语接口
     *
     * @return
     */
    @GET("general/restrictConfig/getRestrictConfig")
    Observable<BaseResponse<TipBean>> checkLimitWithdrawals(@QueryMap Map<String, Object> map);

    /**
     * 发布图片
     *
     * @param body
     * @return
     */
    @POST("user/addUserAlbum")
    Observable<BaseResponse<CommonResult.SweetData>> upLoadPhoto(@Body RequestBody body);

    /**
     * 删除图片
     *
     * @param body
     * @return
     */
    @POST("user/deleteUserAlbum")
    Observable<BaseResponse> delPhoto(@Body RequestBody body);

    /**
     * 删除短视频
     *
     * @param body
     * @return
     */
    @POST("user/deleteUserShortVideo")
    Observable<BaseResponse<Object>> delShortVideo(@Body RequestBody body);

    /**
     * 发布视频
     *
     * @param body
     * @return
     */
    @POST("user/updateUserShortVideo")
    Observable<BaseResponse<Object>> upLoadVideo(@Body RequestBody body);

    /**
     * 上传认证视频
     *
     * @param body
     * @return
     */
    @POST("user/updateUserIdentificationVideo")
    Observable<BaseResponse<Object>> updateUserIdentificationVideo(@Body RequestBody body);

    /**
     * 检测短信
     *
     * @param body
     * @return
     */
    @POST("user/checkSMSTeenMode")
    Observable<BaseResponse> checkTeenagerSms(@Body RequestBody body);


    /**
     * 发送短信
     *
     * @param body
     * @return
     */
    @POST("user/sendSMSTeenMode")
    Observable<BaseResponse> sendTeenagerSms(@Body RequestBody body);

    /**
     * 上传错误日志
     *
     * @param body
     * @return
     */
    @POST("support/appErrorTag")
    Observable<BaseResponse> upDateErrorLog(@Body RequestBody body);

    /**
     * 添加浏览记录
     */
    @GET("economy/browseLog/add")
    Observable<BaseResponse> addHomeBrowseCount(@QueryMap Map<String, Object> map);

    /**
     * 获取浏览人数
     */
    @GET("economy/browseLog/getUserCount")
    Observable<BaseResponse<Integer>> getHomeBrowseCount(@QueryMap Map<String, Object> map);

    /**
     * 邀请好友
     */
    @GET("economy/score/getIsUnionByIdNew")
    Observable<BaseResponse<Integer>> getInviteFriend(@QueryMap Map<String, Object> map);

    /**
     * 看过我的列表
     */
    @GET("general/browse/getLookedMeList")
    Observable<BaseResponse<SeenMeBean>> seenMeList(@QueryMap Map<String, Object> map);

    /**
     * 最新看过我的
     */
    @GET("general/browse/getNewLookedMe")
    Observable<BaseResponse<SeenMeBean.PageInfoBean.ListBean>> seenMeNewData(@QueryMap Map<String, Object> map);

    /**
     * 检测头像性别
     *
     * @param body
     * @return
     */
    @POST("message/detectFace")
    Observable<BaseResponse<AvatarSexBean>> checkSexUserAvater(@Body RequestBody body);

    /**
     * 获取人脸照片
     *
     * @param body
     * @return
     */
    @POST("user/facePhoto")
    Observable<BaseResponse<FacePhoto>> getFacePhoto(@Body RequestBody body);

    /**
     * 获取用户封禁状态
     *
     * @param body
     * @return
     */
    @POST("user/forbidStatus")
    Observable<BaseResponse<Forbid>> getUserForbidStatus(@Body RequestBody body);

    /**
     * 意见反馈
     *
     * @param body
     * @return
     */
    @POST("user/feedback")
    Observable<BaseResponse> onFeedBack(@Body RequestBody body);

    /**
     * 按等级更新用户价格
     *
     * @param body
     * @return
     */
    @POST("user/updateUserFeeByGrade")
    Observable<BaseResponse> upDataFeed(@Body RequestBody body);
}
