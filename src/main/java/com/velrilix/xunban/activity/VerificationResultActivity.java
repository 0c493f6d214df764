/*
 * Shows the result of a face or real-name verification that arrives in Intent extras, and picks
 * which layout, status image, avatars and toast to show. isSuccess, identifyType, type and
 * resultDes together choose the branch. Success applies only when type is 0 or 1 and isSuccess is
 * true; it updates the user's flags in UserManager and starts a countdown that closes the screen.
 * On failure the buttons return RESULT_OK with a "type" extra so the caller can choose the next
 * step. finish deletes the saved comparison photo whenever isSuccess is false.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.face.ContrastSourceCase;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

public class VerificationResultActivity extends BaseActivity {
    /**
     * Read from the "isSuccess" extra. It also decides whether finish deletes the comparison photo
     * and whether onDestroy cancels the countdown.
     */
    private boolean isSuccess;
    private String imgUrl;

    /**
     * Defaults to 1 when the extra is absent. 1 selects the identification flag and the
     * avatar-comparison layout; any other value selects the real-name flag and hides that layout.
     */
    private int  identifyType;
    private String resultDes;

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.layout_fail)
    LinearLayout layout_fail;
    @BindView(R.id.layout_success)
    LinearLayout layout_success;
    @BindView(R.id.iv_avater1)
    RoundedImageView iv_avater1;
    @BindView(R.id.iv_avater2)
    RoundedImageView iv_avater2;
    @BindView(R.id.iv_statues)
    ImageView iv_statues;
    @BindView(R.id.btn_success)
    Button btn_success;
    @BindView(R.id.tv_ver)
    TextView tv_ver;
    @BindView(R.id.layout_cur_avater)
    LinearLayout layout_cur_avater;

    /**
     * Defaults to 1. Only 0 or 1 allow the success branch; 2 and 3 select specific failure toasts.
     */
    private int type;
    // 倒计时
    private int countdown = 5;
    private Handler handler = new Handler();

    @Override
    protected int onCreate() {
        return 2131558525;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        isSuccess = getIntent().getBooleanExtra("isSuccess",false);
        imgUrl = getIntent().getStringExtra("imgUrl");
        identifyType = getIntent().getIntExtra("identifyType",1);
        type = getIntent().getIntExtra("type",1);
        resultDes = getIntent().getStringExtra("resultDes");

        // A true isSuccess with type 2 or 3 still falls through to the failure branch.
        if((type ==1 || type ==0) && isSuccess){
            if(identifyType == 1){
                LogUtils.dTag("真人认证问题排查","1111111111111");
                UserManager.get().setIdentification(1);
            }else{
                UserManager.get().setIsRealName(1);
            }
            layout_fail.setVisibility(View.GONE);
            layout_success.setVisibility(View.VISIBLE);
            tv_ver.setVisibility(View.GONE);
            // post runs the first tick at once, so the button reads "5秒后返回" right away rather than
            // after a second.
            handler.post(countdownRunnable);
            if(identifyType == 1){
                layout_cur_avater.setVisibility(View.VISIBLE);
            }else{
                layout_cur_avater.setVisibility(View.GONE);
            }
            iv_statues.setImageResource(2131232056);
            // The current avatar path from UserManager is prefixed with the media host, while the
            // verified image is loaded from imgUrl.
            AvatarLoader.loadAvatar(iv_avater1, "http://cos.media.example" + UserManager.get().getIcon());
            AvatarLoader.loadAvatarWithOptions(iv_avater2, imgUrl,true);

        }else {
            layout_fail.setVisibility(View.VISIBLE);
            layout_success.setVisibility(View.GONE);
            if(identifyType == 1){
                tv_ver.setVisibility(View.VISIBLE);
                btn_success.setText("编辑头像");
                layout_cur_avater.setVisibility(View.VISIBLE);
            }else{
                tv_ver.setVisibility(View.GONE);
                btn_success.setText("重新认证");
                layout_cur_avater.setVisibility(View.GONE);
            }
            // This is the same path that deleteContrastSourceFile removes, so the failure view
            // shows the saved comparison photo before finish deletes it.
            String photopath = ContrastSourceCase.ContrastSourcePath+"/"+ UserManager.get().getId()+"-ContrastSource.jpg";
            AvatarLoader.loadAvatarWithOptions(iv_avater1, photopath,true);
            AvatarLoader.loadAvatarWithOptions(iv_avater2, imgUrl,true);
            if(type==2){
                iv_statues.setImageResource(2131232054);
                ToastUtil.toastLongMessage("该身份信息已认证其他账号，无法重复认证");
            }else if(type == 3){
                iv_statues.setImageResource(2131232053);
                ToastUtil.toastLongMessage("实名认证失败，请确认身份信息后重试");
            }else {
                iv_statues.setImageResource(2131232053);
                if(isSuccess){
                    ToastUtil.toastLongMessage(resultDes);
                }else{
                    ToastUtil.toastLongMessage("实名认证失败，请确认身份信息后重试");
                }
            }



        }

        findViewById(R.id.btn_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failure with identifyType 1, the caller receives RESULT_OK with type 1,
                // matching the "编辑头像" label. Otherwise the screen just closes.
                if(isSuccess){
                    finish();
                } else {
                    if(identifyType == 1){
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        finish();
                    }
                }
            }
        });
        findViewById(R.id.tv_ver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // This text is visible only on failure with identifyType 1, and it returns
                    // type 2 to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    setResult(RESULT_OK, intent);
                    finish();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void deleteContrastSourceFile() {
        // 构建保存对比原照的文件路径
        String photoNamePath = ContrastSourceCase.ContrastSourcePath + "/" + UserManager.get().getId() + "-ContrastSource.jpg";
        File contrastSourceFile = new File(photoNamePath);
        if(contrastSourceFile.exists()){
            contrastSourceFile.delete();
        }
    }

    @Override
    public void finish() {
        // The countdown, the back icon and both buttons all leave through finish, so every exit
        // path applies this cleanup.
        if(!this.isSuccess){
            deleteContrastSourceFile();
        }
        super.finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the success branch posts the countdown, so removing pending ticks here stops a
        // delayed tick from calling finish after destruction.
        if(isSuccess) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    // 倒计时任务
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: starting at 5, the ticks show 5, 4, 3, 2 and 1 one second apart. The sixth
            // tick sees zero and finishes, about five seconds after the first post.
            if (countdown <= 0) {
                finish();
            } else {
                btn_success.setText(countdown+"秒后返回");
                countdown--;
                handler.postDelayed(this, 1000);
            }
        }
    };
}
