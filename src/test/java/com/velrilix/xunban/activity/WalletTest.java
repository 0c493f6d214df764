package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.mine.IntegralLastWeakFragment;
import com.velrilix.xunban.home.mine.IntegralThisWeakFragment;
import com.velrilix.xunban.utils.JsBridge;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.view.PopVipPrivilege;
import com.velrilix.xunban.view.VipPayDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet against the backend stand-in: payments answer unpaid (no WeChat app, Alipay unpaid), so
 * balances stay; the monthly card's reward, exchanging and withdrawing points, the payout account
 * and fee settings change the stand-in's state. Users: 大伟 (20505, man, 100 coins, monthly card),
 * 阿强 (20501, man), 小兰 (20504, woman, 800 points, charm grade 2, Alipay account on file), 阿明 (21401, man).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends JobTest {

    /** Opens a Mine tab entry of the main screen. */
    private <T extends Activity> T fromMine(MainActivity main, int entry, Class<T> screen) throws InterruptedException {
        tab(main, 3);
        main.findViewById(entry).performClick();
        return follow(screen);
    }

    /** Clicks the visible text view showing this text (popups included). */
    private static void tap(Activity a, String text) {
        screenTexts(a);
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + screenTexts(a), v);
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets a list's pull-to-refresh, started in code, run its animation and load. */
    private static void refreshes() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the app's guard against double taps (1 s) pass. */
    private static void later() throws InterruptedException {
        Thread.sleep(1100);
    }

    private static void item(Activity a, int list, int position) throws InterruptedException {
        later();
        screenTexts(a);
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Chooses a payment mode in CheckPayModePopView and confirms. */
    private static void pay(Activity a, int mode) throws InterruptedException {
        answered();
        screenTexts(a);
        a.getWindow().getDecorView().findViewById(mode).performClick();
        a.getWindow().getDecorView().findViewById(R.id.btn_confirm).performClick();
        answered();
    }

    /** The points exchange screen, as the "my income" page's JsBridge call doExchangePoints opens it. */
    private WithdrawRuleActivity withdrawRules() throws InterruptedException {
        HasTitleWebActivity web = fromMine(login("13700020504"), R.id.layout_wallet, HasTitleWebActivity.class);
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        ((JsBridge) shadowOf(page).getJavascriptInterface("AppJs")).doExchangePoints();
        WithdrawRuleActivity rules = follow(WithdrawRuleActivity.class);
        waitFor(() -> ((RecyclerView) rules.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
        answered();
        return rules;
    }

    @Test
    public void coinRechargeStaysUnpaid() throws InterruptedException {
        MyCoinActivity coins = fromMine(login("13700020505"), R.id.layout_wallet, MyCoinActivity.class);
        float gold = UserManager.get().getGold();
        waitFor(() -> screenTexts(coins).contains("300金币"));
        item(coins, R.id.rec, 1);
        pay(coins, R.id.layout_mode_first);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // the popup names its modes, WeChat chosen at first; the Alipay row chooses Alipay
        item(coins, R.id.rec, 1);
        answered();
        View decor = coins.getWindow().getDecorView();
        assertTrue(screenTexts(coins).containsAll(Arrays.asList("微信支付", "支付宝支付", "确认支付")));
        View wx = decor.findViewById(R.id.iv_first_mode_check), ali = decor.findViewById(R.id.iv_second_mode_check);
        assertEquals(View.INVISIBLE, ali.getVisibility());
        ShadowToast.reset();
        pay(coins, R.id.layout_mode_second);
        assertEquals(View.VISIBLE, ali.getVisibility());
        assertEquals(View.INVISIBLE, wx.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());   // not the WeChat order (no WeChat app)
        assertEquals(gold, UserManager.get().getGold(), 0f);
        assertTrue(screenTexts(coins).contains(String.valueOf(gold)));
    }

    /** 阿明 (21401, 205 coins) sends 小兰 (text fee 2) two paid messages: the coin detail lists them. */
    @Test
    public void coinDetailListsSpending() throws InterruptedException {
        MainActivity main = login("13700021401");
        IMHelper.toChat(main, "小兰", "20504", "/photo/avatar_20504.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        for (String text : new String[]{"你好", "在忙吗"}) {
            float gold = UserManager.get().getGold();
            ((EditText) chat.findViewById(R.id.chat_input_et)).setText(text);
            chat.findViewById(R.id.send_button).performClick();
            waitFor(() -> UserManager.get().getGold() == gold - 2);
        }
        MyCoinActivity coins = fromMine(main, R.id.layout_wallet, MyCoinActivity.class);
        coins.findViewById(R.id.tv_charge_pay).performClick();
        MyCoinDetailActivity detail = follow(MyCoinDetailActivity.class);
        refreshes();
        RecyclerView rows = detail.findViewById(R.id.rv_content);
        waitFor(() -> texts(tall(rows), R.id.tv_coin_count).equals(Arrays.asList("-2.0", "-2.0")));
        assertEquals(Arrays.asList("私信消息", "私信消息"), texts(rows, R.id.tv_coin_title));
    }

    @Test
    public void vipAndMonthlyCardPurchasesStayUnpaid() throws InterruptedException {
        MainActivity main = login("13700020501");
        VipDetailsActivity vip = fromMine(main, R.id.layout_vip, VipDetailsActivity.class);
        waitFor(() -> screenTexts(vip).contains("3个月"));
        assertTrue(screenTexts(vip).contains("未开通VIP"));
        later();
        vip.findViewById(R.id.tv_pay).performClick();
        pay(vip, R.id.layout_mode_first);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.get().isVip());

        MonthlyCardActivity card = open(MonthlyCardActivity.class, new Intent(main, MonthlyCardActivity.class));
        waitFor(() -> screenTexts(card).contains("¥30 立即开启"));
        card.findViewById(R.id.tv_ok).performClick();
        pay(card, R.id.layout_mode_first);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(screenTexts(card).contains("¥30 立即开启"));
    }

    @Test
    public void monthlyCardRewardIsClaimedOncePerDay() throws InterruptedException {
        MainActivity main = login("13700020505");
        MonthlyCardActivity card = open(MonthlyCardActivity.class, new Intent(main, MonthlyCardActivity.class));
        waitFor(() -> screenTexts(card).contains("今日可领取"));
        float gold = UserManager.get().getGold();
        card.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> screenTexts(card).contains("今日已领取"));
        assertTrue(screenTexts(card).contains("金币x20"));
        waitFor(() -> UserManager.get().getGold() == gold + 20);
        // the next visit shows it taken
        MonthlyCardActivity again = open(MonthlyCardActivity.class, new Intent(main, MonthlyCardActivity.class));
        waitFor(() -> screenTexts(again).contains("今日已领取"));

        // a payment page's paid return syncs the balances: the two chat cards, and still no strike card
        fromMine(main, R.id.layout_wallet, MyCoinActivity.class);
        opened.get(opened.size() - 1).newIntent(new Intent().setData(Uri.parse("xunban://pay?payCode=2")));
        answered();
        assertEquals(2, UserManager.get().getChatCardNum());
        assertEquals(0, UserManager.get().getStrinkCardNum());
    }

    @Test
    public void pointsAreExchangedForCoinsWithinTheBalance() throws InterruptedException {
        WithdrawRuleActivity rules = withdrawRules();
        float points = UserManager.get().getCowry();
        float gold = UserManager.get().getGold();
        item(rules, R.id.recycler_view, 0);
        answered();
        assertTrue(screenTexts(rules).contains("兑换金币"));
        rules.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> UserManager.get().getCowry() == points - 100);
        assertEquals(gold + 100, UserManager.get().getGold(), 0f);

        // 1000 points for 100 yuan: more than the balance
        item(rules, R.id.recycler_view, 3);
        answered();
        rules.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        answered();
        assertEquals("积分不足，兑换失败", ShadowToast.getTextOfLatestToast());
        assertEquals(points - 100, UserManager.get().getCowry(), 0f);
    }

    @Test
    public void withdrawalToABankCardNeedsNameAndSmsCode() throws InterruptedException {
        WithdrawRuleActivity rules = withdrawRules();
        float points = UserManager.get().getCowry();
        item(rules, R.id.recycler_view, 2);
        answered();
        // bank card is the preselected payout
        rules.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        ApplyWithdrawActivity apply = follow(ApplyWithdrawActivity.class);
        apply.findViewById(R.id.tvSubmit).performClick();
        answered();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.edit_name)).setText("王小兰");
        ((EditText) apply.findViewById(R.id.edit_zfb_name)).setText("6222020000001234");
        String earlier = server.Server.smsCode("13700020504");
        apply.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> server.Server.smsCode("13700020504") != null && !server.Server.smsCode("13700020504").equals(earlier));
        ((EditText) apply.findViewById(R.id.et_code)).setText(server.Server.smsCode("13700020504"));
        apply.findViewById(R.id.tvSubmit).performClick();
        WithdrawResultActivity result = follow(WithdrawResultActivity.class);
        assertTrue(screenTexts(result).toString(), screenTexts(result).contains("6222020000001234"));
        waitFor(() -> UserManager.get().getCowry() == points - 300);
    }

    @Test
    public void alipayAccountIsEditedWithSmsCode() throws InterruptedException {
        WithdrawRuleActivity rules = withdrawRules();
        item(rules, R.id.recycler_view, 2);
        answered();
        rules.getWindow().getDecorView().findViewById(R.id.tv_zfb).performClick();
        EditPayAccountActivity edit = follow(EditPayAccountActivity.class);
        EditText account = edit.findViewById(R.id.edit_zfb_name);
        waitFor(() -> account.getText().length() > 0);
        assertEquals("王小兰", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());

        account.setText("xiaolan@example.com");
        edit.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> server.Server.smsCode("13700020504") != null);
        answered();
        ((EditText) edit.findViewById(R.id.et_code)).setText(server.Server.smsCode("13700020504"));
        edit.findViewById(R.id.btn_submit).performClick();
        tap(edit, "确定");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        EditPayAccountActivity again = open(EditPayAccountActivity.class, edit.getIntent());
        waitFor(() -> "xiaolan@example.com".equals(((EditText) again.findViewById(R.id.edit_zfb_name)).getText().toString()));
    }

    @Test
    public void pointsDetailListsEarnings() throws InterruptedException {
        WithdrawRuleActivity rules = withdrawRules();
        rules.findViewById(R.id.lin_dets).performClick();
        MyIntegralDetailActivity detail = follow(MyIntegralDetailActivity.class);
        refreshes();
        waitFor(() -> screenTexts(detail).contains("礼物收益"));
    }

    /** The VIP purchase sheet and the privilege popup (PopupUtils) show their rows. */
    @Test
    public void vipDialogsShowTheirRows() throws InterruptedException {
        MainActivity main = login("13700020501");
        PopupUtils.showVipPayDialog(main);
        RecyclerView plans = find(main.getWindow().getDecorView(), VipPayDialog.class).findViewById(R.id.rechargeList);
        waitFor(() -> texts(tall(plans), R.id.item_vip_rechanger_des_tv).equals(Arrays.asList("1个月", "3个月", "12个月")));
        assertTrue(texts(plans, R.id.item_vip_rechanger_price_tv).contains("¥78"));
        find(main.getWindow().getDecorView(), VipPayDialog.class).dismiss();

        PopupUtils.showVipPrivilegePopup(main, 0, new ArrayList<>());
        PopVipPrivilege privileges = find(main.getWindow().getDecorView(), PopVipPrivilege.class);
        assertTrue(screenTexts(main).contains("开通VIP"));
        ViewPager pages = privileges.findViewById(R.id.viewpager);
        assertEquals(6, pages.getChildCount());
        assertNotNull(((ImageView) pages.getChildAt(0).findViewById(R.id.item_vip_pager_iv)).getDrawable());
    }

    /** The weekly income pages, hosted, list their income rows. */
    @Test
    public void weeklyIncomeListsItsRows() throws InterruptedException {
        MainActivity main = login("13700020504");
        for (Fragment week : new Fragment[]{new IntegralThisWeakFragment(), new IntegralLastWeakFragment()}) {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, week).commitNow();
            RecyclerView rows = week.getView().findViewById(R.id.recycler_view);
            assertTrue(texts(tall(rows), R.id.tv_title).containsAll(Arrays.asList("聊天收益", "活动收益收益")));
            assertTrue(texts(rows, R.id.tv_percentage).contains("（较上周150%）"));
            main.getSupportFragmentManager().beginTransaction().remove(week).commitNow();
        }
    }

    @Test
    public void feesAreSetUpToTheCharmGrade() throws InterruptedException {
        FeeSettingActivity fees = fromMine(login("13700020504"), R.id.layout_fee, FeeSettingActivity.class);
        TextView voice = fees.findViewById(R.id.tv_voice_fee);
        waitFor(() -> "20金币/分钟".equals(voice.getText().toString()));
        fees.findViewById(R.id.rl_voice_fee).performClick();
        find(fees.getWindow().getDecorView(), WheelView.class).setCurrentItem(1);
        tap(fees, "确定");
        waitFor(() -> "30金币/分钟".equals(voice.getText().toString()));

        // 50 a minute of video needs charm grade 3
        fees.findViewById(R.id.rl_video_fee).performClick();
        find(fees.getWindow().getDecorView(), WheelView.class).setCurrentItem(1);
        tap(fees, "确定");
        answered();
        assertEquals("魅力等级达到魅力解锁", ShadowToast.getTextOfLatestToast());
        // the next visit shows the kept prices
        FeeSettingActivity again = open(FeeSettingActivity.class, fees.getIntent());
        waitFor(() -> "30金币/分钟".equals(((TextView) again.findViewById(R.id.tv_voice_fee)).getText().toString()));
    }
}
