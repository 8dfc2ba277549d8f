/*
 * Lets a seller send an addOrderAsICar order for a car. The screen shows the stored seller name,
 * reloads seller data behind a loading dialog, then builds one checkbox per stored service. The
 * plate prefix is picked in ShortNameActivity and returned through onActivityResult, and the rest
 * is typed in. On confirm the inputs are checked, then the plate, checked service names, price and
 * token are posted as a form with OkHttp. The reply is parsed on OkHttp's thread and handled
 * through the static handler, where success clears the inputs and status 0 shows the server's
 * message.
 */
package com.valvaria.carbabybusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.App;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.activity.ShortNameActivity;
import com.valvaria.carbabybusiness.base.BaseFragment;
import com.valvaria.carbabybusiness.config.UrlConfig;
import com.valvaria.carbabybusiness.util.BeanUtil;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.MD5Utils;
import com.valvaria.carbabybusiness.util.SharedPrfUtil;
import com.valvaria.carbabybusiness.util.StringUtil;
import com.valvaria.carbabybusiness.view.LoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

public class ICarFragment extends BaseFragment {

    @Bind(R.id.tv_cmn_tb_title)
    TextView tvTitle;
    @Bind(R.id.tv_home_card_select)
    TextView tvProvince;
    @Bind(R.id.et_home_card_number)
    EditText etText;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.et_money)
    EditText etPrice;
    @Bind(R.id.layout_i_car_service)
    LinearLayout layoutService;

    /**
     * Request code for ShortNameActivity; onActivityResult only accepts a result carrying this
     * code.
     */
    private final int REQUESTCODE = 11;
    private LoadingDialog loadingDialog;
    /**
     * Checkboxes built by inflateServiceView, in service index order; getServices and the reset
     * after success both walk this list.
     */
    private ArrayList<CheckBox> cbs = new ArrayList<>();

    /**
     * Static and shared by all instances; the no-argument constructor ties it to the looper of the
     * thread that first loads the class, and responses are posted here to leave OkHttp's callback
     * thread.
     */
    private static Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_i_car, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    /**
     * Sets the title from the stored seller name, routes clicks on the province label and confirm
     * button to onClick, and gives the price field a hint scaled to 55% size.
     */
    @Override
    public void initView(View view) {
        String sellerName = SharedPrfUtil.getString("seller_name");
        tvTitle.setText(sellerName);
        tvProvince.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        String strHint = "输入金额";
        SpannableString span = new SpannableString(strHint);
        span.setSpan(new RelativeSizeSpan(0.55f), 0, strHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 缩小提示文字
        etPrice.setHint(span);
    }

    @Override
    public void initData() {
        // The same dialog is reused to cover the order request in onClick.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog);
        loadingDialog.show();

        // The service boxes are built only when this Runnable runs, which also closes the dialog.
        BeanUtil.reloadSeller(new Runnable() {
            @Override
            public void run() {
                loadingDialog.cancel();
                inflateServiceView();
            }
        });
    }

    private void inflateServiceView() {
        // Labels come from keys seller_service_0 up to one below the count: with 3 services the
        // boxes read seller_service_0, _1 and _2 and get ids 0, 1 and 2.
        int serviceNum = SharedPrfUtil.getInt("seller_service_num");
        // Boxes of an earlier view are dropped, so only the shown ones are sent.
        cbs.clear();
        // A count of zero or less shows a centered placeholder text instead of boxes.
        if (serviceNum <= 0) {
            TextView textView = new TextView(getActivity());
            textView.setText("暂未开通i车服务");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            layoutService.addView(textView);
        }
        for (int i = 0; i < serviceNum; i++) {
            CheckBox cb = new CheckBox(getActivity());
            cb.setText(SharedPrfUtil.getString("seller_service_" + i));
            cb.setId(i);
            setCheckBoxParams(cb);

            cbs.add(cb);
            layoutService.addView(cb);
        }
    }

    private void setCheckBoxParams(CheckBox cb) {
        cb.setButtonDrawable(R.drawable.selector_cb);
        // Padding values are in pixels.
        cb.setPadding(20, 18, 0, 18);
        cb.setTextAppearance(getActivity(), R.style.cb_service_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_card_select:
                Intent intent = new Intent(getActivity(), ShortNameActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.btn_confirm:
                // Checks run in order: plate text, at least one service, price, then the full
                // plate format; the first failure shows a toast and stops.
                if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                    showToast("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(getServices())) {
                    showToast("请选择服务项目");
                    return;
                }

                final String price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    showToast("请输入消费金额");
                    return;
                }

                // The plate is the chosen prefix followed by the trimmed typed text, and this
                // joined string is what must pass StringUtil.isLicenseNumber.
                final String number = tvProvince.getText() + etText.getText().toString().trim();
                if (!StringUtil.isLicenseNumber(number)) {
                    showToast("车牌号格式不正确");
                    return;
                }

                loadingDialog.show();

                // getServices is read again here, so the body carries the boxes checked at this
                // moment; the token comes from MD5Utils for the same type name.
                RequestBody body = new FormEncodingBuilder().add("type", "addOrderAsICar").add("favCarNumber", number)
                        .add("sellerId", String.valueOf(SharedPrfUtil.getInt("seller_id"))).add("services", getServices())
                        .add("totalPrice", price).add("token", MD5Utils.getToken("addOrderAsICar")).build();
                Request request = new Request.Builder()
                        .url(UrlConfig.getAbsoluteUrl(UrlConfig.ORDER_PATH))
                        .post(body)
                        .build();

                // enqueue runs the call on OkHttp's worker threads, so both callbacks run off the
                // main thread.
                App.getInstance().getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        LogUtil.e(e.toString());
                        // A network failure only logs and closes the dialog; no message is shown.
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // A failed read or a body that is not JSON closes the dialog as a failed
                        // call does.
                        final JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(response.body().string());
                        } catch (IOException | JSONException e) {
                            LogUtil.e(e.toString());
                            loadingDialog.cancel();
                            return;
                        }
                        // status is read on the callback thread; the views are touched only inside
                        // the posted Runnable.
                        final String status = jsonObject.getString("status");

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Once the user has left the screen there is nothing left to update.
                                if (getActivity() == null) {
                                    return;
                                }
                                // On success the price and plate entries are emptied and every
                                // service box is unchecked, while the prefix label is kept.
                                if ("1".equals(status)) {
                                    showToast("订单成功发送");
                                    etPrice.setText("");
                                    etText.setText("");
                                    for (CheckBox box : cbs) {
                                        box.setChecked(false);
                                    }
                                } else if ("0".equals(status)) {
                                    String erroStr = jsonObject.getString("erroString");
                                    showToast(erroStr);
                                }

                                // Reached for every status once the activity is present, including
                                // values other than 1 and 0.
                                loadingDialog.cancel();
                            }
                        });

                    }
                });

                break;

        }
    }

    /**
     * Joins the labels of the checked boxes with commas and drops the trailing comma: with boxes
     * A, B and C, and A and C checked, it builds A,C; it returns an empty string when none are
     * checked.
     */
    private String getServices() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cbs.size(); i++) {
            if (cbs.get(i).isChecked()) {
                sb.append(cbs.get(i).getText());
                sb.append(",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUESTCODE updates the prefix label, from the short_name extra.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE) {
            String sName = data.getStringExtra("short_name");
            tvProvince.setText(sName);
        }
    }
}
