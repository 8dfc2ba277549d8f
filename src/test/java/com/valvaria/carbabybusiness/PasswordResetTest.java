/*
 * Walks the three-step password reset reached from the login screen, checking the progress bar at
 * each step (33, then 66, then 100), the refusals and the back navigation. toStepTwo and
 * toStepThree build on each other and leave the activity in the reset field. toStepThree types the
 * code the server recorded for the phone, so no text message is needed. Two tests recreate or
 * destroy the activity to check that a rebuilt screen holds one step and that a late reply does no
 * harm.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.valvaria.carbabybusiness.activity.LoginActivity;
import com.valvaria.carbabybusiness.activity.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class PasswordResetTest extends AppTestCase {
    /**
     * Every view lookup and progress read below goes through this activity, so each test must set
     * it first.
     */
    private ModifyPasswordActivity reset;

    /**
     * Reads the progress bar: 33 on step one, 66 on step two and 100 on step three.
     */
    private int progress() {
        return ((ProgressBar) reset.findViewById(R.id.pb_register)).getProgress();
    }

    private void type(int id, String text) {
        ((TextView) reset.findViewById(id)).setText(text);
    }

    /** From the login screen to step two, whose countdown comes from step one's code request. */
    private void toStepTwo() {
        LoginActivity login = launch();
        login.findViewById(R.id.tv_modify_password).performClick();
        reset = Robolectric.buildActivity(ModifyPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals(33, progress());
        // A seven-digit number fails the phone format check and gets the format toast.
        type(R.id.editText_register_phonenum, "1380000");
        reset.findViewById(R.id.btnNext).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(R.id.editText_register_phonenum, PHONE);
        // Counts queued Volley requests from this point on, to prove that a valid number sends
        // exactly one code request.
        AtomicInteger requests = countVolley(RequestQueue.RequestEvent.REQUEST_QUEUED);
        reset.findViewById(R.id.btnNext).performClick();
        // Step two is ready once its resend button exists and its text ends in 秒, the character
        // for seconds that the countdown uses.
        waitFor(() -> reset.findViewById(R.id.button_register_identifying_resend) != null
                && text(reset.getWindow().getDecorView(), R.id.button_register_identifying_resend).endsWith("秒"));
        assertEquals(1, requests.get());
        assertEquals(66, progress());
        // Step two shows the phone number typed on step one.
        assertEquals(PHONE, text(reset.getWindow().getDecorView(), R.id.tv_register_phone_number));
    }

    private void toStepThree() {
        toStepTwo();
        // Types the code the server recorded for this phone.
        type(R.id.editText_register_identifying, server.codes.get(PHONE));
        reset.findViewById(R.id.btn_next).performClick();
        waitFor(() -> reset.findViewById(R.id.btn_register) != null);
        assertEquals(100, progress());
    }

    @Test
    public void wholeResetThenNewPasswordLogsIn() {
        toStepThree();
        type(R.id.editText_register_password_first, "newpass1");
        type(R.id.editText_register_password_confirm, "newpass1");
        reset.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "密码修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        assertNotNull(loginToMain("newpass1"));
    }

    @Test
    public void wrongCodeStaysOnStepTwoAndBackGoesToStepOneThenCloses() {
        toStepTwo();
        // Picks a six-digit code that cannot match the real one: 111111 when the real code happens
        // to be 000000, and 000000 otherwise.
        type(R.id.editText_register_identifying, "000000".equals(server.codes.get(PHONE)) ? "111111" : "000000");
        reset.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the reset on step two, so step three's button does not exist.
        assertNull(reset.findViewById(R.id.btn_register));

        // The first back press returns to step one, whose phone field is shown again. The second
        // back press finishes the activity.
        reset.findViewById(R.id.iv_title_left).performClick();
        assertNotNull(reset.findViewById(R.id.editText_register_phonenum));
        reset.findViewById(R.id.iv_title_left).performClick();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void differentPasswordsAreRefusedAndNothingIsSent() {
        toStepThree();
        type(R.id.editText_register_password_first, "newpass1");
        type(R.id.editText_register_password_confirm, "newpass2");
        reset.findViewById(R.id.btn_register).performClick();
        // Different passwords are refused locally with a toast.
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());
        // Lets queued work run. The password stored on the server must still be the original,
        // which proves no change was sent.
        waitFor(() -> true);
        assertEquals(PASSWORD, server.seller("loginName", PHONE).getString("loginPass"));
    }

    @Test
    public void recreatedResetKeepsOneStepOne() {
        // Built without an intent, so the activity opens straight at step one; recreate then
        // rebuilds it.
        ActivityController<ModifyPasswordActivity> controller = Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        controller.recreate();
        // Exactly one child in the fragment container means the rebuilt activity shows one step
        // and did not add a second copy.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragmentContent)).getChildCount());
    }

    @Test
    public void codeReplyAfterLeavingStepOneIsDropped() {
        ActivityController<ModifyPasswordActivity> controller = Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        reset = controller.get();
        type(R.id.editText_register_phonenum, PHONE);
        AtomicInteger replies = countVolley(RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED);
        // The code request is sent from step one.
        reset.findViewById(R.id.btnNext).performClick();
        // Waits in real time until the reply is back from the network, so the destroy that follows
        // comes before the app handles it.
        sleepUntil(() -> replies.get() == 1);
        controller.pause().stop().destroy();
        waitFor(() -> true);
        // The server did create a code. The test passes only if handling the reply after destroy
        // raises no error.
        assertNotNull(server.codes.get(PHONE));
    }
}
