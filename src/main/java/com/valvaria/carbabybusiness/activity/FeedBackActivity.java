/*
 * Lets the signed-in seller send feedback text. initView turns the right-hand title text into a
 * send button, and onResume wires the back and send clicks. A send with enough text posts it
 * through CbbApi with this activity as listener; the reply reaches onSuccess, which reads the
 * status field and clears the input when it succeeded, or onFailure, which shows the error.
 */
package com.valvaria.carbabybusiness.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.config.UrlConfig;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.SharedPrfUtil;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements ResponseListener{
    @Bind(R.id.tv_cmn_tb_title)
    TextView tvTitle;
    @Bind(R.id.tv_cmn_tb_title_right)
    TextView titleRight;
    @Bind(R.id.ib_title_back)
    ImageView ivBack;
    @Bind(R.id.et_feedback)
    EditText etFeedBack;
    /**
     * Holds the trimmed input from the last send tap; getData reads it, so it must be set before
     * getData runs.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("发送");
        tvTitle.setText("意见反馈");
    }

    //发送意见获取数据
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "addFeedBack");
        params.put("userId", String.valueOf(SharedPrfUtil.getInt("seller_id")));
        params.put("content", content);
        params.put("caller", "1");
        CbbApi.post(UrlConfig.SYSTEM_PATH, params, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set again on every resume; setOnClickListener replaces the previous one,
        // so repeated resumes do not double the clicks.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });

        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = etFeedBack.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    showToast("请输入内容！");
                } else if(content.length() < 8){
                    showToast("请输入8-400个字符");
                } else {
                    getData();
                }
            }
        });
    }

    @Override
    public void onSuccess(String wsResponse) {
        LogUtil.i(wsResponse);
        // Only status "1" counts as sent; any other status, including a missing one, shows the
        // retry message and keeps the text.
        if ("1".equals(JSON.parseObject(wsResponse).getString("status"))){
            showToast("意见发送成功");
            etFeedBack.setText("");
        } else {
            showToast("发送失败，请稍后重试！");
        }
    }

    @Override
    public void onFailure(String error) {
        LogUtil.e(error);
        showToast(error);
    }
}
