package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.ConfirmDialog;

class RetryDialogListener implements ConfirmDialog.ButtonListener {
    final ShowRetryDialogTask task;

    RetryDialogListener(ShowRetryDialogTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // The dialog is dropped, so a later failure builds its own with its title, tip and codes.
        if (this.task.fragment.promptDialog != null) {
            this.task.fragment.promptDialog.dismiss();
            this.task.fragment.promptDialog = null;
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
