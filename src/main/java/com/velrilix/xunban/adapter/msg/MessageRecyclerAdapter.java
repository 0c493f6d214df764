/*
 * Adapter over a list of MessageBean that reports position 0 as view type 0 and every later
 * position as type 1. Both types inflate the same support row, and ItemViewHolder looks up its
 * child views once, when the holder is created.
 */
package com.velrilix.xunban.adapter.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.bean.msg.MessageBean;

import java.util.List;

public class MessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private BaseActivity activity;
  private List<MessageBean> messages;

  public MessageRecyclerAdapter(BaseActivity activity, List<MessageBean> messages) {
    this.activity = activity;
    this.messages = messages;
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty, so the RecyclerView shows no rows.
    return messages != null ? messages.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    MessageBean message = messages.get(pos);

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 0 uses the same row layout so RecyclerView always gets a real holder for position 0.
    if (viewType == 0) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_support, parent, false);
      return new ItemViewHolder(view);
    } else {
      // Type 1 inflates with the activity as its context, while type 0 uses the parent's context.
      View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_support, parent, false);
      return new ItemViewHolder(view);
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else {
      return 1;
    }
  }

  /**
   * Only the two divider views are kept as fields; the icon, name, message, time and count views
   * are found but held only as constructor locals.
   */
  static class ItemViewHolder extends RecyclerView.ViewHolder {
    View sepView;
    View bottomDivider;

    ItemViewHolder(View containerView) {
      super(containerView);
      sepView = containerView.findViewById(R.id.bottom_divider_v);
      bottomDivider = containerView.findViewById(R.id.gradient_view);
      ImageView iconView = containerView.findViewById(R.id.iv_icon);
      TextView nameView = containerView.findViewById(R.id.tv_name);
      TextView messageView = containerView.findViewById(R.id.msg_tv);
      TextView timeView = containerView.findViewById(R.id.time_tv);
      TextView countView = containerView.findViewById(R.id.count_tv);
    }
  }
}
