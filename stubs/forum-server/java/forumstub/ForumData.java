// Stand-in for the forum's server (it can't be had): its data in memory.
package forumstub;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the forum's server: the forum's data in memory, loaded from the seed file, plus
 * the sessions and everything users did since. ForumApi answers the modules from it.
 */
class ForumData {
	static final String FILE_HOST = "http://www.forum.example/";
	static final String NO_AVATAR = "data/avatar/noavatar.png";

	static class User { int uid; String username, password, email = "", mobile = "", gender = "0", avatar = "", other = ""; transient String avatarMd5 = ""; }
	static class Article { int aid, catid, uid, click1, click2, viewnum; long dateline; String title, summary, pic = "", content = ""; }
	static class Comment { int cid, aid, uid; long dateline; String message; }
	static class Block { int bid; List<Integer> aids; }
	static class Board { int fid; String name, icon; List<String> optiontitles = new ArrayList<String>(); }
	static class Topic { int tid, fid, uid, views, recommend_add, recommend_sub; long dateline; String subject, message, coverpath = "", tv_type = ""; List<String> attachments, options = new ArrayList<String>(); transient List<Post> posts = new ArrayList<Post>(); transient List<Rate> rates = new ArrayList<Rate>(); }
	static class Post { int pid, tid, uid; long dateline; String message; List<String> attachments = new ArrayList<String>(); }
	static class Rate { int tid, pid, uid; long dateline; double score; String reason; }
	static class Fav { int favid, uid, id; long dateline; String idtype; }
	static class App { int id, is_unable; long dateline; String type = "android", name, version, details, file; transient int downloads; }
	static class Session { String sid, formhash; User user; }

	/** The seed file's layout: one list per kind of record. */
	static class Seed {
		List<String> categories; List<User> users; List<Article> articles; List<Comment> comments; List<Block> blocks;
		List<Board> forums; List<Topic> threads; List<Post> posts; List<Rate> rates; List<Fav> favorites; List<App> apps;
	}

	final File files;
	final Seed seed;
	final Map<String, Session> sessions = new HashMap<String, Session>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<String, String> lastSms = new HashMap<String, String>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	final String guestFormhash;
	private final SecureRandom random = new SecureRandom();
	int nextPid, nextCid, nextFavid;

	ForumData(File seedFile, File files) throws Exception {
		this.files = files;
		Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8);
		try {
			seed = new Gson().fromJson(in, Seed.class);
		} finally {
			in.close();
		}
		guestFormhash = hex(8);
		for (User u : seed.users) {
			u.password = md5(u.password.getBytes(StandardCharsets.UTF_8));
			u.avatarMd5 = fileMd5(avatarPath(u));
		}
		for (Topic t : seed.threads) {
			Post first = new Post();
			first.tid = t.tid; first.uid = t.uid; first.dateline = t.dateline; first.message = t.message;
			if (t.attachments != null) first.attachments = t.attachments;
			addPost(t, first);
		}
		for (Post p : seed.posts) addPost(topic(p.tid), p);
		for (Rate r : seed.rates) {
			Topic t = topic(r.tid);
			r.pid = t.posts.get(0).pid;
			t.rates.add(r);
		}
		for (Comment c : seed.comments) c.cid = ++nextCid;
		for (Fav f : seed.favorites) f.favid = ++nextFavid;
	}

	void addPost(Topic t, Post p) {
		p.pid = ++nextPid;
		p.tid = t.tid;
		t.posts.add(p);
	}

	User user(int uid) {
		for (User u : seed.users) if (u.uid == uid) return u;
		return null;
	}

	Article article(int aid) {
		for (Article a : seed.articles) if (a.aid == aid) return a;
		return null;
	}

	Board board(int fid) {
		for (Board b : seed.forums) if (b.fid == fid) return b;
		return null;
	}

	Topic topic(int tid) {
		for (Topic t : seed.threads) if (t.tid == tid) return t;
		return null;
	}

	Fav fav(int uid, String idtype, int id) {
		for (Fav f : seed.favorites) if (f.uid == uid && f.idtype.equals(idtype) && f.id == id) return f;
		return null;
	}

	int favtimes(String idtype, int id) {
		int n = 0;
		for (Fav f : seed.favorites) if (f.idtype.equals(idtype) && f.id == id) n++;
		return n;
	}

	int commentnum(Article a) {
		int n = 0;
		for (Comment c : seed.comments) if (c.aid == a.aid) n++;
		return n;
	}

	long lastpost(Topic t) {
		return t.posts.get(t.posts.size() - 1).dateline;
	}

	String scorev(Topic t) {
		if (t.rates.isEmpty()) return "0";
		double sum = 0;
		for (Rate r : t.rates) sum += r.score;
		return String.format(java.util.Locale.ROOT, "%.1f", sum / t.rates.size());
	}

	String avatarPath(User u) {
		return u.avatar.isEmpty() ? NO_AVATAR : u.avatar;
	}

	/** The MD5 of a file this server serves (shipped or uploaded), "" for one on another host. */
	String fileMd5(String path) throws Exception {
		if (uploads.containsKey(path)) return md5(uploads.get(path));
		File f = new File(files, path);
		return !path.startsWith("http") && f.isFile() ? md5(Files.readAllBytes(f.toPath())) : "";
	}

	/** The address of a file on this server's file host; paths already absolute stay as they are. */
	static String url(String path) {
		if (path == null) return "";
		return path.isEmpty() || path.startsWith("http") ? path : FILE_HOST + path;
	}

	static String date(long unix) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return f.format(new Date(unix * 1000));
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	String hex(int len) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < len) sb.append(Integer.toHexString(random.nextInt(16)));
		return sb.toString();
	}

	String digits(int len) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < len) sb.append(random.nextInt(10));
		return sb.toString();
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(String s) {
		return md5(s.getBytes(StandardCharsets.UTF_8));
	}

	/** An ordered JSON object from key, value pairs. */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
		return map;
	}
}
