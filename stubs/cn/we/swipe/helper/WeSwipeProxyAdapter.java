// Stand-in for WeSwipe (cn.we:swipe): cn.we.swipe.helper.WeSwipeProxyAdapter.
package cn.we.swipe.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can slide (see WeSwipeHelper): it attaches the helper to the
 * RecyclerView it is set on.
 */
public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private WeSwipeHelper weSwipeHelper;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        weSwipeHelper = new WeSwipeHelper(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnItemTouchListener(weSwipeHelper);
        weSwipeHelper = null;
    }

    /** Closes the open row, then tells the RecyclerView that all data changed. */
    public void closeAndNotifyDataSetChanged() {
        if (weSwipeHelper != null) weSwipeHelper.close();
        notifyDataSetChanged();
    }
}
