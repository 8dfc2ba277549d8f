/*
 * Tests the bill page end to end: the month's orders grouped by day, a reload after a new order
 * and after picking another month, and an appeal opening its detail screen, whose pictures open
 * the photo pager at the tapped picture.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaria.carbabybusiness.activity.MainActivity;
import com.valvaria.carbabybusiness.activity.OrderDetailActivity;
import com.valvaria.carbabybusiness.activity.PhotoViewPagerActivity;
import com.valvaria.carbabybusiness.adapter.HistoryAdapter;
import com.valvaria.carbabybusiness.bean.HtyOrder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class BillTest extends AppTestCase {

    private static ExpandableListAdapter days(View bill) {
        return ((ExpandableListView) bill.findViewById(R.id.expdlv_history)).getExpandableListAdapter();
    }

    /** The pager's page that its scroll shows. */
    private static SimpleDraweeView current(ViewPager viewPager) {
        // A settled pager has scrolled so that the shown page's left edge equals scrollX; in the
        // middle of a swipe no child matches and null comes back.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                return (SimpleDraweeView) viewPager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void billListShowsMonthsOrdersByDayAndReloads() {
        MainActivity main = loginToMain(PASSWORD);
        main.findViewById(R.id.rb_bill).performClick();
        // Tab 1 is the bill page because it is the second tab fragment opened; its list adapter
        // appears only after the first reply has been shown.
        waitFor(() -> tab(main, 1) != null && days(tab(main, 1)) != null);
        View bill = tab(main, 1);
        // Before any order is placed, the current month has no days.
        assertEquals(0, days(bill).getGroupCount());

        main.findViewById(R.id.rb_wash_car).performClick();
        ((TextView) tab(main, 0).findViewById(R.id.et_home_card_number)).setText("C55555");
        // Placing a wash order on the home tab and then returning to the bill tab must make the
        // list reload on its own, since BillFragment passes the reshow on to its showing child.
        tab(main, 0).findViewById(R.id.btn_home_confirm).performClick();
        waitFor(() -> "订单成功发送".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.rb_bill).performClick();
        waitFor(() -> days(bill).getGroupCount() == 1);
        // The entered number comes back with a province character in front.
        assertEquals("京C55555", ((HtyOrder) days(bill).getChild(0, 0)).getFavCarNumber());

        bill.findViewById(R.id.tv_history_time_select).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePicker both count months from 0, so equal values mean the dialog
        // opened on the current month.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), dialog.getDatePicker().getMonth());
        // Month index 10 is the eleventh month, which the label checked next shows as 11.
        dialog.updateDate(2026, 10, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> days(bill).getGroupCount() == 2);
        assertEquals("2026-11", text(bill, R.id.tv_history_time_select));
        // The chosen month has two days with orders, and the second day holds two of them.
        HistoryAdapter.AdapterGroup day = (HistoryAdapter.AdapterGroup) days(bill).getGroup(1);
        assertEquals("2026-11-03", day.getDay());
        assertEquals(2, day.getOrders().size());
    }

    @Test
    public void appealOpensDetailAndPhotosOpenPagerAtTappedPhoto() {
        MainActivity main = loginToMain(PASSWORD);
        main.findViewById(R.id.rb_bill).performClick();
        waitFor(() -> tab(main, 1) != null);
        tab(main, 1).findViewById(R.id.rb_bill_appeal).performClick();
        ListView appeals = tab(main, 1).findViewById(R.id.lv);
        waitFor(() -> appeals.getAdapter() != null);
        // Clicking the first appeal row starts the detail screen, which the test then builds from
        // the started intent.
        appeals.performItemClick(null, 0, appeals.getAdapter().getItemId(0));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "申诉中".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals("内饰没有清洗干净", text(detail.getWindow().getDecorView(), R.id.tv_detail));
        assertEquals("80元", text(detail.getWindow().getDecorView(), R.id.tv_money));
        SimpleDraweeView img2 = detail.findViewById(R.id.img2);
        SimpleDraweeView img3 = detail.findViewById(R.id.img3);
        // Both pictures must finish loading before the tap below.
        waitFor(() -> img2.getHierarchy().hasImage() && img3.getHierarchy().hasImage());

        detail.findViewById(R.id.img3).performClick();
        Intent pager = shadowOf(detail).getNextStartedActivity();
        // The tapped picture's address is the entry at the passed position, and the pager gets one
        // page per address in the list.
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("http://127.0.0.1:18080/cbbpro/img/3.png", pager.getStringArrayListExtra("items").get(1));
        PhotoViewPagerActivity photos = Robolectric.buildActivity(PhotoViewPagerActivity.class, pager).setup().get();
        ViewPager viewPager = photos.findViewById(R.id.view_pager);
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // The page laid out at the scroll offset is the current item, and its picture must load.
        waitFor(() -> current(viewPager) != null && current(viewPager).getHierarchy().hasImage());
    }
}
