/*
 * Opens a QQ chat by number and shares the current user's invite to WeChat. Every invite URL is
 * the h5 ShareUrl plus ?userId= and the current user id. shareWeChatImage combines a drawable with
 * a QR code of that URL and sends the result to the timeline through the WeChat SDK. The two link
 * methods pass a web card to the Umeng ShareAction instead. The QQ chat and both link shares check
 * for the app first and show a toast when it is absent.
 */
package com.velrilix.xunban.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.DoMainManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareUtils {

    //打开QQ聊天窗口
    public static void openQqChat(Context mContext, String qqNumber) {
        // Returns early with a toast when neither QQ package is found.
        if (!isQqInstalled(mContext)) {
            ToastUtil.toastLongMessage("请安装QQ客户端");
            return;
        }
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1";
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    //判断QQ是否安装
    public static boolean isQqInstalled(Context context) {
        // Walks the whole installed package list and returns true at the first of the two QQ
        // package names, compared without regard to case. Each scanned name is logged at error
        // level, and a null list gives false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if ((pinfo != null)) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                com.blankj.utilcode.util.LogUtils.e("pn = " + pn);
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断是否安装微信客户端
    public static boolean isWeChatInstalled(Context context, String appid) {
        // Asks the WeChat SDK first and scans the packages for com.tencent.mm, with exact case,
        // only when the SDK reports it is not installed. A yes from either source returns true;
        // for example, SDK false with the package present still gives true.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        boolean support = api.isWXAppInstalled();
        if (!support) {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            if ((pinfo != null)) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    //分享二维码图片到微信
    public static void shareWeChatImage(Activity activity) {
        String qrcodeUrl = DoMainManager.get().h5.ShareUrl + "?userId=" + UserManager.get().getId();
        // The background bitmap and the QR code bitmap are combined by ImageUtils2.mergeQrBitmap
        // into the single image that is sent.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gray_inviting_icon);
        Bitmap qrcodeBitmap = QrCodeUtils.createQrCode(qrcodeUrl, null);
        Bitmap endBitmap = ImageUtils2.mergeQrBitmap(bitmap, qrcodeBitmap);
        WXImageObject imageObject = new WXImageObject(endBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than to a chat. No install check runs in
        // this method, so sendReq is always attempted.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxapi.sendReq(req);
    }

    /**
     * Builds the same link card as shareWeChatLink, but the whole body sits in a try block whose
     * catch discards any exception, so a failure shows nothing. It also sets a display list of
     * WeChat and the WeChat timeline.
     */
    public static void shareWeChatLinkSafely(Activity activity) {
        try {
            if (!isWeChatInstalled(LBApplication.getInstance(), "YOUR_WECHAT_APP_ID")) {
                ToastUtil.toastShortMessage("请先安装微信客户端");
                return;
            }
            String url = DoMainManager.get().h5.ShareUrl + "?userId=" + UserManager.get().getId();;
            UMWeb web = new UMWeb(url);
            web.setTitle("领脱单红包，一起脱单吧~");//标题
            // The thumbnail comes from a numeric drawable id passed straight to UMImage.
            web.setThumb(new UMImage(activity, 2131231293));  //缩略图
            web.setDescription("官方反馈福利，100%真实！");//描述
            new ShareAction(activity).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Share errors show the throwable's message and cancel shows a fixed
                            // toast; start and result do nothing.
                            ToastUtils.showShort(throwable.getMessage());
                        }
                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                             ToastUtils.showShort("取消分享");
                        }
                    })
                    .share();
        } catch (Exception e) {}
    }
    //分享链接到微信
    public static void shareWeChatLink(Activity activity) {
        // Shares the same invite card straight to the WeChat platform, with no display list and no
        // exception catching.
        if (!isWeChatInstalled(LBApplication.getInstance(), "YOUR_WECHAT_APP_ID")) {
            ToastUtil.toastShortMessage("请先安装微信客户端");
            return;
        }
        String url = DoMainManager.get().h5.ShareUrl + "?userId=" + UserManager.get().getId();
        UMWeb web = new UMWeb(url);
        web.setTitle("领脱单红包，一起脱单吧~");//标题
        web.setThumb(new UMImage(activity, 2131231293));  //缩略图
        web.setDescription("官方反馈福利，100%真实！");//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("取消分享");
                    }
                })
                .share();
    }


}
