/*
 * Drives the home tab from end to end: greeting single users and batches, the path where coins run
 * short, a woman's paid discover page, video and voice speed dating, speed dating invites, the
 * beauties page and the task banner. The static helpers carry state between steps. lastMessage
 * reads a chat's newest IM message through a callback into a one-slot array. started drains the
 * application's queue of started activities until a matching intent shows up. row and tapMark
 * refresh the layout before they read view holders. Several tests also check what the server
 * recorded through server.Ops, as well as what the screen shows.
 */
package com.velrilix.xunban.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.AVCallManager;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.SpeedDatingActivity;
import com.velrilix.xunban.activity.TaskActivity;
import com.velrilix.xunban.activity.VideoSpeedActivity;
import com.velrilix.xunban.adapter.home.RecommendAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.view.InsufficientPop;
import com.velrilix.xunban.view.RecommendPopup;
import com.velrilix.xunban.view.SignInPopView;
import com.velrilix.xunban.view.SignSuccessPopView;
import com.velrilix.xunban.view.SpeedDatingListPopView;
import com.velrilix.xunban.view.SpeedRulePopView;
import com.velrilix.xunban.view.StrikePopView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab (WhiteListHomeFragment) against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends JobTest {
    /** Seed men of this area: 石头 (100 coins), 北辰 (1 coin). */
    private static final String MAN = "13700020101";
    private static final String POOR_MAN = "13700020102";

    /** The newest message of the logged-in user's chat with peer, as IM keeps it. */
    private static String lastMessage(String peer) throws InterruptedException {
        // A one-element array lets the anonymous callback set the result, and null means no reply
        // yet, so the wait below ends on either success or error.
        String[] text = {null};
        // A count of 1 with a null last message asks for only the newest message of the chat.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // An empty history and a non-text newest message both give the empty string, so a
                // caller comparing against a greeting fails instead of waiting forever.
                text[0] = list.isEmpty() || list.get(0).getTextElem() == null ? "" : list.get(0).getTextElem().getText();
            }

            @Override
            public void onError(int code, String desc) {
                // An error comes back as text, so the assertion message shows its code.
                text[0] = "error " + code;
            }
        });
        waitFor(() -> text[0] != null);
        return text[0];
    }

    /** Waits for the app to start an activity of this class and returns its intent (without opening it). */
    private static Intent started(String className) throws InterruptedException {
        Intent[] found = {null};
        waitFor(() -> {
            Intent next;
            // Each getNextStartedActivity call removes that intent from the queue, so intents
            // before the match are dropped and later calls only see newer starts; the loop stops
            // at the first match.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Matching on the end of the class name means the activity class never has to be
                // referenced here.
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith(className)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView recommendList(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv_user_list);
        // Both child views and non-empty adapter data are required, so the list is loaded as well
        // as laid out.
        waitFor(() -> list.getChildCount() > 0 && !((RecommendAdapter) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /** The list row showing this user, scrolled into view. */
    private static View row(MainActivity main, RecyclerView list, UserInfoBean user) {
        RecommendAdapter adapter = (RecommendAdapter) list.getAdapter();
        // The data index plus the header count gives the adapter position; for example, item 3
        // behind one header is at position 4.
        int position = adapter.getItemPosition(user) + adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        // The result of screenTexts is unused; it is called so that the scroll takes effect before
        // the holder is looked up.
        screenTexts(main);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static UserInfoBean firstUngreeted(RecyclerView list) {
        for (UserInfoBean u : ((RecommendAdapter) list.getAdapter()).getData()) {
            // As the waits below show, contact type 1 marks a user not yet greeted and 0 marks one
            // already greeted.
            if (u.getContactType() == 1) return u;
        }
        throw new AssertionError("everyone greeted already");
    }

    /** A man browses the recommended women, greets one from her row, and the greeting is kept. */
    @Test
    public void manGreetsRecommendedWomanFromTheList() throws InterruptedException {
        MainActivity main = login(MAN);
        RecyclerView list = recommendList(main);
        List<String> names = texts(list, R.id.tv_name);
        assertEquals("小雨", names.get(0));
        assertTrue(names.contains("晴天"));
        // Asserts that this user is not offered in this man's list.
        assertFalse(names.contains("阿杰"));

        UserInfoBean her = firstUngreeted(list);
        // The balance is taken before the tap so the wait can require it to be exactly 10 lower,
        // for example 100 becoming 90.
        double coins = UserManager.get().getGold();
        row(main, list, her).findViewById(R.id.iv_follow).performClick();
        // message/accost: the server sends her the greeting through IM and charges 10 coins
        waitFor(() -> her.getContactType() == 0 && UserManager.get().getGold() == coins - 10);
        // The chat is looked up by the user's numeric id written as a string.
        assertEquals("你好呀，很高兴认识你~", lastMessage(String.valueOf(her.getId())));

        // pulled down, the list comes again from the server: she stays greeted (the button opens the chat)
        SmartRefreshLayout refresh = main.findViewById(R.id.sfl_platform);
        // The arguments are no delay, a duration of 1, a drag rate of 1, and animationOnly false,
        // so a real refresh starts at once instead of only its animation.
        refresh.autoRefresh(0, 1, 1, false);
        // The comparison is by identity, so the wait ends once the old object has been replaced by
        // newly loaded data.
        waitFor(() -> ((RecommendAdapter) list.getAdapter()).getData().stream().noneMatch(u -> u == her));
        // The same user is then found by id in the new data, so her greeted state must come from
        // the server and not from the old object.
        UserInfoBean again = ((RecommendAdapter) list.getAdapter()).getData().stream().filter(u -> u.getId() == her.getId()).findFirst().get();
        assertEquals(0, again.getContactType());
    }

    /** With a few coins a man passes the app's check, the server refuses ("2001" 金币不足): the recharge offer shows. */
    @Test
    public void greetingWithTooFewCoinsOffersRecharge() throws InterruptedException {
        MainActivity main = login(POOR_MAN);
        RecyclerView list = recommendList(main);
        UserInfoBean her = firstUngreeted(list);
        row(main, list, her).findViewById(R.id.iv_follow).performClick();
        // Only the recharge popup's appearance is awaited; her contact type staying at 1 shows
        // that the refused greeting left her ungreeted.
        waitFor(() -> find(main.getWindow().getDecorView(), InsufficientPop.class) != null);
        assertEquals(1, her.getContactType());
    }

    /** After the daily sign-in, a man is offered a batch of women and greets those he keeps selected. */
    @Test
    public void manGreetsABatchInOneKey() throws InterruptedException {
        MainActivity main = login(MAN);
        View decor = main.getWindow().getDecorView();
        // the sign-in popups (on the first login of a day) come first
        waitFor(() -> {
            // Sign-in popups are dismissed on each poll only while the recommendation popup has
            // not yet appeared, and the wait ends once it has.
            for (Class<? extends BasePopupView> first : List.of(SignInPopView.class, SignSuccessPopView.class)) {
                BasePopupView p = find(decor, first);
                if (p != null && find(decor, RecommendPopup.class) == null) p.dismiss();
            }
            return find(decor, RecommendPopup.class) != null;
        });
        RecommendPopup popup = find(decor, RecommendPopup.class);
        RecyclerView grid = popup.findViewById(R.id.recycler_view);
        // screenTexts brings the grid up to date before its item count and holders are read.
        screenTexts(main);
        int offered = grid.getAdapter().getItemCount();
        // At least two offered users are needed, because two are chosen below.
        assertTrue(offered > 1);

        // all come selected: unselecting all and confirming greets no one
        for (int i = 0; i < offered; i++) tapMark(main, grid, i);
        popup.findViewById(R.id.btn_pop_confirm).performClick();
        answered();
        // The popup staying open shows that a confirm with no one selected is refused.
        assertNotNull(find(decor, RecommendPopup.class));

        // two chosen: the greeting notice shows, both get the greeting
        List<Integer> chosen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Tapping the first two marks again selects them, and their ids are recorded so their
            // chats can be checked afterwards.
            tapMark(main, grid, i);
            chosen.add(((UserInfoBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(i)).getId());
        }
        popup.findViewById(R.id.btn_pop_confirm).performClick();
        // The notice is checked straight after the tap, before the server replies; the success
        // toast is awaited after it.
        assertNotNull(find(decor, StrikePopView.class));
        waitFor(() -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : chosen) assertEquals("你好呀，很高兴认识你~", lastMessage(String.valueOf(id)));
    }

    /** Taps the selection mark of an offered user (after the grid is laid out again). */
    private static void tapMark(MainActivity main, RecyclerView grid, int position) {
        screenTexts(main);
        // Holders exist only for rows that are laid out, so a position off screen gives a null
        // holder and a NullPointerException.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_select).performClick();
    }

    /** A woman's second home tab lists the matchmaker's picks, wealthiest first, blurred behind the VIP offer. */
    @Test
    public void womanSeesHighQualityMenBlurredWithoutVip() throws InterruptedException {
        MainActivity main = login("13800000002");
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // A woman's home pager has exactly two pages, and the second one holds the discover list.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        RecyclerView list = main.findViewById(R.id.rv_discover);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals("老王", texts(list, R.id.tv_user_name).get(0));
        View vip = main.findViewById(R.id.fl_vip_bottom);
        // The VIP bar at the bottom being visible shows that this account has no VIP.
        assertEquals(View.VISIBLE, vip.getVisibility());
    }

    /** A man starts video speed dating from home, reads its rules, and gives up; the server follows. */
    @Test
    public void manStartsVideoSpeedDatingAndGivesUp() throws InterruptedException {
        MainActivity main = login(MAN);
        int me = UserManager.get().getId();
        // Permissions are granted up front, so the speed screen can start without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        main.findViewById(R.id.layoutVideoSpeed).performClick();
        VideoSpeedActivity speed = follow(VideoSpeedActivity.class);
        // Waits both for local matching to start and for the server to record speed dating type 2
        // for this user.
        waitFor(() -> AVCallManager.getInstance().isSpeedMatch() && server.Ops.speedDatingType(me) == 2);
        assertEquals("后台等待", ((TextView) speed.findViewById(R.id.tv_backgroupd_call)).getText().toString());

        answered();
        // Tapping btn_call while matching is expected to show the rules popup rather than place a
        // call.
        speed.findViewById(R.id.btn_call).performClick();
        SpeedRulePopView rules = find(speed.getWindow().getDecorView(), SpeedRulePopView.class);
        assertEquals("视频速配规则", texts(rules, R.id.tv_pop_title).get(0));
        rules.dismiss();
        answered();

        speed.findViewById(R.id.iv_back).performClick();
        // Leaving must stop local matching at once, while the server's type returns to 0 only
        // later, hence the wait that follows.
        assertFalse(AVCallManager.getInstance().isSpeedMatch());
        waitFor(() -> server.Ops.speedDatingType(me) == 0);
        assertTrue(speed.isFinishing());
    }

    /** A woman starts voice speed dating: the waiting man (北辰, seed) is dialed, and released when she leaves. */
    @Test
    public void womanSpeedDatingDialsAWaitingMan() throws InterruptedException {
        MainActivity main = login("13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.layoutVoiceSpeed).performClick();
        SpeedDatingActivity speed = follow(SpeedDatingActivity.class);
        assertTrue(screenTexts(speed).containsAll(List.of("语音速配", "后台等待")));
        // The user being dialed is set once matching finds him.
        waitFor(() -> AVCallManager.getInstance().getCurUserModel() != null);
        assertEquals("北辰", AVCallManager.getInstance().getCurUserModel().userName);
        // The server must record this woman as the one dialing user 20102, and record 0 once she
        // leaves.
        waitFor(() -> server.Ops.dialedBy(20102) == UserManager.get().getId());

        answered();
        speed.findViewById(R.id.iv_back).performClick();
        assertFalse(AVCallManager.getInstance().isSpeedMatch());
        waitFor(() -> server.Ops.dialedBy(20102) == 0);
    }

    /** The matchmaker's invites reach a woman; she answers one with a voice call, a withdrawn one goes away. */
    @Test
    public void womanAnswersSpeedDatingInvite() throws Exception {
        MainActivity main = login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        TextView button = main.findViewById(R.id.rb_SpeedDating);
        invite("137", "10005", "阿杰");
        invite("139", "10006", "老王");
        // Invites of type 137 and 139 bring the count to 2; a type 140 invite for the same user
        // 10006 then removes his, leaving 1.
        waitFor(() -> button.getText().toString().endsWith("(2)"));
        invite("140", "10006", "老王");
        waitFor(() -> button.getText().toString().endsWith("(1)"));

        button.performClick();
        SpeedDatingListPopView pop = find(main.getWindow().getDecorView(), SpeedDatingListPopView.class);
        RecyclerView rows = pop.findViewById(R.id.recycler_view_speed_dating);
        screenTexts(main);
        // The invite that remains is the type 137 one, so its name comes first.
        assertEquals("阿杰", texts(rows, R.id.tvSpeedDatingName).get(0));
        screenTexts(main);
        // The layout is refreshed again so the first row exists before it is clicked.
        rows.getChildAt(0).performClick();
        // a voice invite: the forbid check passes and the voice call screen opens
        Intent call = started("SingleAudioCallActivity");
        assertNotNull(call);
    }

    /** The matchmaker (the server's IM account) tells the logged-in woman of a man's speed dating, as the server does. */
    private static void invite(String type, String userId, String name) throws Exception {
        // The nickname is sent as UTF-8 bytes, Base64 encoded and then URL encoded; for example, a
        // two-character name gives 6 bytes and 8 Base64 characters.
        String nick = URLEncoder.encode(Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)), "UTF-8");
        // The JSON is built by hand: type, userId and nickName are strings while age and sendTime
        // are numbers, and the avatar path is already URL encoded.
        String bean = "{\"type\":\"" + type + "\",\"userId\":\"" + userId + "\",\"nickName\":\"" + nick
                + "\",\"handImg\":\"%2Fphoto%2Favatar_" + userId + ".jpg\",\"sex\":\"1\",\"age\":30,\"sendTime\":" + System.currentTimeMillis() + "}";
        // Delivered as an online custom message from the matchmaker account to the logged-in
        // user's id.
        IMService.deliverOnlineMessage("matchmaker", String.valueOf(UserManager.get().getId()),
                V2TIMManager.getMessageManager().createCustomMessage(bean.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The beauties (DatingFragment, which nothing opens: hosted on the main screen) from
     * contact/getBeauty, and one's card (DatingDetailActivity) with her profile facts.
     */
    @Test
    public void beautiesAndTheirCards() throws InterruptedException {
        MainActivity main = login(MAN);
        DatingFragment beauties = new DatingFragment();
        // The fragment is added to the activity's content view, and commitNow makes it create its
        // view before the lookup below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, beauties).commitNow();
        RecyclerView list = beauties.getView().findViewById(R.id.recyclerView);
        // More than one child is required, so at least two beauties are bound.
        waitFor(() -> list.getChildCount() > 1);
        assertTrue(texts(list, R.id.tv_dating_name).containsAll(List.of("小雨", "晴天")));
        list.getChildAt(0).performClick();
        DatingDetailActivity card = follow(DatingDetailActivity.class);
        RecyclerView facts = card.findViewById(R.id.recyclerView);
        // Exactly two profile facts are expected on the card.
        waitFor(() -> facts.getChildCount() == 2);
        assertTrue(texts(facts, R.id.desc).contains("约会"));
        assertTrue(screenTexts(card).contains("视频通话"));
    }

    /** The task banner sums the unclaimed rewards and opens the task list; the activity icon opens its page. */
    @Test
    public void taskBannerAndActivityIcon() throws InterruptedException {
        MainActivity main = login(MAN);
        TextView reward = main.findViewById(R.id.tv_task_reward);
        waitFor(() -> reward.getText().toString().startsWith("还有至少"));
        // The banner shows the total of unclaimed rewards, 40 for this account's tasks.
        assertEquals("还有至少40金币未领取", reward.getText().toString());
        main.findViewById(R.id.task_layout).performClick();
        TaskActivity tasks = follow(TaskActivity.class);
        // Counts of 0 show that no task has made progress yet.
        waitFor(() -> screenTexts(tasks).contains("每日聊天（0/3）"));
        assertTrue(screenTexts(tasks).contains("上传相册（0/1）"));

        View icon = main.findViewById(R.id.homePageIcon);
        // The icon stays hidden until its data arrives.
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        // started reads the web page intent without opening the page.
        String url = started("NoTitleWebActivity").getStringExtra("url");
        // The url must begin with the backend base taken from the xunban.backend system property,
        // then the page path and this user's id; startsWith lets more parameters follow.
        assertTrue(url, url.startsWith(System.getProperty("xunban.backend") + "activity/pages/videoKeepLooking.html?userId=" + UserManager.get().getId()));
    }
}
