/*
 * Signs a seller in. A tap on the login button reads both fields, refuses empty ones, hides the
 * keyboard and calls CbbApi.login with this activity as listener; the modify-password link opens
 * ModifyPasswordActivity. onSuccess saves the parsed seller bean with the typed credentials, sets
 * the push tag and opens MainActivity when status is "1", or shows the server's error text when it
 * is "0"; onFailure shows the transport error.
 */
package com.valvaria.carbabybusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.bean.SellerBean;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.BeanUtil;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * @Title: 登录页面
 */
public class LoginActivity extends BaseActivity implements ResponseListener {
    @Bind(R.id.et_login_account)
    AutoCompleteTextView etAccount;
    @Bind(R.id.et_login_password)
    EditText etPassword;
    @Bind(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;

    /**
     * These keep the values from the last login tap, because onSuccess copies them into the saved
     * bean only when the reply arrives.
     */
    private String userPhone;
    private String password;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // 从桌面启动时，已登录则直接进入主页面
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && BeanUtil.isLogin()) {
            toActivity(MainActivity.class);
            finish();
        }
        btnLogin.setOnClickListener(this);
        tvModifyPassword.setOnClickListener(this);
    }

    //登录获取数据
    private void getData(String userPhone, String password) {
        CbbApi.login(userPhone, password, this);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.i(response);
        JSONObject jsonObject = JSON.parseObject(response);
        String status = jsonObject.getString("status");
        if ("1".equals(status)){
            SellerBean bean = JSON.parseObject(jsonObject.getString("sellerBean"), SellerBean.class);
            // The seller bean is parsed from the nested sellerBean string; the typed account and
            // password are put on it before it is stored, and the push tag is set only after
            // saving.
            bean.setLoginName(userPhone);
            bean.setLoginPass(password);
            BeanUtil.savePreference(bean);
            BeanUtil.setPushTag();
            toActivity(MainActivity.class);
        }else if ("0".equals(status)){
            String erroStr = jsonObject.getString("erroString");
            showToast(erroStr);
        }
    }

    @Override
    public void onFailure(String error) {
        LogUtil.e(error);
        showToast(error);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                userPhone = etAccount.getText().toString();
                password = etPassword.getText().toString();
                // The values are used exactly as typed, without trimming, both for this check and
                // for the request.
                if(!StringUtil.isEmpty(userPhone) && !StringUtil.isEmpty(password)){
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etAccount.getWindowToken(),0);
                    getData(userPhone, password);
                }else{
                    showToast("账号或密码不能为空");
                }
                break;
            case R.id.tv_modify_password:
                Intent intent = new Intent(this,ModifyPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
