/*
 * Holds one article's values as strings, plus a list of related entries, on top of the paging and
 * list state inherited from BaseEntity. Callers fill it through the setters and read it back
 * through the matching getters. No setter checks or converts its input, so count-like values such
 * as commentnum or viewnum stay as text and must be parsed before any arithmetic. Every String
 * field starts as "", so an unset field reads back empty rather than null; related starts as null.
 */
package cn.brisarex.parse.entity;

import java.util.ArrayList;

/**
 * Inherits Serializable from BaseEntity, and RelatedEntity does too, so the related list and its
 * items can be serialized along with the article.
 */
public class ArticleEntity extends BaseEntity {
	/**
	 * The "" default applies only until a setter runs; a setter called with null stores null, and
	 * string concatenation in toString then prints it as null.
	 */
	private String aid = "";
	private String catid = "";
	private String uid = "";
	private String username = "";
	private String title = "";
	private String author = "";
	private String from = "";
	private String fromurl = "";
	private String url = "";
	private String summary = "";
	private String pic = "";
	private String id = "";
	private String dateline = "";
	private String avatar = "";
	private String avatar_md5 = "";
	private String click1 = "";
	private String click2 = "";
	private String timestamp = "";
	private String content = "";
	private String commentnum = "";
	/**
	 * Unlike the String fields, related has no default, so getRelated returns null until
	 * setRelated is called; callers that loop over it need a null check.
	 */
	private ArrayList<RelatedEntity> related;
	private String favtimes = "";
	private String hasfav = "";
	private String bid = "";
	private String catname = "";
	private String viewnum = "";
	private String contenturl = "";
	private String dbdateline = "";
	private String idtype = "";
	private String recommend_add = "";
	private String recommend_sub = "";



	public String getAid() {
		return aid;
	}
	
	public String getAuthor() {
		return author;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatar_md5() {
		return avatar_md5;
	}

	
	public String getBid() {
		return bid;
	}

	public String getCatid() {
		return catid;
	}
	
	public String getCatname() {
		return catname;
	}
	public String getClick1() {
		return click1;
	}
	public String getClick2() {
		return click2;
	}
	public String getCommentnum() {
		return commentnum;
	}
	public String getContent() {
		return content;
	}
	
	
	public String getContenturl() {
		return contenturl;
	}
	public String getDateline() {
		return dateline;
	}
	public String getDbdateline() {
		return dbdateline;
	}
	public String getFavtimes() {
		return favtimes;
	}
	public String getFrom() {
		return from;
	}
	public String getFromurl() {
		return fromurl;
	}
	public String getHasfav() {
		return hasfav;
	}
	public String getId() {
		return id;
	}
	public String getIdtype() {
		return idtype;
	}
	public String getPic() {
		return pic;
	}
	
	
	
	public String getRecommend_add() {
		return recommend_add;
	}
	public String getRecommend_sub() {
		return recommend_sub;
	}
	/**
	 * Returns the stored list itself, so any change a caller makes to it is seen through this
	 * entity.
	 */
	public ArrayList<RelatedEntity> getRelated() {
		return related;
	}
	public String getSummary() {
		return summary;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getTitle() {
		return title;
	}
	public String getUid() {
		return uid;
	}
	public String getUrl() {
		return url;
	}
	public String getUsername() {
		return username;
	}
	public String getViewnum() {
		return viewnum;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}



	public void setAuthor(String author) {
		this.author = author;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setAvatar_md5(String avatar_md5) {
		this.avatar_md5 = avatar_md5;
	}


	public void setBid(String bid) {
		this.bid = bid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public void setClick1(String click1) {
		this.click1 = click1;
	}
	public void setClick2(String click2) {
		this.click2 = click2;
	}
	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}
	/**
	 * dateline, dbdateline and timestamp are kept as separate raw strings, and nothing here keeps
	 * them consistent with each other.
	 */
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public void setDbdateline(String dbdateline) {
		this.dbdateline = dbdateline;
	}

	public void setFavtimes(String favtimes) {
		this.favtimes = favtimes;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public void setFromurl(String fromurl) {
		this.fromurl = fromurl;
	}
	public void setHasfav(String hasfav) {
		this.hasfav = hasfav;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	public void setRecommend_add(String recommend_add) {
		this.recommend_add = recommend_add;
	}
	public void setRecommend_sub(String recommend_sub) {
		this.recommend_sub = recommend_sub;
	}
	/**
	 * Keeps the caller's list reference, not a copy.
	 */
	public void setRelated(ArrayList<RelatedEntity> related) {
		this.related = related;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setViewnum(String viewnum) {
		this.viewnum = viewnum;
	}
	/**
	 * Builds a one-line summary under the label ArticleListEntity that covers aid through click2
	 * only, so content, related, timestamp, catname, viewnum and the later fields do not appear in
	 * it.
	 */
	@Override
	public String toString() {
		return "ArticleListEntity:[aid=" + this.aid + ",catid=" + this.catid + ",uid="
				+ this.uid + ",username=" + this.username + ",title="
				+ this.title + ",author=" + this.author + ",from=" + this.from
				+ ",fromurl=" + this.fromurl + ",url=" + this.url
				+ ",summary=" + this.summary + ",id=" + this.id + ",dateline="
				+ this.dateline + ",avatar=" + this.avatar + ",avatar_md5="
				+ this.avatar_md5 + ",pic=" + this.pic + ",commentnum="
				+ this.commentnum + ",click1=" + this.click1 + ",click2="
				+ this.click2;
	}

}
