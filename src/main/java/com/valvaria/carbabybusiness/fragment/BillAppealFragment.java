/*
 * Shows a seller's orders for one tab in a list and opens an order's detail on tap. onCreateView
 * inflates and binds the layout, starts the request, then wires the click handler. The request
 * posts type getSellerOrder with the stored seller id and the tab argument to the order endpoint.
 * On status 1 the sellerOrder array is parsed into HtyOrder items, kept in lists and shown through
 * a new adapter, so taps only act after a successful load.
 */
package com.valvaria.carbabybusiness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.activity.OrderDetailActivity;
import com.valvaria.carbabybusiness.adapter.BillAppealAdapter;
import com.valvaria.carbabybusiness.base.BaseFragment;
import com.valvaria.carbabybusiness.bean.HtyOrder;
import com.valvaria.carbabybusiness.config.UrlConfig;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.SharedPrfUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillAppealFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;

    private BillAppealAdapter adapter;
    private List<HtyOrder> lists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_appeal, container, false);
        ButterKnife.bind(this, view);

        getData();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // lists stays null until a successful response, so a tap before then does nothing.
                if (lists != null) {
                    Bundle extra = new Bundle();
                    // The adapter's item id for the row, cast to int, is used as the index into
                    // lists; the order id and user type go to OrderDetailActivity in the Bundle.
                    extra.putString("order_id", lists.get((int) adapterView.getAdapter().getItemId(position)).getOrderId());
                    extra.putString("user_type", lists.get((int) adapterView.getAdapter().getItemId(position)).getUserType());
                    toActivity(OrderDetailActivity.class, extra);
                }
            }
        });


        return view;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "getSellerOrder");
        params.put("sellerId", SharedPrfUtil.getInt("seller_id") + "");
        // The fragment must be created with arguments holding tab; without arguments
        // getArguments() returns null and this line throws.
        params.put("tab", getArguments().getString("tab"));

        CbbApi.post(UrlConfig.ORDER_PATH, params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogUtil.i(response);

                JSONObject jsonObject = JSON.parseObject(response);
                String status = jsonObject.getString("status");

                // Only statuses 1 and 0 are handled; any other status leaves the list as it is and
                // shows no message.
                if ("1".equals(status)) {
                    String sellerOrderStr = jsonObject.getString("sellerOrder");
                    lists = JSON.parseArray(sellerOrderStr, HtyOrder.class);
                    adapter = new BillAppealAdapter(getActivity(), lists);
                    lv.setAdapter(adapter);

                } else if ("0".equals(status)) {
                    showToast(jsonObject.getString("erroString"));
                }
            }

            @Override
            public void onFailure(String errString) {
                LogUtil.e(errString);
                showToast(errString);
            }
        });

    }
}
