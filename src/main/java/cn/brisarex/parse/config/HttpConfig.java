/*
 * Holds the constants shared by the request and parsing code: a few fixed request parameters, the
 * base URL, and the integer type codes that DiscuzProtocol.parseProtocol switches on. The codes
 * run from 0 to 44 with no gaps or repeats, and the Page note on each matches its value. Because
 * they are used as switch case labels, they must stay static final compile-time constants with
 * distinct values.
 */
package cn.brisarex.parse.config;

/**
 * Only static constants are declared here, and nothing is instantiated or changed at run time.
 * REGISTER_TYPE (26) and HTTP_REQUEST_TYPE_REGISTER (2) are separate codes, and only the latter
 * has a parse branch.
 */
public class HttpConfig {
	/**
	 * These are stored as strings, so they can be joined into request text without conversion.
	 */
	public static final String bid = "79";
	public static final String catid = "1";
	public static final String version = "4";
	/**
	 * The URL ends with a question mark, so callers append query parameters directly without
	 * adding a separator.
	 */
	public static final String URL = "http://www.forum.example/api/mobile/index.php?";

	/** Page:0 消息类型 **/
	public static final int MESSAGE_TYPE = 0;
	/** Page:1 登录类型 **/
	public static final int HTTP_REQUEST_TYPE_LOGIN = 1;
	/** Page:2 注册类型 **/
	public static final int HTTP_REQUEST_TYPE_REGISTER = 2;
	/** Page:3 攻略类型 **/
	public static final int ARTICLE_LIST_TYPE = 3;
	/** Page:4 攻略详情类型 **/
	public static final int ARTICLE_DETAILS_TYPE = 4;
	/** Page:5 攻略置顶评论 **/
	public static final int ARTICLE_TOP_TYPE = 5;
	/** Page:6 攻略评论 **/
	public static final int COMMENT_LIST_TYPE = 6;
	/** Page:7 游戏列表页面 **/
	public static final int GAME_LIST_TYPE = 7;
	/** Page:8 游戏详情页面 **/
	public static final int GAME_DETAILS_TYPE = 8;
	/** Page:9 后院分类面 **/
	public static final int HOU_YUAN_TYPE_TYPE = 9;
	/** Page:10 后院某一类帖子面 **/
	public static final int HOU_YUAN_TYPE_POST_TYPE = 10;
	/** Page:11 后院列表面 **/
	public static final int HOU_YUAN_LIST_TYPE = 11;
	/** Page:12 帖子详情页面 **/
	public static final int POST_DETAILS_TYPE = 12;
	/** Page:13 攻略点赞 **/
	public static final int ARTICLE_DING_TYPE = 13;
	/** Page:14 攻略踩 **/
	public static final int ARTICLE_CAI_TYPE = 14;
	/** Page:15 帖子点赞 **/
	public static final int POST_DING_TYPE = 15;
	/** Page:16 帖子踩 **/
	public static final int POST_CAI_TYPE = 16;
	/** Page:17 游戏点赞 **/
	public static final int GAME_DING_TYPE = 17;
	/** Page:18 游戏踩 **/
	public static final int GAME_CAI_TYPE = 18;
	/** Page:19 发送评论及回复 **/
	public static final int SEND_COMMENT_TYPE = 19;
	/** Page:20 回复评论 **/
	public static final int REPLY_COMMENT_TYPE = 20;
	/** Page:21 发表帖子 **/
	public static final int PUBLISH_POST_TYPE = 21;
	/** Page:22 评分 **/
	public static final int SCORE_GAME_TYPE = 22;
	/** Page:23 找回密码类型 **/
	public static final int FIND_PWD_TYPE = 23;
	/** Page:24 游戏评分列表 **/
	public static final int GMAE_RATE_LIST_TYPE = 24;
	/** Page:25 验证码 **/
	public static final int GET_VALIDATE_TYPE = 25;
	/** Page:26 注册 **/
	public static final int REGISTER_TYPE = 26;
	/** Page:27 我的帖子 **/
	public static final int MY_POST_TYPE = 27;
	/** Page:28 我的收藏 **/
	public static final int MY_COLLECT_TYPE = 28;
	/** Page:29 我的回复 **/
	public static final int MY_REPLY_TYPE = 29;
	/** Page:30 修改资料 **/
	public static final int MODIFIY_INFO_TYPE = 30;
	/** Page:31 修改头像 **/
	public static final int MODIFIY_AVATOR_TYPE = 31;
	/** Page:32 搜索游戏 **/
	public static final int SEARCH_GAME_TYPE = 32;
	/** Page:33 搜索帖子 **/
	public static final int SEARCH_POST_TYPE = 33;
	/** Page:34 是否收藏 **/
	public static final int IS_COLLECT_TYPE = 34;
	/** Page:35 用户信息 **/
	public static final int USER_INFO_TYPE = 35;
	/** Page:36 手游最新列表 **/
	public static final int GAME_MOBILE_LIST_TYPE = 36;
	/** Page:37 手游时间列表 **/
	public static final int GAME_MOBILE_TIME_LIST_TYPE = 37;
	/** Page:38 手游最热列表 **/
	public static final int GAME_MOBILE_HOT_LIST_TYPE = 38;
	/** Page:39 视频列表 **/
	public static final int GAME_VIDEO_LIST_TYPE = 39;
	/** Page:40 视频最新列表 **/
	public static final int GAME_VIDEO_TIME_LIST_TYPE = 40;
	/** Page:41 视频最热列表 **/
	public static final int GAME_VIDEO_HOT_LIST_TYPE = 41;
	/** Page:42 检查版本 **/
	public static final int CHECK_VERSION = 42;
	/** Page:43 应用下载完成 **/
	public static final int APP_DOWNLOAD_FINISH = 43;
	/** Page:44 其他登录 **/
	public static final int HTTP_REQUEST_TYPE_OTHER_LOGIN = 44;
}
