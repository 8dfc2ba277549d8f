/*
 * Keeps the logged-in seller in shared preferences. savePreference stores the id, name, balance,
 * service list and credentials, and clears the logout flag. isLogin reads that flag and the
 * credentials back. logout removes the push alias and sets the flag but leaves login_map and
 * seller_id in place. reloadSeller logs in again with the stored credentials and saves the
 * returned seller. setPushTag reads seller_id, so it gives the intended alias only after
 * savePreference has stored one.
 */
package com.valvaria.carbabybusiness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valvaria.carbabybusiness.App;
import com.valvaria.carbabybusiness.bean.SellerBean;
import com.valvaria.carbabybusiness.network.CbbApi;
import com.valvaria.carbabybusiness.network.ResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Set;

/**
 * 数据Bean帮助类
 *
 *1:保存数据到Preference 2：退出系统，清除掉Preference 3：保存推送tag，退出系统要清除掉
 *
 */
public class BeanUtil {

	/**
	 * 判断用户是否已登录
	 */
	public static boolean isLogin() {

		boolean isLogin = false;
		// A true flag makes the result false whatever credentials are stored.
		boolean isLogout = SharedPrfUtil.getBoolean("isLogout");
		if (!isLogout) { // true退出系统，为false登入系统
			HashMap<String, String> loginMap = (HashMap<String, String>) SharedPrfUtil.getObject("login_map");

			// Both name and password must be non-empty; a missing map or an empty string for
			// either gives false.
			if (loginMap != null && !TextUtils.isEmpty(loginMap.get("login_name")) && !TextUtils.isEmpty(loginMap.get("login_pass"))) {
				isLogin = true;
			}
		}
		return isLogin;
	}

	/**
	 * 退出系统
	 */
	public static void logout() {

		// 清除掉推送tag
		clearPushTag();
		// 清除掉Preference
		SharedPrfUtil.setString("seller_name", "");
		// Only name and balance are reset here; seller_id, the seller_service_* keys and login_map
		// stay stored.
		SharedPrfUtil.setFloat("seller_over_plus", 0);
		SharedPrfUtil.setBoolean("isLogout", true);
	}
	
	/**
	 * 清除推送tag
	 */
	public static void clearPushTag() {
		// 清除极光推送别名
    	JPushInterface.setAlias(App.getContext(), null, new TagAliasCallback() {

			@Override
			public void gotResult(int code, String arg1, Set<String> arg2) {
                LogUtil.e(code + "," + arg1 + "," + arg2);
				
			}
			
		});
	}
	
	/**
	 * 设置推送Tag
	 */
	public static void setPushTag() {
		// 设置极光推送别名为商家id
    	JPushInterface.setAlias(App.getContext(), String.valueOf(SharedPrfUtil.getInt("seller_id")), new TagAliasCallback() {

			// The result code is only logged; a failed alias change is not retried.
			@Override
			public void gotResult(int code, String arg1, Set<String> arg2) {
                LogUtil.e(code + "," + arg1 + "," + arg2);
				
			}
			
		});
	}
	

	/**
	 * 保存SellerBean to Preference
	 */
	public static void savePreference(SellerBean sellerBean) {

		SharedPrfUtil.setInt("seller_id", sellerBean.getSellerId());
		SharedPrfUtil.setString("seller_name", sellerBean.getSellerName());
		SharedPrfUtil.setFloat("seller_over_plus", sellerBean.getOverplus());
		SharedPrfUtil.setBoolean("isLogout", false);
		
		//经营范围是数组，需要特殊处理
		SharedPreferences sp = App.getContext().getSharedPreferences(SharedPrfUtil.name, Context.MODE_PRIVATE);
		// The service list bypasses SharedPrfUtil and is written through an editor on the same
		// preference file, SharedPrfUtil.name.
		SharedPreferences.Editor editor = sp.edit();

		// Services ["a","b"] give seller_service_0="a", seller_service_1="b" and
		// seller_service_num=2. Keys left from an earlier, longer list are not removed, so only
		// seller_service_num tells how many entries are current.
		for(int i = 0; i < sellerBean.getServices().size();i++){
			editor.putString("seller_service_" + i, sellerBean.getServices().get(i));
		}

		editor.putInt("seller_service_num", sellerBean.getServices().size());

		// apply commits the whole batch as one edit and writes it to disk asynchronously.
		editor.apply();

		
		// 登陆用户名和密码单独保存
		HashMap<String, String> user = new HashMap<String, String>();
		user.put("login_name", sellerBean.getLoginName());
		user.put("login_pass", sellerBean.getLoginPass());
		// Stored under the key that isLogin and reloadSeller read back.
		SharedPrfUtil.setObject("login_map", user);
	}

	/**
	 * 用保存的账号重新获取商家信息并保存，结束后（成功或失败）执行done
	 */
	public static void reloadSeller(final Runnable done) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> user = (HashMap<String, String>) SharedPrfUtil.getObject("login_map");
		// Expects a map saved earlier by savePreference under login_map.
		final String userName = user.get("login_name");
		final String password = user.get("login_pass");

		CbbApi.login(userName, password, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				JSONObject jsonObject = JSON.parseObject(response);
				String status = jsonObject.getString("status");

				// On status "1" the credentials used for this call are put on the bean, so
				// savePreference stores them again in login_map.
				if ("1".equals(status)) {
					SellerBean bean = JSON.parseObject(jsonObject.getString("sellerBean"), SellerBean.class);
					bean.setLoginName(userName);
					bean.setLoginPass(password);
					savePreference(bean);
				} else if ("0".equals(status)) {
					LogUtil.e(jsonObject.getString("erroString"));
				}
				// Runs for every status, including values other than "1" and "0".
				done.run();
			}

			@Override
			public void onFailure(String errorMsg) {
				LogUtil.e(errorMsg);
				// done also runs on network failure, so the caller is always called back once.
				done.run();
			}
		});
	}

}
