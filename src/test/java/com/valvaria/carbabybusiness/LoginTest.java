/*
 * Checks login from the login screen to the main screen, the two ways a login is refused, and
 * logout from the me tab. Success shows in the first tab's title and in the push alias the app
 * sets. Logout shows in that alias going back to null and in a new launch staying on the login
 * screen.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valvaria.carbabybusiness.activity.LoginActivity;
import com.valvaria.carbabybusiness.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTestCase {

    @Test
    public void loginReachesMainWithSellerName() {
        MainActivity main = loginToMain(PASSWORD);
        assertEquals("星光洗车行", text(tab(main, 0), R.id.tv_cmn_tb_title));
        // The JPush stub keeps the last alias in a static field, so the alias the app set at login
        // can be read here.
        assertEquals("1", JPushInterface.alias);
    }

    @Test
    public void wrongPasswordShowsServerReasonAndEmptyFieldShowsMessage() {
        LoginActivity login = launch();
        ((TextView) login.findViewById(R.id.et_login_account)).setText(PHONE);
        // The password is still empty, so the login is refused locally and the toast can be
        // checked without waiting.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.et_login_password)).setText("wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password does go to the server, and the server's reason becomes the toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void exitLogsOutAndNewStartShowsLogin() {
        MainActivity main = loginToMain(PASSWORD);
        main.findViewById(R.id.rb_me).performClick();
        waitFor(() -> tab(main, 1) != null);
        tab(main, 1).findViewById(R.id.btn_exit).performClick();

        // Exit starts the login screen from main.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout clears the push alias.
        assertNull(JPushInterface.alias);
        // A fresh launch stays on the login screen and forwards nowhere, so no stored login
        // survived the exit.
        LoginActivity again = launch();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
