/*
 * Opens customer service from the Mine tab and checks that each of the three contact fields shows
 * its configured value.
 */
package com.velrilix.xunban.home.mine;

import static org.junit.Assert.assertEquals;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer service (Mine → 联系客服): the contact ways of config/contactWay. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest extends JobTest {

    @Test
    public void showsContactWays() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_service).performClick();
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        // Only the first field is waited for; the other two are read straight after it, so they
        // must be filled in by the same load.
        waitFor(() -> texts(service.getWindow().getDecorView(), R.id.tv_wx_text).contains("xunban_kefu"));
        // get(0) takes the text of the first view with that id and fails with an index error if
        // none is found.
        assertEquals("800012345", texts(service.getWindow().getDecorView(), R.id.tv_qq_text).get(0));
        assertEquals("400-800-1234", texts(service.getWindow().getDecorView(), R.id.tv_phone_text).get(0));
    }
}
