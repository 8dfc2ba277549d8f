package com.valvaria.carbabybusiness.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.valvaria.carbabybusiness.BaseActivity;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Nothing in this class calls initView or initData.
     */
    public void initView(View view) {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        // A reply that comes after the fragment has left its activity has nothing to show on.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    /**
     * The host must be a BaseActivity, or the cast fails.
     */
    public void toActivity(Class<?> cls, Bundle bundle) {
        ((BaseActivity) getActivity()).toActivity(cls, bundle);
    }
}
