/*
 * Binds task steps laid out in a row, each cell one fifth of the screen width less a 50 dp margin.
 * It shows the reward with one decimal place and styles the name and state icon by task status. It
 * hides the left connector on the first cell and the right connector on the last, so the cells
 * join into one chain.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.mine.TaskResult;

import java.text.DecimalFormat;

public class TaskAdapter extends BaseQuickAdapter<TaskResult.Task, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_task_view);
        //item宽度
        itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) / 5;
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this -1
     * is overwritten by the computed width.
     */
    private int itemWidth = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskResult.Task bean) {
        // The "0.0" pattern always shows one decimal, e.g. 5 becomes "5.0积分". DecimalFormat's
        // default half-even rounding turns 2.25 into "2.2".
        holder.setText(R.id.tvTaskIntegral, new DecimalFormat("0.0").format(bean.getTaskReward()) + "积分");
        RoundTextView tvTaskName = (RoundTextView) holder.getView(R.id.tvName);
        // Removes every "录" character from the name; a null task name throws here.
        tvTaskName.setText(bean.getTaskName().replace("录", ""));
        com.flyco.roundview.RoundViewDelegate delegate = tvTaskName.getDelegate();
        // Status -9 gets a red filled label with white text. A positive status gets the completed
        // icon with dark grey text. Zero and other negatives get the incomplete icon with lighter
        // grey text.
        if (bean.getStatus() == -9) {
            delegate.setBackgroundColor(Color.parseColor("#FF5959"));
            delegate.setBackgroundPressColor(Color.parseColor("#FF5959"));
            tvTaskName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.setImageResource(R.id.ivTaskState, R.drawable.task_state_complete_2);
        } else if (bean.getStatus() > 0) {
            // Alpha 00 makes the background fully transparent, so only the text color changes.
            delegate.setBackgroundColor(Color.parseColor("#00ffffff"));
            delegate.setBackgroundPressColor(Color.parseColor("#00ffffff"));
            tvTaskName.setTextColor(Color.parseColor("#666666"));
            holder.setImageResource(R.id.ivTaskState, R.drawable.task_state_complete);
        } else {
            delegate.setBackgroundColor(Color.parseColor("#00ffffff"));
            delegate.setBackgroundPressColor(Color.parseColor("#00ffffff"));
            tvTaskName.setTextColor(Color.parseColor("#999999"));
            holder.setImageResource(R.id.ivTaskState, R.drawable.task_state_incomplete);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.clTask);
        //设置item宽度
        if (itemWidth > -1) {
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            constraintLayout.setLayoutParams(layoutParams);
        }
        //设置左侧连接线
        int layoutPosition = holder.getLayoutPosition();
        // In a one-item list, position 0 matches first, so only the right connector shows.
        if (layoutPosition == 0) {
            holder.setVisible(R.id.llLeft, false);
            holder.setVisible(R.id.llRight, true);
        } else if (layoutPosition == getData().size() - 1) {
            holder.setVisible(R.id.llLeft, true);
            holder.setVisible(R.id.llRight, false);
        } else {
            holder.setVisible(R.id.llLeft, true);
            holder.setVisible(R.id.llRight, true);
        }

    }
}
