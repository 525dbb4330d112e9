/*
 * Keeps login state, profile fields, third-party login details and app flags in a private
 * SharedPreferences file named data_cache. One shared instance is created by getInstance on first
 * use. Every getter reads a key with a fixed default, and every setter writes one key and commits
 * it at once. clearLoginInfo resets the account and third-party fields together by calling the
 * setters with empty strings. Each key appears as a literal in both its getter and its setter, so
 * the two must be changed together.
 */
package cn.brisarex.parse.data;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {
	/**
	 * Filled by getInstance. Code that calls the constructor directly gets a separate object over
	 * the same data_cache file.
	 */
	public static UserData instance = null;
	public SharedPreferences sharedPreferences = null;
	private Context context = null;

	public UserData(Context context) {
		this.context = context;
		// The file is opened through the application context. A null context throws here.
		sharedPreferences = this.context.getApplicationContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
	}

	public static UserData getInstance(Context context) {
		// The context is used only on the first call. Later calls return the existing instance and
		// ignore their argument.
		if (instance == null) {
			instance = new UserData(context);
		}
		return instance;
	}

	/**
	 * 用户登录帐号
	 * 
	 * @return
	 */
	public String getLoginUserName() {
		// Every string getter except getVersionName returns an empty string when the key was never
		// written, so callers cannot tell an unset value from a cleared one.
		return sharedPreferences.getString("login_user_name", "");
	}

	/**
	 * 用户登录密码
	 * 
	 * @return
	 */
	public String getLoginPassword() {
		return sharedPreferences.getString("login_pwd", "");
	}

	/**
	 * 用户登录返回的结果
	 * 
	 * @return
	 */
	public String getResult() {
		return sharedPreferences.getString("login_result", "");
	}

	/**
	 * 你登录论坛的id
	 * 
	 * @return
	 */
	public String getLoginUserId() {
		return sharedPreferences.getString("user_id", "");
	}

	/**
	 * 用户名
	 * 
	 * @return
	 */
	public String getUserName() {
		return sharedPreferences.getString("user_name", "");
	}

	/**
	 * 用户性别
	 * 
	 * @return
	 */
	public String getUserSex() {
		return sharedPreferences.getString("user_sex", "");
	}

	/**
	 * 头像
	 * 
	 * @return
	 */
	public String getAvator() {
		return sharedPreferences.getString("user_avator", "");
	}

	/**
	 * 头像md5
	 * 
	 * @return
	 */
	public String getAvatorMd5() {
		return sharedPreferences.getString("user_avator_md5", "");
	}

	/**
	 * 安全参数
	 * 
	 * @return
	 */
	public String getFormhash() {
		return sharedPreferences.getString("formhash", "");
	}

	/**
	 * 是否第一次登录
	 * 
	 * @return
	 */
	public int getFirst() {
		// Returns 0 until setFirst stores another value. The flag is an int, not a boolean.
		return sharedPreferences.getInt("user_first", 0);
	}

	/**
	 * 是否进行过引导页面
	 * 
	 * @return
	 */
	public int getGuide() {
		// Defaults to 0 like getFirst, and clearLoginInfo never resets it.
		return sharedPreferences.getInt("user_guide", 0);
	}

	/**
	 * 第三方登录类型
	 * 
	 * @return
	 */
	public String getOtherType() {
		return sharedPreferences.getString("other_login_type", "");
	}

	/**
	 * 第三方登录用户id
	 * 
	 * @return
	 */
	public String getOtherUserid() {
		return sharedPreferences.getString("other_login_userid", "");
	}

	/**
	 * nickname
	 * 
	 * @return
	 */
	public String getOtherNickname() {
		return sharedPreferences.getString("other_login_nickname", "");
	}

	/**
	 * having gender from other login
	 * 
	 * @return
	 */
	public String getOtherUsergender() {
		return sharedPreferences.getString("other_login_usergender", "");
	}

	/**
	 * having usericon from other login
	 * 
	 * @return
	 */
	public String getOtherUsericon() {
		return sharedPreferences.getString("other_login_usericon", "");
	}

	/**
	 * 版本号
	 * 
	 * @return
	 */
	public String getVersionName() {
		// Unlike the other string getters, this one defaults to null, so callers must handle null
		// before using the result.
		return sharedPreferences.getString("version_name", null);
	}

	/**
	 * 设置用户登录帐号
	 * 
	 * @param str
	 */
	public void setLoginUserName(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("login_user_name", str);
		// commit writes synchronously before returning. Every setter below repeats this edit, put,
		// commit sequence, so each call is its own write.
		editor.commit();
	}

	/**
	 * 设置用户登录密码
	 * 
	 * @param str
	 */
	public void setLoginPassword(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("login_pwd", str);
		editor.commit();
	}

	/**
	 * 设置用户登录返回的结果
	 * 
	 * @param str
	 */
	public void setResult(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("login_result", str);
		// clearLoginInfo does not touch login_result, so the last stored result survives a reset.
		editor.commit();
	}

	/**
	 * 你登录论坛的id
	 * 
	 * @param str
	 */
	public void setLoginUserId(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_id", str);
		editor.commit();
	}

	/**
	 * 用户名
	 * 
	 * @param str
	 */
	public void setUserName(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_name", str);
		editor.commit();
	}

	/**
	 * 用户性别
	 * 
	 * @param str
	 */
	public void setUserSex(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_sex", str);
		editor.commit();
	}

	/**
	 * 头像
	 * 
	 * @param str
	 */
	public void setAvator(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_avator", str);
		editor.commit();
	}

	/**
	 * 头像md5
	 * 
	 * @param str
	 */
	public void setAvatorMd5(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_avator_md5", str);
		editor.commit();
	}

	/**
	 * 安全参数
	 * 
	 * @param str
	 */
	public void setFormhash(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("formhash", str);
		editor.commit();
	}

	/**
	 * 是否第一次登录
	 * 
	 * @param first
	 */
	public void setFirst(int first) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored as an int, so it must be read back with getFirst and not with a string getter on
		// the same key.
		editor.putInt("user_first", first);
		editor.commit();
	}

	/**
	 * 是否进行过引导页面
	 * 
	 * @param flag
	 */
	public void setGuide(int flag) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("user_guide", flag);
		editor.commit();
	}

	/**
	 * 第三方登录类型
	 * 
	 * @param str
	 */
	public void setOtherType(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("other_login_type", str);
		editor.commit();
	}

	/**
	 * 第三方登录用户id
	 * 
	 * @param str
	 */
	public void setOtherUserid(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("other_login_userid", str);
		editor.commit();
	}

	/**
	 * nickname
	 * 
	 * @param str
	 */
	public void setOtherNickname(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("other_login_nickname", str);
		editor.commit();
	}

	/**
	 * having gender from other login
	 * 
	 * @param str
	 */
	public void setOtherUsergender(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("other_login_usergender", str);
		editor.commit();
	}

	/**
	 * having usericon from other login
	 * 
	 * @param str
	 */
	public void setOtherUsericon(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("other_login_usericon", str);
		editor.commit();
	}

	/**
	 * 版本号
	 * 
	 * @param str
	 */
	public void setVersionName(String str) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("version_name", str);
		editor.commit();
	}

	/**
	 * 清除用户登录信息
	 */
	public void clearLoginInfo() {
		// Thirteen setters run in turn, each committing on its own, so this makes thirteen
		// separate writes rather than one atomic reset. Keys are set to empty strings instead of
		// being removed, which matches the getters' empty default.
		setUserName("");
		setLoginPassword("");
		setLoginUserName("");
		setLoginUserId("");
		setAvator("");
		setAvatorMd5("");
		setUserSex("");
		setFormhash("");
		setOtherNickname("");
		setOtherType("");
		setOtherUsergender("");
		setOtherUsericon("");
		// login_result, user_first, user_guide and version_name keep their values after this
		// method.
		setOtherUserid("");
	}
}
