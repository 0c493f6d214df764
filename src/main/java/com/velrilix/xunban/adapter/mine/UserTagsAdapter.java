/*
 * Renders tag categories, each as a description plus a flow layout of options split from a
 * comma-separated string. Earlier selections arrive through setTags as a JSON object; the entry
 * for a row holds a JSON list of selected option indices. Each selection change posts a TagEvent
 * on the default EventBus carrying the row position, the chosen texts and the chosen indices, all
 * as strings.
 */
package com.velrilix.xunban.adapter.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.mine.UserTag;
import com.velrilix.xunban.bean.msg.TagEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserTagsAdapter extends BaseQuickAdapter<UserTag, BaseViewHolder> {

  /**
   * Selection JSON set by setTags; while null or empty, no row starts with preselected options.
   */
  private String tagsJson;


  public UserTagsAdapter(int layoutResId, @Nullable List<UserTag> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, UserTag item) {
    helper.setText(R.id.tv_tag_name, item.getDes());

    TagFlowLayout tagFlowLayout = helper.getView(R.id.forum_type_flowlayout);
    // A row with empty data gets no new tag adapter or listener in this call.
    if (!StringUtils.isEmpty(item.getData())) {
      String[] dataStr = item.getData().split(",");
      List<String> mDatas = Arrays.asList(dataStr);
      TagAdapter<String> tagAdapter = new TagAdapter<String>(mDatas) {
        @Override
        public View getView(FlowLayout parent, int position, String txt) {
          View view = LayoutInflater.from(getContext())
            .inflate(R.layout.item_user_activity_tags, null);
          TextView mTextView = view.findViewById(R.id.tv);
          mTextView.setText(txt);
          return view;
        }
      };
      if (!StringUtils.isEmpty(tagsJson)) {
        Map map = (Map) JSON.parse(tagsJson);
        // Looked up by the row's adapter position; a missing or empty entry leaves all options
        // unselected.
        String tags = (String) map.get(helper.getAdapterPosition());
        if (!StringUtils.isEmpty(tags)) {
          List<Integer> tagsList = (List<Integer>) JSON.parse(tags);
          Set<Integer> set = new HashSet(tagsList);
          tagAdapter.setSelectedList(set);
        }
      }
      tagFlowLayout.setAdapter(tagAdapter);
      List<String> list = new ArrayList<>();
      // The shared list is cleared and rebuilt from the selected indices on every change. For
      // example, data "a,b,c" with selection {0,2} posts the texts ["a","c"] together with the
      // index set.
      tagFlowLayout.setOnSelectListener(selectPosSet -> {
        list.clear();
        for (int index : selectPosSet) {
          list.add("" + mDatas.get(index));
        }
        EventBus.getDefault()
          .post(new TagEvent("" + helper.getAdapterPosition(),
            JSON.toJSONString(list), JSON.toJSONString(selectPosSet)));
      });
    }
  }

  /**
   * Replaces the stored selection JSON and redraws every row so that preselections are reapplied.
   */
  public void setTags(String tags) {
    this.tagsJson = tags;
    notifyDataSetChanged();
  }
}
