/*
 * Holds one forum thread or post as read from the server's JSON, with its option list, attached
 * images and related threads kept in nested value types. All text and all counts are kept as
 * strings, so callers parse numbers themselves and must treat "" as missing. The nested types are
 * Serializable and expose no setters, only read accessors.
 */
package cn.brisarex.parse.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子/游戏主题，由Gson按JSON键名填充（thread、forum_threadlist、threadlist、postlist等）
 */
public class GameEntity extends BaseEntity {
	/**
	 * Every string field starts as "", so a field that was never filled reads as "" rather than
	 * null and can be shown or compared without a null check.
	 */
	private String tid = "";
	private String pid = "";
	private String subject = "";
	private String author = "";
	private String authorid = "";
	private String avatar = "";
	private String avatar_md5 = "";
	private String dateline = "";
	private String favtimes = "";
	private String views = "";
	private String replies = "";
	private String recommend_add = "";
	private String recommend_sub = "";
	private String message = "";
	private String summary = "";
	private String coverpath = "";
	private String scorev = "";
	private String hasfav = "";
	/**
	 * The three lists have no initializer, so they stay null until filled and code that iterates
	 * them must check for null first.
	 */
	private ArrayList<OptionEntity> optionlist;
	private ArrayList<AttachmentEntity> attachments;
	private ArrayList<RelateItemEntity> relateitem;

	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getPid() {
		return pid;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setAvatar_md5(String avatar_md5) {
		this.avatar_md5 = avatar_md5;
	}
	public String getDateline() {
		return dateline;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public void setFavtimes(String favtimes) {
		this.favtimes = favtimes;
	}
	public void setViews(String views) {
		this.views = views;
	}
	public String getReplies() {
		return replies;
	}
	public void setReplies(String replies) {
		this.replies = replies;
	}
	/**
	 * Recommendation counts stay text like the other counts; parsing one for arithmetic has to
	 * handle "" when the value never arrived.
	 */
	public String getRecommend_add() {
		return recommend_add;
	}
	public void setRecommend_add(String recommend_add) {
		this.recommend_add = recommend_add;
	}
	public String getRecommend_sub() {
		return recommend_sub;
	}
	public void setRecommend_sub(String recommend_sub) {
		this.recommend_sub = recommend_sub;
	}
	public String getMessage() {
		return message;
	}
	public String getSummary() {
		return summary;
	}
	public String getCoverpath() {
		return coverpath;
	}
	public String getScorev() {
		return scorev;
	}
	public String getHasfav() {
		return hasfav;
	}
	public void setHasfav(String hasfav) {
		this.hasfav = hasfav;
	}
	/**
	 * Returns the entity's own list, not a copy, so adding to it or removing from it changes this
	 * entity; it is null when the list was never filled.
	 */
	public ArrayList<OptionEntity> getOptionlist() {
		return optionlist;
	}
	public ArrayList<AttachmentEntity> getAttachments() {
		return attachments;
	}
	public ArrayList<RelateItemEntity> getRelateitem() {
		return relateitem;
	}

	/**
	 * 附件图片
	 */
	public static class AttachmentEntity implements Serializable {
		/**
		 * Defaults to "", so an attachment without a url yields an empty string rather than null.
		 */
		private String url = "";
		public String getUrl() {
			return url;
		}
	}

	/**
	 * 游戏属性：名称与取值
	 */
	public static class OptionEntity implements Serializable {
		private String title = "";
		private String value = "";
		public String getTitle() {
			return title;
		}
		public String getValue() {
			return value;
		}
	}

	/**
	 * 相关主题
	 */
	public static class RelateItemEntity implements Serializable {
		/**
		 * Mirrors the listing fields of the outer entity, without pid, message or lists, and each
		 * field starts as "" there too.
		 */
		private String tid = "";
		private String subject = "";
		private String author = "";
		private String authorid = "";
		private String avatar = "";
		private String avatar_md5 = "";
		private String dateline = "";
		private String favtimes = "";
		private String recommend_add = "";
		private String recommend_sub = "";
		private String replies = "";
		private String views = "";
		public String getTid() {
			return tid;
		}
		public String getSubject() {
			return subject;
		}
		public String getAuthor() {
			return author;
		}
		public String getAuthorid() {
			return authorid;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getAvatar_md5() {
			return avatar_md5;
		}
		public String getDateline() {
			return dateline;
		}
		public String getFavtimes() {
			return favtimes;
		}
		public String getRecommend_add() {
			return recommend_add;
		}
		public String getRecommend_sub() {
			return recommend_sub;
		}
		public String getReplies() {
			return replies;
		}
		public String getViews() {
			return views;
		}
	}
}
