package com.welnedor.umanner.request;

import android.content.Context;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.com.brisarex.task.HttpTask;

import com.welnedor.umanner.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequest {
    
    private static final String BASE_URL = "http://www.forum-api.example/api/mobile/index.php?";
    
    public static void loginRequest(
            HttpCallbackListener callback, String extend, String username, String psw, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                1, callback, false, cx);
    }
    
    public static void loginOtherRequest(HttpCallbackListener callback, String other, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + other,
                44, callback, false, cx);
    }
    
    public static void articleListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                3, callback, isShow, cx);
    }
    
    public static void articleDetailsRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                4, callback, true, cx);
    }
    
    public static void articleTopRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                5, callback, true, cx);
    }
    
    public static void commentListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                6, callback, false, cx);
    }
    
    public static void postTypeListRequest(int type, String extend,
            HttpCallbackListener callback, boolean isShow, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                10, callback, isShow, cx);
    }

    public static void postTypeRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                9, callback, true, cx);
    }

    public static void postListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                11, callback, true, cx);
    }
    
    public static void postCommentListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                12, callback, isShow, cx);
    }

    public static void postSearchRequest(
            String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                33, callback, isShow, cx);
    }

    public static void postDingRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                15, callback, false, cx);
    }

    public static void postCaiRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                16, callback, false, cx);
    }
    
    public static void articleDingRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                13, callback, false, cx);
    }
    
    public static void articleCaiRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                14, callback, false, cx);
    }

    public static void gameListRequest(
            int type, String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                type, callback, isShow, cx);
    }

    public static void gameSearchRequest(
            String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                32, callback, isShow, cx);
    }

    public static void gameDetailsRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                8, callback, false, cx);
    }

    public static void gameDingRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                17, callback, false, cx);
    }

    public static void gameCaiRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                18, callback, false, cx);
    }

    public static void sendCommentRequest(
            HttpCallbackListener callback, String type, String aid, String message, Context cx) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("aid", aid));
        params.add(new BasicNameValuePair("message", ToolsUtil.gbkString(message)));
        new HttpTask().execueTaskPost(BASE_URL + type, params,
                19, callback, cx);
    }
    
    public static void sendCommentRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                19, callback, false, cx);
    }

    public static void sendReplyCommentRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                20, callback, false, cx);
    }

    public static void sendPublishPostRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                21, callback, false, cx);
    }

    public static void sendGameScoreRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                22, callback, false, cx);
    }

    public static void gameRateListRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                24, callback, false, cx);
    }
    
    public static void getValidateRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                25, callback, false, cx);
    }
    
    public static void registerRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                26, callback, false, cx);
    }
    
    public static void findPwdRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                23, callback, false, cx);
    }
    
    public static void collectListRequest(
            int type, String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                28, callback, isShow, cx);
    }
    
    public static void myPostListRequest(int type, String extend,
            HttpCallbackListener callback, boolean isShow, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                27, callback, isShow, cx);
    }
    
    public static void myReplyListRequest(int type, String extend,
            HttpCallbackListener callback, boolean isShow, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                29, callback, isShow, cx);
    }
    
    public static void modifyInfoRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                30, callback, false, cx);
    }
    
    /**
     * 上传头像
     */
    public static void uploadAvatorRequest(
            HttpCallbackListener callback, String extend, String filePath, Context cx) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("file", filePath));
            new HttpTask().execueTaskPostUpload(BASE_URL + extend, params,
                    31, callback, cx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void isCollectRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                34, callback, false, cx);
    }
    
    public static void checkVersionRequest(
            int type, String extend, HttpCallbackListener listener, Context context) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                42, listener, false, context);
    }
    
    public static void taskAppDownNum(
            int type, String extend, HttpCallbackListener listener, Context context) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                43, listener, false, context);
    }
}
