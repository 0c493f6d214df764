/*
 * Binds task rows for a list, each with a reward or completion label, a name with optional
 * progress, a description, a divider and an icon. convert reads the user's sex from UserManager
 * twice: once for the reward suffix and again to pick which task-id table chooses the icon. The
 * reward label's visibility is first set from status and reward, then may be overridden for two
 * task ids, so the order of these blocks matters.
 */
package com.velrilix.xunban.adapter.mine;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.TaskResult;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class InviteItemAdapter extends BaseQuickAdapter<TaskResult.Task, BaseViewHolder> {

  public InviteItemAdapter(int layoutResId, @Nullable List<TaskResult.Task> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, TaskResult.Task item) {

    // A status below 1 counts as unfinished: the label shows the reward and is hidden when the
    // reward is zero or negative. For example, status 0, reward 50 and sex 0 give "+50" followed
    // by the sex-0 suffix.
    if (item.getStatus() < 1) {
      helper.setGone(R.id.tv_task_coin_log, item.getTaskReward() <= 0);

      if (UserManager.get().getSex() == 0) {
        helper.setText(R.id.tv_task_coin_log, "+" + item.getTaskReward() + "积分");
      } else {
        helper.setText(R.id.tv_task_coin_log, "+" + item.getTaskReward() + "金币");
      }
      helper.setTextColor(R.id.tv_task_coin_log, Color.parseColor("#F0453C"));

    } else {
      // Any status of 1 or more shows the fixed completion text in a second colour and keeps the
      // label visible at this point.
      helper.setGone(R.id.tv_task_coin_log, false);
      helper.setText(R.id.tv_task_coin_log, "已完成");
      helper.setTextColor(R.id.tv_task_coin_log, Color.parseColor("#CCCCCC"));
    }

    // Task ids 35 and 21 show only the name and always hide the reward label, overriding the
    // visibility chosen above. Other tasks append progress: current 2 and target 5 give the name
    // followed by "（2/5）".
    if (item.getTaskId() == 35 || item.getTaskId() == 21) {
      helper.setText(R.id.tv_invite_log, item.getTaskName());
      helper.setGone(R.id.tv_task_coin_log, true);
    } else {
      helper.setText(R.id.tv_invite_log,
        item.getTaskName() + "（" + item.getCurrentNum() + "/" + item.getTarget() + "）");
    }

    helper.setText(R.id.tv_task_des, item.getDes());

    // The divider is hidden only on the row whose item sits at the last index of the data, so the
    // list ends without a trailing line.
    if (getItemPosition(item) == getItemCount() - 1) {
      helper.setGone(R.id.tv_line, true);
    } else {
      helper.setGone(R.id.tv_line, false);
    }

    // Icons come from two separate id tables keyed by sex 1 and sex 0. An id outside the table for
    // the current sex, or any other sex value, sets no icon in this call.
    if (UserManager.get().getSex() == 1) {
      if (item.getTaskId() == 30) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite1);
      } else if (item.getTaskId() == 31) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite2);
      } else if (item.getTaskId() == 32) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite3);
      } else if (item.getTaskId() == 33) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite4);
      } else if (item.getTaskId() == 34) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite5);
      } else if (item.getTaskId() == 35) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite6);
      } else if (item.getTaskId() == 36) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite7);
      } else if (item.getTaskId() == 37) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite8);
      } else if (item.getTaskId() == 38) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite9);
      }
    } else if (UserManager.get().getSex() == 0) {
      if (item.getTaskId() == 39) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite2);
      } else if (item.getTaskId() == 40) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_man_invite3);
      } else if (item.getTaskId() == 41) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_task_com_ico1);
      } else if (item.getTaskId() == 42) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_task_com_ico3);
      } else if (item.getTaskId() == 43) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_task_com_ico2);
      } else if (item.getTaskId() == 13) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite1);
      } else if (item.getTaskId() == 14) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite2);
      } else if (item.getTaskId() == 15) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite3);
      } else if (item.getTaskId() == 16) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite4);
      } else if (item.getTaskId() == 17) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite5);
      } else if (item.getTaskId() == 18) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite6);
      } else if (item.getTaskId() == 19) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite7);
      } else if (item.getTaskId() == 20) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite8);
      } else if (item.getTaskId() == 21) {
        helper.setImageResource(R.id.iv_invite_log_ico, R.drawable.ic_woman_invite9);
      }
    }
  }

}
