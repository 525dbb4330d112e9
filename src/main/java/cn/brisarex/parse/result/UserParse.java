/*
 * Reads login and profile-edit responses and copies session values from them into the UserData
 * singleton.
 */
package cn.brisarex.parse.result;

import android.content.Context;

import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.UserEntity;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UserParse {
	private String json;
	private UserEntity user;
	public UserParse(String json) {
		this.json = json;
	}
	/**
	 * Stores the raw response in UserData before parsing, so even unparseable text replaces the
	 * stored result. It then maps Variables onto a UserEntity and copies name, uid, formhash,
	 * avatar, avatar md5 and gender only when Gson returns a user.
	 */
	public UserEntity parseLogin(Context context){
		try {
			Gson gson = new Gson();	
			UserData userData = UserData.getInstance(context);
			userData.setResult(json);
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			user = gson.fromJson(voriable, UserEntity.class);
			if(user!=null){
				userData.setUserName(user.getMember_username());
				userData.setLoginUserId(user.getMember_uid());
				userData.setFormhash(user.getFormhash());	
				userData.setAvator(user.getMember_avatar());
				userData.setAvatorMd5(user.getMember_avatar_md5());
				userData.setUserSex(user.getMember_gender());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}
	/**
	 * Saves the raw response and the new formhash. The user it returns is whatever an earlier
	 * parseLogin on this instance left, or null if none ran.
	 */
	public UserEntity parseModifyInfo(Context context){
		try {
			Gson gson = new Gson();
			UserData userData = UserData.getInstance(context);
			userData.setResult(json);
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String formhash = jo2.getString("formhash");
			userData.setFormhash(formhash);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

}
