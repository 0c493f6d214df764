/*
 * Shows a retry prompt on the fragment. It reuses the fragment's promptDialog when one exists and
 * otherwise builds one from this task's title and tip. The error code, message, tip and extra are
 * carried to RetryDialogListener, which either restarts verification or finishes with that error.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.R;
import com.webank.facelight.ui.component.ConfirmDialog;

class ShowRetryDialogTask implements Runnable {
    final FaceLiveFragment fragment;
    final String title;
    final String tip;
    final String errorCode;
    final String errorMessage;
    final String extra;

    ShowRetryDialogTask(FaceLiveFragment fragment, String title, String tip, String errorCode, String errorMessage, String extra) {
        this.fragment = fragment;
        this.title = title;
        this.tip = tip;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }

    @Override
    public void run() {
        // A dialog still held is shown again; after a retry the next failure builds a new one.
        if (this.fragment.promptDialog == null) {
            // Without an attached activity no dialog can be built, so the task ends without
            // showing anything.
            if (this.fragment.getActivity() == null) {
                return;
            }

            // An open exit dialog is dismissed and cleared so the two dialogs are not shown
            // together.
            if (this.fragment.exitDialog != null) {
                this.fragment.exitDialog.dismiss();
                this.fragment.exitDialog = null;
            }

            this.fragment.promptDialog = new ConfirmDialog(this.fragment.getActivity());
            this.fragment.promptDialog.setTitleText(this.title);
            this.fragment.promptDialog.setTipText(this.tip);
            this.fragment.promptDialog.setYesText(this.fragment.getStringById(R.string.wbcf_try_again));
            this.fragment.promptDialog.setNoText(this.fragment.getStringById(R.string.wbcf_no_try));
            this.fragment.promptDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            // The listener holds this task, so Cancel uses the codes and tip of this failure.
            this.fragment.promptDialog.setButtonListener(new RetryDialogListener(this));
        }

        // The activity is checked again because a reused dialog skips the block above; show is
        // also skipped while the activity is finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.promptDialog.show();
        }

    }
}
