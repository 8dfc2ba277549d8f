/*
 * Last step of the flow: the user types a new password twice, and the server stores it for the
 * phone number step two passed in. The confirm handler checks in order that both fields are
 * non-empty, that they match, and that StringUtil.isPassword accepts the first. It shows one toast
 * for the first check that fails, and only when all pass does getData send the update. The
 * fragment is its own ResponseListener, so onSuccess and onFailure handle that reply. Status "1"
 * shows a success toast and starts LoginActivity; "0" shows the server's erroString.
 */
package com.valvaria.carbabybusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.activity.LoginActivity;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 密码重置界面
 * */
public class RegisterFragmentThree extends Fragment implements ResponseListener {
	/**
	 * Read from the arguments under phoneNum in onActivityCreated; getData sends it unchanged.
	 */
	private String phoneNum;
	private String firstPassword,confirmPassword;
	private FragmentManager fMgr;
	private EditText etPasswordFirst, etPasswordConfirm;
	private Button btnRegister;
	private ProgressBar pbRegister;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		fMgr = getActivity().getSupportFragmentManager();
		View view = inflater.inflate(R.layout.register_password, container,false);

		etPasswordFirst = (EditText) view.findViewById(R.id.editText_register_password_first);
		etPasswordConfirm = (EditText) view.findViewById(R.id.editText_register_password_confirm);
		btnRegister = (Button) view.findViewById(R.id.btn_register);// 确认
		pbRegister = (ProgressBar) getActivity().findViewById(R.id.pb_register);

		// The hints are built as spannables so their text size can be set apart from what the user
		// types.
		SpannableString ss1=new SpannableString("密码(6到16位必须包含英文和数字)");//定义hint的值
		SpannableString ss2=new SpannableString("确认密码");
		// 15 with true means 15 dip; the one span sizes both hints over their full length.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
		ss1.setSpan(ass, 0, ss1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss2.setSpan(ass, 0, ss2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		etPasswordFirst.setHint(new SpannedString(ss1));
		etPasswordConfirm.setHint(new SpannedString(ss2));
		btnRegister.setText("确认");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		etPasswordFirst.requestFocus();// 获取焦点
		// Requires arguments holding phoneNum; a fragment created without arguments throws here.
		phoneNum=getArguments().getString("phoneNum");
		btnRegister.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both values are trimmed, so " ab12cd " and "ab12cd" count as the same password.
				firstPassword = etPasswordFirst.getText().toString().trim();
				confirmPassword = etPasswordConfirm.getText().toString().trim();
				// For example, "abc123" and "abc124" are both non-empty but differ, so only 两次密码不同
				// is shown and nothing is sent.
				if (!StringUtil.isEmpty(firstPassword)&&!StringUtil.isEmpty(confirmPassword)) {
					if (firstPassword.equals(confirmPassword)) {// 两次密码相同
						if (StringUtil.isPassword(firstPassword)) {
							getData();
						} else {
							Toast.makeText(getActivity(), "密码为6到16位，必须包含英文和数字", Toast.LENGTH_LONG).show();}
					} else {Toast.makeText(getActivity(), "两次密码不同", Toast.LENGTH_LONG).show();}
				} else {Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_LONG).show();}
			}
		});
	}

	private void getData() {
		// Sends the trimmed firstPassword stored by the last successful check.
		CbbApi.updateSellerPass(phoneNum,firstPassword,this);
	}

	public void onSuccess(String wsResponse) {
		LogUtil.d(wsResponse);
		// A reply that comes after the user has left the screen is dropped.
		if(getActivity()==null){ return; }
		final JSONObject jsonObject=JSON.parseObject(wsResponse);
		String status=jsonObject.getString("status");
		if("1".equals(status)){
			Toast.makeText(getActivity(), "密码修改成功！", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent(getActivity(), LoginActivity.class);
			// Only starts LoginActivity; the host activity is not finished here, so it stays
			// beneath in the back stack.
			startActivity(intent);
		}else if("0".equals(status)){
			Toast.makeText(getActivity(), jsonObject.getString("erroString"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Network failures are logged and shown.
	 */
	public void onFailure(String error) {
		LogUtil.e(error);
		if(getActivity()==null){ return; }
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A full bar marks the last of the three steps.
		pbRegister.setProgress(100);
	}
}
