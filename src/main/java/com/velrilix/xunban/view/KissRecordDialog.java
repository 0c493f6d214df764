/*
 * Lists the kiss records between the current user and one other user in a centered popup. onCreate
 * wires the views and adapter, sets the header text by the current user's sex and shows the kiss
 * count. It then calls loadKissRecords, whose result switches between the empty text and the
 * content layout. The request is bound to the hosting screen through a cast of the context, so the
 * popup must be shown from an RxAppCompatActivity or the cast throws.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.adapter.KissRecordAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.KissRecord;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KissRecordDialog extends CenterPopupView {

    private KissRecordAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private TextView emptyText;
    private TextView titleText;
    private TextView countText;
    /**
     * Fills whichever of manId or ladyId the current user does not fill in the request.
     */
    private String otherUserId;
    /**
     * Only displayed in the count line; it is not sent with the request.
     */
    private int kissCount;

    public KissRecordDialog(@NonNull Context context, String otherUserId, int kissCount) {
        super(context);
        this.otherUserId = otherUserId;
        this.kissCount = kissCount;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_kiss_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        emptyText = findViewById(R.id.empty);
        contentLayout = findViewById(R.id.content);
        countText = findViewById(R.id.title_info);
        recyclerView = findViewById(R.id.rv_kiss);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Starts with no data. Rows arrive only through setList when the request succeeds.
        adapter = new KissRecordAdapter(R.layout.item_kiss_record);
        recyclerView.setAdapter(adapter);
        //分割线
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Adds a divider drawn from the divider_line drawable between vertical rows.
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(decoration);
        titleText = findViewById(2131363696);
        // A sex value of 1 gets the first header text. Every other value, including unset ones,
        // gets the second.
        if (UserManager.get().getSex() == 1) {
            titleText.setText("- 展示最近50条抽奖记录 -");
        } else {
            titleText.setText("- 帮对方获得 -");
        }
        // For example, a kissCount of 5 places 5 inside the sentence.
        countText.setText("你们成功亲吻了" + kissCount + "次");
        // Runs last, because its callbacks touch emptyText, contentLayout and adapter, which must
        // already be assigned.
        loadKissRecords();
    }

    private void loadKissRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        // The current user fills the man or lady slot by sex. For example, a user with sex 1 and
        // id A, with otherUserId B, sends manId A and ladyId B. Any other sex value sends manId B
        // and ladyId A.
        map.put("manId", UserManager.get().getSex() == 1 ? UserManager.get().getId() : otherUserId);
        map.put("ladyId", UserManager.get().getSex() == 1 ? otherUserId : UserManager.get().getId());
        // rxSchedulerHelper receives the context cast to RxAppCompatActivity, with false and ""
        // passed as they are.
        RetrofitHelper.getApiService()
                .getKissRecord(map)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<List<KissRecord>>() {
                    @Override
                    public void onError(String errorMsg) {
                        // A failed request shows the same empty state as a response with no
                        // records.
                        emptyText.setVisibility(VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String msg, List<KissRecord> record) {
                        // A null list is treated the same as an empty one, so the adapter never
                        // receives null.
                        if (record == null || record.isEmpty()) {
                            emptyText.setVisibility(VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(GONE);
                            contentLayout.setVisibility(VISIBLE);
                            // setList replaces the adapter's data with this response's records.
                            adapter.setList(record);
                        }
                    }
                });
    }
}
