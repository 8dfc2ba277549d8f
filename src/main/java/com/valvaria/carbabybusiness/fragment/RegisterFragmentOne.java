/*
 * First step of the phone sign-up flow: it checks the typed number, asks the server for a code,
 * and on success swaps in step two. A tap on Next stores the number in phoneNum and calls getData.
 * The reply listener reads that field again, so the number passed to step two is the one from the
 * latest tap. The progress bar belongs to the host activity and is set to 33 on each resume.
 */
package com.valvaria.carbabybusiness.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.network.VolleyStringRequest;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class RegisterFragmentOne extends Fragment {
	/**
	 * The host activity's manager, set on each onCreateView.
	 */
	private FragmentManager fMgr;
	private VolleyStringRequest stringRequest;
	private EditText etRegisterPhoneNum;
	private Button btnNext;
	private ProgressBar pbRegister;
	private String phoneNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Taken from the activity, not a child manager, because the transaction replaces the
		// activity's fragmentContent container.
		fMgr = getActivity().getSupportFragmentManager();
		View view = inflater.inflate(R.layout.register_phone_num, container, false);
		etRegisterPhoneNum = (EditText) view.findViewById(R.id.editText_register_phonenum);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		// Looked up on the activity because the bar lies outside this fragment's layout; onResume
		// relies on it being found here.
		pbRegister = (ProgressBar) getActivity().findViewById(R.id.pb_register);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		etRegisterPhoneNum.requestFocus();// 获取焦点
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phoneNum = etRegisterPhoneNum.getText().toString();
				// isEmpty is checked first, so an empty field is rejected before isMobileNO sees
				// it.
				if (!StringUtil.isEmpty(phoneNum) && StringUtil.isMobileNO(phoneNum)) {
					getData();
				} else {
					Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void getData() {
		CbbApi.getCode(phoneNum, new ResponseListener() {
			public void onSuccess(String response) {
				LogUtil.d(response);
				// A reply that comes after the user has left the screen is dropped.
				if(getActivity()==null){ return; }
				final JSONObject jsonObject=JSON.parseObject(response);
				String status=jsonObject.getString("status");
				if ("1".equals(status)){
					FragmentTransaction ft = fMgr.beginTransaction();
					RegisterFragmentTwo fragmentTwo=new RegisterFragmentTwo();
					Bundle bundle=new Bundle();
					bundle.putString("phoneNum", phoneNum);
					// Step two counts down the seconds that this request's reply gives.
					bundle.putString("time", jsonObject.getString("time"));
					fragmentTwo.setArguments(bundle);
					ft.replace(R.id.fragmentContent, fragmentTwo);
					// Adding to the back stack lets Back return from step two to this step.
					ft.addToBackStack("RegisterFragmentTwo");
					ft.commit();
				}else if("0".equals(status)){
					Toast.makeText(getActivity(),jsonObject.getString("erroString"),Toast.LENGTH_SHORT).show();
				}
			}

			public void onFailure(String error) {
				LogUtil.e(error);
				if(getActivity()==null){ return; }
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A third of the bar; steps two and three set 66 and 100.
		pbRegister.setProgress(33);
	}
}
