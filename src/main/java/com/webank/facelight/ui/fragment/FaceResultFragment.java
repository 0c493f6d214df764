/*
 * Shows the outcome of a face verification and reports it once to the result listener held by the
 * SDK singleton. onCreate copies flags, codes and messages from the fragment arguments into
 * fields. initViews then inflates the layout, and bindViews picks one of three screens: local
 * error, success or compare failure. The complete, retry and exit buttons and the back key all
 * read those fields, and the shared finishedFlag lets only the first of them act. Retry raises the
 * SDK's retry count and swaps back to the live fragment; the others hand a WbFaceVerifyResult to
 * the listener, if one is set, and finish the activity.
 */
package com.webank.facelight.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.facelight.R;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

/**
 * 刷脸结果页
 */
public class FaceResultFragment extends BaseFragment2 {
    
    private TextView tipText, completeButton, retryButton, exitButton;
    private TextView reasonText, reasonText2, reasonText3;
    private LinearLayout reasonLayout;
    private ImageView failIcon, successIcon;
    /**
     * errorCode is the failure code. In every reporting path, the codes 51100 and 51200 go to the
     * network error domain and any other code goes to the server domain.
     */
    private String errorCode;
    private String showMsg;
    private String errorMsg;
    /**
     * localError wins over uploadVerifySuccess in bindViews and on the exit button, but the back
     * key tests uploadVerifySuccess first.
     */
    private boolean localError;
    private boolean uploadVerifySuccess;
    private String similarity;
    private String liveRate;
    private String userImageString;
    private String sign;
    /**
     * The value "0" hides the retry button whatever the retry count is.
     */
    private String isRetry;
    private WbCloudFaceVerifySdk verifySdk;
    /**
     * finishedFlag is set by the first button press or back key that acts and is never cleared
     * here, so any later press returns at once and the listener is not called twice.
     */
    private boolean finishedFlag;

    /**
     * bindViews reads the fields filled in onCreate, so the arguments must already be parsed when
     * this runs.
     */
    @Override
    public void initViews() {
        inflateContent(R.layout.wbcf_verify_result_layout);
        hideTitleBar();
        bindViews();
    }

    private void bindViews() {
        successIcon = (ImageView) findView(R.id.verify_result_sucess);
        failIcon = (ImageView) findView(R.id.verify_result_fail);
        tipText = (TextView) findView(R.id.tip_type);
        reasonLayout = (LinearLayout) findView(R.id.reasonLl);
        reasonText = (TextView) findView(R.id.reason);
        reasonText2 = (TextView) findView(R.id.reason2);
        reasonText3 = (TextView) findView(R.id.reason3);
        completeButton = (TextView) findClickableView(R.id.complete_button);
        retryButton = (TextView) findClickableView(R.id.retry_button);
        exitButton = (TextView) findClickableView(R.id.exit_button);
        // Order matters: a local error shows the local error screen even when uploadVerifySuccess
        // is also true.
        if (localError) {
            showLocalErrorView();
        } else if (uploadVerifySuccess) {
            showSuccessView();
        } else {
            showFailView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set up again on every resume because focus has to be requested again for
        // the root view to keep getting back-key events.
        setupKeyListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton carries the listener, order number and retry count from one fragment to
        // the next.
        verifySdk = WbCloudFaceVerifySdk.getInstance();
        Bundle bundle = getArguments();
        // With no arguments, every field keeps its default: both flags false and all strings null.
        if (bundle != null) {
            uploadVerifySuccess = bundle.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            localError = bundle.getBoolean("faceLocalError");
            showMsg = bundle.getString("faceShowMsg");
            bundle.getInt("errorCode");
            errorCode = bundle.getString("faceCode");
            errorMsg = bundle.getString("faceMsg");
            sign = bundle.getString("sign");
            liveRate = bundle.getString("liveRate");
            similarity = bundle.getString("similiraty");
            isRetry = bundle.getString("isRetry");
            userImageString = bundle.getString("userImageString");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry path fills this bundle; it becomes the live fragment's arguments.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.complete_button) {
            if (finishedFlag) {
                return;
            }
            finishedFlag = true;
            // The verification is marked finished before the listener runs, so that state is
            // already set inside onFinish.
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult result = new WbFaceVerifyResult();
                result.setIsSuccess(true);
                result.setOrderNo(verifySdk.getOrderNo());
                result.setSign(sign);
                result.setLiveRate(liveRate);
                result.setSimilarity(similarity);
                result.setUserImageString(userImageString);
                result.setError(null);
                verifySdk.getWbFaceVerifyResultListener().onFinish(result);
            }
            // A detached fragment returns here without finishing; otherwise control falls through
            // to the finish call at the end of the method.
            if (getActivity() == null) {
                return;
            }

        } else if (v.getId() == R.id.retry_button) {
            if (finishedFlag) {
                return;
            }
            finishedFlag = true;
            // For example, a stored count of 2 becomes 3. The next result page then hides retry,
            // because the button is shown only while the count is below 3.
            int retryCount = verifySdk.getRetryCount();
            WLogger.d("FaceResultFragment", "origin retryCount=" + retryCount);
            retryCount += 1;
            WLogger.d("FaceResultFragment", "after click retryCount=" + retryCount);
            verifySdk.setRetryCount(retryCount);
            AnalyticsInitializer.report(getActivity(), "resultpage_retry_clicked",
                    "retryCount=" + retryCount, null);
            bundle.putBoolean("isTryAgain", true);
            ((FaceVerifyActivity) getActivity()).switchFragment(
                    FaceVerifyActivity.FragmentType.FaceLiveFragment, bundle);
            // Returns so the shared finish at the end is skipped; the activity stays open for the
            // new attempt.
            return;
        } else if (v.getId() == R.id.exit_button) {
            if (finishedFlag) {
                return;
            }
            finishedFlag = true;
            // Unlike the complete path, the activity is checked before the verification is marked
            // finished. A detached fragment therefore sets the flag but reports nothing.
            if (getActivity() == null) {
                return;
            }
            verifySdk.setIsFinishedVerify(true);
            WbFaceVerifyResult d;
            WbFaceError localError;
            // The local variable localError shadows the boolean field, so the field has to be read
            // through this.
            if (this.localError) {
                // With no listener, the activity is finished and nothing is reported.
                if (verifySdk.getWbFaceVerifyResultListener() == null) {
                    getActivity().finish();
                    return;
                }
                d = new WbFaceVerifyResult();
                d.setIsSuccess(false);
                d.setOrderNo(verifySdk.getOrderNo());
                d.setSign(sign);
                d.setLiveRate(liveRate);
                d.setSimilarity(similarity);
                localError = new WbFaceError();
                // Local failures use the native process domain: desc is the shown message and
                // reason is the raw message.
                localError.setDomain("WBFaceErrorDomainNativeProcess");
                localError.setCode(errorCode);
                localError.setDesc(showMsg);
                localError.setReason(errorMsg);
                d.setError(localError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(d);
            } else {
                if (verifySdk.getWbFaceVerifyResultListener() == null) {
                    getActivity().finish();
                    return;
                }
                d = new WbFaceVerifyResult();
                d.setIsSuccess(false);
                d.setOrderNo(verifySdk.getOrderNo());
                d.setSign(sign);
                d.setLiveRate(liveRate);
                d.setSimilarity(similarity);
                localError = new WbFaceError();
                String networkDesc;
                // For example, errorCode "51200" gives the network domain, with the localized
                // request-fail text as desc. Any other value, null included, gives the server
                // domain, with errorMsg as both desc and reason.
                if ("51100".equals(errorCode)
                 || "51200".equals(errorCode)) {
                    localError.setDomain("WBFaceErrorDomainCompareNetwork");
                    localError.setCode(errorCode);
                    networkDesc = resolveString(R.string.wbcf_request_fail);
                } else {
                    localError.setDomain("WBFaceErrorDomainCompareServer");
                    localError.setCode(errorCode);
                    networkDesc = errorMsg;
                }
                // resolveString returns "" if the fragment has detached, so desc can be empty
                // here.
                localError.setDesc(networkDesc);
                localError.setReason(errorMsg);
                d.setError(localError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(d);
            }
        } else {
            return;
        }
        // Only the complete and exit paths get here; retry and unknown view ids have already
        // returned.
        getActivity().finish();
    }

    /**
     * 设置返回监听事件
     */
    private void setupKeyListener() {
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's ACTION_UP is consumed. Its ACTION_DOWN, every other key, and
                // any back press after finishedFlag is set return false and go on to default
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        keyCode == KeyEvent.KEYCODE_BACK && !finishedFlag) { // 屏蔽掉了物理返回按键
                    // The flag is set before any early return, so a back press while detached
                    // still blocks the buttons from then on.
                    finishedFlag = true;
                    // The back key is judged by uploadVerifySuccess first; a failure is reported
                    // in the same domains as the exit button uses.
                    if (uploadVerifySuccess) {
                        verifySdk.setIsFinishedVerify(true);
                        if (verifySdk.getWbFaceVerifyResultListener() != null) {
                            WbFaceVerifyResult result = new WbFaceVerifyResult();
                            result.setIsSuccess(true);
                            result.setOrderNo(verifySdk.getOrderNo());
                            result.setSign(sign);
                            result.setLiveRate(liveRate);
                            result.setSimilarity(similarity);
                            result.setError(null);
                            verifySdk.getWbFaceVerifyResultListener().onFinish(result);
                        }
                        // The event is consumed when detached, but nothing is finished.
                        if (getActivity() == null) {
                            return true;
                        }
                    } else {
                        // On failure, the activity is checked before anything is reported, so a
                        // detached fragment sends no failure result.
                        if (getActivity() == null) {
                            return true;
                        }
                        verifySdk.setIsFinishedVerify(true);
                        if (verifySdk.getWbFaceVerifyResultListener() != null) {
                            WbFaceVerifyResult result = new WbFaceVerifyResult();
                            result.setIsSuccess(false);
                            result.setOrderNo(verifySdk.getOrderNo());
                            result.setSign(sign);
                            result.setLiveRate(liveRate);
                            result.setSimilarity(similarity);
                            WbFaceError wbFaceError = new WbFaceError();
                            String networkDesc;
                            // Same split as the exit button, so the back key and the exit
                            // button report identical errors for a local or compare failure.
                            if (localError) {
                                wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
                                wbFaceError.setCode(errorCode);
                                networkDesc = showMsg;
                            } else if ("51100".equals(errorCode)
                                    || "51200".equals(errorCode)) {
                                wbFaceError.setDomain("WBFaceErrorDomainCompareNetwork");
                                wbFaceError.setCode(errorCode);
                                networkDesc = resolveString(R.string.wbcf_request_fail);
                            } else {
                                wbFaceError.setDomain("WBFaceErrorDomainCompareServer");
                                wbFaceError.setCode(errorCode);
                                networkDesc = errorMsg;
                            }
                            wbFaceError.setDesc(networkDesc);
                            wbFaceError.setReason(errorMsg);
                            result.setError(wbFaceError);
                            verifySdk.getWbFaceVerifyResultListener().onFinish(result);
                        }
                    }
                    // Both branches end here, whether or not a listener was set.
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Returns the string resource, or an empty string when the fragment is not attached.
     */
    private String resolveString(int string_id) {
        // getResources needs an attached fragment, so the string is only looked up after isAdded.
        if (isAdded()) {
            return getResources().getString(string_id);
        }
        WLogger.e("FaceResultFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }

    /**
     * faceSuccess
     */
    private void showSuccessView() {
        tipText.setText(R.string.wbcf_verify_success);
        successIcon.setVisibility(View.VISIBLE);
        // 成功时不需要展示原因
        reasonLayout.setVisibility(View.GONE);
        completeButton.setVisibility(View.VISIBLE);
    }

    /**
     * faceSdkNativeError
     */
    private void showLocalErrorView() {
        tipText.setText(R.string.wbcf_verify_failed);
        failIcon.setVisibility(View.VISIBLE);
        // Retry is hidden when isRetry is "0". The exit button is then restyled with white text
        // and the primary button background, since it is the only action left.
        if (isRetry.equals("0")) {
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.string.wbcf_quit_verify);
            exitButton.setTextColor(getResources().getColor(R.color.wbcf_white));
            exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        } else if (verifySdk.getRetryCount() < 3) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        exitButton.setVisibility(View.VISIBLE);
        WLogger.d("FaceResultFragment", "本地错误！errorCode=" + errorCode + "; errorMsg=" + errorMsg + "; showMsg" + "=" + showMsg);

        // A local error shows only showMsg, on the first reason line.
        reasonText.setText(showMsg);
        reasonText2.setVisibility(View.GONE);
        reasonText3.setVisibility(View.GONE);
    }

    /**
     * faceSdkCompareError
     */
    private void showFailView() {
        tipText.setText(R.string.wbcf_verify_failed);
        failIcon.setVisibility(View.VISIBLE);
        if (isRetry.equals("0")) {
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.string.wbcf_quit_verify);
            exitButton.setTextColor(getResources().getColor(R.color.wbcf_white));
            exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        } else if (verifySdk.getRetryCount() < 3) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        exitButton.setVisibility(View.VISIBLE);

        // The raw message can hold up to three reasons split by semicolons; each goes to its own
        // reason line.
        String faceCode = errorCode;
        String faceMsg = errorMsg;
        // A null code or a null message falls back to the generic error text on one line.
        if (faceCode != null) {
            if (faceCode.equals("51100")
                    || faceCode.equals("51200")) {
                WLogger.d("FaceResultFragment", "faceCode=" + faceCode + ";faceMsg=" + faceMsg);
                reasonText.setText(resolveString(R.string.wbcf_request_fail));
                reasonText2.setVisibility(View.GONE);
            } else if (faceMsg != null) {
                WLogger.d("FaceResultFragment", "faceMsg=" + faceMsg);
                // For example, "a;b;c;d" gives reason "a" and temp "b;c;d"; "a;b" gives reason "a"
                // and temp "b".
                if (faceMsg.contains(";")) {
                    String reason;
                    String temp;
                    String reason1 = faceMsg.substring(0, faceMsg.indexOf(";"));
                    reason = reason1;
                    temp = faceMsg.substring(faceMsg.indexOf(";") + 1);

                    WLogger.d("FaceResultFragment", "i=" + faceMsg.indexOf(";") + " ;reason1=" + reason + " ;temp=" + temp);
                    if (temp.contains(";")) {
                        String reason2 = temp.substring(0, temp.indexOf(";"));
                        String temp2 = temp.substring(temp.indexOf(";") + 1);
                        WLogger.d("FaceResultFragment", "i=" + temp.indexOf(";") + " ;reason2=" + reason2 + " ;temp=" + temp2);

                        // Semicolons left after the second split are removed, not used as
                        // separators, so "c;d" becomes "cd" on the third line.
                        String reason3 = temp2.replaceAll(";", "");
                        WLogger.d("FaceResultFragment", "i=" + temp.indexOf(";") + " ;reason3=" + reason3);

                        reasonText.setText(reason);
                        reasonText2.setText(reason2);
                        reasonText3.setText(reason3);
                        // Returning here skips the final hide, so the third reason line stays
                        // visible only in this three-part case.
                        return;
                    } else {
                        WLogger.d("FaceResultFragment", "no more msg! reason2=" + temp);
                        reasonText.setText(reason);
                        // Two parts fill two lines; the third line is hidden after the branches.
                        reasonText2.setText(temp);
                    }
                } else {
                    reasonText.setText(faceMsg);
                    reasonText2.setVisibility(View.GONE);
                }
            } else {
                WLogger.e("FaceResultFragment", "faseMsg is null！");
                reasonText.setText(resolveString(R.string.wbcf_error_msg));
                reasonText2.setVisibility(View.GONE);
            }
        } else {
            WLogger.e("FaceResultFragment", "FaceResultView showFailView,faceCode is null！");
            reasonText.setText(resolveString(R.string.wbcf_error_msg));
            reasonText2.setVisibility(View.GONE);
        }

        // Hides the third reason line in every case except the three-part split, which has already
        // returned.
        reasonText3.setVisibility(View.GONE);
    }

}
