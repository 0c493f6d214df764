/*
 * Lists profile fields as title and value rows. A row shows its value when one is set and an edit
 * indicator when it is empty. The last row gets an 80 dp bottom margin and every other row gets
 * none.
 */
package com.velrilix.xunban.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.PersonalInformationBean;

public class PersonalInformationAdapter extends BaseQuickAdapter<PersonalInformationBean, BaseViewHolder> {


    public PersonalInformationAdapter() {
        super(R.layout.item_personal_information);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PersonalInformationBean item) {
        holder.setText(R.id.tv_name, item.title);
        // A null or empty value hides the content view, clears its text and shows the edit view; a
        // non-empty value does the reverse. Both views are set in each branch, so a recycled row
        // never keeps its earlier state.
        if (TextUtils.isEmpty(item.value)) {
            holder.setGone(R.id.content, true)
                    .setGone(R.id.edit, false)
                    .setText(R.id.content, "");
        } else {
            holder.setGone(R.id.content, false)
                    .setGone(R.id.edit, true)
                    .setText(R.id.content, item.value);
        }

        ConstraintLayout constraintLayout = holder.getView(R.id.cl_bg);
        // The cast requires cl_bg to be the item's root view, whose params come from the
        // RecyclerView. Other rows reset the margin to 0 because a recycled view may still carry
        // the 80 dp from a former last row.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        // With 5 items, only layout position 4 gets the margin. The check runs only at bind time,
        // so the margin moves only when the affected rows are rebound.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            layoutParams.bottomMargin = SizeUtils.dp2px(80.0f);
        } else {
            layoutParams.bottomMargin = SizeUtils.dp2px(0.0f);
        }
        constraintLayout.setLayoutParams(layoutParams);
    }
}
