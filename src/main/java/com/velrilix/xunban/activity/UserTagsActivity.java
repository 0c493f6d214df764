/*
 * A tag-picking screen that edits a user's hobby and personality tags. initData reads prior
 * selections and the result code from the launching intent, then requests the tag groups from the
 * server. The groups fill a list shared with the adapter, and the selected count is shown against
 * the maximum allowed. While the screen is started, EventBus TagEvents replace one group's
 * selection at a time. Save serialises both selection maps back to JSON under the same extra names
 * they arrived in and finishes with the chosen result code.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.adapter.mine.UserTagsAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.UserTag;
import com.velrilix.xunban.bean.mine.UserTagData;
import com.velrilix.xunban.bean.msg.TagEvent;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人标签
 */
public class UserTagsActivity extends BaseActivity {
    @BindView(2131361931)
    ImageView backIv;
    @BindView(2131363161)
    RecyclerView rvUserTags;
    @BindView(2131363721)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(2131363680)
    TextView tvSelectedCount;


    UserTagsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clear and addAll here change what the
     * adapter shows after notifyDataSetChanged.
     */
    List<UserTag> userTags = new ArrayList<>();
    /**
     * Keyed by group index. Each value is a JSON array string of tag ids, which the counting code
     * parses with parseArray.
     */
    Map<String, String> selectedTags = new HashMap<>(); //标签id
    Map<String, String> selectedIndexes = new HashMap<>(); //选中的位置,预留,更新界面使用
    private String tagsJson;
    private String tagsIndexJson;
    /**
     * Default result code, replaced by the intent's "type" extra when present.
     */
    private int resultCode = 1202;

    @Override
    protected int onCreate() {
        return 2131558524;
    }

    @Override
    protected void initData() {
        resultCode = getIntent().getIntExtra("type", 1202);
        tagsJson = getIntent().getStringExtra("tags");
        tagsIndexJson = getIntent().getStringExtra("tagsIndex");
        if (!StringUtils.isEmpty(tagsJson)) {
            // fastjson parses a JSON object into a JSONObject, which implements Map. The unchecked
            // cast therefore works, but the values are only assumed to be strings.
            selectedTags = (Map<String, String>) JSON.parse(tagsJson);
        }
        if (!StringUtils.isEmpty(tagsIndexJson)) {
            // When "tagsIndex" is missing or empty, the map stays the empty one created at the
            // field.
            selectedIndexes = (Map<String, String>) JSON.parse(tagsIndexJson);
        }
        loadUserTags();


    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // The adapter starts with the empty shared list and is filled later by loadUserTags'
        // success callback.
        adapter = new UserTagsAdapter(2131558741, userTags);
        rvUserTags.setLayoutManager(new LinearLayoutManager(this));
        rvUserTags.setAdapter(adapter);
    }


    /**
     * 加载用户标签
     */
    private void loadUserTags() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", Integer.valueOf(UserManager.get().getId()));
        RetrofitHelper.getApiService().getUserTag(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, "加载中..."))
                .subscribe(new ResponseObserver<UserTagData>() {
                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onSuccess(String msg, UserTagData modle) {
                        // Groups are appended in a fixed order, hobby first and personality
                        // second, so list position identifies the group.
                        userTags.clear();
                        userTags.addAll(modle.getHobby());  //第0位 兴趣爱好
                        userTags.addAll(modle.getPersonality()); //第1位 用户性格
                        adapter.notifyDataSetChanged();
                        // The adapter receives the index JSON exactly as it came from the intent,
                        // not the in-memory selectedIndexes map.
                        adapter.setTags(tagsIndexJson);
                        adapter.notifyDataSetChanged();
                        updateSelectedCount();
                    }
                });
    }

    /**
     * 计算用户可以选择的标签数量
     */
    private int computeMaxSelectable() {
        // Each group whose data is non-empty adds five slots. With both groups filled the maximum
        // is 10; with only hobby filled it is 5.
        int count = 0;
        for (int i = 0; i < userTags.size(); i++) {
            if (!StringUtils.isEmpty(userTags.get(i).getData()))
                count += 5;
        }
        return count;
    }


    /**
     * Sums the lengths of every stored id array. For example, {"0":"[\"3\",\"7\"]","1":"[\"2\"]"}
     * gives 3 and the label reads "3/10".
     */
    private void updateSelectedCount() {
        int selectedCount = 0;
        for (String indexStr : selectedTags.values()) {
            selectedCount = selectedCount + (JSON.parseArray(indexStr, String.class)).size();
            tvSelectedCount.setText(selectedCount + "/" + computeMaxSelectable());
        }
        tvSelectedCount.setText(selectedCount + "/" + computeMaxSelectable());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagEvent event) {
        // An event overwrites that group's previous selection rather than merging with it, so the
        // count below reflects the new set.
        selectedTags.put(event.index, event.tags);
        selectedIndexes.put(event.index, event.selectedSet);
        int selectedCount = 0;
        for (String indexStr : selectedTags.values()) {
            selectedCount = selectedCount + JSON.parseArray(indexStr, String.class).size();
            tvSelectedCount.setText(selectedCount + "/" + computeMaxSelectable());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means TagEvents posted while the
        // screen is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({2131361931, R.id.tv_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back finishes without setResult, so the caller gets no tag data from this path.
        if (id == 2131361931)
            ActivityStack.getInstance().finishActivity(this);
        else if (id == R.id.tv_save) {
            // Both maps are returned under the same "tags" and "tagsIndex" names this screen reads
            // on launch, so the caller can pass them straight back to restore the selection.
            String keyCode = JSON.toJSONString(selectedTags);
            String indexCode = JSON.toJSONString(selectedIndexes);
            Intent it = new Intent();
            it.putExtra("tags", keyCode);
            it.putExtra("tagsIndex", indexCode);
            setResult(resultCode, it);
            ActivityStack.getInstance().finishActivity(this);
        }
    }


}
