// Stand-in for the forum's server (it can't be had): its mobile API and file host over HTTP.
package forumstub;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the forum's server, which can't be had: a small working replacement of its mobile
 * API (http://www.forum-api.example/api/mobile/index.php) and of its file host (www.forum.example,
 * forum.example: images, article pages, smileys, the update package, forum.php pages). The app
 * reaches it through the JVM's proxy settings (http.proxyHost / http.proxyPort), so it receives
 * absolute-URI requests and answers by Host and path. Its data lives in memory, loaded from a
 * seed file (stubs/forum-server/seed.json, or the system property forum.seed); every answer is
 * computed from that data and from what users did since.
 */
public class ForumServer {
	static final String API_HOST = "www.forum-api.example", API_PATH = "/api/mobile/index.php";
	static final String DEFAULT_SEED = "stubs/forum-server/seed.json", DEFAULT_FILES = "stubs/forum-server/files";

	private final int port;
	private final File seed, files;
	private HttpServer http;
	private ExecutorService pool;
	private ForumData data;

	/** port 0 picks a free port; seedPath null takes forum.seed or the shipped seed. */
	public ForumServer(int port, String seedPath) {
		this.port = port;
		this.seed = locate(seedPath != null ? seedPath : System.getProperty("forum.seed", DEFAULT_SEED));
		File own = new File(seed.getAbsoluteFile().getParentFile(), "files");
		this.files = own.isDirectory() ? own : locate(DEFAULT_FILES);
		reset();
	}

	public static void main(String[] args) {
		ForumServer server = new ForumServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : null);
		server.start();
		System.out.println("Forum stand-in on 127.0.0.1:" + server.getPort() + " (seed " + server.seed + ")");
	}

	public void start() {
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		pool = Executors.newCachedThreadPool();
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** Reloads the seed: drops sessions, SMS codes, uploads and everything users did. */
	public synchronized void reset() {
		try {
			data = new ForumData(seed, files);
		} catch (Exception e) {
			throw new IllegalStateException("can't load the seed " + seed, e);
		}
	}

	/** The code (verify code or new password) of the last text message sent to that phone number. */
	public synchronized String sentCode(String mobile) {
		return data.lastSms.get(mobile);
	}

	/** A path as given, or else relative to the project root this class was compiled under. */
	static File locate(String path) {
		File f = new File(path);
		if (f.exists() || f.isAbsolute()) return f;
		try {
			File classes = new File(ForumServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			File alt = new File(classes.getParentFile().getParentFile(), path);
			return alt.exists() ? alt : f;
		} catch (Exception e) {
			return f;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = ex.getRequestHeaders().getFirst("Host");
			host = (host != null ? host : String.valueOf(uri.getHost())).replaceFirst(":\\d+$", "").toLowerCase();
			Map<String, String> q = params(uri.getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			Map<String, byte[]> parts = type.startsWith("multipart/form-data") ? multipart(body, type) : new HashMap<String, byte[]>();
			if (type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(new String(body, StandardCharsets.ISO_8859_1)));
			String sid = cookie(ex.getRequestHeaders().get("Cookie"));
			synchronized (this) {
				if (host.equals(API_HOST) && uri.getPath().equals(API_PATH)) {
					api(ex, q, parts, sid);
				} else if (host.equals("www.forum.example") || host.equals("forum.example")) {
					file(ex, uri.getPath(), q, sid);
				} else {
					send(ex, 404, "text/plain; charset=utf-8", ("No such host here: " + host).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, Map<String, String> q, Map<String, byte[]> parts, String sid) throws Exception {
		ForumApi api = new ForumApi(data, data.sessions.get(sid));
		Object answer;
		int status = 200;
		try {
			answer = ForumData.m("Variables", api.answer(q, parts));
		} catch (ForumApi.Fail f) {
			status = f.status;
			answer = ForumData.m("messageval", f.messageval, "messagestr", f.getMessage());
		}
		if (api.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", api.setCookie);
		// Non-ASCII goes out as \\u escapes, so the answer reads the same in any charset.
		String json = new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
		StringBuilder sb = new StringBuilder();
		for (char c : json.toCharArray()) sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		send(ex, status, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex, String path, Map<String, String> q, String sid) throws IOException {
		ForumData.Session s = data.sessions.get(sid);
		String html = null;
		if (path.equals("/portal.php") && "view".equals(q.get("mod"))) html = articlePage(q);
		else if (path.equals("/forum.php")) html = forumPage(q, s);
		if (html != null) {
			send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = path.replaceFirst("^/+", "");
		byte[] bytes = data.uploads.get(name);
		File f = new File(files, name);
		if (bytes == null && !name.contains("..") && f.isFile()) bytes = Files.readAllBytes(f.toPath());
		if (bytes == null) {
			send(ex, 404, "text/html; charset=utf-8", "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : ext.matches("jpe?g") ? "image/jpeg"
				: ext.equals("apk") ? "application/vnd.android.package-archive" : ext.matches("html?") ? "text/html; charset=utf-8"
				: "application/octet-stream";
		send(ex, 200, type, bytes);
	}

	/** The article body page that portal_view's contenturl names. */
	private String articlePage(Map<String, String> q) {
		ForumData.Article a = data.article(ForumApi.num(q, "aid", 0));
		if (a == null) return null;
		ForumData.User u = data.user(a.uid);
		return html(a.title, "<p>" + ForumApi.escape(u.username) + " " + ForumData.date(a.dateline) + "</p>"
				+ (a.pic.isEmpty() ? "" : "<img src=\"" + ForumData.url(a.pic) + "\"/>") + a.content);
	}

	/** forum.php pages for the web screens: the forum index, a section (forumdisplay) and a thread. */
	private String forumPage(Map<String, String> q, ForumData.Session s) {
		StringBuilder sb = new StringBuilder("<p>" + (s == null ? "游客" : ForumApi.escape(s.user.username)) + "</p><ul>");
		String mod = String.valueOf(q.get("mod"));
		if (mod.equals("forumdisplay")) {
			ForumData.Board b = data.board(ForumApi.num(q, "fid", 0));
			if (b == null) return null;
			for (ForumData.Topic t : data.seed.threads) {
				if (t.fid == b.fid) sb.append("<li><a href=\"forum.php?mod=viewthread&tid=").append(t.tid).append("\">").append(t.subject).append("</a></li>");
			}
			return html(b.name, sb + "</ul>");
		}
		if (mod.equals("viewthread")) {
			ForumData.Topic t = data.topic(ForumApi.num(q, "tid", 0));
			if (t == null) return null;
			for (ForumData.Post p : t.posts) sb.append("<li>").append(ForumApi.escape(data.user(p.uid).username)).append(": ").append(p.message).append("</li>");
			return html(t.subject, sb + "</ul>");
		}
		for (ForumData.Board b : data.seed.forums) {
			sb.append("<li><a href=\"forum.php?mod=forumdisplay&fid=").append(b.fid).append("\">").append(b.name).append("</a></li>");
		}
		return html("论坛", sb + "</ul>");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
				+ body + "</body></html>";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	/** Query or form parameters; values are decoded as GBK, the charset the app encodes them in. */
	static Map<String, String> params(String raw) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) return q;
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			try {
				q.put(URLDecoder.decode(k, "GBK"), URLDecoder.decode(v, "GBK"));
			} catch (IllegalArgumentException e) {
				q.put(k, v);
			}
		}
		return q;
	}

	/** The parts of a multipart/form-data body by name. */
	static Map<String, byte[]> multipart(byte[] body, String type) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		byte[] delim = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length, next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
			if (next < 0) break;
			if (headEnd > 0 && headEnd < next) {
				Matcher m = name.matcher(new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1));
				if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
			}
			pos = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
			return i;
		}
		return -1;
	}

	private static String cookie(List<String> headers) {
		if (headers != null) {
			for (String h : headers) {
				for (String c : h.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(ForumApi.COOKIE)) return kv[1];
				}
			}
		}
		return null;
	}
}
