/*
 * Center popup for entering one short phrase of at most 20 characters. onCreate wires the input
 * field, the live counter and two buttons. A text watcher keeps the counter current, and it cuts
 * any longer text back to 20 characters while keeping the cursor in range. Confirm trims the text
 * and rejects an empty result with a toast. Otherwise it dismisses the popup and then passes the
 * phrase to the listener given at construction, while cancel only dismisses.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AddKJCallPopView extends CenterPopupView {

    private EditText inputEditText;
    private TextView countText;
    /**
     * May be null; in that case confirm just dismisses without reporting the phrase.
     */
    private ItemActionListener listener;

    public AddKJCallPopView(@NonNull Context context, ItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 取消
     *
     * @param view 被点击的view
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        inputEditText = findViewById(R.id.et_content);
        countText = findViewById(R.id.tv_count);

        // Send, done and a hardware Enter key-down are consumed here and do nothing, so the
        // keyboard action neither submits nor inserts a line; other actions fall through to
        // default handling.
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || null != event
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction()) {

                    return true;
                }
                return false;
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = inputEditText.getText();
                int len = editable.length();
                // The counter shows the raw length first, so pasting 25 characters shows 25/20
                // before the cut below.
                countText.setText(len + "/" + 20);
                if (len > 20) {
                    ToastUtil.toastCenterMessage("超出字数限制");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 20);
                    // setText fires this watcher again; the new text is exactly 20 characters, so
                    // that nested pass only rewrites the counter to 20/20 and does not cut again.
                    inputEditText.setText(newStr);
                    editable = inputEditText.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // A cursor that was at 25 is clamped to 20, the end of the cut text; a
                        // cursor inside the first 20 characters stays where it was.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.tv_add_amt_cnc).setOnClickListener(view -> onCancelClick(view));

        findViewById(R.id.tv_add_amt_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String amt = inputEditText.getText().toString().trim();
                if (StringUtils.isEmpty(amt)) {
                    ToastUtil.toastCenterMessage("请输入常用语！");
                    return;
                }
                if (listener != null) {
                    // The phrase is delivered only after the dismiss finishes, through the
                    // runnable.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPhraseAdded(amt);
                        }
                    });

                } else {
                    dismiss();
                }

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_kj;
    }
}
