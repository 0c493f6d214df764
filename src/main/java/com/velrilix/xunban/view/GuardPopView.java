/*
 * Centre popup offering guard options for another user. It shows that user's avatar and name, and
 * a prompt chosen by the current user's sex and by whether this is a new or extended guard. The
 * constructor stamps each option with the guard type and mode before onCreate builds the adapter.
 * Picking an option publishes it through the "update_guard_result" LiveData in LiveDataCache and
 * closes the popup; the close icon only closes it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.GuardOptionAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.utils.DeviceInfo;

import java.util.List;

public class GuardPopView extends CenterPopupView {

    private int guardMode;
    private ImageView avatarImage, closeButton;
    private String avatarUrl;
    private String nickname;
    private int guardType;

    private TextView nameText, descText;

    private RecyclerView optionList;

    private GuardOptionAdapter optionAdapter;
    private List<GuardDetailsBean.GuardConfigListBean> guardConfigs;

    public GuardPopView(@NonNull Context context, int guardMode, String guardLevelText, String avatarUrl, String userName, List<GuardDetailsBean.GuardConfigListBean> guardConfigs) {
        super(context);
        this.guardMode = guardMode;
        this.avatarUrl = avatarUrl;
        this.nickname = userName;

        // Sex 1 maps to guard type 1, and any other value, including unknown ones, maps to type 2.
        int sex = UserManager.get().getSex();
        if (sex == 1) {
            guardType = 1;
        } else {
            guardType = 2;
        }

        // Changes the caller's option objects in place, so any other holder of this list sees
        // these values; a null list throws here.
        for (GuardDetailsBean.GuardConfigListBean guardConfig : guardConfigs) {
            guardConfig.setGuardType(guardType);
            guardConfig.setExtendGuard(guardMode);
        }

        this.guardConfigs = guardConfigs;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_guard_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        avatarImage = findViewById(R.id.avatar_iv);
        closeButton = findViewById(R.id.iv_btn_close);
        nameText = findViewById(R.id.tv_user_name);
        descText = findViewById(R.id.tv_desc);
        optionList = findViewById(R.id.guard_options_rc);

        optionAdapter = new GuardOptionAdapter(guardConfigs, guardMode, guardType);

        optionList.setLayoutManager(new LinearLayoutManager(getContext()));
        optionList.setAdapter(optionAdapter);

        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Reads the tapped row from the adapter's current data by position.
                GuardDetailsBean.GuardConfigListBean guardConfig = (GuardDetailsBean.GuardConfigListBean) baseQuickAdapter.getData().get(i);
                onOptionSelected(guardConfig);
            }
        });

        AvatarLoader.loadAvatar(avatarImage, avatarUrl);
        // The stored name is passed through DeviceInfo.decodeBase64 before display, while the
        // avatar URL is used as given.
        nameText.setText(DeviceInfo.decodeBase64(nickname));

        // E.g. type 2 with mode 3 takes the last branch: any mode other than 1 is treated as an
        // extension.
        if (guardType == 1) {
            // 是男的。。。
            if (guardMode == 1) {
                // 是新守护
                descText.setText("是否成为她的守护伴侣？将为你们绑定伴侣关系");
            } else {
                descText.setText("是否延长守护时间？将为你们继续绑定伴侣关系");
            }
        } else {
            // 是女的，，，，，，，
            if (guardMode == 1) {
                descText.setText("邀请对方做你的守护伴侣，您可以得到对应积分");
            } else {
                descText.setText("邀请他延长守护时间，您能得到对应的积分");
            }
        }

        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onOptionSelected(GuardDetailsBean.GuardConfigListBean guardListBean) {
        // setValue must run on the main thread, which holds here because a click handler reaches
        // it; active observers receive the chosen option before the popup closes.
        LiveDataCache.getInstance().getLiveData("update_guard_result", GuardDetailsBean.GuardConfigListBean.class).setValue(guardListBean);
        dismiss();
    }
}
