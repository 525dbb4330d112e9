/*
 * Result callbacks used by HttpTask, which calls both of them on the main thread.
 */
package cn.com.brisarex.listener;

/**
 * HttpTask 的回调：statusCode 为 HTTP 状态码，requestCode 为请求类型（见 HttpConfig）
 */
public interface HttpCallbackListener {

	void onFinish(int statusCode, String response, int requestCode);

	void onError(int statusCode, String error, int requestCode);
}
