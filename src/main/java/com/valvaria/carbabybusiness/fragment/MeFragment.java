/*
 * Shows the account screen: it sets the title and the installed version name, then routes clicks
 * on six views through one onClick. That handler opens other activities, offers a phone call,
 * checks for an update or logs out. onCreateView inflates the layout and binds the fields through
 * ButterKnife before initView and initData run, so both can use them. The update check posts to
 * the server and reads a JSON reply whose status field picks the outcome: "1" carries a nested
 * appUpdate object, "0" carries an error text, and any other value shows nothing.
 */
package com.valvaria.carbabybusiness.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.App;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.activity.AboutActivity;
import com.valvaria.carbabybusiness.activity.FeedBackActivity;
import com.valvaria.carbabybusiness.activity.LoginActivity;
import com.valvaria.carbabybusiness.activity.ModifyPasswordActivity;
import com.valvaria.carbabybusiness.base.BaseFragment;
import com.valvaria.carbabybusiness.config.Constants;
import com.valvaria.carbabybusiness.config.UrlConfig;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.BeanUtil;
import com.valvaria.carbabybusiness.util.FileUtil;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MeFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView from the ids shown; null before that and after an
     * unbind.
     */
    @Bind(R.id.tv_cmn_tb_title) TextView tvTitle;
    @Bind(R.id.tv_app_version) TextView tvVersion;
    @Bind(R.id.layout_modify_password) RelativeLayout layoutModifyPass;
    @Bind(R.id.layout_feedback) RelativeLayout layoutFeedback;
    @Bind(R.id.layout_check_update) RelativeLayout layoutUpdate;
    @Bind(R.id.layout_about) RelativeLayout layoutAbout;
    @Bind(R.id.layout_tel) RelativeLayout layoutTel;
    @Bind(R.id.btn_exit) Button btnExit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_me, container, false);
        // Must come before initView, which reads the bound fields; without it the first setText
        // would throw a NullPointerException.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        tvTitle.setText("我");
        tvVersion.setText(FileUtil.getAppVersionName(getActivity()));
        // Passing the fragment itself sends all six clicks to onClick, which tells them apart by
        // view id.
        layoutModifyPass.setOnClickListener(this);
        layoutFeedback.setOnClickListener(this);
        layoutUpdate.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        layoutTel.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in the cases are ignored.
        switch(v.getId()){
            case R.id.layout_modify_password:
                Intent intent=new Intent(getActivity(), ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_feedback:
                toActivity(FeedBackActivity.class);
                break;
            case R.id.layout_check_update:
                checkUpdate();
                break;
            case R.id.layout_about:
                toActivity(AboutActivity.class);
                break;
            case R.id.layout_tel://拨打电话
                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                builder.setTitle("拨打电话");
                // The dialog lists a single entry, the number. Tapping it starts ACTION_CALL,
                // which places the call at once rather than opening the dialer, and Android
                // requires the CALL_PHONE permission for that.
                builder.setItems(new String[]{Constants.CARBABY_TEL}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + Constants.CARBABY_TEL));
                        startActivity(intent);
                    }
                });
                builder.show();
                break;
            case R.id.btn_exit:
                // Login data is cleared before the login screen starts, and finishing the host
                // activity keeps Back from returning to this screen.
                BeanUtil.logout();//退出时，清除登录信息
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
        }
    }

    /**
     * Posts type getNewVersion, caller 1 and the current version name to the system path; the
     * reply is handled by the listener below.
     */
    private void checkUpdate() {
        Map<String,String> params=new HashMap<>();
        params.put("type", "getNewVersion");
        params.put("caller","1");
        params.put("appVersion",String.valueOf(FileUtil.getAppVersionName(App.getContext())));
        CbbApi.post(UrlConfig.SYSTEM_PATH, params, new ResponseListener() {
            public void onFailure(String error) {
                LogUtil.e(error);
                showToast(error);
            }
            public void onSuccess(String wsResponse) {
                LogUtil.d(wsResponse);
                // Once the user has left the screen there is nothing to show the reply on.
                if (getActivity() == null) {
                    return;
                }
                final JSONObject jsonObject=JSON.parseObject(wsResponse);
                String status=jsonObject.getString("status");
                if("1".equals(status)) {
                    // appUpdate comes back as a JSON string, so it is parsed a second time to
                    // reach appVersion and appUrl.
                    JSONObject jsonApp=JSON.parseObject(jsonObject.getString("appUpdate"));
                    String version=jsonApp.getString("appVersion");
                    final String appUrl=jsonApp.getString("appUrl");
                    // An empty or missing appVersion means the installed version is current.
                    // Otherwise, with appVersion "2.1" for example, the dialog reads
                    // 发现新版本2.1，是否更新？.
                    if(TextUtils.isEmpty(version)){
                        showToast("已是最新版本");
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("更新");
                        builder.setMessage("发现新版本" + jsonApp.getString("appVersion") + "，是否更新？");
                        // The update action sits on the negative button and cancel on the positive
                        // one, which decides where each appears in the dialog.
                        builder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Opens appUrl with whichever app handles ACTION_VIEW for that
                                // URI.
                                intent.setData(Uri.parse(appUrl));
                                startActivity(intent);
                            }
                        });
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            // Empty: pressing the button only closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                    }
                }else if("0".equals(status)) {
                    showToast(jsonObject.getString("erroString"));
                }
            }
        });
    }



}
