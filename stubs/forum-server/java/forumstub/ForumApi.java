// Stand-in for the forum's server (it can't be had): the modules of its mobile API.
package forumstub;

import static forumstub.ForumData.date;
import static forumstub.ForumData.m;
import static forumstub.ForumData.md5;
import static forumstub.ForumData.now;
import static forumstub.ForumData.url;

import forumstub.ForumData.App;
import forumstub.ForumData.Article;
import forumstub.ForumData.Block;
import forumstub.ForumData.Board;
import forumstub.ForumData.Comment;
import forumstub.ForumData.Fav;
import forumstub.ForumData.Post;
import forumstub.ForumData.Rate;
import forumstub.ForumData.Session;
import forumstub.ForumData.Topic;
import forumstub.ForumData.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the forum's server: the modules of its mobile API (index.php?module=...). Each
 * answer is computed from ForumData. A failure is thrown as Fail and becomes a non-200 answer
 * with top-level messageval and messagestr.
 */
class ForumApi {
	static final String COOKIE_PRE = "fstub_", COOKIE = COOKIE_PRE + "auth";

	static class Fail extends RuntimeException {
		final int status;
		final String messageval;

		Fail(int status, String messageval, String messagestr) {
			super(messagestr);
			this.status = status;
			this.messageval = messageval;
		}
	}

	final ForumData d;
	/** The caller's session, null for a guest; login and register replace it. */
	Session session;
	/** The Set-Cookie value of a login, or null. */
	String setCookie;

	ForumApi(ForumData d, Session session) {
		this.d = d;
		this.session = session;
	}

	Map<String, Object> answer(Map<String, String> q, Map<String, byte[]> parts) throws Exception {
		String module = str(q, "module");
		Map<String, Object> v;
		switch (module) {
		case "member_login": v = login(q); break;
		case "member_otherlogin": v = otherLogin(q); break;
		case "member_smsverify": v = smsVerify(q); break;
		case "member_register": v = register(q); break;
		case "member_lostpasswd": v = lostPassword(q); break;
		case "member_updateprofile": v = updateProfile(q); break;
		case "uploadavatar": v = uploadAvatar(parts.get("file")); break;
		case "portal_list": v = portalList(q); break;
		case "portal_search": v = portalSearch(q); break;
		case "portal_block": v = portalBlock(q); break;
		case "portal_view": v = portalView(q); break;
		case "portal_comment": v = portalComment(q); break;
		case "portal_addcomment": v = portalAddComment(q); break;
		case "portal_click": v = portalClick(q); break;
		case "forum_list": v = forumList(); break;
		case "forum_display": v = forumDisplay(q); break;
		case "forum_viewthread": v = viewThread(q); break;
		case "forum_recommend": v = recommend(q); break;
		case "forum_ratelog": v = rateLog(q); break;
		case "forum_rate": v = rate(q); break;
		case "forum_sendreply": v = sendReply(q); break;
		case "forum_newthread": v = newThread(q); break;
		case "forum_search": v = forumSearch(q); break;
		case "member_mythread": v = myThreads(q); break;
		case "member_myreply": v = myReplies(q); break;
		case "member_myfav": v = myFavorites(q); break;
		case "member_addfav": v = addFavorite(q); break;
		case "forum_appget": v = appGet(q); break;
		case "forum_appgetnum": v = appGetNum(q); break;
		default: throw new Fail(404, "module_not_found", "抱歉，请求的模块不存在");
		}
		if (!v.containsKey("formhash")) v.put("formhash", session == null ? d.guestFormhash : session.formhash);
		return v;
	}

	// ---- accounts

	Map<String, Object> login(Map<String, String> q) {
		String name = str(q, "username").trim(), password = str(q, "password");
		for (User u : d.seed.users) {
			if ((name.equals(u.username) || name.equals(u.email) || name.equals(u.mobile)) && !name.isEmpty()
					&& u.password.equalsIgnoreCase(password)) {
				return loginAs(u);
			}
		}
		throw new Fail(400, "login_invalid", "登录失败，用户名或密码错误");
	}

	Map<String, Object> otherLogin(Map<String, String> q) throws Exception {
		String type = str(q, "type"), userid = str(q, "userid");
		if (type.isEmpty() || userid.isEmpty()) throw new Fail(400, "login_invalid", "第三方登录信息不完整");
		String other = type + ":" + userid;
		for (User u : d.seed.users) if (u.other.equals(other)) return loginAs(u);
		String name = str(q, "nickname").trim();
		User u = newUser(name.isEmpty() || taken(name) ? type + "_" + userid : name, d.hex(16));
		u.other = other;
		u.gender = str(q, "gender").matches("[012]") ? str(q, "gender") : "0";
		u.avatar = str(q, "usericon");
		u.avatarMd5 = d.fileMd5(d.avatarPath(u));
		return loginAs(u);
	}

	Map<String, Object> smsVerify(Map<String, String> q) {
		String mobile = mobile(q);
		if (userByMobile(mobile) != null) throw new Fail(400, "profile_mobile_duplicate", "该手机号码已被注册");
		String code = d.digits(6);
		d.smsCodes.put(mobile, code);
		sms(mobile, code, "您的注册验证码是 " + code + "，请勿告诉他人。");
		return m("mobiles", mobile);
	}

	Map<String, Object> register(Map<String, String> q) throws Exception {
		String name = str(q, "username").trim(), password = str(q, "password"), mobile = str(q, "mobiles");
		if (name.isEmpty()) throw new Fail(400, "profile_username_illegal", "用户名不能为空");
		if (taken(name)) throw new Fail(400, "profile_username_duplicate", "该用户名已被注册");
		if (password.isEmpty()) throw new Fail(400, "profile_passwd_illegal", "密码不能为空");
		String code = d.smsCodes.get(mobile);
		if (code == null || !code.equals(str(q, "verifycode"))) throw new Fail(400, "verifycode_invalid", "验证码错误，请重新获取");
		if (userByMobile(mobile) != null) throw new Fail(400, "profile_mobile_duplicate", "该手机号码已被注册");
		d.smsCodes.remove(mobile);
		User u = newUser(name, password);
		u.mobile = mobile;
		u.email = str(q, "email");
		u.gender = str(q, "gender").matches("[012]") ? str(q, "gender") : "0";
		return loginAs(u);
	}

	Map<String, Object> lostPassword(Map<String, String> q) {
		String mobile = mobile(q);
		User u = userByMobile(mobile);
		if (u == null) throw new Fail(400, "getpasswd_account_notmatch", "该手机号码没有绑定任何账号");
		String password = d.digits(6);
		u.password = md5(password);
		sms(mobile, password, "您的新密码是 " + password + "，请登录后及时修改。");
		return m("mobiles", mobile);
	}

	Map<String, Object> updateProfile(Map<String, String> q) {
		User u = need("to_login//1", q, null);
		String newPassword = str(q, "newpassword");
		if (!newPassword.isEmpty()) {
			if (!u.password.equals(md5(str(q, "oldpassword")))) throw new Fail(400, "profile_passwd_wrong", "原密码不正确，您不能修改密码");
			u.password = md5(newPassword);
		}
		if (str(q, "gender").matches("[012]")) u.gender = str(q, "gender");
		return m("member_uid", u.uid, "member_gender", u.gender);
	}

	Map<String, Object> uploadAvatar(byte[] file) {
		User u = need("to_login//1", null, null);
		if (file == null || file.length == 0) throw new Fail(400, "avatar_upload_empty", "请选择要上传的头像");
		String ext = imageType(file);
		if (ext == null) throw new Fail(400, "avatar_upload_invalid", "上传的文件不是有效的图片");
		String path = "data/avatar/upload/" + u.uid + "_" + d.hex(8) + "." + ext;
		d.uploads.put(path, file);
		u.avatar = path;
		u.avatarMd5 = md5(file);
		return m("avatar", url(path), "avatar_md5", u.avatarMd5);
	}

	Map<String, Object> loginAs(User u) {
		session = new Session();
		session.sid = d.hex(32);
		session.formhash = d.hex(8);
		session.user = u;
		d.sessions.put(session.sid, session);
		setCookie = COOKIE + "=" + session.sid + "; path=/";
		return m("cookiepre", COOKIE_PRE, "auth", session.sid, "saltkey", d.hex(8), "member_uid", u.uid,
				"member_username", u.username, "member_avatar", url(d.avatarPath(u)), "groupid", 10,
				"formhash", session.formhash, "ismoderator", 0, "readaccess", 10,
				"member_avatar_md5", u.avatarMd5, "member_gender", u.gender);
	}

	User newUser(String name, String password) throws Exception {
		User u = new User();
		for (User o : d.seed.users) u.uid = Math.max(u.uid, o.uid);
		u.uid++;
		u.username = name;
		u.password = md5(password);
		u.avatarMd5 = d.fileMd5(d.avatarPath(u));
		d.seed.users.add(u);
		return u;
	}

	boolean taken(String name) {
		for (User u : d.seed.users) if (u.username.equalsIgnoreCase(name)) return true;
		return false;
	}

	User userByMobile(String mobile) {
		for (User u : d.seed.users) if (mobile.equals(u.mobile)) return u;
		return null;
	}

	String mobile(Map<String, String> q) {
		String mobile = str(q, "mobiles").trim();
		if (!mobile.matches("1\\d{10}")) throw new Fail(400, "mobile_invalid", "请输入正确的手机号码");
		return mobile;
	}

	/** Sends a text message: this stand-in prints it, as the SMS gateway would deliver it. */
	void sms(String mobile, String code, String text) {
		d.lastSms.put(mobile, code);
		System.out.println("[SMS to " + mobile + "] " + text);
	}

	/**
	 * The signed-in user, or a Fail with the "not logged in" messageval the calling screen looks
	 * for. With hashKey, that parameter must carry the session's formhash.
	 */
	User need(String messageval, Map<String, String> q, String hashKey) {
		if (session == null) {
			throw new Fail(403, messageval, messageval.startsWith("to_login") ? "请先登录后再进行本操作"
					: messageval.startsWith("login_before") ? "请先登录后再进入个人中心" : "抱歉，您尚未登录，没有权限进行此操作");
		}
		if (hashKey != null && !session.formhash.equals(str(q, hashKey))) {
			throw new Fail(400, "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
		}
		return session.user;
	}

	static String imageType(byte[] b) {
		if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "png";
		if (b.length > 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
		if (b.length > 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
		return null;
	}

	// ---- portal

	Map<String, Object> portalList(Map<String, String> q) {
		int catid = num(q, "catid", 0);
		List<Article> list = new ArrayList<Article>();
		for (Article a : d.seed.articles) if (catid == 0 || a.catid == catid) list.add(a);
		return page("articlelist", newest(list, a -> a.dateline), q, 10, this::article);
	}

	Map<String, Object> portalSearch(Map<String, String> q) {
		String text = searchText(q);
		List<Article> list = new ArrayList<Article>();
		for (Article a : d.seed.articles) if (contains(a.title + " " + a.summary, text)) list.add(a);
		return page("articlelist", newest(list, a -> a.dateline), q, 10, this::article);
	}

	Map<String, Object> portalBlock(Map<String, String> q) {
		for (Block b : d.seed.blocks) {
			if (b.bid == num(q, "bid", 0)) {
				List<Object> items = new ArrayList<Object>();
				for (int aid : b.aids) {
					Article a = d.article(aid);
					items.add(m("id", a.aid, "aid", a.aid, "title", a.title, "summary", a.summary, "pic", url(a.pic),
							"contenturl", contentUrl(a)));
				}
				return m("block", items);
			}
		}
		throw new Fail(404, "block_not_exist", "抱歉，指定的模块不存在");
	}

	Map<String, Object> portalView(Map<String, String> q) {
		Article a = article(q, "aid");
		a.viewnum++;
		List<Article> same = new ArrayList<Article>();
		for (Article o : d.seed.articles) if (o.catid == a.catid && o.aid != a.aid) same.add(o);
		List<Object> related = new ArrayList<Object>();
		for (Article o : newest(same, x -> x.dateline)) {
			if (related.size() == 10) break;
			User u = d.user(o.uid);
			related.add(m("aid", o.aid, "catid", o.catid, "bid", "", "uid", o.uid, "username", u.username, "title", o.title,
					"author", u.username, "summary", o.summary, "avatar", url(d.avatarPath(u)), "avatar_md5", u.avatarMd5,
					"hasfav", hasfav("aid", o.aid)));
		}
		Map<String, Object> view = article(a);
		view.put("related", related);
		return m("article", view);
	}

	Map<String, Object> portalComment(Map<String, String> q) {
		Article a = article(q, "aid");
		List<Comment> list = new ArrayList<Comment>();
		for (Comment c : d.seed.comments) if (c.aid == a.aid) list.add(c);
		return page("commentlist", newest(list, c -> c.dateline), q, 10, c -> {
			User u = d.user(c.uid);
			return m("cid", c.cid, "uid", c.uid, "username", u.username, "id", c.aid, "idtype", "aid",
					"dateline", date(c.dateline), "status", 0, "message", c.message, "avatar", url(d.avatarPath(u)),
					"avatar_md5", u.avatarMd5, "attachments", new ArrayList<String>());
		});
	}

	Map<String, Object> portalAddComment(Map<String, String> q) {
		User u = need("to_login//1", q, null);
		Article a = article(q, "aid");
		String message = str(q, "message").trim();
		if (message.isEmpty()) throw new Fail(400, "content_is_too_short", "抱歉，评论内容不能为空");
		Comment c = new Comment();
		c.cid = ++d.nextCid;
		c.aid = a.aid;
		c.uid = u.uid;
		c.dateline = now();
		c.message = escape(message);
		d.seed.comments.add(c);
		return m("cid", c.cid, "commentnum", d.commentnum(a));
	}

	Map<String, Object> portalClick(Map<String, String> q) {
		Article a = article(q, "id");
		if (!"aid".equals(str(q, "idtype")) || !md5(a.uid + "\t" + a.dateline).equalsIgnoreCase(str(q, "hash"))) {
			throw new Fail(400, "submit_invalid", "抱歉，表态验证失败");
		}
		int clickid = num(q, "clickid", 0);
		if (clickid == 1) a.click1++;
		else if (clickid == 2) a.click2++;
		else throw new Fail(400, "click_no_exist", "抱歉，表态项目不存在");
		return m("clicks", m("click1", a.click1, "click2", a.click2));
	}

	Map<String, Object> article(Article a) {
		User u = d.user(a.uid);
		return m("aid", a.aid, "catid", a.catid, "catname", a.catid > 0 && a.catid <= d.seed.categories.size() ? d.seed.categories.get(a.catid - 1) : "", "bid", "", "uid", a.uid,
				"username", u.username, "author", u.username, "title", a.title, "summary", a.summary, "pic", url(a.pic),
				"id", a.aid, "idtype", "aid", "dateline", date(a.dateline), "dbdateline", a.dateline,
				"avatar", url(d.avatarPath(u)), "avatar_md5", u.avatarMd5, "click1", a.click1, "click2", a.click2,
				"commentnum", d.commentnum(a), "viewnum", a.viewnum, "favtimes", d.favtimes("aid", a.aid),
				"hasfav", hasfav("aid", a.aid), "contenturl", contentUrl(a), "url", contentUrl(a));
	}

	static String contentUrl(Article a) {
		return ForumData.FILE_HOST + "portal.php?mod=view&aid=" + a.aid;
	}

	Article article(Map<String, String> q, String key) {
		Article a = d.article(num(q, key, 0));
		if (a == null) throw new Fail(404, "article_not_exist", "抱歉，指定的文章不存在或已被删除");
		return a;
	}

	// ---- forum

	Map<String, Object> forumList() {
		long local = now() + 8 * 3600, today = local - local % 86400 - 8 * 3600;
		List<Object> forums = new ArrayList<Object>();
		for (Board b : d.seed.forums) {
			int threads = 0, posts = 0, todayposts = 0;
			for (Topic t : d.seed.threads) {
				if (t.fid != b.fid) continue;
				threads++;
				posts += t.posts.size();
				for (Post p : t.posts) if (p.dateline >= today) todayposts++;
			}
			forums.add(m("fid", b.fid, "name", b.name, "threads", threads, "posts", posts, "todayposts", todayposts, "icon", url(b.icon)));
		}
		List<Topic> hot = new ArrayList<Topic>();
		for (Topic t : d.seed.threads) if (t.options.isEmpty()) hot.add(t);
		Collections.sort(hot, Comparator.comparingInt((Topic t) -> t.posts.size()).thenComparingInt(t -> t.views).reversed());
		List<Object> hotthread = new ArrayList<Object>();
		for (Topic t : hot.subList(0, Math.min(5, hot.size()))) hotthread.add(topic(t));
		return m("forumlist", forums, "hotthread", hotthread);
	}

	Map<String, Object> forumDisplay(Map<String, String> q) {
		Board b = d.board(num(q, "fid", 0));
		if (b == null) throw new Fail(404, "forum_nonexistence", "抱歉，指定的版块不存在");
		String tvType = str(q, "tv_type");
		boolean filter = "sortid".equals(str(q, "filter")) && !tvType.isEmpty() && !"all".equals(tvType);
		List<Topic> list = new ArrayList<Topic>();
		for (Topic t : d.seed.threads) if (t.fid == b.fid && (!filter || tvType.equals(t.tv_type))) list.add(t);
		String orderby = str(q, "orderby");
		if ("ratetimes".equals(orderby)) {
			Collections.sort(list, Comparator.comparingInt((Topic t) -> t.rates.size()).thenComparingLong(t -> t.dateline).reversed());
		} else {
			newest(list, "dateline".equals(orderby) ? t -> t.dateline : d::lastpost);
		}
		Map<String, Object> v = page("forum_threadlist", list, q, num(q, "tpp", 20), this::topic);
		v.put("forum", m("fid", b.fid, "name", b.name, "threads", list.size(), "icon", url(b.icon)));
		return v;
	}

	Map<String, Object> viewThread(Map<String, String> q) {
		Topic t = topic(q);
		t.views++;
		Map<String, Object> thread = topic(t);
		thread.put("message", t.posts.get(0).message);
		List<Object> relate = new ArrayList<Object>();
		List<Topic> same = new ArrayList<Topic>();
		for (Topic o : d.seed.threads) if (o.fid == t.fid && o.tid != t.tid) same.add(o);
		for (Topic o : newest(same, x -> x.dateline)) {
			if (relate.size() == 10) break;
			User u = d.user(o.uid);
			relate.add(m("tid", o.tid, "subject", o.subject, "avatar", url(d.avatarPath(u)), "avatar_md5", u.avatarMd5,
					"author", u.username, "authorid", u.uid, "dateline", date(o.dateline), "favtimes", d.favtimes("tid", o.tid),
					"recommend_add", o.recommend_add, "recommend_sub", o.recommend_sub, "replies", o.posts.size() - 1, "views", o.views));
		}
		thread.put("relateitem", relate);
		Map<String, Object> v = page("postlist", t.posts.subList(1, t.posts.size()), q, num(q, "tpp", 10), p -> {
			User u = d.user(p.uid);
			return m("pid", p.pid, "tid", p.tid, "author", u.username, "authorid", u.uid, "avatar", url(d.avatarPath(u)),
					"avatar_md5", u.avatarMd5, "dateline", date(p.dateline), "dbdateline", p.dateline, "message", p.message,
					"attachments", attachments(p));
		});
		v.put("thread", thread);
		return v;
	}

	Map<String, Object> recommend(Map<String, String> q) {
		need("to_login//1", q, "hash");
		Topic t = topic(q);
		String how = str(q, "do");
		if ("add".equals(how)) t.recommend_add++;
		else if ("subtract".equals(how)) t.recommend_sub++;
		else throw new Fail(400, "recommend_invalid", "抱歉，无效的评价操作");
		return m("thread", m("tid", t.tid, "recommend_add", t.recommend_add, "recommend_sub", t.recommend_sub));
	}

	Map<String, Object> rateLog(Map<String, String> q) {
		Topic t = topic(q);
		int pid = num(q, "pid", t.posts.get(0).pid);
		List<Rate> list = new ArrayList<Rate>();
		for (Rate r : t.rates) if (r.pid == pid) list.add(r);
		List<Object> log = new ArrayList<Object>();
		for (Rate r : newest(list, r -> r.dateline)) {
			User u = d.user(r.uid);
			log.add(m("avatar", url(d.avatarPath(u)), "avatar_md5", u.avatarMd5, "dateline", date(r.dateline), "extcredits", 1,
					"pid", r.pid, "reason", r.reason, "score", String.format(java.util.Locale.ROOT, "%.1f", r.score),
					"uid", u.uid, "username", u.username));
		}
		return m("ratelog", log, "count", log.size());
	}

	Map<String, Object> rate(Map<String, String> q) {
		User u = need("to_login//1", q, "formhash");
		Topic t = topic(q);
		Post post = null;
		for (Post p : t.posts) if (p.pid == num(q, "pid", 0)) post = p;
		if (post == null) throw new Fail(404, "rate_post_error", "抱歉，指定的帖子不存在");
		double score;
		try {
			score = Double.parseDouble(str(q, "score1").trim().replaceFirst("^\\+", ""));
		} catch (NumberFormatException e) {
			score = -1;
		}
		if (score <= 0 || score > 10) throw new Fail(400, "thread_rate_range_invalid", "抱歉，评分须在 0.1 到 10 之间");
		String reason = str(q, "reason").trim();
		if (reason.isEmpty()) throw new Fail(400, "admin_reason_invalid", "请填写评分理由");
		Rate r = new Rate();
		r.tid = t.tid;
		r.pid = post.pid;
		r.uid = u.uid;
		r.dateline = now();
		r.score = score;
		r.reason = escape(reason);
		t.rates.add(r);
		return m("tid", t.tid, "pid", post.pid, "scorev", d.scorev(t), "ratetimes", t.rates.size());
	}

	Map<String, Object> sendReply(Map<String, String> q) {
		User u = need("replyperm_login_nopermission//1", q, "formhash");
		Topic t = topic(q);
		Post p = post(t, u, str(q, "message"));
		return m("tid", t.tid, "pid", p.pid);
	}

	Map<String, Object> newThread(Map<String, String> q) {
		User u = need("postperm_login_nopermission//1", q, "formhash");
		Board b = d.board(num(q, "fid", 0));
		if (b == null) throw new Fail(404, "forum_nonexistence", "抱歉，指定的版块不存在");
		String subject = str(q, "subject").trim();
		if (subject.isEmpty() || str(q, "message").trim().isEmpty()) throw new Fail(400, "post_sm_isnull", "抱歉，您尚未输入标题或内容");
		if (subject.length() > 80) throw new Fail(400, "post_subject_toolong", "抱歉，您的标题超过 80 个字符修改标题长度");
		Topic t = new Topic();
		for (Topic o : d.seed.threads) t.tid = Math.max(t.tid, o.tid);
		t.tid++;
		t.fid = b.fid;
		t.uid = u.uid;
		t.subject = escape(subject);
		t.dateline = now();
		d.seed.threads.add(t);
		Post p = post(t, u, str(q, "message"));
		return m("tid", t.tid, "pid", p.pid, "fid", b.fid);
	}

	Post post(Topic t, User u, String message) {
		if (message.trim().isEmpty()) throw new Fail(400, "post_message_tooshort", "抱歉，您的帖子内容不能为空");
		Post p = new Post();
		p.uid = u.uid;
		p.dateline = now();
		p.message = escape(message.trim()).replace("\r\n", "\n").replace("\n", "<br />");
		d.addPost(t, p);
		return p;
	}

	Map<String, Object> forumSearch(Map<String, String> q) {
		String text = searchText(q);
		boolean games = "1".equals(str(q, "searchtype"));
		List<Topic> list = new ArrayList<Topic>();
		for (Topic t : d.seed.threads) {
			if (games == !t.options.isEmpty() && contains(t.subject + " " + plain(t.posts.get(0).message), text)) list.add(t);
		}
		return page("threadlist", newest(list, t -> t.dateline), q, 10, this::topic);
	}

	Map<String, Object> topic(Topic t) {
		User u = d.user(t.uid);
		Board b = d.board(t.fid);
		List<Object> options = new ArrayList<Object>();
		for (int i = 0; i < t.options.size(); i++) {
			options.add(m("title", i < b.optiontitles.size() ? b.optiontitles.get(i) : "", "value", t.options.get(i)));
		}
		Post first = t.posts.get(0);
		String text = plain(first.message);
		return m("tid", t.tid, "pid", first.pid, "fid", t.fid, "subject", t.subject,
				"summary", text.length() > 80 ? text.substring(0, 80) : text, "author", u.username, "authorid", u.uid,
				"avatar", url(d.avatarPath(u)), "avatar_md5", u.avatarMd5, "dateline", date(t.dateline), "dbdateline", t.dateline,
				"lastpost", date(d.lastpost(t)), "replies", t.posts.size() - 1, "views", t.views,
				"recommend_add", t.recommend_add, "recommend_sub", t.recommend_sub, "favtimes", d.favtimes("tid", t.tid),
				"hasfav", hasfav("tid", t.tid), "scorev", d.scorev(t), "ratetimes", t.rates.size(),
				"coverpath", url(t.coverpath), "tv_type", t.tv_type, "optionlist", options, "attachments", attachments(first));
	}

	List<Object> attachments(Post p) {
		List<Object> list = new ArrayList<Object>();
		for (String a : p.attachments) list.add(m("url", url(a)));
		return list;
	}

	Topic topic(Map<String, String> q) {
		Topic t = d.topic(num(q, "tid", 0));
		if (t == null) throw new Fail(404, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除");
		return t;
	}

	// ---- member lists and favourites

	Map<String, Object> myThreads(Map<String, String> q) {
		User u = need("login_before_enter_home//1", q, null);
		List<Topic> list = new ArrayList<Topic>();
		for (Topic t : d.seed.threads) if (t.uid == u.uid) list.add(t);
		return page("forum_threadlist", newest(list, t -> t.dateline), q, 10, this::topic);
	}

	Map<String, Object> myReplies(Map<String, String> q) {
		User u = need("login_before_enter_home//1", q, null);
		List<Post> list = new ArrayList<Post>();
		for (Topic t : d.seed.threads) for (Post p : t.posts.subList(1, t.posts.size())) if (p.uid == u.uid) list.add(p);
		return page("forum_postlist", newest(list, p -> p.dateline), q, 10, p -> {
			Map<String, Object> item = topic(d.topic(p.tid));
			item.putAll(m("pid", p.pid, "message", p.message, "summary", plain(p.message), "author", u.username, "authorid", u.uid,
					"avatar", url(d.avatarPath(u)), "avatar_md5", u.avatarMd5, "dateline", date(p.dateline), "dbdateline", p.dateline,
					"attachments", attachments(p)));
			return item;
		});
	}

	Map<String, Object> myFavorites(Map<String, String> q) {
		User u = need("login_before_enter_home//1", q, null);
		List<Fav> list = new ArrayList<Fav>();
		for (Fav f : d.seed.favorites) if (f.uid == u.uid) list.add(f);
		return page("forum_favlist", newest(list, f -> f.dateline), q, 10, f -> {
			Map<String, Object> item;
			if (f.idtype.equals("aid")) {
				Map<String, Object> a = article(d.article(f.id));
				item = m("title", a.get("title"), "summary", a.get("summary"), "pic", a.get("pic"), "catid", a.get("catid"),
						"avatar", a.get("avatar"), "username", a.get("username"), "author", a.get("author"),
						"click1", a.get("click1"), "click2", a.get("click2"), "recommend_add", a.get("click1"),
						"recommend_sub", a.get("click2"), "commentnum", a.get("commentnum"), "contenturl", a.get("contenturl"));
			} else {
				Map<String, Object> t = topic(d.topic(f.id));
				item = m("title", t.get("subject"), "summary", t.get("subject"), "pic", t.get("coverpath"), "catid", "",
						"avatar", t.get("avatar"), "username", t.get("author"), "author", t.get("author"),
						"click1", t.get("recommend_add"), "click2", t.get("recommend_sub"), "recommend_add", t.get("recommend_add"),
						"recommend_sub", t.get("recommend_sub"), "commentnum", t.get("replies"));
			}
			item.putAll(m("favid", f.favid, "id", f.id, "idtype", f.idtype, "dateline", date(f.dateline),
					"favtimes", d.favtimes(f.idtype, f.id)));
			return item;
		});
	}

	Map<String, Object> addFavorite(Map<String, String> q) {
		User u = need("to_login//1", q, "formhash");
		String idtype = "article".equals(str(q, "type")) ? "aid" : "thread".equals(str(q, "type")) ? "tid" : "";
		int id = num(q, "id", 0);
		if (idtype.equals("aid") ? d.article(id) == null : idtype.isEmpty() || d.topic(id) == null) {
			throw new Fail(404, "favorite_does_not_exist", "抱歉，您要收藏的内容不存在");
		}
		Fav f = d.fav(u.uid, idtype, id);
		if ("1".equals(str(q, "hasfav"))) {
			d.seed.favorites.remove(f);
			return m("id", id, "idtype", idtype, "hasfav", 0, "favtimes", d.favtimes(idtype, id));
		}
		if (f == null) {
			f = new Fav();
			f.favid = ++d.nextFavid;
			f.uid = u.uid;
			f.idtype = idtype;
			f.id = id;
			f.dateline = now();
			d.seed.favorites.add(f);
		}
		return m("favid", f.favid, "id", id, "idtype", idtype, "hasfav", 1, "favtimes", d.favtimes(idtype, id));
	}

	String hasfav(String idtype, int id) {
		return session != null && d.fav(session.user.uid, idtype, id) != null ? "1" : "0";
	}

	// ---- app

	Map<String, Object> appGet(Map<String, String> q) {
		String type = str(q, "type").isEmpty() ? "android" : str(q, "type");
		App latest = null;
		for (App a : d.seed.apps) if (a.type.equals(type) && (latest == null || newer(a.version, latest.version))) latest = a;
		if (latest == null || !newer(latest.version, str(q, "v"))) return m("appget", m("update", "0"));
		return m("appget", m("update", "1", "app_details", m("id", latest.id, "name", latest.name, "version", latest.version,
				"details", latest.details, "is_unable", latest.is_unable, "size", String.valueOf(new File(d.files, latest.file).length()),
				"url", url(latest.file), "dateline", String.valueOf(latest.dateline))));
	}

	Map<String, Object> appGetNum(Map<String, String> q) {
		for (App a : d.seed.apps) {
			if (a.id == num(q, "id", 0)) {
				a.downloads++;
				return m("id", a.id, "downnum", a.downloads);
			}
		}
		throw new Fail(404, "app_not_exist", "抱歉，指定的应用不存在");
	}

	/** Whether version a is above version b, compared number by number ("1.10" > "1.9"). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
			if (c != 0) return c > 0;
		}
		return false;
	}

	// ---- helpers

	/** One page of a list: the items under key, with count (all items), perpage and page. */
	<T> Map<String, Object> page(String key, List<T> all, Map<String, String> q, int perpage, Function<T, Object> view) {
		perpage = Math.max(1, perpage);
		int page = Math.max(1, num(q, "page", 1));
		List<Object> items = new ArrayList<Object>();
		for (int i = (page - 1) * perpage; i < Math.min(all.size(), page * perpage); i++) items.add(view.apply(all.get(i)));
		return m(key, items, "count", all.size(), "perpage", perpage, "page", page);
	}

	static <T> List<T> newest(List<T> list, Function<T, Long> time) {
		Collections.sort(list, Comparator.comparing(time).reversed());
		return list;
	}

	String searchText(Map<String, String> q) {
		String text = str(q, "srchtxt").trim();
		if (text.isEmpty()) throw new Fail(400, "search_srchtxt_invalid", "请输入搜索关键字");
		return text;
	}

	/** A message's text without its tags, for a summary. */
	static String plain(String html) {
		return html.replace("<br />", " ").replaceAll("<[^>]*>", "");
	}

	static boolean contains(String text, String part) {
		return text.toLowerCase().contains(part.toLowerCase());
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String str(Map<String, String> q, String key) {
		String v = q == null ? null : q.get(key);
		return v == null ? "" : v;
	}

	static int num(Map<String, String> q, String key, int def) {
		String v = str(q, key).trim();
		return v.isEmpty() ? def : toInt(v);
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
