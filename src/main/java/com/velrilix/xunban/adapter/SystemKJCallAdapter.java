/*
 * Lists text lines in a RecyclerView driven by WeSwipeProxyAdapter. Each row's text sits in
 * titleView, which the swipe helper slides aside to uncover actionView. Taps on either view hand
 * the row's string to ItemActionListener. replaceItems swaps the whole list and refreshes through
 * the proxy's closeAndNotifyDataSetChanged.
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

//Todo 系统搭讪 recycleview
public class SystemKJCallAdapter extends WeSwipeProxyAdapter<SystemKJCallAdapter.KjCallViewHolder> {
    private LayoutInflater inflater;
    /**
     * Owned list: replaceItems copies entries in, so later changes to the caller's list are not
     * seen until the next replaceItems call.
     */
    private List<String> items=new ArrayList<>();
    private ItemActionListener listener;
    public SystemKJCallAdapter(Context context, ItemActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void replaceItems(List<String> strings) {
        items.clear();
        items.addAll(strings);
        // Uses the proxy's close-and-notify call instead of a plain notifyDataSetChanged, so the
        // swipe helper takes part in the refresh.
        closeAndNotifyDataSetChanged();
    }

    @NonNull
    @Override
    public KjCallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the view itself while the
        // parent's layout params still apply.
        View itemView = inflater.inflate(R.layout.item_kj_list_anim,parent,false);

        return  new KjCallViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull KjCallViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));

        // Both click handlers read items at the position captured at bind time, not the holder's
        // current position.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null listener, taps do nothing.
                if (listener != null) {
                 listener.onActionClicked(items.get(position));
                }
            }
        });
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClicked(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class KjCallViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

         private TextView titleView;
         private RoundTextView actionView;

        public KjCallViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.mTvKJCallContent);
            actionView=itemView.findViewById(R.id.mTvKjCallDel);
        }

        @Override
        public float getSwipeWidth() {

            // Swipe distance is the action view's width plus 3 pixels, e.g. 180 becomes 183.
            // Before layout the width is 0, so only 3 pixels would open.
            return  actionView.getWidth() +3;
        }

        @Override
        public View needSwipeLayout() {
            // The title view serves as both the layout that moves and the view shown on screen.
            return titleView;
        }

        @Override
        public View onScreenView() {
            return titleView;
        }
    }

}
