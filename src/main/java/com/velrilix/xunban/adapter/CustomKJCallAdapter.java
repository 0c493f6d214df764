/*
 * Shows a list of strings as swipeable rows, where each row has a title text and an action button
 * that the swipe helper reveals. Tapping the title or the action hands that row's string to the
 * ItemActionListener given at construction, through onTitleClicked or onActionClicked. The inner
 * holder tells the swipe helper which view moves and how far it may travel.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class CustomKJCallAdapter extends WeSwipeProxyAdapter<CustomKJCallAdapter.SwipeViewHolder> {

    private LayoutInflater inflater;
    /**
     * Rows read from this owned list. setItems replaces its contents with the caller's elements
     * rather than keeping the caller's list, so later edits to that list show only after another
     * setItems call.
     */
    private List<String> items = new ArrayList<>();
    private ItemActionListener listener;

    public CustomKJCallAdapter(Context context, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        closeAndNotifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SwipeViewHolder holder, int i) {
        holder.titleView.setText(items.get(i));
        // Both click handlers read items at this bound index when tapped. They also check the
        // listener at that moment, so a null listener just makes taps do nothing.
        final int position = i;
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onActionClicked(items.get(position));
                }
            }
        });
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onTitleClicked(items.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public SwipeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SwipeViewHolder(inflater.inflate(R.layout.item_video_custom_action, viewGroup, false));
    }


    class SwipeViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        private TextView titleView;

        private RoundTextView actionView;

        public SwipeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_video_title);
            actionView = (RoundTextView) itemView.findViewById(R.id.item_video_action);

        }


        @Override
        public float getSwipeWidth() {
            // Swipe distance is the action button's measured width plus 3 pixels, so a 120 px
            // button gives 123. Before layout the width is 0, so the distance is 3.
            return actionView.getWidth() + 3;
        }

        @Override
        public View needSwipeLayout() {
            return titleView;
        }

        @Override
        public View onScreenView() {
            return titleView;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
