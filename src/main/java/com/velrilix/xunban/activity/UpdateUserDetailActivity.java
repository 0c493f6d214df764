/*
 * Shows the signed-in user's profile and lets them change it, taking the profile from the opener
 * or fetching it. Picker choices, the birthday, the declaration and tag results are written into
 * the held UserDetail and redrawn by bindUserDetail, but they reach the server only when save
 * sends them together. The avatar, answer deletions and the screens started from here save on
 * their own, and their changes come back through onActivityResult, the update event or the answer
 * LiveData, which trigger reloads. Every tap except back needs the profile to be loaded first.
 */
package com.velrilix.xunban.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.UserAnswerListAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.UpAvaterResult;
import com.velrilix.xunban.bean.UserPreblem;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.call.ui.VoiceSignatureActivity;
import com.velrilix.xunban.home.ui.VideoRingActivity;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ImageCompressEngine;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.UriPathUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Edits my profile ("userDetail" extra): avatar (reviewed, user/updateUserHandImg), nickname
 * (EditActivity), declaration (DeclarationActivity), birthday, height, weight, job and income
 * (saved together with user/updateUserDetailInfo), my tags (UserTagsActivity, saved with them as
 * "hobby"), voice signature, video show and interview answers. Sex is shown but cannot be changed.
 */
public class UpdateUserDetailActivity extends BaseActivity {

    /**
     * Request code for DeclarationActivity, also sent to that screen as its "code" extra.
     */
    private static final int REQUEST_DECLARATION = 1201;
    /**
     * Request code for the image picker, whose result is read with PictureSelector in
     * onActivityResult.
     */
    private static final int REQUEST_AVATAR = 1000;
    /** UserTagsActivity answers with the "type" it was given as its result code. */
    private static final int REQUEST_TAGS = 1202;
    /**
     * The labels themselves are stored as vocation and income, so the server receives the chosen
     * text, not an index.
     */
    private static final List<String> VOCATIONS = Arrays.asList("学生", "IT互联网", "金融", "教育", "医疗", "销售", "服务业", "公务员", "自由职业", "其他");
    private static final List<String> INCOMES = Arrays.asList("3千以下", "3千-5千", "5千-1万", "1万-2万", "2万-5万", "5万以上");

    ImageView backIv;
    TextView tvTitle;
    RoundedImageView ivUserLogo;
    TextView tvNickname;
    TextView tvGender;
    TextView tvBirthday;
    TextView tvMonolog;
    TextView tvHeight;
    TextView tvWeight;
    TextView tvVocation;
    TextView tvIncome;
    View view_statusbar;
    TextView tv_audio_state;
    TextView tv_video;
    View video_line;
    LinearLayout layout_video;
    RecyclerView recycler_problem;
    TextView tvTags;

    /**
     * Null until the intent extra or the first fetch supplies it; onViewClicked refuses every tap
     * but back while it is null.
     */
    private UserDetail userDetail;
    private UserAnswerListAdapter answerAdapter;
    /** The last choice on the tags screen (its "tags" and "tagsIndex"), handed back when it opens again. */
    private String tags;
    private String tagsIndex;

    @Override
    protected int onCreate() {
        return R.layout.activity_update_user_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The status bar is transparent, so this placeholder is sized to the status bar's height
        // to keep the content below it.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        tvTitle.setText("编辑资料");
        // The tags row and its label are looked up here directly, and the row uses the same click
        // handler as the other rows.
        tvTags = findViewById(R.id.tv_tag);
        findViewById(R.id.ll_hobby).setOnClickListener(this::onViewClicked);
        // Registered here and unregistered in onDestroy, so profile-change events are received for
        // the activity's whole life.
        EventBus.getDefault().register(this);
        answerAdapter = new UserAnswerListAdapter(R.layout.adapter_select_answer);
        recycler_problem.setLayoutManager(new LinearLayoutManager(this));
        recycler_problem.setAdapter(answerAdapter);
        // The add-answer header sits above the answer rows and opens AnswerListActivity; saved
        // answers come back through the LiveData below.
        View addAnswer = getLayoutInflater().inflate(R.layout.layout_header_addanswer, null);
        addAnswer.setOnClickListener(v -> startActivity(new Intent(this, AnswerListActivity.class)));
        answerAdapter.addHeaderView(addAnswer);
        answerAdapter.setOnItemChildClickListener((adapter, view, position) -> deleteAnswer(answerAdapter.getItem(position)));
        // A post under "answer_sava_sucs" reloads the answer list; because the observer is tied to
        // this activity, it receives posts only while the activity is started.
        LiveDataCache.getInstance().getLiveData("answer_sava_sucs", Object.class).observe(this, o -> loadAnswers());
    }

    @Override
    protected void initData() {
        // A profile passed by the opener is shown at once without a request, and without one it is
        // fetched. Answers are fetched either way.
        userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
        if (userDetail == null) {
            loadUserDetail();
        } else {
            bindUserDetail();
        }
        loadAnswers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Nickname, voice and video are saved by their own screens, which post event 2. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(EventBusMode event) {
        if (event.getCode() == EventBusMode.UserInfoUpDate) {
            loadUserDetail();
        }
    }

    private void loadUserDetail() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        // The request body is the JSON text holding userId, and the response replaces userDetail.
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String message, UserDetail data) {
                        // Unsaved local edits are kept over the reloaded values.
                        if (userDetail != null) {
                            // The avatar, nickname, voice and video come fresh from the server,
                            // while these seven editable fields keep their local values. For
                            // example, a height just picked as 175 survives a reload triggered by
                            // an event.
                            data.setBirthday(userDetail.getBirthday());
                            data.setHeight(userDetail.getHeight());
                            data.setWeight(userDetail.getWeight());
                            data.setVocation(userDetail.getVocation());
                            data.setIncome(userDetail.getIncome());
                            data.setMonolog(userDetail.getMonolog());
                            data.setHobby(userDetail.getHobby());
                        }
                        userDetail = data;
                        // the saved nickname for the screens that read the signed-in user (the Mine tab)
                        UserManager.get().setNickName(data.getNickName());
                        bindUserDetail();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    private void loadAnswers() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getUserReplyList(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<UserPreblem>>() {
                    @Override
                    public void onSuccess(String message, List<UserPreblem> data) {
                        // setList replaces the rows, so repeated loads do not duplicate answers. A
                        // failed load keeps the old list and shows no message.
                        answerAdapter.setList(data);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    private void deleteAnswer(UserPreblem item) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        // The row is removed from the adapter only after the server confirms, and it is found by
        // the item object, not its position.
        params.put("replyId", item.getReplyId());
        RetrofitHelper.getApiService_2().delAnswer(params)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        answerAdapter.remove(item);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastCenterMessage(message);
                    }
                });
    }

    private void bindUserDetail() {
        String icon = userDetail.getHandImg();
        // A relative path from the server is joined to the image host; empty or absolute values
        // pass through unchanged.
        if (!TextUtils.isEmpty(icon) && !icon.startsWith("http")) {
            icon = "http://images.example" + icon;
        }
        AvatarLoader.loadAvatar(ivUserLogo, icon);
        tvNickname.setText(DeviceInfo.toDisplayName(userDetail.getNickName()));
        // Any sex value other than 0 is shown as male.
        tvGender.setText(userDetail.getSex() == 0 ? "女" : "男");
        tvBirthday.setText(userDetail.getBirthday());
        tvMonolog.setText(DeviceInfo.decodeBase64(userDetail.getMonolog()));
        // A height or weight of 0 or less is shown blank: 0 gives an empty text and 175 gives
        // "175cm".
        tvHeight.setText(userDetail.getHeight() > 0 ? userDetail.getHeight() + "cm" : "");
        tvWeight.setText(userDetail.getWeight() > 0 ? userDetail.getWeight() + "kg" : "");
        tvVocation.setText(userDetail.getVocation());
        tvIncome.setText(userDetail.getIncome());
        tvTags.setText(userDetail.getHobby());
        // The voice and video rows show only whether a URL exists; their content is managed on
        // their own screens.
        tv_audio_state.setText(StringUtils.isEmpty(userDetail.getVoiceSignUrl()) ? "去录制" : "已录制");
        tv_video.setText(StringUtils.isEmpty(userDetail.getShortVideo()) ? "去录制" : "已上传");
    }

    public void onViewClicked(View view) {
        // Back must work while the profile is still loading, because every other row reads or
        // writes userDetail.
        if (userDetail == null && view.getId() != R.id.back_iv) {
            ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
            return;
        }
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.layout_avater:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .maxSelectNum(1)
                        .isGif(false)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .compressEngine(new ImageCompressEngine())
                        .imageEngine(ImageLoaderEngine.getInstance())
                        .forResult(REQUEST_AVATAR);
                break;
            case R.id.layout_name:
                Intent name = new Intent(this, EditActivity.class);
                // Started without a result; the new nickname arrives through onUserInfoUpdate,
                // which reloads the profile.
                name.putExtra("code", 1200);
                name.putExtra("content", DeviceInfo.toDisplayName(userDetail.getNickName()));
                startActivity(name);
                break;
            case R.id.layout_monolog:
                Intent monolog = new Intent(this, DeclarationActivity.class);
                monolog.putExtra("code", REQUEST_DECLARATION);
                monolog.putExtra("content", DeviceInfo.decodeBase64(userDetail.getMonolog()));
                startActivityForResult(monolog, REQUEST_DECLARATION);
                break;
            case R.id.layout_birthday:
                showBirthdayPicker();
                break;
            case R.id.layout_height:
                // A picked label such as "175cm" has its unit stripped and is parsed to 175. The
                // list holds only integers with that suffix, so the parse always succeeds.
                showPicker(range(140, 210, "cm"), value -> userDetail.setHeight(Integer.parseInt(value.replace("cm", ""))));
                break;
            case R.id.layout_weight:
                showPicker(range(35, 120, "kg"), value -> userDetail.setWeight(Integer.parseInt(value.replace("kg", ""))));
                break;
            case R.id.layout_vocation:
                showPicker(VOCATIONS, userDetail::setVocation);
                break;
            case R.id.layout_income:
                showPicker(INCOMES, userDetail::setIncome);
                break;
            case R.id.ll_hobby:
                Intent tagsScreen = new Intent(this, UserTagsActivity.class);
                tagsScreen.putExtra("type", REQUEST_TAGS);
                // tags and tagsIndex stay null until the tags screen has returned once, so the
                // first visit passes no earlier choice.
                tagsScreen.putExtra("tags", tags);
                tagsScreen.putExtra("tagsIndex", tagsIndex);
                startActivityForResult(tagsScreen, REQUEST_TAGS);
                break;
            case R.id.tv_audio_state:
                startActivity(new Intent(this, VoiceSignatureActivity.class));
                break;
            case R.id.layout_video:
                // The video screen receives the current video URL and its status; changes come
                // back through the update event.
                Intent video = new Intent(this, VideoRingActivity.class);
                video.putExtra("user_short_video", userDetail.getShortVideo());
                video.putExtra("shortVideoStatus", userDetail.getShortVideoStatus());
                startActivity(video);
                break;
        }
    }

    /**
     * Lets showPicker write a chosen label to any field, through a lambda or a setter reference.
     */
    private interface ValueSetter {
        void set(String value);
    }

    /**
     * Builds labels from from to to inclusive; for example range(140, 210, "cm") yields 71 items,
     * "140cm" through "210cm".
     */
    private static List<String> range(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    private void showPicker(List<String> items, ValueSetter setter) {
        // The picker has one column, so options1 is the index into items. The choice is written
        // and redrawn but not saved until save runs.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            setter.set(items.get(options1));
            bindUserDetail();
        }).build();
        picker.setPicker(items);
        picker.show();
    }

    private void showBirthdayPicker() {
        // The dialog's month is zero-based, so a month value of 6 is written as "07". The dialog
        // opens at the fixed values passed below, not at the stored birthday.
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            userDetail.setBirthday(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            bindUserDetail();
        }, 2000, 0, 1);
        dialog.show();
    }

    private void save() {
        JSONObject object = new JSONObject();
        // All editable fields go in one request, and the user id is sent under "id" here rather
        // than "userId".
        object.put("id", UserManager.get().getId());
        object.put("birthday", userDetail.getBirthday());
        object.put("height", userDetail.getHeight());
        object.put("weight", userDetail.getWeight());
        object.put("vocation", userDetail.getVocation());
        object.put("income", userDetail.getIncome());
        object.put("hobby", userDetail.getHobby());
        // Only a non-empty declaration is put in the request.
        if (!StringUtils.isEmpty(userDetail.getMonolog())) {
            object.put("monolog", userDetail.getMonolog());
        }
        RetrofitHelper.getApiService().upUserDate(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        // After success the birthday is copied into the saved user, the update
                        // event tells other screens to refresh, and the screen closes.
                        UserManager.get().setBirthday(userDetail.getBirthday());
                        EventBus.getDefault().post(new EventBusMode(EventBusMode.UserInfoUpDate));
                        ToastUtil.toastShortMessage("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /** Reviews the picked picture, then makes it the avatar on the server and in IM. */
    private void uploadAvatar(String localPath) {
        // The progress dialog stays up through both review and upload, and each exit path
        // dismisses it.
        showDialog();
        ContentReviewer.reviewImage(true, localPath, 201, (review, path) -> {
            // When review is null, path carries the message that is shown. A review that does not
            // pass shows the sensitive-content message instead. Either way nothing is uploaded.
            if (review == null || !review.isInspectResult()) {
                runOnUiThread(() -> {
                    dismissDialog();
                    ToastUtil.toastCenterMessage(review == null ? path : "由于内容涉及敏感信息，请重新选择");
                });
                return;
            }
            JSONObject object = new JSONObject();
            object.put("userId", UserManager.get().getId());
            // path is the value returned by the review step. It is saved as handImg and later
            // joined to the image host for display.
            object.put("handImg", path);
            RetrofitHelper.getApiService().upLoadUserAvater(IdeaApi.getRequestBody(object.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<UpAvaterResult>() {
                        @Override
                        public void onSuccess(String message, UpAvaterResult data) {
                            dismissDialog();
                            // The local profile, the saved user and the IM profile all get the new
                            // path; the outcome of the IM update is not acted on.
                            userDetail.setHandImg(path);
                            UserManager.get().setIcon(path);
                            bindUserDetail();
                            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                            info.setFaceUrl("http://images.example" + path);
                            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                            // Other screens refresh through this event. This activity also
                            // receives it and reloads its profile, keeping local edits.
                            EventBus.getDefault().post(new EventBusMode(EventBusMode.UserInfoUpDate));
                        }

                        @Override
                        public void onError(String message) {
                            dismissDialog();
                            ToastUtil.toastShortMessage(message);
                        }
                    });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK test below, which would otherwise reject the tags screen's
        // result.
        if (requestCode == REQUEST_TAGS && resultCode == REQUEST_TAGS && data != null) {
            tags = data.getStringExtra("tags");
            tagsIndex = data.getStringExtra("tagsIndex");
            // Each group ("0" hobbies, "1" personality) holds a JSON list of tag texts; all are kept comma-separated.
            List<String> chosen = new ArrayList<>();
            Map<String, String> groups = JSONObject.parseObject(tags, new TypeReference<Map<String, String>>() {
            });
            // The keys are sorted so that "0" comes before "1". For example,
            // {"1":"[\"a\"]","0":"[\"b\",\"c\"]"} yields "b,c,a".
            for (String key : new TreeSet<>(groups.keySet())) {
                chosen.addAll(JSONArray.parseArray(groups.get(key), String.class));
            }
            // Only the joined text is kept in the profile, and save sends it as hobby.
            userDetail.setHobby(TextUtils.join(",", chosen));
            bindUserDetail();
            return;
        }
        if (data == null || resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_DECLARATION) {
            String content = data.getStringExtra("content");
            // The declaration is saved with the other fields, Base64-encoded like the fragment does.
            userDetail.setMonolog(StringUtils.isEmpty(content) ? "" : Base64Utils.encode(content.getBytes()));
            bindUserDetail();
        } else if (requestCode == REQUEST_AVATAR) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // An empty selection leaves the avatar unchanged.
            if (images.isEmpty()) return;
            LocalMedia media = images.get(0);
            // The cropped file is preferred, then the compressed one, and only then the real path
            // resolved from the original URI.
            String path = !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath()
                    : !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                    : UriPathUtil.getRealPath(this, Uri.parse(media.getPath()));
            uploadAvatar(path);
        }
    }
}
