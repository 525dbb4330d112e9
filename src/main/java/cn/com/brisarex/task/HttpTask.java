/*
 * Runs each request on a new background thread with its own client and passes the status and body
 * to the listener on the main thread. All three public calls end in execute, which builds the
 * request in createRequest, seeds the cookie store with addCookies, sends the request and finishes
 * in deliver. The progress dialog field is shared by every call on one instance: only
 * execueTaskGet opens one, and deliver closes whichever one is current.
 */
package cn.com.brisarex.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.brisarex.data.CookieData;
import cn.com.brisarex.listener.HttpCallbackListener;
import cn.com.brisarex.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.ProxySelector;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 异步HTTP请求：在后台线程执行，结果在主线程交给HttpCallbackListener.onFinish(状态码, 内容, 请求码)。
 * 连接失败时先回调onError，再以状态码-1、内容""回调onFinish，让界面关闭进度框。
 * 请求前把CookieData中保存的Cookie放入请求，应答后把Cookie保存回CookieData。
 */
public class HttpTask {

	/**
	 * Twenty seconds, used both for connecting and for each wait on the socket.
	 */
	private static final int TIMEOUT = 20000;

	/**
	 * Bound to the main looper, so posted dialog work and listener calls run on the UI thread
	 * whatever thread started the request.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private ProgressDialog progressDialog;

	public HttpTask() {
	}

	public void execueTaskGet(String url, int requestCode, HttpCallbackListener listener, boolean showProgress, final Context cx) {
		// 进度框只能依附于Activity
		if (showProgress && cx instanceof Activity) {
			// Posting keeps dialog creation on the main thread even when the caller is on another
			// thread, so the dialog may appear after the request has started.
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressDialog = new ProgressDialog(cx);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
				}
			});
		}
		// A null params list is what makes createRequest build a GET.
		execute(url, null, false, requestCode, listener, cx);
	}

	public void execueTaskPost(String url, List<NameValuePair> params, int requestCode, HttpCallbackListener listener, Context cx) {
		execute(url, params, false, requestCode, listener, cx);
	}

	/**
	 * 参数"file"的值是本地文件路径，作为multipart文件部分"file"上传，其余参数作为文本部分
	 */
	public void execueTaskPostUpload(String url, List<NameValuePair> params, int requestCode, HttpCallbackListener listener, Context cx) {
		execute(url, params, true, requestCode, listener, cx);
	}

	private void execute(final String url, final List<NameValuePair> params, final boolean upload,
			final int requestCode, final HttpCallbackListener listener, final Context cx) {
		new Thread() {
			@Override
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					// 使用系统代理设置（http.proxyHost/http.proxyPort）
					client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
					HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
					HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
					// URL由调用者拼好并已编码，原样发送
					HttpUriRequest request = createRequest(url, params, upload);
					addCookies(client, request.getURI().getHost(), CookieData.getPreference(cx, CookieData.SID));
					HttpResponse response = client.execute(request);
					int status = response.getStatusLine().getStatusCode();
					// Any status, 4xx and 5xx included, reaches onFinish unchanged with no
					// onError; UTF-8 is applied only when the response names no charset of its
					// own.
					String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
					// getCookie runs only after a response has arrived; on an exception this step
					// is skipped.
					CookieData.getInstance(cx).getCookie(client);
					deliver(listener, status, body, null, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					deliver(listener, -1, "", String.valueOf(e), requestCode);
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	private HttpUriRequest createRequest(String url, List<NameValuePair> params, boolean upload) throws Exception {
		if (params == null) {
			return new HttpGet(url);
		}
		HttpPost post = new HttpPost(url);
		if (upload) {
			String boundary = "----HttpTask" + System.currentTimeMillis();
			// The whole body, file bytes included, is built in memory before sending, so a large
			// file costs its full size in heap.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (NameValuePair param : params) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getName() + "\"").getBytes("UTF-8"));
				// Only the parameter named exactly "file" is read from disk; the filename in its
				// part is the last path segment, so "/sdcard/a/b.jpg" gives "b.jpg".
				if ("file".equals(param.getName())) {
					File file = new File(param.getValue());
					out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					FileInputStream in = new FileInputStream(file);
					try {
						Utils.CopyStream(in, out);
					} finally {
						in.close();
					}
				} else {
					out.write(("\r\n\r\n" + param.getValue()).getBytes("UTF-8"));
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
			entity.setContentType("multipart/form-data; boundary=" + boundary);
			post.setEntity(entity);
		} else {
			// Plain form fields are URL-encoded in GBK, while responses are decoded as UTF-8
			// unless they name another charset.
			post.setEntity(new UrlEncodedFormEntity(params, "GBK"));
		}
		return post;
	}

	/**
	 * 保存的Cookie形如"k1=v1;k2=v2;"，放入客户端的Cookie库，随请求发出；
	 * 应答中新设的Cookie覆盖同名旧值，getCookie保存的是合并后的全部Cookie
	 */
	private void addCookies(AbstractHttpClient client, String host, String cookies) {
		// Splitting "a=1; b=2;" yields "a=1" and " b=2", and nothing for the trailing semicolon;
		// names are trimmed and values are not, giving "a"/"1" and "b"/"2".
		for (String pair : cookies.split(";")) {
			int index = pair.indexOf('=');
			// Pieces with no '=' or starting with '=', which would have an empty name, are
			// skipped.
			if (index > 0) {
				BasicClientCookie cookie = new BasicClientCookie(pair.substring(0, index).trim(), pair.substring(index + 1));
				cookie.setDomain(host);
				cookie.setPath("/");
				client.getCookieStore().addCookie(cookie);
			}
		}
	}

	private void deliver(final HttpCallbackListener listener, final int status, final String body,
			final String error, final int requestCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (error != null) {
					listener.onError(status, error, requestCode);
				}
				listener.onFinish(status, body, requestCode);
			}
		});
	}
}
