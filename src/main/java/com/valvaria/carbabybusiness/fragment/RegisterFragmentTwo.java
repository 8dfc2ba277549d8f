/*
 * Code-check step of the sign-up flow, driven by the arguments step one built (phoneNum and time)
 * and by the single TimeCount held in the time field. Every path that starts a new countdown
 * cancels the old one first, so only one timer writes to the resend button. Resend restarts the
 * countdown at a fixed 60 seconds and asks for a new code, and a successful reply replaces that
 * countdown with the server's own length. Next sends the typed code to validateCode with the
 * fragment as listener. A status of "1" then puts step three on the back stack with the same phone
 * number.
 */
package com.valvaria.carbabybusiness.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.valvaria.carbabybusiness.network.VolleyStringRequest;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.valvaria.carbabybusiness.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Step two: show the number, count down the code that step one requested before a resend is
 * allowed, and verify the code before step three. It sets the progress bar to 66.
 */
public class RegisterFragmentTwo extends Fragment implements ResponseListener {
	private FragmentManager fMgr;
	private VolleyStringRequest stringRequest;
	private EditText etIdentifyingCode;
	private Button btnNext, btnResend;
	private ProgressBar pbRegister;
	private String phoneNum;
	private Bundle bundle;
	/**
	 * Belongs to the fragment, not the view, and is cancelled in onDestroy.
	 */
	private TimeCount time;
	private TextView tvPhoneNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		fMgr = getActivity().getSupportFragmentManager();
		View view = inflater.inflate(R.layout.register_phone_identifying, container, false);
		etIdentifyingCode = (EditText) view.findViewById(R.id.editText_register_identifying);
		btnNext = (Button) view.findViewById(R.id.btn_next);// 下一步
		btnResend = (Button) view.findViewById(R.id.button_register_identifying_resend);
		tvPhoneNum= (TextView) view.findViewById(R.id.tv_register_phone_number);
		pbRegister = (ProgressBar) getActivity().findViewById(R.id.pb_register);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		etIdentifyingCode.requestFocus();// 获取焦点
		phoneNum = getArguments().getString("phoneNum");
		tvPhoneNum.setText(phoneNum);
		// Step one has already requested the code; its reply's "time" field sets the countdown
		// length. A view made again on return from step three keeps the running countdown.
		if(time==null){
			// A time of "60" gives 60000 ms ticking once a second; a missing or non-numeric value
			// makes Integer.valueOf throw NumberFormatException.
			time = new TimeCount(Integer.valueOf(getArguments().getString("time"))*1000, 1000);
			time.start();
		}
		btnResend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(time!=null){ time.cancel(); }
				// A fixed 60 seconds, which lasts until the new code request's reply, if its
				// status is "1", replaces it with the server's time.
				time = new TimeCount(60000, 1000);//重新发送一次
				time.start();
				getCodeData();//重新发送验证码
			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String code = etIdentifyingCode.getText().toString().trim();
				// Only emptiness is checked here; whether the code is right is left to the server.
				if (!StringUtil.isEmpty(code)) {
					getValidateCodeData();
				} else {
					Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void getValidateCodeData() {
		// The field is read again when sending, trimmed the same way as in the click check.
		CbbApi.validateCode(phoneNum,etIdentifyingCode.getText().toString().trim(), this);
	}

	private void getCodeData() {
		CbbApi.getCode(phoneNum, new ResponseListener() {
			public void onSuccess(String response) {
				LogUtil.d(response);
				if(getActivity()==null){ return; }
				final JSONObject jsonObject=JSON.parseObject(response);
				String status=jsonObject.getString("status");
				if ("1".equals(status)){
					// Cancelled first so the countdown started by the resend click stops writing
					// to the button.
					if(time!=null){ time.cancel(); }
					time = new TimeCount(Integer.valueOf(jsonObject.getString("time"))*1000, 1000);
					time.start();
				}else if("0".equals(status)){
					Toast.makeText(getActivity(),jsonObject.getString("erroString"),Toast.LENGTH_SHORT).show();
				}
			}

			// A failed code request shows why, as a failed check does; the fixed countdown keeps
			// running.
			public void onFailure(String error) {
				RegisterFragmentTwo.this.onFailure(error);
			}
		});
	}

	public void onSuccess(String wsResponse) {
		LogUtil.d(wsResponse);
		// A reply that comes after the user has left the screen is dropped.
		if(getActivity()==null){ return; }
		final JSONObject jsonObject=JSON.parseObject(wsResponse);
		String status=jsonObject.getString("status");
		if("1".equals(status)){
			FragmentTransaction ft = fMgr.beginTransaction();
			RegisterFragmentThree fragmentThree = new RegisterFragmentThree();
			Bundle bundle=new Bundle();
			bundle.putString("phoneNum", phoneNum);
			fragmentThree.setArguments(bundle);
			ft.replace(R.id.fragmentContent, fragmentThree);
			// Back from step three pops to this fragment.
			ft.addToBackStack("RegisterFragmentThree");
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

	/**
	 * Drives the resend button: each tick disables it and shows the whole seconds left, and the
	 * finish re-enables it with its resend text.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			btnResend.setText("重新发送验证码");
			btnResend.setClickable(true);
		}

		public void onTick(long millisUntilFinished) {
			btnResend.setClickable(false);
			// Integer division floors the time, so 59999 ms left shows 59秒.
			btnResend.setText(millisUntilFinished / 1000+"秒");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Two thirds of the bar for the middle step.
		pbRegister.setProgress(66);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops further ticks from touching btnResend once the fragment is destroyed.
		if(time!=null){ time.cancel(); }
	}
}
