/*
 * Runs the wash-car order screen for a seller. onCreateView inflates and binds the views first,
 * because initView and initData read those fields. initView fills the title and the remaining card
 * amount from shared preferences, and initData registers a broadcast receiver and routes clicks to
 * onClick. onClick tracks the car/SUV choice and gets the plate prefix from ShortNameActivity
 * through onActivityResult. On confirm it validates the plate, shows a loading dialog and calls
 * sendOrder, whose OkHttp callback reports the result and closes that dialog. The receiver,
 * unregistered in onDestroyView, reloads the seller and redraws the amount.
 */
package com.valvaria.carbabybusiness.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.App;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.activity.ShortNameActivity;
import com.valvaria.carbabybusiness.base.BaseFragment;
import com.valvaria.carbabybusiness.config.UrlConfig;
import com.valvaria.carbabybusiness.service.JPushReceiver;
import com.valvaria.carbabybusiness.util.BeanUtil;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.MD5Utils;
import com.valvaria.carbabybusiness.util.SharedPrfUtil;
import com.valvaria.carbabybusiness.util.StringUtil;
import com.valvaria.carbabybusiness.view.LoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 洗车
 */
public class WashCarFragment extends BaseFragment {
    /**
     * These fields are package-private so that WashCarFragment$$ViewBinder, in the same package,
     * can assign them and null them in unbind.
     */
    @Bind(R.id.tv_cmn_tb_title)
    TextView tvTitle;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_home_card_select)
    TextView tvProvince;
    @Bind(R.id.et_home_card_number)
    EditText etText;
    @Bind(R.id.btn_home_confirm)
    Button btnConfirm;
    @Bind(R.id.layout_car_rb)
    RelativeLayout layoutCar;
    @Bind(R.id.layout_suv_rb)
    RelativeLayout layoutSuv;
    @Bind(R.id.img_sdorder_car)
    ImageView ivCar;
    @Bind(R.id.img_sdorder_suv)
    ImageView ivSuv;
    @Bind(R.id.tv_sdorder_car)
    TextView tvCar;
    @Bind(R.id.tv_sdorder_suv)
    TextView tvSuv;

    /**
     * A new dialog replaces this one on each valid confirm; the sendOrder callbacks cancel
     * whichever dialog is current.
     */
    private LoadingDialog loadingDialog;
    /**
     * Request code for ShortNameActivity; onActivityResult accepts only results that carry this
     * value.
     */
    private final int REQUESTCODE = 11;
    /**
     * Set by onClick and turned into the payCiShu count by sendOrder, so the screen starts with
     * car selected.
     */
    private boolean isCar = true;
    /**
     * Read from preferences in initView and sent as sellerId with each order.
     */
    private int sellerId;
    private TotalReceiver totalReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_wash_car, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }
    @Override
    public void initView(View view) {
        // TotalReceiver calls this again, so everything here is re-read from preferences each
        // time; the view argument is not used.
        sellerId = SharedPrfUtil.getInt("seller_id");
        String sellerName = SharedPrfUtil.getString("seller_name");
        tvTitle.setText(sellerName);
        // The int cast truncates the float, e.g. 49.9 shows as 49.
        String total = "剩余洗车卡金额 " + (int)SharedPrfUtil.getFloat("seller_over_plus") + " 元";
        SpannableString ss = new SpannableString(total);
        // Offset 8 is just past the seven-character label and its space, and length - 1 stops
        // before the final unit character. The spans therefore cover the number and its trailing
        // space: for 50 the text has 12 characters and the spans cover indices 8 to 10.
        ss.setSpan(new AbsoluteSizeSpan(20,true),8,total.length() - 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_font_one)),8,total.length() - 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotal.setText(ss);
    }

    @Override
    public void initData() {
        // 这里使用了广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(JPushReceiver.UPDATA_TOTAL_ACTION);
        totalReceiver = new TotalReceiver();
        // Paired with the unregisterReceiver call in onDestroyView; a fresh receiver is created
        // each time the view is created.
        getActivity().registerReceiver(totalReceiver, intentFilter);

        // All four clicks go to this fragment, and onClick tells them apart by view id.
        layoutCar.setOnClickListener(this);
        layoutSuv.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * 发送数据
     */
    private void sendOrder(String card) {
        // An SUV order sends a count of 1.5 instead of 1.
        String cs = "1";
        if(!isCar) {
            cs = "1.5";
        }
        // The token is derived from the same type string that the form sends.
        RequestBody body = new FormEncodingBuilder()
                .add("type", "addOrderAsWashCar1")
                .add("favCarNumber", card)
                .add("sellerId", Integer.toString(sellerId))
                .add("payCiShu", cs)
                .add("token", MD5Utils.getToken("addOrderAsWashCar1"))
                .build();

        Request request = new Request.Builder()
                .url(UrlConfig.getAbsoluteUrl(UrlConfig.ORDER_PATH))
                .post(body)
                .build();
        // enqueue returns at once, and the callback runs on an OkHttp worker thread, which is why
        // the UI changes go through runOnUiThread.
        App.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.e(e.toString());
                loadingDialog.cancel();

            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read and parsed here, off the UI thread. A failed read or a body that
                // is not JSON closes the dialog as a failed call does.
                final JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(response.body().string());
                } catch (IOException | JSONException e) {
                    LogUtil.e(e.toString());
                    loadingDialog.cancel();
                    return;
                }
                // Once the user has left the screen there is nothing left to update.
                if (getActivity() == null) {
                    return;
                }
                // getActivity is checked again inside the runnable because the fragment may detach
                // between posting the runnable and running it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // Status 1 clears the plate field and confirms the order. Status 0 shows
                        // the server's erroString. Any other status only closes the dialog.
                        String status = jsonObject.getString("status");
                        if ("1".equals(status)) {
                            etText.setText("");
                            Toast.makeText(getActivity(), "订单成功发送", Toast.LENGTH_SHORT).show();
                        } else if ("0".equals(status)) {
                            String erroStr = jsonObject.getString("erroString");
                            Toast.makeText(getActivity(), erroStr, Toast.LENGTH_SHORT).show();
                        }
                        loadingDialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver registered in initData goes with the view it updates.
        getActivity().unregisterReceiver(totalReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request code, leaves the prefix unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE) {
            String sName = data.getStringExtra("short_name");
            tvProvince.setText(sName);
        }
    }

    /**
     * An inner class, so the receiver reaches the fragment: on the matching action it fetches the
     * seller again with the saved login and shows the new remaining amount in tvTotal.
     */
    public class TotalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // initView reads the amount from preferences, so the redraw shows a new value only if
            // the reload has stored one there.
            if(intent.getAction().equals(JPushReceiver.UPDATA_TOTAL_ACTION)) {
                BeanUtil.reloadSeller(new Runnable() {
                    @Override
                    public void run() {
                        initView(getView());
                    }
                });
            }

        }
    }

    @Override
    public void onClick(View v) {
        int grayColor = getResources().getColor(R.color.gray_cmn_font);
        int blueColor = getResources().getColor(R.color.blue_font_one);
        switch (v.getId()) {
            case R.id.layout_car_rb:
                // The two vehicle cases mirror each other: each sets isCar and swaps the
                // highlighted icon and text color between the two options.
                isCar = true;
                ivCar.setImageResource(R.mipmap.car_y);
                ivSuv.setImageResource(R.mipmap.suv_n);
                tvCar.setTextColor(blueColor);
                tvSuv.setTextColor(grayColor);
                break;
            case R.id.layout_suv_rb:
                isCar = false;
                ivCar.setImageResource(R.mipmap.car_n);
                ivSuv.setImageResource(R.mipmap.suv_y);
                tvCar.setTextColor(grayColor);
                tvSuv.setTextColor(blueColor);
                break;
            case R.id.btn_home_confirm:
                // 判断输入框是否为空
                if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                    showToast("请输入车牌号");
                } else {
                    // The plate is the chosen prefix text followed by the trimmed input; for
                    // example, prefix A and input 12345 give A12345. That whole string is what
                    // isLicenseNumber checks and what sendOrder sends.
                    String number = tvProvince.getText() + etText.getText().toString().trim();
                    if (StringUtil.isLicenseNumber(number)) {
                        // The dialog is shown before the request is queued, so any callback finds
                        // it set.
                        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog);
                        loadingDialog.show();
                        sendOrder(number);
                    } else {
                        showToast("车牌号格式不正确");
                    }
                }
                break;
            case R.id.tv_home_card_select:
                Intent intent = new Intent(getActivity(), ShortNameActivity.class);
                // The chosen prefix comes back through onActivityResult as the short_name extra.
                startActivityForResult(intent, REQUESTCODE);
                break;
            default:
                break;
        }
    }
}
