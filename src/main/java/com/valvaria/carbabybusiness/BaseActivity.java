/*
 * Common base for screens: when a subclass returns a layout id, onCreate sets that layout, binds
 * annotated views, then calls initView and initData in that order. Subclasses override those hooks
 * and onClick, and get short toasts and a way to start another activity with optional extras.
 */
package com.valvaria.carbabybusiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Activity基类：设置getLayoutId()的布局，绑定控件，再调用initView()和initData()
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of 0 skips the layout, the binding and both hooks, leaving the subclass to set its
        // content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding looks views up in the content, so it must follow setContentView, and the
            // hooks after it can use the bound fields.
            ButterKnife.bind(this);
            initView();
            initData();
        }
    }

    /**
     * 布局id，为0时由子类自己设置布局
     */
    protected int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
