/*
 * Holds nine string fields for a single record on top of BaseEntity, each set and read through
 * plain accessors with no parsing or checks. The score and extcredits values stay as text, so any
 * arithmetic must parse them first.
 */
package cn.brisarex.parse.entity;

public class NewScoreEntity extends BaseEntity {
	/**
	 * Every field defaults to "", so an unset value reads back empty rather than null.
	 */
	private String avatar = "";
	private String avatar_md5 = "";
	private String dateline = "";
	private String extcredits = "";
	private String pid = "";
	private String reason = "";
	private String score = "";
	private String uid = "";
	private String username = "";

	public String getAvatar() {
		return avatar;
	}

	public String getAvatar_md5() {
		return avatar_md5;
	}

	public String getDateline() {
		return dateline;
	}

	public String getExtcredits() {
		return extcredits;
	}

	public String getPid() {
		return pid;
	}

	public String getReason() {
		return reason;
	}

	public String getScore() {
		return score;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatar_md5(String avatar_md5) {
		this.avatar_md5 = avatar_md5;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setExtcredits(String extcredits) {
		this.extcredits = extcredits;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Stores the value as given, so a non-numeric value or null is accepted.
	 */
	public void setScore(String score) {
		this.score = score;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Prints all nine fields in declaration order inside NewScoreEntity[...].
	 */
	@Override
	public String toString() {
		return "NewScoreEntity[avatar=" + this.avatar + ",avatar_md5="
				+ this.avatar_md5 + ",dateline=" + this.dateline
				+ ",extcredits=" + this.extcredits + ",pid=" + this.pid
				+ ",reason=" + this.reason + ",score=" + this.score + ",uid="
				+ this.uid + ",username=" + this.username + "]";
	}
}
