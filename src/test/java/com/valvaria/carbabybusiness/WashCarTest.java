/*
 * Covers the wash tab of the main screen. It places an SUV order with a province picked in
 * ShortNameActivity, checks plate validation, and sends push broadcasts that refresh the remaining
 * amount or open the main screen. It also covers a reply that is not JSON, a reply arriving after
 * the activity is gone, and recreation. Orders are read from the server's list at the index
 * counted before the click. The province pick is driven by hand: the started intent is built into
 * ShortNameActivity, and its result is handed back to main through receiveResult.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valvaria.carbabybusiness.activity.MainActivity;
import com.valvaria.carbabybusiness.activity.ShortNameActivity;
import com.valvaria.carbabybusiness.service.JPushReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class WashCarTest extends AppTestCase {

    @Test
    public void suvOrderWithPickedProvinceReachesServer() {
        MainActivity main = loginToMain(PASSWORD);
        View wash = tab(main, 0);
        // Selects SUV; the order below expects payCiShu 1.5 for this choice.
        wash.findViewById(R.id.layout_suv_rb).performClick();

        wash.findViewById(R.id.tv_home_card_select).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        ShortNameActivity shortName = Robolectric.buildActivity(ShortNameActivity.class, pick).setup().get();
        GridView grid = shortName.findViewById(R.id.gv_list);
        // Clicks grid position 2, the third entry, which the test expects to be 沪.
        grid.performItemClick(null, 2, 2);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to main by hand.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(shortName).getResultIntent());
        assertEquals("沪", text(wash, R.id.tv_home_card_select));

        int before = server.orders().size();
        ((TextView) wash.findViewById(R.id.et_home_card_number)).setText("B12345");
        wash.findViewById(R.id.btn_home_confirm).performClick();
        waitFor(() -> "订单成功发送".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject order = server.orders().getJSONObject(before);
        assertEquals("沪B12345", order.getString("favCarNumber"));
        // 1.5 is the pay count the server receives for an SUV wash.
        assertEquals("1.5", order.getString("payCiShu"));
        // After a successful order the plate field is emptied.
        assertEquals("", text(wash, R.id.et_home_card_number));
    }

    @Test
    public void badPlateShowsMessageAndSendsNothing() {
        MainActivity main = loginToMain(PASSWORD);
        int before = server.orders().size();
        ((TextView) tab(main, 0).findViewById(R.id.et_home_card_number)).setText("B123");
        // B123 behind the province prefix has three characters after the letter instead of five,
        // so it is refused locally with the plate-format toast.
        tab(main, 0).findViewById(R.id.btn_home_confirm).performClick();
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(before, server.orders().size());
    }

    @Test
    public void notificationReceivedUpdatesRemainingAmount() {
        MainActivity main = loginToMain(PASSWORD);
        // The spaces around 500 make sure the remaining amount is matched as a whole number. The
        // server's overplus is then changed to 420, so a refresh can be told apart from the old
        // value.
        assertTrue(text(tab(main, 0), R.id.tv_total).contains(" 500 "));
        server.seller("sellerId", "1").put("overplus", 420);

        // A received notification whose extra JSON has type 1 must make the tab show the new
        // total. Only the server's value changed, so the new total has to come from a fresh
        // request.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}");
        main.sendBroadcast(push);
        waitFor(() -> text(tab(main, 0), R.id.tv_total).contains(" 420 "));
    }

    @Test
    public void notificationOpenedWithTypeOneOpensMain() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}");
        // The broadcast goes through the application, not an activity, so the started activity is
        // looked up on the application's shadow.
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void replyThatIsNotJsonClosesDialogAndKeepsPlate() {
        View wash = tab(loginToMain(PASSWORD), 0);
        ((TextView) wash.findViewById(R.id.et_home_card_number)).setText("B12345");
        answeredWithPicture(() -> {
            wash.findViewById(R.id.btn_home_confirm).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // The plate is still there, so a failed reply leaves the field as it was.
        assertEquals("B12345", text(wash, R.id.et_home_card_number));
    }

    @Test
    public void orderReplyAfterLeavingMainIsDropped() {
        ActivityController<MainActivity> controller = mainController(PASSWORD);
        View wash = tab(controller.get(), 0);
        int before = server.orders().size();
        ((TextView) wash.findViewById(R.id.et_home_card_number)).setText("B12345");
        wash.findViewById(R.id.btn_home_confirm).performClick();
        // Waits in real time until OkHttp has no running calls, so the order request is finished
        // before the activity is destroyed.
        sleepUntil(() -> App.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        controller.pause().stop().destroy();
        waitFor(() -> true);
        // The server stored the order even though the activity was gone when the reply came. The
        // test passes only if that late reply is handled without error.
        assertEquals(before + 1, server.orders().size());
    }

    @Test
    public void recreatedMainShowsOneTabAndKeepsOneTotalReceiver() {
        ActivityController<MainActivity> controller = mainController(PASSWORD);
        // Switches to the bill tab, so recreate has a tab other than the first one to deal with.
        controller.get().findViewById(R.id.rb_bill).performClick();
        waitFor(() -> tab(controller.get(), 1) != null);
        controller.recreate();

        // Counts the visible children of the tab container. Exactly one means recreate left no
        // duplicate tab showing.
        ViewGroup content = controller.get().findViewById(R.id.layout_home_fgtcontent);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
        assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.layout_bill_content)).getChildCount());
        // Exactly one receiver for the total-update action stays registered after recreate, so the
        // old activity's receiver did not remain next to the new one.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction(JPushReceiver.UPDATA_TOTAL_ACTION)).count());
    }
}
