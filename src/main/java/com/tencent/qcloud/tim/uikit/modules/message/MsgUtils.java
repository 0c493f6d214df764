/*
 * Shared string codes for custom message types, plus arrays that group codes into display
 * categories. FeatureBan and CUSTOM_VIDEO_VIOLATION hold the same value, so a check against either
 * one matches messages meant for both. The arrays overlap and are not subsets of one another:
 * textType holds codes such as 22 and 171 that are absent from type.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MsgUtils {
    public static final String FeatureBan = "2006";  //特征禁播
    /**
     * These arrays are public and not final, so any code can reassign them or change an element,
     * and every later lookup sees that change.
     */
    public static String[] type = {"1","2", "3", "4", "5", "6", "7", "8", "12", "21", "91", "92", "93", "94", "101", "102", "103", "104", "106", "107", "108", "109", "110", "111", "112", "113", "115", "116", "117", "118", "119", "120", "121", "122", "123", "124", "126", "127", "130", "131", "132", "133", "134", "135", "137", "138", "139", "140", "150"};
    /**
     * Shares many codes with type, for example 1, 4 and 101 appear in both.
     */
    public static String[] textType = {"1", "4", "6", "21", "91", "92", "93", "94", "101", "102", "103", "104", "107", "111", "124", "130", "131", "132", "133", "134", "135", "22", "171", "173", "174","187","188","193","194"};
    /**
     * Each code here also appears in type, so both lists match it.
     */
    public static String[] singLineHasClick = {"5", "106", "108", "110", "112", "116", "117","119","120","121","123"};
    public static String[] twoLineHasClick = {"12"};
    public static String[] hyperlinkType = {"2"};
    /**
     * Codes 145 and 146 appear in none of the other arrays.
     */
    public static String[] sweetTip = {"145", "146"};

    public static final String TURN_DOWN = "2000";  //拒绝勿扰
    public static final String BanFiveMin = "2001";  //禁言5分钟
    public static final String BanTenMin = "2002";  //禁言10分钟
    public static final String Banhalfhour = "2003";  //禁言半小时
    public static final String BanForever = "2004";  //永久禁言
    public static final String Ban = "2005";  //禁言
    public static final String CUSTOM_VIDEO_VIOLATION = "2006";  //视频违规

    public static final String ChatHappyVideo = "191";  //视聊匹配成功
    public static final String ChatHappyText = "192";  //文聊匹配成功

    public static final String UPDATE_USER_COMMON_INFO = "5300";  // 通知CP及时更新资料
    public static final String KissMan = "6003";// 男用户－见面后向女用户发送
    public static final String KissWoMan = "6004"; // 女用户－见面后向男用户发送
    public static final String VipRecharge = "5203";  // 充值失败之后
    public static final String VipMaturity = "5208";  // vip到期之后
    public static final String CUSTOM_FATE = "151"; //缘分红包失败退回之后


    public static final String CollocationValue = "195";  //配置值

    public static final String CUSTOM_INVIATION_GIFT = "999";  //邀请礼物
    public static final String CUSTOM_REJECT_GIFT = "998";  //拒绝礼物
    public static final String CUSTOM_RED_START = "997";  //红包开奖
    public static final String CUSTOM_RED_END = "996";  //红包结束
    public static final String CALL_RISK_CONTROL = "6654";  //通话风控
    public static final String RECEIVE_TASK = "180";  //接单通知

    public static final String CUSTOM_INVITE_GUARD = "995";  //邀请守护
    public static final String CUSTOM_GUARD_RESULT = "994";  //守护结果
    public static final String CUSTOM_COMBO = "992"; //连击
    public static final String LotteryResule = "993";//抽奖结果
}
