/*
 * A set of static helpers with no shared state. They cover input validators built on whole-string
 * regular expressions, package-version lookups, dialog and toast builders, network-state checks, a
 * timestamp formatter that accepts seconds or milliseconds, and intents for viewing images and
 * installing APKs. Both update dialogs require a non-empty URL; one starts a DownloadTask
 * directly, and the other hands off to ForcedUpdateDownloadListener. When an update is forced, the
 * left button gets no dismissing listener. taskAppDownNum is the one helper that talks to the
 * server, going through HttpRequest with an AppDownNumListener.
 */
package com.welnedor.umanner.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brisarex.parse.config.HttpConfig;

import com.welnedor.umanner.dialog.TextDialog;
import com.welnedor.umanner.request.HttpRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    
    /**
     * 验证邮箱地址是否合法
     * @param emailAddress 需验证的邮箱地址
     * @return  true：合法 ; false ：不合法
     */
    public static boolean isEmailAddress(String emailAddress) {
        if(emailAddress == null) {
            return false;
        } else {
            // String.matches must cover the whole string. The local part is 1 to 256 letters,
            // digits or + . _ % -, followed by @, then a label that starts with a letter or digit
            // and has up to 64 more characters, then at least one dot-prefixed label; a domain
            // with no dot is therefore rejected.
            return emailAddress.matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        }
    }
    
    /**
     * 匹配手机号码
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles){
        boolean isMag = false;
        
        try{
            // Eleven digits in total: a three-digit prefix of 13x, 14x, 15x or 18x, followed by
            // eight digits.
            Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
            // A null input makes matcher throw; the empty catch swallows it, so null yields false.
            Matcher m = p.matcher(mobiles);
            isMag = m.matches();
            
        } catch (Exception e){
            
        }
        return isMag;
    }
    
    /**
     * 使用正则表达式验证手机号 
     * @param num 需要验证的手机号
     * @return  true：合法 ; false ：不合法
     */
    public static boolean validMobile(String num) {
        if(num == null){
            return false;
        }
        // Accepts the same eleven-digit shape as isMobileNO, written as 1, then 3, 4, 5 or 8, then
        // nine digits; here an explicit null check takes the place of the catch.
        return num.matches("1[3458]\\d{9}");
    }
    
    /**
     * 判断是否为数字
     * @param num 需要验证的字符串
     * @return  true：是 ; false ：否
     */
    public static boolean validNum(String num){
        boolean isMag = false;
        
        try{
            // \d+ needs at least one digit, so the empty string gives false; null throws inside
            // the try and also ends as false.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(num);
            isMag = m.matches();
        } catch(Exception e) {
            
        }
        
        return isMag;
    }
    
    /**
     * 判断是否为字母
     * @param num 需要验证的字符串
     * @return  true：是 ; false ：否
     */
    public static boolean validWord(String num){
        boolean isMag = false;
        
        try{
            // ASCII letters only; empty or null input ends as false, just as in validNum.
            Pattern p = Pattern.compile("[a-zA-Z]+");
            Matcher m = p.matcher(num);
            isMag = m.matches();
        } catch(Exception e) {
            
        }
        
        return isMag;
    }
    
    /**
     * 用户名：6到16位字母、数字或下划线，不能是纯数字
     * @param num 需要验证的用户名
     * @return  true：合法 ; false ：不合法
     */
    public static boolean validUserName(String num){
        
        // Order matters: all-digit names are rejected first, an all-letter name of 6 to 16 passes
        // at once, and anything else must be 6 to 16 word characters, which also admits
        // underscore. So "abc_12" passes, "123456" fails, and "abc" fails on length.
        if (num != null && !num.matches("\\d+")) {
            if (num.matches("[a-zA-Z]{6,16}")) {
                return true;
            }
            return num.matches("\\w{6,16}");
        }
        
        return false;
    }
    
    /**
     * 验证密码：6到16位字母、数字或下划线，不能是纯数字或纯字母
     * @param num 需要验证的密码
     * @return  true：合法 ; false ：不合法
     */
    public static boolean validPassword(String num){
        // All-digit and all-letter strings fail before the length check, so "abcdef" and "123456"
        // fail while "abc_12" passes. Six underscores also pass, because underscore is neither
        // digit nor letter. The empty string falls through to \w{6,16} and fails.
        if (num != null && !num.matches("\\d+")) {
            if (num.matches("[a-zA-Z]+")) {
                return false;
            }

            return num.matches("\\w{6,16}");
        }

        return false;
    }
    
    /**
     * 验证QQ号：5到11位数字组合
     * @param num 需要验证的QQ号
     * @return  true：合法 ; false ：不合法
     */
    public static boolean validQQNum(String num){
        
        if(num == null){
            return false;
        }
        return num.matches("\\d{5,11}");
    }
    
    /**
     * 验证验证码：6位数字组合
     * @param num 需要验证的验证码
     * @return  true：合法 ; false ：不合法
     */
    public static boolean validVerifyCode(String num){
        
        if(num == null){
            return false;
        }
        
        return num.matches("\\d{6}");
    }
    
    /**
     * 获取应用程序版本名称信息
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getCurrentVersionName(Context context) {
        String versionName = "";
        // Looks up this app's own package; if the lookup throws, the initial value is returned
        // unchanged.
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    /**
     * 获得当前应用的版本号
     */
    public static int getCurrentVersion(Context cx) {
        // -1 is returned when the package lookup fails, which compares lower than any positive
        // version code.
        int currentVersion = -1;
        try {
            String pkName = cx.getPackageName();
            currentVersion = cx.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersion;
    }
    
    /**
     * 显示简单的提示信息dialog
     * @param context   上下文对象
     * @param icon      dialog图标
     * @param title     dialog标题
     * @param tips      显示提示信息
     */
    public static void createDialog(Context context, 
            int icon, String title, String tips) {
        // The icon is a drawable resource id resolved through the context's resources, so an
        // unknown id throws Resources.NotFoundException before anything is shown.
        new AlertDialog.Builder(context).setIcon(context.getResources().getDrawable(icon))
            .setTitle(title).setMessage(tips).create().show();
    }
    
    /**
     * 显示简单的提示信息dialog
     * @param context   上下文对象
     * @param title     dialog标题
     * @param tips      显示提示信息
     */
    public static void createDialog(Context context, String title, String tips) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(tips).create().show();
    }
    
    /**
     * 安装apk提示
     */
    public static void installDialog(final Activity activity, 
            final String updateURL, String updateInfo) {
        
        final TextDialog textDialog = new TextDialog(activity);
        textDialog.setTitleText("发现新版本");
        textDialog.setRightText("安装");
        textDialog.setLeftText("下次再说");
        textDialog.setContentText(updateInfo);
        textDialog.setRightCall(new TextDialog.DialogClickListener() {
            
            @Override
            public void onClick() {
                // Opens the update URL with the APK MIME type so an app registered for that type
                // can handle it, then closes the dialog; the left button only closes it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(updateURL), "application/vnd.android.package-archive"));
                textDialog.dismiss();
            }
        });
        textDialog.setLeftCall(new TextDialog.DialogClickListener() {
            
            @Override
            public void onClick() {
                textDialog.dismiss();
            }
        });
        textDialog.show();
    }
    
    public static void showUpdateDialog(boolean forceUpdate, final Activity activity,
            String updateinfo,
            final String apkName, final String updateurl, final String updateTime,
            final String versionName) {// 升级跟新
        // Nothing is shown for a null or empty URL; "".equals(null) is false, so the null case is
        // caught by the second test.
        if (!"".equals(updateurl) && updateurl != null) {
            final TextDialog textDialog = new TextDialog(activity);
            textDialog.setTitleText("发现新版本");
            textDialog.setRightText("下载");
            textDialog.setLeftText("下次再说");
            if (!TextUtils.isEmpty(updateTime)) {
                // versionName and updateinfo are concatenated as given, so a null value shows as
                // the text "null".
                textDialog.setContentText("版本号：" + versionName + "\n" + "更新内容：\n" + updateinfo
                        + "\n更新时间：" + updateTime);
            } else {
                textDialog.setContentText("版本号：" + versionName + "\n" + "更新内容：\n" + updateinfo);
            }
            textDialog.setRightCall(new TextDialog.DialogClickListener() {

                @Override
                public void onClick() {
                    // Passes the URL first and the apk name second to DownloadTask, then closes
                    // the dialog.
                    new DownloadTask(activity).execute(updateurl, apkName);
                    textDialog.dismiss();
                }
            });
            // With forceUpdate set, the left button gets null instead of a dismissing listener;
            // the rest of the dialog is built the same way.
            if (forceUpdate) {
                textDialog.setLeftCall(null);
            } else {
                textDialog.setLeftCall(new TextDialog.DialogClickListener() {

                    @Override
                    public void onClick() {
                        textDialog.dismiss();
                    }
                });
            }
            textDialog.show();
            
        }
    }
    
    /**
     * 是否有处于已连接状态的网络
     * @param context 上下文
     */
    public static boolean checkNet(Context context) {
        try {
            // Scans every network the system reports, not just the active one, and requires
            // exactly the CONNECTED state; any exception, such as a SecurityException from a
            // missing permission, is printed and turns into false.
            ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] infos = connectivity.getAllNetworkInfo();
                if (infos != null) {
                    for (int i = 0; i < infos.length; i++) {
                        if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 网络是否可用
     * @param context 上下文
     */
    public static boolean isNetAvaliable(Context context){
        ConnectivityManager cm = 
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike checkNet, only the active network counts, and the CONNECTING state already counts
        // as available.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // 判断当前网络是否已经连接
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
    
    /**
     * 将unix时间戳转换为日期字符串
     */
    public static String unixForDate(String stime){
        String beginTime = "";
        if(!TextUtils.isEmpty(stime)){
            final StringBuffer sb = new StringBuffer();
            String newTime = stime;
            // A 10-character value is read as seconds and gets three zeros appended to become
            // milliseconds; any other length is taken as milliseconds already. Formatting uses the
            // default locale and time zone, and non-numeric text makes Long.valueOf throw
            // NumberFormatException out of this method.
            if(newTime.length()==10){
                newTime=sb.append(newTime).append("000").toString();
            }else{
                newTime = stime;
            }
            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
            beginTime = formate.format(Long.valueOf(newTime));
            
            try {
                formate.parse(beginTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return beginTime;
    }
    
    /**
     * 弹出提示dialog
     */
    public static void errorTipsDialog(final Activity activity, final String title, final String tips) {
        // The dialog is built and shown on the activity's UI thread, so this method can be called
        // from a worker thread such as a network callback.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(tips)
                .create().show();
            }
        });
    }
    
    /**
     * 得到wifi的mac地址，需要WIFI访问权限
     * @param context 上下文
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    
    public static void toast(Context ctx, String value) {
        Toast.makeText(ctx, value, Toast.LENGTH_SHORT).show();
    }
    
    public static void toast(Context ctx, int resId) {
        // Resolves the string resource first and delegates, so both overloads show a short toast.
        toast(ctx, ctx.getResources().getString(resId));
    }
    
    /**
     * 图片预览界面
     */
    public static void headZoom(Activity activity, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.fromFile produces a file URI for the image viewer.
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        activity.startActivity(intent);
    }
    
    public static void headZoom(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        activity.startActivity(intent);
    }
    
    public static void taskAppDownNum(final int aid, final Context ctx) {
        // Builds the forum_appgetnum query with the app id appended and routes the result to a new
        // AppDownNumListener; the first argument is the APP_DOWNLOAD_FINISH tag value.
        HttpRequest.taskAppDownNum(HttpConfig.APP_DOWNLOAD_FINISH,
            "mobile=no&version=4&module=forum_appgetnum&id=" + aid, new AppDownNumListener(), ctx);
    }
    
    /**
     * 更新及下载文件
     * @param num 版本号
     * @param forceUpdate 是否强制更新
     * @param activity 调用此方法的当前Activity
     * @param upgradeInfo 更新内容
     * @param downName 下载文件别名
     * @param downURL 下载地址
     * @param updateTime 更新时间
     * @param versionName 软件版本号
     */
    public static void showUpdateDialog(int num, boolean forceUpdate, Activity activity,
            String upgradeInfo, String downName, final String downURL, String updateTime, String versionName) {
        // Uses the same URL gate and message text as the other showUpdateDialog.
        if ((!"".equals(downURL)) && (downURL != null)) {
            final TextDialog textDialog = new TextDialog(activity);
            textDialog.setTitleText("发现新版本");
            textDialog.setRightText("下载");
            textDialog.setLeftText("下次再说");

            if (!TextUtils.isEmpty(updateTime)) {
                textDialog.setContentText("版本号：" + versionName + "\n" + "更新内容：\n" + upgradeInfo
                        + "\n" + "更新时间：" + updateTime);
            } else {
                textDialog.setContentText("版本号：" + versionName + "\n" + "更新内容：\n" + upgradeInfo);
            }
            // The download button's listener receives the activity, the download alias, the URL
            // and the version number.
            textDialog.setRightCall(new ForcedUpdateDownloadListener(activity, 
                    downName, downURL, num));
            
            if (forceUpdate) {
                textDialog.setLeftCall(null);
            } else {
                // The not-now listener holds the dialog itself so it can close it.
                textDialog.setLeftCall(new NotNowDialogListener(textDialog));
            }
            textDialog.show();
        }
    }
}
