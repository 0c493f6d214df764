/*
 * Confirmation popup that enables its confirm button only after a 30-second countdown and then
 * sends the onLogout request for the current user id. A blocking loader covers the request. On
 * success the IM SDK is logged out, and whatever that call returns, local services and the stored
 * user are torn down before one-key login starts. On a server error the popup only hides the
 * loader and shows a toast.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.app.HeartbeatManager;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.helper.TripartiteScriptManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.LoginManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ZhuXiaoPopView extends CenterPopupView {

   /**
    * The loader is created in initLoadView during onCreate and is used by both requestLogout and
    * logoutAndExit.
    */
   private LoadView loadView;
   private Context context;
   private TextView codeButton;

   @Override
   protected int getImplLayoutId() {
      return R.layout.popview_zhuxiao_layout;
   }

   public ZhuXiaoPopView(@NonNull Context context) {
      super(context);
      this.context = context;
   }

   /**
    * Teardown runs in this order: stop the heartbeat, uninitialise TUIKit, clear the user, release
    * the script manager, then start one-key login. The old activity stack is finished only from
    * onVerifyActivityStart, after the login flow reports its screen starting.
    */
   private void logoutAndExit() {
      HeartbeatManager.getInstance().stop();
      TUIKit.unInit();
      UserManager.get().cleanUser();
      TripartiteScriptManager.get().release();
      LoginManager.getInstance().startOneKeyLogin(new LoginManager.VerifyActivityListener() {
         @Override
         public void onVerifyActivityStart() {
            loadView.dismiss();
            dismiss();
            ActivityStack.getInstance().finishAllActivities();
         }
      });
   }

   private void initLoadView() {
      XPopup.Builder builder = new XPopup.Builder(context);
      builder.hasNavigationBar(true);
      builder.isDestroyOnDismiss(true);
      // Touching outside and pressing back are both disabled, so the loader stays up until the
      // code dismisses it.
      builder.dismissOnTouchOutside(false);
      builder.dismissOnBackPressed(false);
      builder.hasShadowBg(false);
      LoadView view = new LoadView(context);
      builder.asCustom(view);
      loadView = view;
   }

   //注销账号
   private void requestLogout() {
      loadView.show();
      JSONObject jsonObject = new JSONObject();
      // The request body is the JSON object {"userId": id}. RxUtil's scheduler helper is applied
      // before subscribing.
      jsonObject.put("userId", UserManager.get().getId());
      RetrofitHelper.getApiService().onLogout(IdeaApi.getRequestBody(jsonObject.toJSONString()))
              .compose(RxUtil.rxSchedulerHelper())
              .subscribe(new ResponseObserver() {
                 @Override
                 public void onError(String message) {
                    // The popup stays open after an error, and the button keeps its listener, so
                    // the user can tap again.
                    loadView.dismiss();
                    ToastUtil.toastShortMessage(message);
                 }

                 @Override
                 public void onSuccess(String duration, Object body) {
                    // Both IM logout outcomes call logoutAndExit, so local teardown happens even
                    // when the IM logout fails.
                    TUIKit.logout(new IUIKitCallBack() {
                       @Override
                       public void onError(String module, int errCode, String errMsg) {
                          logoutAndExit();
                       }

                       @Override
                       public void onSuccess(Object data) {
                          logoutAndExit();
                       }
                    });
                 }
              });
   }

   /**
    * The timer runs for 30 s with 1 s ticks. The label shows the remaining whole seconds, so 29500
    * ms left shows "注销 (29）".
    */
   CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
         codeButton.setText("注销 (" + millisUntilFinished / 1000 + "）");
      }

      @Override
      public void onFinish() {
         // The button has no click listener until this point. Attaching one here is what lets a
         // tap reach requestLogout.
         codeButton.setText("注销");
         codeButton.setClickable(true);
         codeButton.setBackgroundResource(R.drawable.shape_bg_1_2dp_fe3030_corner);
         codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               requestLogout();
            }
         });
      }
   };

   @Override
   protected void onCreate() {
      super.onCreate();
      initLoadView();
      codeButton = findViewById(R.id.tv_confirm);
      // The button starts unclickable with the background used while waiting, and it switches
      // background when the countdown ends.
      codeButton.setClickable(false);
      codeButton.setBackgroundResource(R.drawable.shape_bg_fe3030_corner);
      countDownTimer.start();
      findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Cancelling before dismiss stops onTick from updating the label after the popup
            // closes.
            countDownTimer.cancel();
            dismiss();
         }
      });
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // This also covers dismissals that skip the cancel button, such as the one in logoutAndExit.
      countDownTimer.cancel();
   }

}
