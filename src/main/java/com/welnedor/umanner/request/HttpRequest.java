/*
 * Static entry points for the app's server calls: every method appends a caller-built query string
 * to one shared base address, creates a fresh HttpTask, and passes it an HttpConfig request-type
 * tag, the caller's HttpCallbackListener and a Context. No state is kept between calls. Most
 * methods differ only in the tag and in the boolean handed to the task. Almost every call is a GET
 * whose parameters live entirely in the query string; only the first sendCommentRequest and
 * uploadAvatorRequest send a parameter list with the request.
 */
package com.welnedor.umanner.request;

import android.content.Context;

import cn.brisarex.parse.config.HttpConfig;
import cn.com.brisarex.listener.HttpCallbackListener;
import cn.com.brisarex.task.HttpTask;

import com.welnedor.umanner.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequest {
    
    /**
     * The base already ends with the query separator, so each extend argument must be a bare,
     * already-encoded parameter string such as "module=x&id=3", with no leading '?'.
     */
    private static final String BASE_URL = "http://www.forum-api.example/api/mobile/index.php?";
    
    public static void loginRequest(
            HttpCallbackListener callback, String extend, String username, String psw, Context cx) {
        // A new HttpTask is made on every call, so no task object is reused; the fourth argument,
        // false, is passed to execueTaskGet as is.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.HTTP_REQUEST_TYPE_LOGIN, callback, false, cx);
    }
    
    public static void loginOtherRequest(HttpCallbackListener callback, String other, Context cx) {
        // Differs from loginRequest only in carrying HTTP_REQUEST_TYPE_OTHER_LOGIN as its tag.
        new HttpTask().execueTaskGet(BASE_URL + other,
                HttpConfig.HTTP_REQUEST_TYPE_OTHER_LOGIN, callback, false, cx);
    }
    
    public static void articleListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx, boolean isShow) {
        // List-style calls such as this one let the caller choose the boolean, while
        // articleDetailsRequest and articleTopRequest fix it to true; pick the method rather than
        // the flag when the fixed value is wanted.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.ARTICLE_LIST_TYPE, callback, isShow, cx);
    }
    
    public static void articleDetailsRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.ARTICLE_DETAILS_TYPE, callback, true, cx);
    }
    
    public static void articleTopRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.ARTICLE_TOP_TYPE, callback, true, cx);
    }
    
    public static void commentListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.COMMENT_LIST_TYPE, callback, false, cx);
    }
    
    public static void postTypeListRequest(int type, String extend,
            HttpCallbackListener callback, boolean isShow, Context cx) {
        // The parameter order differs from articleListRequest: here the boolean comes before the
        // Context, and there it comes after.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.HOU_YUAN_TYPE_POST_TYPE, callback, isShow, cx);
    }

    public static void postTypeRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        // The post type and post list requests both fix the boolean to true, while
        // postTypeListRequest leaves it to the caller.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.HOU_YUAN_TYPE_TYPE, callback, true, cx);
    }

    public static void postListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.HOU_YUAN_LIST_TYPE, callback, true, cx);
    }
    
    public static void postCommentListRequest(int type, String extend,
            HttpCallbackListener callback, Context cx, boolean isShow) {
        // Despite the comment-list name, this call is tagged POST_DETAILS_TYPE.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.POST_DETAILS_TYPE, callback, isShow, cx);
    }

    public static void postSearchRequest(
            String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.SEARCH_POST_TYPE, callback, isShow, cx);
    }

    public static void postDingRequest(String extend, HttpCallbackListener callback, Context cx) {
        // The ding and cai calls for posts, articles and games share one shape: a GET tagged with
        // the matching DING or CAI constant and the boolean fixed to false.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.POST_DING_TYPE, callback, false, cx);
    }

    public static void postCaiRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.POST_CAI_TYPE, callback, false, cx);
    }
    
    public static void articleDingRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.ARTICLE_DING_TYPE, callback, false, cx);
    }
    
    public static void articleCaiRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.ARTICLE_CAI_TYPE, callback, false, cx);
    }

    public static void gameListRequest(
            int type, String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        // This is the only GET whose tag comes from the caller: type goes straight through as the
        // request type instead of a fixed HttpConfig constant.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                type, callback, isShow, cx);
    }

    public static void gameSearchRequest(
            String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.SEARCH_GAME_TYPE, callback, isShow, cx);
    }

    public static void gameDetailsRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        // Unlike articleDetailsRequest, this detail fetch passes false for the boolean.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.GAME_DETAILS_TYPE, callback, false, cx);
    }

    public static void gameDingRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.GAME_DING_TYPE, callback, false, cx);
    }

    public static void gameCaiRequest(String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.GAME_CAI_TYPE, callback, false, cx);
    }

    public static void sendCommentRequest(
            HttpCallbackListener callback, String type, String aid, String message, Context cx) {
        // Here the comment travels as a POST parameter list, and the String type is appended to
        // the base as the query rather than used as a tag.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("aid", aid));
        // Only the message is converted with ToolsUtil.gbkString before pairing; aid is sent as
        // given.
        params.add(new BasicNameValuePair("message", ToolsUtil.gbkString(message)));
        new HttpTask().execueTaskPost(BASE_URL + type, params,
                HttpConfig.SEND_COMMENT_TYPE, callback, cx);
    }
    
    public static void sendCommentRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        // This GET overload shares SEND_COMMENT_TYPE with the POST overload above, so the tag
        // alone does not tell which overload sent a request; the (String, listener, Context)
        // signature selects this one.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.SEND_COMMENT_TYPE, callback, false, cx);
    }

    public static void sendReplyCommentRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        // The reply, publish, score, registration and profile calls from here on fix the boolean
        // to false and carry every value, user text included, in the query string, so the caller
        // must encode it first.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.REPLY_COMMENT_TYPE, callback, false, cx);
    }

    public static void sendPublishPostRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.PUBLISH_POST_TYPE, callback, false, cx);
    }

    public static void sendGameScoreRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.SCORE_GAME_TYPE, callback, false, cx);
    }

    public static void gameRateListRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.GMAE_RATE_LIST_TYPE, callback, false, cx);
    }
    
    public static void getValidateRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.GET_VALIDATE_TYPE, callback, false, cx);
    }
    
    public static void registerRequest(
            int type, String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.REGISTER_TYPE, callback, false, cx);
    }
    
    public static void findPwdRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.FIND_PWD_TYPE, callback, false, cx);
    }
    
    public static void collectListRequest(
            int type, String extend, HttpCallbackListener callback, Context cx, boolean isShow) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.MY_COLLECT_TYPE, callback, isShow, cx);
    }
    
    public static void myPostListRequest(int type, String extend,
            HttpCallbackListener callback, boolean isShow, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.MY_POST_TYPE, callback, isShow, cx);
    }
    
    public static void myReplyListRequest(int type, String extend,
            HttpCallbackListener callback, boolean isShow, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.MY_REPLY_TYPE, callback, isShow, cx);
    }
    
    public static void modifyInfoRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.MODIFIY_INFO_TYPE, callback, false, cx);
    }
    
    /**
     * 上传头像
     */
    public static void uploadAvatorRequest(
            HttpCallbackListener callback, String extend, String filePath, Context cx) {
        // Only exceptions thrown while building the list or starting the task are caught; they are
        // printed, and the callback is not called from here.
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The parameter carries the local path string under the key "file"; this method never
            // opens the file itself.
            params.add(new BasicNameValuePair("file", filePath));
            new HttpTask().execueTaskPostUpload(BASE_URL + extend, params,
                    HttpConfig.MODIFIY_AVATOR_TYPE, callback, cx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void isCollectRequest(
            String extend, HttpCallbackListener callback, Context cx) {
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.IS_COLLECT_TYPE, callback, false, cx);
    }
    
    public static void checkVersionRequest(
            int type, String extend, HttpCallbackListener listener, Context context) {
        // Tagged CHECK_VERSION; like most single-action calls, the boolean is fixed to false.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.CHECK_VERSION, listener, false, context);
    }
    
    public static void taskAppDownNum(
            int type, String extend, HttpCallbackListener listener, Context context) {
        // Tagged APP_DOWNLOAD_FINISH; CommonUtils.taskAppDownNum calls this with a query built
        // from an app id.
        new HttpTask().execueTaskGet(BASE_URL + extend,
                HttpConfig.APP_DOWNLOAD_FINISH, listener, false, context);
    }
}
