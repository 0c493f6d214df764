/*
 * A drop-down filter panel with a sex choice, an identification choice and a keyword box. Each
 * radio change saves the choice with SPStaticUtils and then posts a HomeFilter on the default
 * EventBus. A search or Enter key on the keyword box posts the filter and closes the panel.
 * onCreate restores the saved choices before any listener is attached, so opening the panel posts
 * nothing.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPStaticUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.home.HomeFilter;

import org.greenrobot.eventbus.EventBus;

public class CustomPartShadowPopupView extends PartShadowPopupView {

    /**
     * Kept to look up the InputMethodManager in onCreate.
     */
    private Context viewContext;
    EditText keywordInput;
    RadioGroup sexGroup, identificationGroup;

    /**
     * Scratch values that applyFilter recomputes from the radio groups before every post; 9 stands
     * for "not chosen".
     */
    int identification = 0;
    int sex = 9;

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
        viewContext = context;

    }

    /**
     * Passes key "sex" with 1 for rb_man and 0 for rb_fem to SPStaticUtils.put. Any other id passes
     * nothing, but the filter is still reposted.
     */
    private void onSexChanged(RadioGroup group, @IdRes int id) {
        switch (id) {
            case R.id.rb_man:
                SPStaticUtils.put("sex", 1);
                break;
            case R.id.rb_fem:
                SPStaticUtils.put("sex", 0);
                break;


        }
        applyFilter();
    }

    /**
     * Saves 9 for rb_one and 1 for rb_two. onCreate then checks rb_two only for a stored 1, so a
     * stored 9 reopens the panel with rb_one checked.
     */
    private void onIdentificationChanged(RadioGroup group, @IdRes int id) {
        switch (id) {
            case R.id.rb_one:
                SPStaticUtils.put("identification", 9);
                break;
            case R.id.rb_two:
                SPStaticUtils.put("identification", 1);
                break;

        }
        applyFilter();
    }

    /**
     * Returns true, consuming the key, for the search action or Enter, and false for any other key
     * so the EditText handles it.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Acts only on ACTION_UP (or an action without an event), so one press posts the filter
            // and dismisses once. Returning true consumes the down event as well.
            switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    break;
                case KeyEvent.ACTION_UP:
                    applyFilter();
                    onDismiss();
                    break;
                default:
                    break;
            }
            return true;
        }

        return false;
    }

    private void applyFilter() {
        // rb_man sends sex 1, rb_fem sends 0, and nothing checked sends the unset value 9.
        if (sexGroup.getCheckedRadioButtonId() == R.id.rb_man) {
            sex = 1;
        } else if (sexGroup.getCheckedRadioButtonId() == R.id.rb_fem) {
            sex = 0;
        } else {
            sex = 9;
        }
        // Only rb_two yields 1; rb_one and an empty group both yield 9.
        if (identificationGroup.getCheckedRadioButtonId() == R.id.rb_two) {
            identification = 1;
        } else {
            identification = 9;
        }

        // The keyword is sent as typed and may be empty.
        String keyword = keywordInput.getText().toString();

        EventBus.getDefault().post(new HomeFilter(sex, identification, keyword));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.v_custom_partshadow_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sexGroup = findViewById(R.id.g_sex);
        identificationGroup = findViewById(R.id.g_id);
        keywordInput = findViewById(R.id.et_keyword);

        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordInput.setInputType(InputType.TYPE_CLASS_TEXT);

        // A missing preference reads as 9, the same "not chosen" value applyFilter sends.
        sex = SPStaticUtils.getInt("sex", 9);
        identification = SPStaticUtils.getInt("identification", 9);

        // A saved 9 leaves both sex buttons unchecked. These setChecked calls run before the
        // listeners below are attached, so they write no preference and post no filter.
        if (sex == 0) {
            ((RadioButton) findViewById(R.id.rb_fem)).setChecked(true);
        } else if (sex == 1) {
            ((RadioButton) findViewById(R.id.rb_man)).setChecked(true);
        }

        // Any stored value other than 1, including the default 9, checks rb_one, so this group
        // always opens with one button checked.
        if (identification == 1) {
            ((RadioButton) findViewById(R.id.rb_two)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.rb_one)).setChecked(true);
        }

        // Hides the soft keyboard when the panel is built; the null check covers a missing
        // service.
        InputMethodManager im = ((InputMethodManager) viewContext
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (im != null) {
            im.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        }

        // Attached after the restore above so that only user changes save and post.
        sexGroup.setOnCheckedChangeListener((group, id) -> {
            onSexChanged(group, id);
        });
        identificationGroup.setOnCheckedChangeListener((group, id) -> {
            onIdentificationChanged(group, id);
        });
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

    }
    /**
     * Also called directly by onEditorAction after a search; hides the keyboard along with the
     * parent's dismiss handling.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        KeyboardUtils.hideSoftInput(this);

    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
