/*
 * Shows the about screen: the layout id goes to the base class, and initView fills the title and a
 * version line built from the app's version name, while the back button closes the screen.
 */
package com.valvaria.carbabybusiness.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.util.FileUtil;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_cmn_tb_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        tvTitle.setText("关于");
        tvVersion.setText("车宝宝 CHEBAOBAO " + FileUtil.getAppVersionName(this));
    }

    @OnClick(R.id.ib_title_back)
    public void back(){
        finish();
    }
}
