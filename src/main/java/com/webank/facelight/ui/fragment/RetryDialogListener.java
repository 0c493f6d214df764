package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.ConfirmDialog;

class RetryDialogListener implements ConfirmDialog.ButtonListener {
    final ShowRetryDialogTask task;

    RetryDialogListener(ShowRetryDialogTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // The dialog is only dismissed and kept, so the next run of ShowRetryDialogTask shows the
        // same instance again.
        if (this.task.fragment.promptDialog != null) {
            this.task.fragment.promptDialog.dismiss();
        }

        // The retry flag is set before the status change, so the code reacting to status 1 already
        // sees it.
        this.task.fragment.isTryAgain = true;
        this.task.fragment.verifyStatus.setStatus(1);
    }

    @Override
    public void onCancel() {
        // Declining ends the flow with the error values stored in the task, not the fragment's
        // current ones.
        this.task.fragment.finishWithError(this.task.errorCode, this.task.errorMessage, this.task.tip, this.task.extra);
    }
}
