/*
 * Centered popup that shows the given rewards in a two-column grid, with a close icon. A span
 * lookup lets a last reward that would sit alone take the full row. This way an odd count does not
 * leave a half-empty final row.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.adapter.MonthCardRewardAdapter;
import com.velrilix.xunban.bean.Reward;

import java.util.List;

public class MonthRewardPopView extends CenterPopupView {

    private List<Reward> rewards;
    private RecyclerView recyclerView;
    private MonthCardRewardAdapter rewardAdapter;

    public MonthRewardPopView(@NonNull Context context, List<Reward> rewards) {
        super(context);
        this.rewards = rewards;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_month_reward;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.rv_reward);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The last item spans both columns only when its index is even, meaning the count
                // is odd. With 5 rewards, index 4 spans 2; with 4 rewards, index 3 is odd and
                // spans 1.
                if (i == rewards.size() - 1&& i%2==0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The same list feeds both the adapter and the span lookup, so the lookup's size check
        // matches what the adapter shows.
        rewardAdapter = new MonthCardRewardAdapter(R.layout.item_month_card_reward, rewards);
        recyclerView.setAdapter(rewardAdapter);
    }
}
