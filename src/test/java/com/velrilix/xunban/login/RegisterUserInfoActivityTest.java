/*
 * Registers a number the server has not seen, through the real login screen and the first-profile
 * screen. It then clears local user data and logs in again to show the profile was stored.
 * smsLogin stops at the login tap and leaves picking up the next screen to the caller, so it
 * serves whichever screen the number leads to.
 */
package com.velrilix.xunban.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new number: SMS login leads to the first profile, saved with user/updateUserLoginInfo, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserInfoActivityTest extends JobTest {

    /** The SMS login steps of a number, up to the screen the app opens next. */
    private void smsLogin(String phone) throws InterruptedException {
        // The code is compared with any earlier one for this phone, so a code left by another test
        // is not reused.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        String earlier = server.Server.smsCode(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.Server.smsCode(phone) != null && !server.Server.smsCode(phone).equals(earlier));
        EditText code = login.findViewById(R.id.et_code);
        code.setText(server.Server.smsCode(phone));
        code.requestFocus();
        shadowOf(login).setCurrentFocus(code);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void newNumberRegistersNicknameSexBirthdayAndReachesMain() throws InterruptedException {
        String phone = "13700020099";
        smsLogin(phone);
        RegisterUserInfoActivity reg = follow(RegisterUserInfoActivity.class);
        TextView nick = reg.findViewById(R.id.etNickname);
        // The suggested nickname arrives asynchronously; tapping topbar must then replace it with
        // a different suggestion.
        waitFor(() -> nick.getText().length() > 0);
        String first = nick.getText().toString();
        reg.findViewById(R.id.topbar).performClick();
        assertFalse(first.equals(nick.getText().toString()));

        // a woman; the names suggested change to the women's pool
        reg.findViewById(R.id.radio_gril).performClick();
        answered();
        // The name is read after the sex change, since switching pools replaces it.
        String name = nick.getText().toString();
        reg.findViewById(R.id.tvBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field shows 1996-05-06.
        picker.updateDate(1996, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        assertEquals("1996-05-06", ((TextView) reg.findViewById(R.id.tvBirthday)).getText().toString());
        reg.findViewById(R.id.submit_btn).performClick();

        follow(MainActivity.class);
        // The girl radio button is expected to save sex 0.
        assertEquals(0, UserManager.get().getSex());
        // The stored nickname is passed through DeviceInfo.toDisplayName before comparing, so its
        // stored form may differ from what the field showed.
        assertEquals(name, DeviceInfo.toDisplayName(UserManager.get().getNickName()));
        assertTrue(UserManager.get().isAutoLogin());

        // the server kept the profile: the next login goes straight to the main screen
        UserManager.get().cleanUser();
        login(phone);
        assertEquals(name, DeviceInfo.toDisplayName(UserManager.get().getNickName()));
        assertEquals("1996-05-06", UserManager.get().getUser().getBirthday());
    }
}
