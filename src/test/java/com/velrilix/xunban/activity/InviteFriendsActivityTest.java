/*
 * Covers the invite-friends screen reached from the message tab. It checks the invite page URL,
 * the share action triggered through the page's JavaScript bridge, and the QR card popup, whose
 * shown card is saved to the gallery. Storage permission is granted first so that the save can
 * write. The steps run in order on one activity, and each popup is looked up in the decor view
 * after answered() lets it appear.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.JsBridge;
import com.velrilix.xunban.view.ShareQrPopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite friends (messages tab → invite, for women): the invite page, its share (no WeChat here) and the QR cards saved. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest extends JobTest {

    @Test
    public void invitePageSharesAndSavesTheQrCard() throws Exception {
        // Granted up front, because saving the card writes to external images and would otherwise
        // need a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login("13700020802");
        tab(main, 2);
        main.findViewById(R.id.ivInvite).performClick();
        InviteFriendsActivity invite = follow(InviteFriendsActivity.class);
        assertTrue(screenTexts(invite).contains("邀请好友"));
        WebView web = find(invite.getWindow().getDecorView(), WebView.class);
        // The URL carries the user's id, and only its appId prefix is checked, because the value
        // after it is not fixed here.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("xunban.backend") + "common/invite/invite.html?userId=20802&appId="));

        // the page's share link (made here, as WebView runs no script): WeChat is not installed here
        WebPagesTest.holdsCall(WebPagesTest.html(invite), "doShare(1)");
        ((JsBridge) shadowOf(web).getJavascriptInterface("AppJs")).doShare(1);
        answered();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // two QR cards of my share link; the one shown is saved to the gallery
        invite.findViewById(R.id.tv_right).performClick();
        answered();
        ShareQrPopView qr = find(invite.getWindow().getDecorView(), ShareQrPopView.class);
        ViewPager2 cards = qr.findViewById(R.id.ViewPager2);
        // The popup offers two cards of the share link, which is the ViewPager2 adapter's item
        // count.
        assertEquals(2, cards.getAdapter().getItemCount());
        screenTexts(invite);
        // ViewPager2 hosts its pages in an inner RecyclerView, which is its first child;
        // screenTexts beforehand lays it out so that the first page exists.
        RecyclerView pages = (RecyclerView) cards.getChildAt(0);
        ImageView card = pages.getChildAt(0).findViewById(R.id.iv);
        // A bitmap with width above zero shows that the QR image was actually drawn into the card.
        assertTrue(((BitmapDrawable) card.getDrawable()).getBitmap().getWidth() > 0);
        qr.findViewById(R.id.tv_save).performClick();
        answered();
        assertNull(find(invite.getWindow().getDecorView(), ShareQrPopView.class));
        // The save is proven by an insert into the external images URI of MediaStore, recorded by
        // the content resolver shadow; the popup is already gone at this point.
        assertTrue(shadowOf(invite.getContentResolver()).getInsertStatements().stream()
                .anyMatch(saved -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(saved.getUri())));
    }
}
