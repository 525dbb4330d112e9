/*
 * Turns a raw server response string into a BaseEntity by picking a parser according to a request
 * type code from HttpConfig. Callers get the shared instance through getInstance, may hand it an
 * Android Context with setContext, and then call parseProtocol with the code and the response
 * text. Each branch builds a fresh MsgParse, UserParse, ArticleListParse, CommentListParse,
 * GameParse or PostParse around the string and returns the entity its method yields. The stored
 * context is the only state kept between calls, and it is passed to the parser methods that take
 * one.
 */
package cn.brisarex.parse;

import android.content.Context;

import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.result.ArticleListParse;
import cn.brisarex.parse.result.CommentListParse;
import cn.brisarex.parse.result.GameParse;
import cn.brisarex.parse.result.MsgParse;
import cn.brisarex.parse.result.PostParse;
import cn.brisarex.parse.result.UserParse;

public class DiscuzProtocol {

	/**
	 * Filled lazily by getInstance. It is public and not final, so any code can read it or replace
	 * it.
	 */
	public static DiscuzProtocol parseProtocol = null;
	/**
	 * Set only through setContext and never cleared. Until then it is null, and that null is what
	 * parseLogin, parseArticleList, parseGameDetails, parsePostList, parsePostDetails,
	 * parseMyCollectList, parseReplyList and parseModifyInfo receive.
	 */
	private Context context = null;

	public static DiscuzProtocol getInstance() {
		// The instance is created on the first call and the same one is returned afterwards, so a
		// context set once stays in effect for every later caller.
		if (parseProtocol == null) {
			parseProtocol = new DiscuzProtocol();
		}
		return parseProtocol;
	}

	/**
	 * 
	 * @param types
	 * @param discuzStr
	 * @return
	 */
	public BaseEntity parseProtocol(int types, String discuzStr) {
		// This is the default result. It comes back unchanged when types matches no case (for
		// example HOU_YUAN_LIST_TYPE, SEND_COMMENT_TYPE or CHECK_VERSION) or when the chosen
		// parser throws an Exception.
		BaseEntity entity = new BaseEntity();

		// Case labels are HttpConfig compile-time constants, so each code can appear only once.
		// Every branch ends in break, so one call never runs two parsers.
		switch (types) {
		case HttpConfig.MESSAGE_TYPE:
			try {
				MsgParse msgP = new MsgParse(discuzStr);
				entity = msgP.parseMsg();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.HTTP_REQUEST_TYPE_LOGIN:
			try {
				UserParse userP = new UserParse(discuzStr);
				entity = userP.parseLogin(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// Registration, USER_INFO_TYPE and HTTP_REQUEST_TYPE_OTHER_LOGIN all reuse parseLogin with
		// the context, so their responses are read exactly like a login response.
		case HttpConfig.HTTP_REQUEST_TYPE_REGISTER:
			try {
				UserParse userP = new UserParse(discuzStr);
				entity = userP.parseLogin(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// ArticleListParse serves the list, details, top, like, dislike and collection codes. Only
		// the list and collection methods receive the context.
		case HttpConfig.ARTICLE_LIST_TYPE:
			try {
				ArticleListParse articleP = new ArticleListParse(discuzStr);
				entity = articleP.parseArticleList(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.ARTICLE_DETAILS_TYPE:
			try {
				ArticleListParse articleP = new ArticleListParse(discuzStr);
				entity = articleP.parseArticleDetails();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.ARTICLE_TOP_TYPE:
			try {
				ArticleListParse articleP = new ArticleListParse(discuzStr);
				entity = articleP.parseArticleTop();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// Comment lists are parsed without the context.
		case HttpConfig.COMMENT_LIST_TYPE:
			try {
				CommentListParse commentP = new CommentListParse(discuzStr);
				entity = commentP.parseCommentList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// The same parseGameList also handles the mobile and video list codes further down.
		case HttpConfig.GAME_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_DETAILS_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameDetails(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// PostParse covers the category, post list, details, like, dislike, my-post, my-reply and
		// search codes.
		case HttpConfig.HOU_YUAN_TYPE_TYPE:
			try {
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostType();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.HOU_YUAN_TYPE_POST_TYPE:
			try {
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostList(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.POST_DETAILS_TYPE:
			try {
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostDetails(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.ARTICLE_DING_TYPE:
			try {// 点赞
				ArticleListParse articleP = new ArticleListParse(discuzStr);
				entity = articleP.parseArticleDing();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.ARTICLE_CAI_TYPE:
			try {// 踩
				ArticleListParse articleP = new ArticleListParse(discuzStr);
				entity = articleP.parseArticleCai();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.POST_DING_TYPE:
			try {// 点赞
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostDing();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.POST_CAI_TYPE:
			try {// 踩
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostCai();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_DING_TYPE:
			try {// 点赞
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameDing();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_CAI_TYPE:
			try {// 踩
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameCai();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GMAE_RATE_LIST_TYPE:
			try {// 评分
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameRateList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// My posts use the same parsePostList call as HOU_YUAN_TYPE_POST_TYPE, so both responses
		// must share one layout.
		case HttpConfig.MY_POST_TYPE:
			try {
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostList(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.MY_COLLECT_TYPE:
			try {
				ArticleListParse articleP = new ArticleListParse(discuzStr);
				entity = articleP.parseMyCollectList(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.MY_REPLY_TYPE:
			try {
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parseReplyList(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// Profile changes go through parseModifyInfo with the context. MODIFIY_AVATOR_TYPE has no
		// branch and returns the blank entity.
		case HttpConfig.MODIFIY_INFO_TYPE:
			try {
				UserParse userP = new UserParse(discuzStr);
				entity = userP.parseModifyInfo(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// Both search codes call their parsers without the context.
		case HttpConfig.SEARCH_GAME_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameSearch();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.SEARCH_POST_TYPE:
			try {
				PostParse houP = new PostParse(discuzStr);
				entity = houP.parsePostSearch();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.USER_INFO_TYPE:
			try {
				UserParse userP = new UserParse(discuzStr);
				entity = userP.parseLogin(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.HTTP_REQUEST_TYPE_OTHER_LOGIN:
			try {
				UserParse userP = new UserParse(discuzStr);
				entity = userP.parseLogin(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// The three mobile and three video list codes differ only in which request was sent. Each
		// response goes to the same parseGameList.
		case HttpConfig.GAME_MOBILE_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_MOBILE_TIME_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_MOBILE_HOT_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_VIDEO_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_VIDEO_TIME_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpConfig.GAME_VIDEO_HOT_LIST_TYPE:
			try {
				GameParse gameP = new GameParse(discuzStr);
				entity = gameP.parseGameList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}

		// Whatever the parser returned is passed through as is, with no check on its contents
		// here.
		return entity;
	}

	public void setContext(Context context) {
		// Call this before parsing any type whose parser takes a context. The reference is kept
		// until it is replaced.
		this.context = context;
	}
}
