package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H5 pages in the web screens, at the backend stand-in, and the "AppJs" calls their scripts make. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends JobTest {

    private static final String BACKEND = System.getProperty("xunban.backend");

    private static WebView web(android.app.Activity page) {
        return find(page.getWindow().getDecorView(), WebView.class);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home tab's ranking icon opens the ranking page; its script opens a profile, shares, warns of fraud and closes. */
    @Test
    public void rankingPageAndItsScriptCalls() throws InterruptedException {
        MainActivity main = login("13900000005");
        main.findViewById(R.id.affection_icon).performClick();
        NoTitleWebActivity page = follow(NoTitleWebActivity.class);
        String url = shadowOf(web(page)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("xunban.backend") + "common/ranking/ranking.html?passToken="
                + UserManager.get().getPassToken() + "&userId=" + UserManager.get().getId() + "&appId="));

        JsBridge js = (JsBridge) shadowOf(web(page)).getJavascriptInterface("AppJs");
        js.doUserInfo(10002);
        Intent profile = next();
        assertEquals("com.velrilix.xunban.home.ui.UserDetailsActivity", profile.getComponent().getClassName());
        assertEquals(10002, profile.getIntExtra("userId", 0));
        js.doShare(1);
        settle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        js.doCustomerService();
        settle();
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
        js.doFraudPrevention();
        assertEquals("http://h5.example/common/fraudPrevention/index.html", next().getStringExtra("url"));
        js.doOver();
        assertTrue(page.isFinishing());
    }

    /** A woman's wallet entry opens her income page with its title; its script opens the points exchange rules. */
    @Test
    public void incomePageAndPointsExchange() throws InterruptedException {
        MainActivity main = login("13800000002");
        tab(main, 3);
        main.findViewById(R.id.layout_wallet).performClick();
        HasTitleWebActivity page = follow(HasTitleWebActivity.class);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(BACKEND + "common/myProfit/index.html"));
        // the page (served by the stand-in as "我的收入") arrives: the screen keeps its own title
        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "我的收入");
        assertTrue(texts(page.getWindow().getDecorView(), 0).contains("我的收益"));
        ((JsBridge) shadowOf(web(page)).getJavascriptInterface("AppJs")).doExchangePoints();
        assertEquals(WithdrawRuleActivity.class.getName(), next().getComponent().getClassName());
    }
}
