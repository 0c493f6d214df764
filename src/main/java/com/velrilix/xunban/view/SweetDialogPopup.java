/*
 * A centred popup showing an intimacy-threshold message. dialogType 0 shows the call-unlock text,
 * whose threshold depends on the user's sex (0 or not); any other value shows the picture-unlock
 * text. buttonMode 0 shows a confirm/cancel row that reports to the listener and then dismisses;
 * any other value shows a single close button that only dismisses.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;

public class SweetDialogPopup extends CenterPopupView {
    /**
     * Assigned in onCreate, so it is null before the popup is created.
     */
    public TextView confirmButton;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_layout_sweet_dialog;
    }

    private DialogListener listener;
    private TextView messageView;
    /**
     * Assigned only in two-button mode; it stays null otherwise.
     */
    public TextView cancelButton;
    private TextView closeButton;

    public interface DialogListener {
        void onClose();
        void onConfirm();
    }

    private int dialogType; //0亲密度低-通话   1亲密度低-图片
    private int buttonMode;

    private LinearLayout buttonLayout;

    /**
     * buttonMode stays 0 here, so this constructor gives the two-button layout.
     */
    public SweetDialogPopup(@NonNull Context context,int type) {
        super(context);
        dialogType=type;
    }

    public SweetDialogPopup(@NonNull Context context,int type,int mode) {
        super(context);
        dialogType=type;
        buttonMode=mode; //0两按钮 非0一按钮
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        confirmButton = findViewById(R.id.button_report);
        messageView=findViewById(R.id.text_content);
        closeButton=findViewById(R.id.text_known);
        buttonLayout=findViewById(R.id.llyt_root_report_btn);

        if(dialogType == 0){
            if (UserManager.get().getSex()==0){
                messageView.setText("亲密度达到0.5℃才能解锁视频语音通话，文字聊和送礼物可提高亲密度");
            }else {
                messageView.setText("亲密度达到0.2℃才能解锁视频语音通话，文字聊和送礼物可提高亲密度");
            }
        }else{
            messageView.setText("亲密度达到0.2℃才能解锁图片和私照，文字聊和送礼物可提高亲密度");
        }

        // A single close button dismisses without calling the listener.
        if(buttonMode !=0){//单个按钮
            closeButton.setVisibility(VISIBLE);
            buttonLayout.setVisibility(GONE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            closeButton.setVisibility(GONE);
            buttonLayout.setVisibility(VISIBLE);
            confirmButton.setOnClickListener(v -> onConfirmClicked(v));
            cancelButton=findViewById(R.id.button_cancel);
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, cancel neither calls back nor dismisses.
                    if (listener != null) {
                        listener.onClose();
                        dismiss();
                    }
                }
            });
        }

    }

    private void onConfirmClicked(View view) {
        // As with cancel, confirm does nothing unless a listener was set through setListener.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
