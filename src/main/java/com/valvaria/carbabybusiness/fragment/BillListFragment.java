/*
 * Shows a seller's orders for one month and tab in an expandable list. The label tvDate holds the
 * month as year-month text and is the single source for every request. It is set to the current
 * month on creation, read again whenever the fragment is shown, and replaced from a date dialog
 * when tapped. The fragment itself is the response listener, so each reply rebuilds the adapter
 * from the sellerOrder array, one group per element.
 */
package com.valvaria.carbabybusiness.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.adapter.HistoryAdapter;
import com.valvaria.carbabybusiness.base.BaseFragment;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.DateUtil;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.UIUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BillListFragment extends BaseFragment implements ResponseListener {

    @Bind(R.id.expdlv_history)
    ExpandableListView expdListview;
    @Bind(R.id.tv_history_time_select)
    TextView tvDate;

    private String today;
    /**
     * Year and two-digit month; onClick reads tvDate back through DateUtil with the same pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        ButterKnife.bind(this, view);

        today = dateFormat.format(new Date());
        tvDate.setText(today);
        tvDate.setOnClickListener(this);

        getData(tvDate.getText().toString());

        return view;
    }

    /**
     * Refetches for the month in tvDate when the fragment becomes visible again, so the data is
     * reloaded after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getData(tvDate.getText().toString());
        }
    }

    private void getData(String date) {
        // Requires a tab argument, because getArguments() returns null when the fragment has none.
        CbbApi.getSellerOrder(getArguments().getString("tab"), date, this);
    }

    @Override
    public void onSuccess(String wsResponse) {

        LogUtil.i(wsResponse);

        JSONObject jsonObject = JSON.parseObject(wsResponse);
        String status = jsonObject.getString("status");

        if ("1".equals(status)) {
            ArrayList<HistoryAdapter.AdapterGroup> list = new ArrayList<>();

            String sellerOrders = jsonObject.getString("sellerOrder");
            JSONArray lists = JSON.parseArray(sellerOrders);
            for (int i = 0; i < lists.size(); i++) {
                JSONObject obj = (JSONObject) lists.get(i);
                // Each element is serialized back to JSON text and parsed into an AdapterGroup.
                HistoryAdapter.AdapterGroup group = JSON.parseObject(obj.toJSONString(), HistoryAdapter.AdapterGroup.class);
                list.add(group);
            }

            HistoryAdapter adapter = new HistoryAdapter(getActivity(), list);
            expdListview.setAdapter(adapter);
        } else if ("0".equals(status)) {
            showToast(jsonObject.getString("erroString"));
        }


    }

    /**
     * Failures are only logged; the user sees no message and the previous list stays.
     */
    @Override
    public void onFailure(String errString) {
        LogUtil.e(errString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_time_select:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based: picking the third month passes 2,
                        // which becomes 3 and is padded to 03.
                        month += 1;
                        tvDate.setText(year + "-" + (month < 10 ? "0" + month : month));
                        getData(tvDate.getText().toString());
                    }
                };

                try {
                    Calendar date = DateUtil.stringToCalendar(tvDate.getText().toString(), "yyyy-MM");
                    // Calendar.MONTH is zero-based too, so one is added to pass the month as it
                    // appears in the label.
                    UIUtil.showDateDialog(getActivity(), listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, -1);
                } catch (Exception e) {
                    // If the label cannot be parsed, the stack trace is printed and no dialog
                    // opens.
                    e.printStackTrace();
                }
                break;
        }
    }
}
