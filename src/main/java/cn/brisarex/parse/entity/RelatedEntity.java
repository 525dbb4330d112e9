/*
 * Holds the eleven string fields of one related entry, the element type of ArticleEntity's related
 * list, over BaseEntity's state. Its fields reuse some of ArticleEntity's names but are separate
 * fields, so nothing links an entry's values to a full ArticleEntity.
 */
package cn.brisarex.parse.entity;

/**
 * Neither this class nor BaseEntity overrides toString, so printing an entry gives the default
 * Object form of class name and hash code.
 */
public class RelatedEntity extends BaseEntity {

	/**
	 * All fields default to "".
	 */
	private String aid = "";
	private String catid = "";
	private String bid = "";
	private String uid = "";
	private String username = "";
	private String title = "";
	private String author = "";
	private String summary = "";
	private String avatar = "";
	private String avatar_md5 = "";
	private String hasfav = "";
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
	public String getHasfav() {
		return hasfav;
	}
	public String getSummary() {
		return summary;
	}
	public String getTitle() {
		return title;
	}
	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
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
	public void setHasfav(String hasfav) {
		this.hasfav = hasfav;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUsername(String username) {
		this.username = username;
	}

}
