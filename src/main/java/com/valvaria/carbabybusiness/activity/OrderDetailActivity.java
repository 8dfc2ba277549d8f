/*
 * Shows one order fetched from the server: its text fields and, for orders under appeal, up to
 * three images that open in a full-screen pager. initView sets the title and back handler, then
 * getData requests the order using the order_id and user_type intent extras. The success callback
 * parses the JSON and picks what to show by the numeric status. The items list is shared between
 * that callback and onClick. The callback fills it with the non-empty image URLs, and onClick
 * passes it, with the tapped image's index, to the photo screen.
 */
package com.valvaria.carbabybusiness.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.bean.OrderDetail;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.tv_cmn_tb_title)
    TextView tvTitle;
    @Bind(R.id.ib_title_back)
    ImageButton ibBack;

    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_service_item)
    TextView tvService;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_end_time)
    TextView tvTime;

    @Bind(R.id.img1)
    SimpleDraweeView img1;
    @Bind(R.id.img2)
    SimpleDraweeView img2;
    @Bind(R.id.img3)
    SimpleDraweeView img3;

    @Bind(R.id.tv_detail)
    TextView tvDetail;

    @Bind(R.id.layout_order_appeal)
    LinearLayout layoutAppeal;

    /**
     * Holds image URLs in slot order with empty slots skipped, so an index here can differ from
     * the slot number. It is filled only in the status-2 branch.
     */
    private ArrayList<String> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("账单详情");
        ibBack.setOnClickListener(this);

        getData();
    }

    private void getData() {
        CbbApi.getSellerOrderDetail(getIntent().getStringExtra("order_id"), getIntent().getStringExtra("user_type"),
                new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogUtil.i(response);

                JSONObject jsonObject = JSON.parseObject(response);
                // Status "1" carries the order under the orderDateil key and "0" an error text
                // under erroString. Any other status value changes nothing on screen.
                if("1".equals(jsonObject.getString("status"))){
                    OrderDetail bean = JSON.parseObject(jsonObject.getString("orderDateil"), OrderDetail.class);
                    if (bean != null){
                        tvOrderId.setText(bean.getOrderId());
                        tvService.setText(bean.getDescription());
                        // Keeps only the text before the first 元 and appends 元 again, so both
                        // "120元" and "120" display as "120元".
                        tvMoney.setText(bean.getTotalPrice().split("元")[0] + "元");
                        tvCarNumber.setText(bean.getFavCarNumber());
                        // Status 0 shows the start time, 1 and 3 show the end time, and 2 shows
                        // the end time plus the appeal section. Any other value leaves the status
                        // and time views as laid out.
                        if (bean.getStatus() == 0){
                            tvOrderStatus.setText("未结清");
                            tvTime.setText(bean.getStartTime());
                        }else if (bean.getStatus() == 1){
                            tvOrderStatus.setText("保障中");
                            tvTime.setText(bean.getEndTime());
                        }else if (bean.getStatus() == 2){
                            tvOrderStatus.setText("申诉中");
                            tvDetail.setText(bean.getDetail());
                            layoutAppeal.setVisibility(View.VISIBLE);
                            tvTime.setText(bean.getEndTime());
                            // Cleared first so that a repeated response does not append the same
                            // URLs twice and shift the positions onClick computes.
                            items.clear();
                            String i1 = bean.getImgs1();
                            // Only a non-empty URL gets a click listener and is stored as the
                            // view's tag, which onClick later looks up in items.
                            if(!TextUtils.isEmpty(i1)){
                                img1.setImageURI(Uri.parse(i1));
                                img1.setOnClickListener(OrderDetailActivity.this);
                                img1.setTag(i1);
                                items.add(i1);
                            }
                            String i2 = bean.getImgs2();
                            if(!TextUtils.isEmpty(i2)){
                                img2.setImageURI(Uri.parse(i2));
                                img2.setOnClickListener(OrderDetailActivity.this);
                                img2.setTag(i2);
                                items.add(i2);
                            }
                            String i3 = bean.getImgs3();
                            if(!TextUtils.isEmpty(i3)){
                                img3.setImageURI(Uri.parse(i3));
                                img3.setOnClickListener(OrderDetailActivity.this);
                                img3.setTag(i3);
                                items.add(i3);
                            }

                        }else if (bean.getStatus() == 3){
                            tvOrderStatus.setText("已结算");
                            tvTime.setText(bean.getEndTime());
                        }
                    }
                }else if("0".equals(jsonObject.getString("status"))){
                    showToast(jsonObject.getString("erroString"));
                }
            }

            // A failed request leaves every view as it was and tells the user nothing.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()){
            case R.id.ib_title_back:
                this.finish();
                break;
            case R.id.img1:
            case R.id.img2:
            case R.id.img3:
                bundle = new Bundle();
                // The tag is the URL set in the success callback, and indexOf returns its first
                // match. With img1 empty, tapping img2 sends position 0. If two slots share a URL,
                // both send the earlier index.
                bundle.putInt("position", items.indexOf(v.getTag()));
                // The pager receives every shown URL in slot order and opens at position.
                bundle.putStringArrayList("items", items);
                toActivity(PhotoViewPagerActivity.class, bundle);
                break;
        }
    }
}
