/*
 * Shows the sign-in screen and runs two ways of logging in: a typed account and password, or a
 * third-party account through ShareSDK's QZone and SinaWeibo platforms. Typed credentials are
 * stored in the UserData singleton and sent with HttpRequest.loginRequest. A third-party login
 * copies the platform's profile into UserData and sends it with HttpRequest.loginOtherRequest.
 * Both requests report back to this activity's onFinish, which parses the reply through
 * DiscuzProtocol and closes the screen once a UserEntity comes back.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.UserEntity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;

public class ActivityLogin extends BaseActivity implements View.OnClickListener, HttpCallbackListener {
    private Button loginButton, registerButton, findPasswordButton;
    private ImageView closeButton, sinaLoginButton, qzoneLoginButton; //其他登陆按钮 
    ImageView tipImage;
    /**
     * Set only when the matching third-party login starts, so removeAccounts checks each one for
     * null before use.
     */
    Platform sinaPlatform;
    Platform qzonePlatform;
    private LoginToaster toaster = new LoginToaster(this);
    private EditText usernameEdit, passwordEdit;
    TextView tipText;
    /**
     * Holds the last parsed login reply; stays null until a 200 response parses, and is set back
     * to null when a later reply fails to parse.
     */
    private UserEntity userEntity = null;

    /**
     * Called at the end of onCreate, after every view has been found; the close and third-party
     * icons get their click listener in onCreate itself, so only these three buttons and the two
     * text watchers are wired here.
     */
    private void bindListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        findPasswordButton.setOnClickListener(this);
        usernameEdit.addTextChangedListener(new UsernameWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
    }

    /**
     * Starts the screen with no extras; this activity reads nothing from its Intent.
     */
    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        context.startActivity(intent);
    }

    /**
     * Clears the stored authorization of each platform that has been fetched and is still valid,
     * so the next third-party login has to authorize again; runs right after the other-login
     * request is sent.
     */
    private void removeAccounts() {
        if (sinaPlatform != null && sinaPlatform.isValid())
            sinaPlatform.removeAccount(true);
        if (qzonePlatform != null && qzonePlatform.isValid())
            qzonePlatform.removeAccount(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginpage_close:
                finish();
                break;
            case R.id.loginpage_forget:
                ActivityFindPassword.actionLaunch(this);
                break;
            case R.id.loginpage_register:
                ActivityRegister.actionLaunch(this);
                break;
            case R.id.loginpage_loginBtn:
                taskLogin();
                break;
            // Both third-party cases show a progress dialog before handing off; it is dismissed
            // only in onFinish, when a server reply arrives.
            case R.id.loginpage_qqIcon:
                //登陆qq
                showProgress(getString(R.string.wait));
                shareQzoneLogin(this);
                break;
            case R.id.loginpage_sinaIcon:
                //登陆sina
                showProgress(getString(R.string.wait));
                shareSinaLogin(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        loginButton = (Button) findViewById(R.id.loginpage_loginBtn);
        registerButton = (Button) findViewById(R.id.loginpage_register);
        findPasswordButton = (Button) findViewById(R.id.loginpage_forget);
        usernameEdit = (EditText) findViewById(R.id.loginpage_accountEdit);
        passwordEdit = (EditText) findViewById(R.id.loginpage_passwordEdit);
        tipText = (TextView) findViewById(R.id.loginpage_tipText);
        tipText.setVisibility(View.INVISIBLE);
        closeButton = (ImageView) findViewById(R.id.loginpage_close);
        qzoneLoginButton = (ImageView) findViewById(R.id.loginpage_qqIcon);
        sinaLoginButton = (ImageView) findViewById(R.id.loginpage_sinaIcon);
        // Both third-party icons are taken out of the layout (GONE) yet still receive the click
        // listener below, so the QZone and SinaWeibo paths run only if something makes the icons
        // visible again.
        qzoneLoginButton.setVisibility(View.GONE);
        sinaLoginButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);
        qzoneLoginButton.setOnClickListener(this);
        sinaLoginButton.setOnClickListener(this);
        tipImage = (ImageView) findViewById(R.id.loginpage_tipImage);
        tipImage.setVisibility(View.INVISIBLE);
        bindListeners();
    }

    @Override
    public void onError(int errorNo, String message, int requestCode) {
    }

    @Override
    public void onFinish(int http_code, String result, int requestCode) {
        // The progress dialog from taskLogin or a third-party button is dismissed on every reply,
        // success or not.
        cancelProgress(); 
        if (http_code == 200) {
            // requestCode tells DiscuzProtocol how to parse the body; a 200 status whose body does
            // not parse into a UserEntity still counts as a failed login.
            DiscuzProtocol protocol = DiscuzProtocol.getInstance();
            protocol.setContext(getApplicationContext());
            userEntity = (UserEntity) protocol.parseProtocol(requestCode, result);
            if (userEntity == null) {
                toaster.showToast(getString(R.string.toast_login_failed));
                return;
            }
            toaster.showToast(getString(R.string.toast_login_success));
            // Success closes the screen and returns to whichever activity launched it.
            finish();
        } else {
            toaster.showToast(getString(R.string.toast_login_failed));
        }
    }

    /**
     * The listener attached here receives this platform's callbacks; showUser(null) asks the
     * platform for the current user's profile, and any valid saved authorization is then removed.
     * QZone uses SecondaryLoginPlatformListener, while the Sina path uses LoginPlatformListener.
     */
    public void shareQzoneLogin(Context context) {
        qzonePlatform = ShareSDK.getPlatform(context, QZone.NAME);
        qzonePlatform.setPlatformActionListener(new SecondaryLoginPlatformListener(this, context));
        if (qzonePlatform != null) {
            qzonePlatform.showUser(null);
            qzonePlatform.SSOSetting(false);
            if (qzonePlatform.isValid())
                qzonePlatform.removeAccount(true);
        }
    }

    /**
     * Same sequence as shareQzoneLogin, but with LoginPlatformListener and SSOSetting(true).
     */
    public void shareSinaLogin(Context context) {
        sinaPlatform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        sinaPlatform.setPlatformActionListener(new LoginPlatformListener(this, context));
        if (sinaPlatform != null) {
            sinaPlatform.showUser(null);
            sinaPlatform.SSOSetting(true);
            if (sinaPlatform.isValid())
                sinaPlatform.removeAccount(true);
        }
    }

    @Override
    public void taskLogin() {
        final String account = usernameEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString().trim();
        //先判断账号 
        if (TextUtils.isEmpty(account)) {
            usernameEdit.setHint(getString(R.string.entername));
        } else if (TextUtils.isEmpty(password)) {
            passwordEdit.setHint(getString(R.string.enterpassword));
        } else {
            // The plain account and password are saved in UserData before the request goes out, so
            // they stay stored even if the server rejects them.
            UserData userinfo = UserData.getInstance(getApplicationContext());
            userinfo.setLoginUserName(account);
            userinfo.setLoginPassword(password);

            showProgress(getString(R.string.wait));
            // The request body carries the account through ToolsUtil.gbkString and the password
            // only as the output of ToolsUtil.stringMD5, while loginRequest separately receives
            // both plain values.
            String md5Password = ToolsUtil.stringMD5(password);
            String protocol = "mobile=no&version=4&module=member_login&loginfield=auto&action=login" + "&loginfield=auto&action=login&loginsubmit=yes&infloat=yes" + "&username=" + ToolsUtil.gbkString(account) + "&password=" + md5Password;
            HttpRequest.loginRequest(this, protocol, account, password, this);
        }
    }

    /**
     * Reads the profile the platform saved locally through getDb, maps it to the server's fields
     * and sends the other-login request. Platform names are translated, QZone to qq and SinaWeibo
     * to weibo; any other name is sent unchanged. Gender becomes a digit string: f gives 2, m
     * gives 1, anything else 0. For example, a SinaWeibo user with gender m is sent as
     * type=weibo&gender=1.
     */
    public void taskOtherLogin(Platform platform) {
        PlatformDb userInfo = platform.getDb();
        String userGender = userInfo.getUserGender();
        String usericon = userInfo.getUserIcon();
        String userid = userInfo.getUserId();
        String username = userInfo.getUserName();
        String platName = platform.getName();
        if (platName.equals("QZone")) {
            platName = "qq";
        } else if (platName.equals("SinaWeibo")) {
            platName = "weibo";
        }
        String gender = "0";
        if (userGender.equals("f")) {
            gender = "2";
        } else if (userGender.equals("m")) {
            gender = "1";
        } else if (TextUtils.isEmpty(userGender)) {
            gender = "0";
        }
        UserData userinfoData = UserData.getInstance(getApplicationContext());
        userinfoData.setOtherNickname(username);
        userinfoData.setOtherType(platName);
        userinfoData.setOtherUsergender(gender);
        userinfoData.setOtherUsericon(usericon);
        userinfoData.setOtherUserid(userid);
        // Only the nickname goes through gbkString; userid and usericon are appended exactly as
        // the platform returned them.
        String protocol = "mobile=no&version=4&module=member_otherlogin" + "&userid=" + userid + "&nickname=" + ToolsUtil.gbkString(username) + "&usericon=" + usericon + "&gender=" + gender + "&type=" + platName; 
        HttpRequest.loginOtherRequest(this, protocol, this);
        // Authorizations are dropped after the request is queued, because everything the request
        // needs has already been copied out of the platform database.
        removeAccounts();
    }
}
