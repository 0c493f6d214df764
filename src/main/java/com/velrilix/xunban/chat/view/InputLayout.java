/*
 * Chat input bar that switches between keyboard text entry, a hold-to-record audio button and an
 * emoji panel, and passes sends and shortcut taps outward. Construction inflates the layout and
 * finds every child view. bindChat then wires the click, touch and text listeners.
 * setInputLayoutListener supplies the ChatActionListener that receives sent text, custom faces and
 * layout-change notices. panelMode is the state that onClick, showFacePanel and hideFacePanel all
 * read and write. A separate two-stage countdown, run only when getSex() returns 0, resets the
 * input hint and reposts itself on the edit text's handler until its end branch runs.
 */
package com.velrilix.xunban.chat.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.roundview.RoundLinearLayout;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
    聊天底部布局（表情、语音、视频、红包、礼物）
 **/

public class InputLayout extends FrameLayout implements View.OnClickListener, TextWatcher {
    //面板状态（0：键盘、1：语音、2：表情）
    private int panelMode;
    //表情图
    private ImageView faceButton;
    //发送按钮
    private Button sendButton;
    //输入框
    private TIMMentionEditText inputEditText;
    //扩展布局
    private FrameLayout facePanelContainer;
    //表情面板
    private FaceFragment faceFragment;
    //扩展布局管理
    private FragmentManager fragmentManager;
    //平级事件传递
    private ChatActionListener inputAreaListener;
    //语音按钮
    protected AudioButton audioButton;
    //是否有输入内容
    private boolean hasInputText;
    //倒计时任务
    private CountdownTask countdownTask;
    /**
     * True from the moment scheduleCountdown posts a stage until its end branch clears it; the
     * stage branches only remove a pending task when this is set.
     */
    private boolean countdownActive;
    //语音切换按钮
    private ImageView voiceToggleButton;
    //变更前文本
    private String lastText;
    //行数
    private int lastLineCount;
    //视频 语音 礼物按钮及其他
    private RoundLinearLayout giftLayout, redPacketLayout, videoLayout, audioLayout;
    //视频文本 礼物文本 语音文本
    private TextView videoLabel, giftLabel, audioLabel;
    //视频和语音图标
    private ImageView videoCardIcon, audioCardIcon;

    /**
     * Each constructor inflates and looks up the child views at once, so the fields are filled
     * before bindChat or any other method uses them.
     */
    public InputLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Wires the input controls and, when chatView is given, the four shortcut tiles; taps do
     * nothing until this has run.
     */
    public void bindChat(ChatInfo chatInfo, ChatView2 chatView) {
        bindListeners(chatView);
    }

    private void bindListeners(ChatView2 chatView) {
        faceButton.setOnClickListener(this);
        voiceToggleButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        // Any touch on the edit text hides the emoji container and raises the keyboard; returning
        // false lets the EditText still handle the touch, for example to place the cursor.
        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard();
                return false;
            }
        });
        // The key handler and the editor-action handler both return false, so Enter and IME
        // actions keep their default handling.
        inputEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // Without a chat view the four tiles below get no click handlers, while the input controls
        // above still work.
        if (chatView == null) {
            return;
        }
        // Each tile calls a fixed ChatView2 callback: this tile calls onVoiceStart, the video tile
        // onEmojiSelected(1), the audio tile onTabSelected(1) and the gift tile onVoiceEnd.
        redPacketLayout.setOnClickListener(view -> chatView.onVoiceStart());
        videoLayout.setOnClickListener(view -> chatView.onEmojiSelected(1));
        audioLayout.setOnClickListener(view -> chatView.onTabSelected(1));
        giftLayout.setOnClickListener(view -> chatView.onVoiceEnd());
    }

    private void initViews() {
        inflate(getContext(), R.layout.chat_view_layout_input_rtc, this);
        redPacketLayout = findViewById(R.id.request_pay_layout);
        videoLayout = findViewById(R.id.rtc_video_layout);
        audioLayout = findViewById(R.id.rtc_audio_layout);
        giftLayout = findViewById(R.id.gift_layout);
        videoLabel = findViewById(R.id.video_hint_tv);
        audioLabel = findViewById(R.id.audio_hint_tv);
        videoCardIcon = findViewById(R.id.video_card_iv);
        audioCardIcon = findViewById(R.id.audio_card_iv);
        faceButton = findViewById(R.id.face_btn);
        inputEditText = findViewById(R.id.chat_input_et);
        facePanelContainer = findViewById(R.id.chat_face_container);
        voiceToggleButton = findViewById(R.id.voice_btn);
        audioButton = findViewById(R.id.chat_toggle_btn);
        sendButton = findViewById(R.id.send_button);
        giftLabel = findViewById(R.id.gift_send_label);
        // The gift label is chosen once, at inflation, from getSex(): the value 1 gets one wording
        // and any other value gets the other.
        if (UserManager.get().getSex() == 1) {//男生
            giftLabel.setText("送礼物");
        } else {
            giftLabel.setText("求打赏");
        }
    }

    /**
     * Runnable posted on the edit text for one countdown stage; when it fires, stage 1 moves on to
     * stage 2 with 60 seconds already used, and stage 2 moves on to the end branch.
     */
    private class CountdownTask implements Runnable {

        int type, uid;

        public CountdownTask(int type, int uid) {
            this.type = type;
            this.uid = uid;
        }

        @Override
        public void run() {
            // The cast needs the view's context to be an Activity; once that Activity is
            // finishing, the chain stops without touching any view.
            if (!((Activity) getContext()).isFinishing()) {
                if (inputEditText == null) {
                    return;
                }
                if (type == 1) {
                    scheduleCountdown(2, uid, 60);
                } else if (type == 2) {
                    scheduleCountdown(0, uid, 0);
                }
            }
        }
    }

    /**
     * Starts or ends a countdown stage: type 1 waits 60 seconds, type 2 waits 3600 or 21600
     * seconds, and any other type cancels. use is the number of seconds already spent in the
     * stage. Nothing happens unless getSex() returns 0.
     */
    public void scheduleCountdown(int type, int uid, long use) {
        //1.男生无需监听
        if (UserManager.get().getSex() == 0) {
            //2.测算倒计时(秒)
            if (type == 1) { //阶段1：60秒后进入阶段2
                // Removing the old task first keeps a single stage pending, so a repeated call
                // restarts the timer instead of stacking a second one.
                if (countdownActive && countdownTask != null) {
                    //移除任务
                    inputEditText.removeCallbacks(countdownTask);
                }
                inputEditText.setHint("输入想对Ta说的话");
                countdownActive = true;
                // Example: use 15 gives a delay of (60 - 15) * 1000 = 45000 ms; when it fires,
                // CountdownTask calls this method again with type 2 and use 60.
                countdownTask = new CountdownTask(type, uid);
                //安排计划任务
                inputEditText.postDelayed(countdownTask, (60 - use) * 1000);
            } else if (type == 2) {//阶段2：1小时或6小时后结束
                if (countdownActive && countdownTask != null) {
                    //移除任务
                    inputEditText.removeCallbacks(countdownTask);
                }
                inputEditText.setHint("输入想对Ta说的话");
                // Stage 2 lasts 21600 s unless uid is 1 or 2, which gives 3600 s; with use 60 from
                // stage 1 the delay is (21600 - 60) * 1000 = 21540000 ms. Because use is a long,
                // the product is computed in long.
                int duration = 60 * 60 * 6;
                if (uid == 1 || uid == 2) {
                    duration = 60 * 60;
                }
                countdownActive = true;
                countdownTask = new CountdownTask(type, uid);
                inputEditText.postDelayed(countdownTask, (duration - use) * 1000);
            } else {//结束倒计时
                //1.移除任务
                if (countdownActive && countdownTask != null) {
                    // Only this end branch clears countdownActive and drops the task; the hint
                    // below is set either way.
                    inputEditText.removeCallbacks(countdownTask);
                    countdownActive = false;
                    countdownTask = null;
                }
                inputEditText.setHint("输入想对Ta说的话...");
            }
        }
    }

    /**
     * A positive video or audio card count hides that card's icon and shows the free label, while
     * zero or less shows the icon and the plain label; the chat card hint is refreshed last.
     */
    public void refreshCardStatus() {
        if (UserManager.get().getVideoCardNum() > 0) {//视频卡
            videoCardIcon.setVisibility(GONE);
            videoLabel.setText("免费视频");
        } else {
            videoCardIcon.setVisibility(VISIBLE);
            videoLabel.setText("视频");
        }
        if (UserManager.get().getAudioCardNum() > 0) {
            audioCardIcon.setVisibility(GONE);
            audioLabel.setText("免费语音");
        } else {
            audioCardIcon.setVisibility(VISIBLE);
            audioLabel.setText("语音");
        }
        updateChatCardHint();
    }

    public void updateChatCardHint() {
        // The hint is rewritten only when getSex() returns 1: a count above zero puts the number
        // of remaining chat cards into it (3 cards give a hint containing 3), and otherwise the
        // plain hint is used.
        if (UserManager.get().getSex() == 1) {//男生
            if (UserManager.get().getChatCardNum() > 0) {
                inputEditText.setHint("聊天卡剩余" + UserManager.get().getChatCardNum() + "张,点击免费聊天");
            } else {
                inputEditText.setHint("输入想对Ta说的话...");
            }
        }
    }

    /**
     * Puts the bar into text mode: hides the emoji container, resets the toggle icon, focuses the
     * edit text and asks the input method to show the keyboard; panelMode is left for the caller
     * to set.
     */
    public void showKeyboard() {
        facePanelContainer.setVisibility(GONE);
        voiceToggleButton.setImageResource(R.mipmap.ic_toggle_voice);
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 0);
        if (inputAreaListener != null) {
            // 延时等待布局变化
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputAreaListener.onInputAreaClick();
                }
            }, 200);
        }
    }

    /**
     * The fragment manager and FaceFragment are created on first use and kept afterwards, so each
     * later call only sets the listener again and replaces the fragment into the container.
     */
    private void showFacePanel() {
        // 1、获取fragment管理器
        if (fragmentManager == null) {
            fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
        // 2、创建要显示的表情fragment
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        // hideFacePanel runs first, closing the keyboard and turning panelMode 2 into 0, before
        // the container is made visible again.
        hideFacePanel();
        // 3、显示表情fragment
        facePanelContainer.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts the emoji's code at the cursor, then re-renders the whole text so the
                // codes show as images; a null emoji only triggers the re-render.
                int index = inputEditText.getSelectionStart();
                Editable editable = inputEditText.getText();
                if (emoji != null) {
                    editable.insert(index, emoji.getFilter());
                }
                FaceManager.handlerEmojiText(inputEditText, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emojiBean) {
                // A custom face is not inserted into the text; it is sent at once as its own
                // message through the listener.
                inputAreaListener.onMessageLongPress(MessageInfoUtil.buildCustomFaceMessage(groupIndex, emojiBean.getFilter()), false, true);
            }

            @Override
            public void onEmojiDelete() {
                // Deletes either one emoji code or one character before the cursor; with the
                // cursor at index 0 nothing is deleted.
                int index = inputEditText.getSelectionStart();
                Editable editable = inputEditText.getText();
                if (index <= 0) {
                    return;
                }
                boolean isDelete = false;
                // 光标前是"]"时，尝试整体删除"[...]"表情
                if (editable.charAt(index - 1) == ']') {
                    // The scan stops at the nearest '['. For the text ab[smile] with the cursor at
                    // 9, it finds '[' at index 2 and deletes indexes 2 to 9 if FaceManager accepts
                    // that span; otherwise only the ']' is deleted.
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            if (FaceManager.isFaceChar(editable.subSequence(i, index).toString())) {
                                editable.delete(i, index);
                                isDelete = true;
                            }
                            break;
                        }
                    }
                }
                if (!isDelete) {
                    editable.delete(index - 1, index);
                }
            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, but such a transaction is not restored later.
        fragmentTransaction.replace(R.id.chat_face_container, faceFragment).commitAllowingStateLoss();
        // 延时等待发送layout变化
        if (inputAreaListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputAreaListener.onInputAreaClick();
                }
            }, 100);
        }
    }

    // 取消倒计时任务
    public void cancelCountdown() {
        // Removes any pending stage task and drops the reference; countdownActive keeps its value.
        if (countdownActive) {
            if (inputEditText != null) {
                if (countdownTask != null) {
                    inputEditText.removeCallbacks(countdownTask);
                    countdownTask = null;
                }
            }
        }
    }

    /**
     * Serves both to close the emoji panel and to hide the keyboard: it dismisses the soft input,
     * clears focus and hides the container. Only mode 2 is mapped back to 0; modes 1 and -1 stay
     * as they are.
     */
    public void hideFacePanel() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
        facePanelContainer.setVisibility(GONE);
        panelMode = (panelMode == 2 ? 0 : panelMode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the text before each edit; afterTextChanged compares it with the new text
        // and skips the re-render when the two are identical.
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text clears hasInputText but leaves the send button as it is;
        // non-blank text makes the button visible.
        if (TextUtils.isEmpty(s.toString().trim())) {
            hasInputText = false;
        } else {
            hasInputText = true;
            sendButton.setVisibility(VISIBLE);
            //用于监听编辑框高度的变化
            if (inputEditText.getLineCount() != lastLineCount) {
                lastLineCount = inputEditText.getLineCount();
                if (inputAreaListener != null) {
                    inputAreaListener.onInputAreaClick();
                }
            }
            if (!TextUtils.equals(lastText, inputEditText.getText().toString())) {
                FaceManager.handlerEmojiText(inputEditText, inputEditText.getText().toString(), true);
            }
        }
    }

    /**
     * Drives panelMode: the face button toggles the emoji panel, the voice button flips between
     * audio mode and keyboard mode, and the send button sends the trimmed text when there is any.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.face_btn) { // 切换到表情输入面板
            // Leaving audio mode restores the edit text and sets the mode to -1, so the check
            // below then opens the emoji panel; leaving mode 2 closes the panel and sets the mode
            // to -1.
            if (panelMode == 1) {
                panelMode = -1;
                voiceToggleButton.setImageResource(R.mipmap.ic_toggle_voice);
                audioButton.setVisibility(GONE);
                inputEditText.setVisibility(VISIBLE);
            }
            if (panelMode == 2) {
                panelMode = -1;
                facePanelContainer.setVisibility(GONE);
                inputEditText.setVisibility(VISIBLE);
            } else {
                showFacePanel();
                panelMode = 2;
            }
        } else if (id == R.id.voice_btn) { // 切换到音频输入面板
            // From emoji mode or mode 0 this goes to audio mode (1); from mode 1 or -1 it returns
            // to keyboard mode (0).
            if (panelMode == 2) {
                panelMode = 1;
                facePanelContainer.setVisibility(GONE);
            } else if (panelMode == 0 || panelMode == 0) {
                panelMode = 1;
            } else {
                panelMode = 0;
            }
            if (panelMode == 1) {
                voiceToggleButton.setImageResource(R.mipmap.ic_toggle_keyboard);
                audioButton.setVisibility(VISIBLE);
                inputEditText.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                hideFacePanel();
            } else {
                voiceToggleButton.setImageResource(R.mipmap.ic_toggle_voice);
                audioButton.setVisibility(GONE);
                inputEditText.setVisibility(VISIBLE);
                showKeyboard();
                sendButton.setVisibility(VISIBLE);
            }
        } else if (id == R.id.send_button) { // 发送文本消息
            // The message carries the trimmed text; clearing the box then runs afterTextChanged,
            // which sets hasInputText back to false.
            if (hasInputText) {
                if (inputAreaListener != null) {
                    inputAreaListener.onMessageLongPress(MessageInfoUtil.buildTextMessage(inputEditText.getText().toString().trim()), false, true);
                }
                //清空输入框
                inputEditText.setText("");
            }
        }
    }

    /** Opens the extension panel, or closes it when open, as the face button does. */
    public void toggleMoreInput() {
        onClick(faceButton);
    }

    /**
     * Until this is called, sent text, custom faces and layout notices reach no listener; the same
     * listener is also handed to the audio button.
     */
    public void setInputLayoutListener(ChatActionListener listener) {
        inputAreaListener = listener;
        audioButton.setInputLayoutListener(listener);
    }

}
