/*
 * Drives the I-car tab of the main screen: it logs in, fills a plate and an amount, and checks
 * both what an order sends to the server and what the form shows afterwards. Every test starts
 * from openICar, so each case begins with the plate field at A88888 and the amount at 150. The
 * tests count the server's orders before clicking and then read the new order at that index, so
 * they rely on orders being appended at the end.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valvaria.carbabybusiness.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ICarTest extends AppTestCase {

    /**
     * Waits until tab 1 exists and its service list holds three check boxes before touching it.
     * The tests below index boxes 0 and 2, and reading the list earlier could find no tab or too
     * few children.
     */
    private static View openICar() {
        MainActivity main = loginToMain(PASSWORD);
        main.findViewById(R.id.rb_i_car).performClick();
        waitFor(() -> tab(main, 1) != null
                && ((ViewGroup) tab(main, 1).findViewById(R.id.layout_i_car_service)).getChildCount() == 3);
        View iCar = tab(main, 1);
        ((TextView) iCar.findViewById(R.id.et_home_card_number)).setText("A88888");
        ((TextView) iCar.findViewById(R.id.et_money)).setText("150");
        return iCar;
    }

    @Test
    public void orderWithTwoServicesReachesServerAndClearsForm() {
        View iCar = openICar();
        ViewGroup services = iCar.findViewById(R.id.layout_i_car_service);
        ((CheckBox) services.getChildAt(0)).setChecked(true);
        ((CheckBox) services.getChildAt(2)).setChecked(true);
        // The count before the click is also the index the new order will have in the list
        // afterwards.
        int before = server.orders().size();
        iCar.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "订单成功发送".equals(ShadowToast.getTextOfLatestToast()));

        // The test expects the plate to gain the default province prefix, and boxes 0 and 2 to
        // arrive as one comma-joined services string in list order.
        JSONObject order = server.orders().getJSONObject(before);
        assertEquals("京A88888", order.getString("favCarNumber"));
        assertEquals("打蜡,补胎", order.getString("services"));
        assertEquals("150", order.getString("totalPrice"));
        // A successful send empties both fields and unchecks the boxes; only box 0 is checked by
        // this test.
        assertEquals("", text(iCar, R.id.et_home_card_number));
        assertEquals("", text(iCar, R.id.et_money));
        assertFalse(((CheckBox) services.getChildAt(0)).isChecked());
    }

    @Test
    public void noServiceCheckedShowsMessageAndSendsNothing() {
        View iCar = openICar();
        int before = server.orders().size();
        iCar.findViewById(R.id.btn_confirm).performClick();
        // The refusal toast is checked before any wait, so it comes from a local check that runs
        // on the click itself.
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        // Lets pending work run once, so a request sent by mistake would already be in the
        // server's list when the count is compared.
        waitFor(() -> true);
        assertEquals(before, server.orders().size());
    }

    @Test
    public void replyThatIsNotJsonClosesDialogAndKeepsForm() {
        View iCar = openICar();
        ((CheckBox) ((ViewGroup) iCar.findViewById(R.id.layout_i_car_service)).getChildAt(0)).setChecked(true);
        // Per the test's name, the order request inside this block gets a reply that is not JSON;
        // the test waits for the latest dialog to close.
        answeredWithPicture(() -> {
            iCar.findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // The amount is still 150, so a failed reply leaves the form as it was.
        assertEquals("150", text(iCar, R.id.et_money));
    }
}
