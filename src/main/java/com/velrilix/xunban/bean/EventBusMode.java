/*
 * Pairs an int event code with an optional payload object; getCode returns the code and getObject
 * returns the payload. The public constants name the known codes, 1 through 22 plus 6654, and
 * codes are plain ints, so two constants with the same number could not be told apart.
 */
package com.velrilix.xunban.bean;

public class EventBusMode {
    public static final int StrickChange = 1;//连线时钟
    public static final int UserInfoUpDate = 2;//用户信息
    public static final int UserCallUpDate = 3;//用户通话
    public static final int UserDynamicSize = 4;//用户动态数量
    public static final int UserGuardAndConfess = 5;//用户告白墙和守护神
    public static final int VIDEO_UPLOAD_SUCCESS = 6;//视频上传成功
    public static final int CallUpDataNotice = 7;//呼叫用户实名信息
    public static final int SendKJMessage = 8;//发送快捷语
    public static final int UserBan = 9;//用户禁用
    public static final int UserLoginSuccess = 10;//用户登录成功
    public static final int CLOSE_POPVIEW = 11;//关闭所有的视图
    public static final int BusyStatues = 12;//Busy状态改变
    public static final int VipChanger = 13;//VIP状态改变
    public static final int FIRST_PAY = 14;//显示重置首冲
    /**
     * Has no label comment; like UpDataUI and PointChange, only its number identifies it.
     */
    public static final int MAIN_TAB = 15;
    public static final int UpDataUI = 16;
    public static final int CleanHistoryMessage = 17;//清空聊天记录
    public static final int AddBackList = 18;//添加黑名单
    public static final int PointChange = 19;
    public static final int AvaterTurnDwn = 20;//关闭大头贴
    public static final int UpDataCardCount = 21;//更新卡片数量
    public static final int PERMISSION_HINT = 22;//添加所有开始所需要的权限

    /**
     * Stands apart from the 1 to 22 run, so a new code must avoid both that run and 6654.
     */
    public static final int CALL_RISK_CONTROL = 6654;//呼叫风控


    private int code;
    /**
     * Left null by the one-argument constructor, so getObject returns null unless a payload was
     * passed in or set.
     */
    private Object object;

    public EventBusMode(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    /**
     * For events that carry only a code and no payload.
     */
    public EventBusMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
