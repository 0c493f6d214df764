/*
 * Drives the app's web screens under Robolectric. Each test logs in, taps an entry on a native
 * screen and follows the web activity it starts. It then reads the URL the WebView last loaded and
 * fetches that page over HTTP from the server the app is pointed at. Because the WebView runs no
 * script, each link is checked as text in the fetched HTML, and the matching method is then called
 * directly on the JsBridge registered as "AppJs". The effect is read back from the next started
 * activity, the latest toast or whether the screen is finishing.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.JsBridge;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H5 pages in the web screens, at the backend stand-in, and the "AppJs" calls their links make. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends JobTest {

    /**
     * The backend base URL from a system property. The expected page URLs below are built by
     * appending a path to it, so the prefixes only match if it ends with a slash.
     */
    private static final String BACKEND = System.getProperty("xunban.backend");

    /**
     * Looks up the screen's WebView in its window decor through the inherited find helper.
     */
    private static WebView web(android.app.Activity page) {
        return find(page.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Pops the next activity start Robolectric recorded for the application. Each call consumes
     * one start, so calls must follow the order in which the starts happened.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page the web screen loaded, as the backend stand-in serves it. */
    static String html(android.app.Activity page) throws IOException {
        // Opens the last loaded URL as a plain stream, so the page is fetched as text rather than
        // rendered. Try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(shadowOf(web(page)).getLastLoadedUrl()).openStream()) {
            // Decodes as UTF-8 so the Chinese link texts in the page compare equal in the
            // assertions.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Checks that the page holds a link making this AppJs call (WebView runs no script here: the test then makes it). */
    static void holdsCall(String html, String call) {
        // Matches only the exact form href="javascript:AppJs.<call>", so a link written with
        // single quotes or spaces fails. The whole page is the failure message.
        assertTrue(html, html.contains("href=\"javascript:AppJs." + call + "\""));
    }

    /** The home tab's ranking icon opens the ranking page; its links open a ranked user's profile, warn of fraud and close. */
    @Test
    public void rankingPageAndItsLinks() throws Exception {
        MainActivity main = login("13900000005");
        main.findViewById(R.id.affection_icon).performClick();
        NoTitleWebActivity page = follow(NoTitleWebActivity.class);
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The URL must carry the session's pass token and user id as query parameters in this
        // order, followed by an appId whose value is not checked.
        assertTrue(url, url.startsWith(BACKEND + "common/ranking/ranking.html?passToken="
                + UserManager.get().getPassToken() + "&userId=" + UserManager.get().getId() + "&appId="));

        String html = html(page);
        // The bridge object the screen registered under "AppJs". Calling its methods here plays
        // the role of tapping the link.
        JsBridge js = (JsBridge) shadowOf(web(page)).getJavascriptInterface("AppJs");
        // 晴天 (10002) is ranked by the charm her gifts brought
        assertTrue(html, html.contains("<a href=\"javascript:AppJs.doUserInfo(10002)\">晴天</a>"));
        js.doUserInfo(10002);
        // Each bridge call starts at most one activity, read back in order through next().
        Intent profile = next();
        assertEquals("com.velrilix.xunban.home.ui.UserDetailsActivity", profile.getComponent().getClassName());
        assertEquals(10002, profile.getIntExtra("userId", 0));
        holdsCall(html, "doFraudPrevention()");
        js.doFraudPrevention();
        // The fraud warning opens another web screen whose page is passed in the "url" extra.
        assertEquals("http://h5.example/common/fraudPrevention/index.html", next().getStringExtra("url"));
        holdsCall(html, "doOver()");
        js.doOver();
        // doOver finishes the screen that hosts the page.
        assertTrue(page.isFinishing());
    }

    /** The home tab's activity icon opens the activity page; its links share (no WeChat here), call customer service and close. */
    @Test
    public void activityPageAndItsLinks() throws Exception {
        MainActivity main = login("13900000005");
        View icon = main.findViewById(R.id.homePageIcon);
        // The icon becomes visible asynchronously after login, so the click waits for it.
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        NoTitleWebActivity page = follow(NoTitleWebActivity.class);
        String html = html(page);
        JsBridge js = (JsBridge) shadowOf(web(page)).getJavascriptInterface("AppJs");
        holdsCall(html, "doShare(1)");
        js.doShare(1);
        // With no WeChat client installed, sharing ends in a toast rather than an activity start,
        // so the toast text is polled.
        waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        holdsCall(html, "doCustomerService()");
        js.doCustomerService();
        waitFor(() -> "客服暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        holdsCall(html, "doOver()");
        js.doOver();
        assertTrue(page.isFinishing());
    }

    /** A woman's wallet entry opens her income page with its title; its link opens the points exchange. */
    @Test
    public void incomePageAndPointsExchange() throws Exception {
        MainActivity main = login("13800000002");
        // Tab index 3 is the one holding layout_wallet.
        tab(main, 3);
        main.findViewById(R.id.layout_wallet).performClick();
        HasTitleWebActivity page = follow(HasTitleWebActivity.class);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(BACKEND + "common/myProfit/index.html"));
        // the page (served by the stand-in as "我的收入") arrives: the screen keeps its own title
        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "我的收入");
        assertTrue(texts(page.getWindow().getDecorView(), 0).contains("我的收益"));
        holdsCall(html(page), "doExchangePoints()");
        ((JsBridge) shadowOf(web(page)).getJavascriptInterface("AppJs")).doExchangePoints();
        // The points exchange is a native screen, so its class is checked instead of a url extra.
        assertEquals(WithdrawRuleActivity.class.getName(), next().getComponent().getClassName());
    }
}
