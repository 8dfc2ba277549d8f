/*
 * Exercises the me tab: the version check, feedback, the hotline and the about screen. openMe
 * keeps the controller and the main activity in fields, so a test can later destroy the activity
 * or read the intents it started. Expected versions and URLs follow the server's data, which a
 * test may change through server.data before clicking.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.valvaria.carbabybusiness.activity.AboutActivity;
import com.valvaria.carbabybusiness.activity.FeedBackActivity;
import com.valvaria.carbabybusiness.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class MeTest extends AppTestCase {
    /**
     * Kept so a test can drive the activity through pause, stop and destroy while a reply is still
     * pending.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private View openMe() {
        controller = mainController(PASSWORD);
        main = controller.get();
        main.findViewById(R.id.rb_me).performClick();
        waitFor(() -> tab(main, 1) != null);
        return tab(main, 1);
    }

    @Test
    public void updateCheckSaysNewestOrOffersNewerVersion() {
        View me = openMe();
        // 1.0 is the version the tab shows.
        assertEquals("1.0", text(me, R.id.tv_app_version));
        // While the server's appVersion is unchanged, the check ends in the up-to-date toast.
        // After appVersion is set to 2.0, the same click must open a dialog instead.
        me.findViewById(R.id.layout_check_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.data.put("appVersion", "2.0");
        me.findViewById(R.id.layout_check_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // In the update dialog, the negative button is the one that starts the download view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent carries the app URL from the server's data.
        assertEquals("http://127.0.0.1:18080/cbbpro/app.apk", view.getDataString());
    }

    @Test
    public void updateReplyAfterLeavingMainIsDropped() {
        View me = openMe();
        server.data.put("appVersion", "2.0");
        // Counts Volley requests whose network part has finished. The reply is then on its way to
        // the app, but the app has not yet handled it.
        AtomicInteger replies = countVolley(RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED);
        me.findViewById(R.id.layout_check_update).performClick();
        // Blocks in real time until the reply is back from the network, so that destroying the
        // activity next happens before the app handles it.
        sleepUntil(() -> replies.get() == 1);
        controller.pause().stop().destroy();
        waitFor(() -> true);
        // A reply handled after destroy must not show an update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedbackTooShortIsRefusedAndGoodFeedbackReachesServer() {
        openMe().findViewById(R.id.layout_feedback).performClick();
        // Robolectric records started intents without opening them, so the feedback screen is
        // built by hand from the intent main started.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView field = feedback.findViewById(R.id.et_feedback);
        // Three characters is below the 8 to 400 range named in the toast, so the feedback is
        // refused locally.
        field.setText("太慢了");
        feedback.findViewById(R.id.tv_cmn_tb_title_right).performClick();
        assertEquals("请输入8-400个字符", ShadowToast.getTextOfLatestToast());

        // This text is thirteen characters long, so it falls inside the range and is sent.
        field.setText("下单以后希望能看到洗车进度");
        feedback.findViewById(R.id.tv_cmn_tb_title_right).performClick();
        waitFor(() -> "意见发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the posted form as it came, so userId and content are the field names
        // the app sends.
        assertEquals(1, server.feedback.size());
        assertEquals("1", server.feedback.getJSONObject(0).getString("userId"));
        assertEquals("下单以后希望能看到洗车进度", server.feedback.getJSONObject(0).getString("content"));
        // After a successful send the field is emptied.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void hotlineStartsCallIntent() {
        openMe().findViewById(R.id.layout_tel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the hotline dialog places the call. The call only shows up as a recorded
        // started intent.
        shadowOf(dialog).clickOnItem(0);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        openMe().findViewById(R.id.layout_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The version line ends in a space followed by the version name.
        assertTrue(text(about.getWindow().getDecorView(), R.id.tv_version).endsWith(" 1.0"));
        about.findViewById(R.id.ib_title_back).performClick();
        // The title's back button finishes the about screen.
        assertTrue(about.isFinishing());
    }
}
