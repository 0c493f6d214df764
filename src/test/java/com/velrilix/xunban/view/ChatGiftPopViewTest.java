/*
 * Drives the one-to-one chat's gift popup from start to finish. Each test logs in a male account,
 * opens the chat with peer 20410 through IMHelper.toChat and taps the chat's gift button to get a
 * ChatGiftPopView. It then picks a tab, waits for a grid that lists the wanted gift, and taps that
 * gift and the send button. Results are read from UserManager's gold balance, the custom messages
 * in the IM history with the peer, the texts on screen, and the popups that appear instead of a
 * charge. The helpers build on one another in the order openChat, openGifts, page, grid, send.
 * openGifts waits until the previous popup has gone before it taps again, so that find returns the
 * new popup and not the old one.
 */
package com.velrilix.xunban.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MyCoinDetailActivity;
import com.velrilix.xunban.adapter.mine.GiftDialogAdapter;
import com.velrilix.xunban.adapter.mine.KnapsackGiftAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.helper.IMHelper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Gifts in the 1:1 chat (ChatFragment → ChatGiftPopView) sent by men to 小美 (20410). */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftPopViewTest extends JobTest {

    /**
     * The peer's IM user id: openChat passes it to toChat as the chat target, and giftMessages
     * reads the history kept under it.
     */
    private static final String PEER = "20410";

    /** Logs in and opens the chat with 小美 the way the lists do (IMHelper.toChat). */
    private ChatActivity openChat(String phone) throws InterruptedException {
        IMHelper.toChat(login(phone), "小美", PEER, "/photo/avatar_20410.jpg");
        return follow(ChatActivity.class);
    }

    /** Taps the chat's gift button and waits for the gift popup and what it loads (the balance), then taps a page's tab (if any). */
    private static ChatGiftPopView openGifts(ChatActivity chat, String page) throws InterruptedException {
        View decor = chat.getWindow().getDecorView();
        waitFor(() -> find(decor, ChatGiftPopView.class) == null);   // the last one has gone
        // The same gift button opens a CheckGiftPopView instead when the woman is the one logged
        // in, as CheckGiftPopViewTest shows.
        chat.findViewById(R.id.request_pay_layout).performClick();
        waitFor(() -> find(decor, ChatGiftPopView.class) != null);
        answered();
        ChatGiftPopView pop = find(decor, ChatGiftPopView.class);
        // A null page matches no tab, because equals(null) is false, so the popup stays on the tab
        // it opened with.
        page(pop, page);
        return pop;
    }

    /**
     * Clicks every TextView under R.id.layout_tab whose text equals page exactly, in view order;
     * an unknown name clicks nothing and reports nothing.
     */
    private static void page(ChatGiftPopView pop, String page) {
        for (TextView tab : allOf(pop.findViewById(R.id.layout_tab), TextView.class)) {
            if (tab.getText().toString().equals(page)) tab.performClick();
        }
    }

    /** The grid of gifts (or of the knapsack) once it lists this gift. */
    private static RecyclerView grid(ChatGiftPopView pop, Class<?> adapter, String name) throws InterruptedException {
        // A one-element array because the lambda can only capture effectively final locals; it
        // carries the found grid out of waitFor.
        RecyclerView[] grid = {null};
        waitFor(() -> {
            // The return value is discarded, so only the call itself matters before each scan.
            screenTexts((Activity) pop.getContext());
            for (RecyclerView g : allOf(pop, RecyclerView.class)) {
                // A grid is kept only if its adapter is of the requested class and its texts
                // include the name, which tells the gift grid apart from the knapsack grid; if
                // several match, the last one in view order wins.
                if (adapter.isInstance(g.getAdapter()) && texts(g, 0).contains(name)) grid[0] = g;
            }
            return grid[0] != null;
        });
        return grid[0];
    }

    /** Taps the gift with this name in the grid and sends it. */
    private static void send(ChatGiftPopView pop, RecyclerView grid, String name) {
        // Only attached children are searched, so the gift must be among the rows laid out; if a
        // name matches several rows, each of them is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i), 0).contains(name)) grid.getChildAt(i).performClick();
        }
        // Clicked even when no row matched, so the popup sends whatever it had selected before.
        pop.findViewById(R.id.send_btn).performClick();
    }

    /**
     * Pre-order, depth-first walk: the view itself comes before its descendants in the list.
     */
    private static <T extends View> List<T> allOf(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(allOf(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** The gift messages (custom) in the IM stand-in's history with the peer, once there are n. */
    private static List<String> giftMessages(int n) throws InterruptedException {
        // Cleared on each attempt so retries do not add duplicates; the list returned is the last
        // attempt's.
        List<String> out = new ArrayList<>();
        waitFor(() -> {
            out.clear();
            for (V2TIMMessage m : history(PEER)) {
                // Only messages with a custom element count; their bytes are decoded as UTF-8
                // text, which the tests then match by substring.
                if (m.getCustomElem() != null) out.add(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8));
            }
            // Exactly n, not at least n, so an extra message keeps the condition false.
            return out.size() == n;
        });
        return out;
    }

    @Test
    public void giftIsPaidFromCoinsOrKnapsackAndReachesThePeer() throws InterruptedException {
        ChatActivity chat = openChat("13700020401");
        ChatGiftPopView pop = openGifts(chat, null);
        RecyclerView gifts = grid(pop, GiftDialogAdapter.class, "爱心");
        assertTrue(texts(gifts, R.id.tv_gift_name).containsAll(Arrays.asList("玫瑰", "棒棒糖", "爱心", "香水")));
        // The balance is read before sending, and later checks are relative to it, so the
        // account's starting amount does not matter.
        float coins = UserManager.get().getGold();
        send(pop, gifts, "爱心");
        // Compared with == on floats, which holds while the balance and the 10-coin price are
        // whole numbers that a float represents exactly.
        waitFor(() -> UserManager.get().getGold() == coins - 10);
        // the gift message went over IM once the backend had charged it
        assertTrue(giftMessages(1).get(0).contains("\"type\":\"9\""));
        waitFor(() -> screenTexts(chat).contains("爱心x1"));   // shown in the chat as sent to 小美

        // the knapsack page: a lollipop the user holds (2) is sent without coins
        pop = openGifts(chat, "背包");
        RecyclerView knapsack = grid(pop, KnapsackGiftAdapter.class, "棒棒糖");
        // Only the row holding 2 lollipops shows a count badge, so the list has just the one entry
        // "2".
        assertEquals(Arrays.asList("2"), texts(knapsack, R.id.tv_gift_corn_num));
        send(pop, knapsack, "棒棒糖");
        // Waiting for the second custom message shows that the knapsack gift went out before the
        // balance is checked.
        giftMessages(2);
        // Still coins - 10: the knapsack send charged nothing.
        assertEquals(coins - 10, UserManager.get().getGold(), 0f);
        // A fresh popup is opened so that the knapsack grid is loaded again after the send.
        RecyclerView again = grid(openGifts(chat, "背包"), KnapsackGiftAdapter.class, "棒棒糖");
        assertEquals(Arrays.asList(), texts(again, R.id.tv_gift_corn_num));   // one left: no count badge

        // the coin detail lists the paid gift with its price
        MyCoinDetailActivity detail = open(MyCoinDetailActivity.class, new Intent(chat, MyCoinDetailActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // its pull-to-refresh loads the list
        waitFor(() -> screenTexts(detail).containsAll(Arrays.asList("赠送礼物爱心", "-10.0")));
    }

    /** A lucky gift (惊喜盒, 20 coins) is paid and drawn in the backend's lottery, which may pay ten times back. */
    @Test
    public void luckyGiftIsDrawnInTheLottery() throws InterruptedException {
        ChatActivity chat = openChat("13700020401");
        ChatGiftPopView pop = openGifts(chat, null);
        float coins = UserManager.get().getGold();
        send(pop, grid(pop, GiftDialogAdapter.class, "惊喜盒"), "惊喜盒");
        // The 20 coins are taken before the draw's result is known.
        waitFor(() -> UserManager.get().getGold() == coins - 20);
        // the draw shows as a gift row over the chat (GiftPanel)
        waitFor(() -> screenTexts(chat).contains("送出 惊喜盒"));
        // the balance the backend keeps after the draw, as the popup shows it on the next sync
        pop.syncGoldAndSend(null, 0, -1);
        TextView gold = pop.findViewById(R.id.gold_tv);
        // Either outcome passes. A lost draw leaves coins - 20; a win of ten times the 20-coin
        // price leaves coins - 20 + 200 = coins + 180. String.valueOf of a float gives, for
        // example, "80.0", which the label must match exactly.
        waitFor(() -> gold.getText().toString().equals(String.valueOf(coins - 20)) || gold.getText().toString().equals(String.valueOf(coins + 180)));
    }

    /** A gift worth more than 200 coins is announced on the floating screen of the others' main screen. */
    @Test
    public void bigGiftIsAnnouncedToOthers() throws InterruptedException {
        ChatActivity chat = openChat("13700020403");
        ChatGiftPopView pop = openGifts(chat, null);
        float coins = UserManager.get().getGold();
        send(pop, grid(pop, GiftDialogAdapter.class, "钻戒"), "钻戒");
        // The 钻戒 costs 520, above the 200-coin threshold for a notice.
        waitFor(() -> UserManager.get().getGold() == coins - 520);

        // 七七 starts the app: her main screen polls the notices (GiftNotifyManager) and shows it
        closeScreens();
        opened.clear();
        UserManager.get().cleanUser();
        View decor = login("13700020411").getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));   // the first poll comes 5 s after the start
        // notices show one at a time, each for about 7 s: one still showing (e.g. his own, over his chat) goes first
        for (int i = 0; i < 20 && find(decor, MyMarqueeTextView.class) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            answered();
        }
        // Checked again after the loop, because the loop stops without failing after 20 turns.
        waitFor(() -> find(decor, MyMarqueeTextView.class) != null);
        // its text shows once the gift's icon has loaded from the backend
        waitFor(() -> find(decor, MyMarqueeTextView.class).getText().toString().contains(" 送给 "));
    }

    /** Refusals before any charge: a VIP gift for a non-VIP, a gift beyond the coins (InsufficientPop, then the recharge popup). */
    @Test
    public void vipGiftAndGiftBeyondCoinsAreRefused() throws InterruptedException {
        ChatActivity chat = openChat("13700020402");
        View decor = chat.getWindow().getDecorView();
        // This account is the non-VIP one, and the popup opens straight on the VIP tab.
        ChatGiftPopView pop = openGifts(chat, "VIP礼物");
        send(pop, grid(pop, GiftDialogAdapter.class, "皇冠"), "皇冠");
        waitFor(() -> find(decor, VipHintPopView.class) != null);

        // The VIP hint is dismissed before the tab switch, so later lookups find only the new
        // popups.
        find(decor, VipHintPopView.class).dismiss();
        page(pop, "礼物");
        float coins = UserManager.get().getGold();
        // This account cannot pay even the 10-coin 爱心, so InsufficientPop appears instead of a
        // charge.
        send(pop, grid(pop, GiftDialogAdapter.class, "爱心"), "爱心");
        waitFor(() -> find(decor, InsufficientPop.class) != null);
        // its choices by their words, closed by an icon
        InsufficientPop tooFew = find(decor, InsufficientPop.class);
        assertEquals(List.of("去做任务", "去充值"), texts(tooFew, 0));
        assertTrue(tooFew.findViewById(R.id.iv_close) instanceof ImageView);
        answered();
        // Neither a coin nor a gift message has gone out at this point.
        assertEquals(coins, UserManager.get().getGold(), 0f);
        assertTrue(giftMessages(0).isEmpty());

        // 去充值: the recharge popup lists the amounts, one is chosen and ordered (unpaid: no WeChat app)
        forgetLastClick();
        find(decor, InsufficientPop.class).findViewById(R.id.tv_save).performClick();
        waitFor(() -> find(decor, NewCoinRechargePopView.class) != null);
        NewCoinRechargePopView recharge = find(decor, NewCoinRechargePopView.class);
        RecyclerView amounts = recharge.findViewById(R.id.coinList);
        // Five rows: four amounts and the first-recharge offer, in this order.
        waitFor(() -> texts(tall(amounts), R.id.coin_number_tv).equals(Arrays.asList("60金币", "300金币", "980金币", "1980金币", "首充特惠")));
        // Position 3, counting from 0, is the 1980金币 row.
        amounts.findViewHolderForAdapterPosition(3).itemView.performClick();
        tall(amounts);
        assertTrue(amounts.findViewHolderForAdapterPosition(3).itemView.isSelected());
        forgetLastClick();
        recharge.findViewById(R.id.payButton).performClick();
        // Paying goes through WeChat; with no WeChat app installed, the order stops at this toast.
        waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is unchanged because nothing was paid.
        assertEquals(coins, UserManager.get().getGold(), 0f);
    }
}
