/*
 * Shows two lists of quick greeting phrases. The user's own phrases are read from and written to
 * UserManager. The system phrases are fetched for the chat partner named by the "chatUserId"
 * extra. The activity itself listens to the own list and the add popup, so onActionClicked deletes
 * and onPhraseAdded adds. The system list gets a separate listener whose action forwards to
 * onPhraseAdded. After every change the own list is re-read from UserManager and set on its
 * adapter, so UserManager stays the one source of that list.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.CustomKJCallAdapter;
import com.velrilix.xunban.adapter.SystemKJCallAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.AddKJCallPopView;
import com.velrilix.xunban.view.ItemActionListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷打招呼: the user's own phrases (stored by UserManager, shown first in the chat) and the
 * server's phrases for this chat. A system phrase's action adds it to the user's own, an own
 * phrase's action deletes it, and the add button opens AddKJCallPopView.
 */
public class KJCallActivity extends BaseActivity implements ItemActionListener {

    View view_statusbar;
    RecyclerView recycler_custom;
    RecyclerView recycler_system;

    private String chatUserId;
    private CustomKJCallAdapter customAdapter;
    private SystemKJCallAdapter systemAdapter;

    @Override
    protected int onCreate() {
        return R.layout.activity_kj_call;
    }

    @Override
    protected void initView() {
        // no ButterKnife binding for this screen: its views are looked up here
        view_statusbar = findViewById(R.id.view_statusbar);
        recycler_custom = findViewById(R.id.recycler_custom);
        recycler_system = findViewById(R.id.recycler_system);
        // Both buttons go to onViewClick, which tells them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_add).setOnClickListener(this::onViewClick);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // With this activity as listener, an own phrase's action reaches onActionClicked and
        // deletes it.
        customAdapter = new CustomKJCallAdapter(this, this);
        recycler_custom.setLayoutManager(new LinearLayoutManager(this));
        recycler_custom.setAdapter(customAdapter);
        // The system list reports its clicks to its own listener: its action adds the phrase.
        systemAdapter = new SystemKJCallAdapter(this, new ItemActionListener() {
            @Override
            public void onActionClicked(String phrase) {
                KJCallActivity.this.onPhraseAdded(phrase);
            }

            @Override
            public void onTitleClicked(String phrase) {
            }

            @Override
            public void onPhraseAdded(String phrase) {
            }
        });
        recycler_system.setLayoutManager(new LinearLayoutManager(this));
        recycler_system.setAdapter(systemAdapter);
    }

    @Override
    protected void initData() {
        chatUserId = getIntent().getStringExtra("chatUserId");
        // Own phrases are shown at once from UserManager, before the network request returns.
        customAdapter.setItems(UserManager.get().getKjCallList());
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("oppositeId", chatUserId);
        RetrofitHelper.getApiService_2().getKJCallList(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<String>>() {
                    @Override
                    public void onSuccess(String msg, List<String> list) {
                        // A null list leaves the system list as it was; an error only shows its
                        // message.
                        if (list != null) {
                            systemAdapter.replaceItems(list);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_add) {
            // autoOpenSoftInput makes the keyboard appear with the popup, ready for typing.
            XPopup.Builder builder = new XPopup.Builder(this).autoOpenSoftInput(true);
            BasePopupView popupView = new AddKJCallPopView(this, this);
            // asCustom applies the builder's settings to the popup before it is shown.
            builder.asCustom(popupView);
            popupView.show();
        }
    }

    /** 删除自己的常用语 */
    @Override
    public void onActionClicked(String phrase) {
        // The list is re-read from UserManager after removal rather than edited in the adapter, so
        // the screen always matches what is stored.
        UserManager.get().removeKJCallString(phrase);
        customAdapter.setItems(UserManager.get().getKjCallList());
    }

    @Override
    public void onTitleClicked(String phrase) {
    }

    /** 添加常用语; an existing phrase is not added twice. */
    @Override
    public void onPhraseAdded(String phrase) {
        UserManager.get().getKjCallList();
        // Only a true result refreshes the adapter. A false result leaves the list untouched and
        // only shows the "already exists" toast.
        if (UserManager.get().addKJCallString(phrase)) {
            customAdapter.setItems(UserManager.get().getKjCallList());
            ToastUtil.toastShortMessage("添加成功");
        } else {
            ToastUtil.toastShortMessage("该常用语已存在");
        }
    }
}
