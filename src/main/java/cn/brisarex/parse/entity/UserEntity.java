/*
 * Holds one user's session and member values as strings over BaseEntity's state. Unlike the other
 * entities here, its fields are public, so code can read or write them directly as well as through
 * the getters and setters, and both paths see the same value. Nothing checks or converts what is
 * stored.
 */
package cn.brisarex.parse.entity;

public class UserEntity extends BaseEntity {
	/**
	 * Every field starts as "", so an unset value reads back empty rather than null.
	 */
	public String cookiepre="";
	public String auth="";
	public String saltkey="";
	
	
	public String member_uid="";
	public String member_username="";
	
	
	
	public String member_avatar="";
	public String groupid="";
	public String formhash="";
	/**
	 * ismoderator is a string, not a boolean, so callers must compare its text themselves.
	 */
	public String ismoderator="";
	public String readaccess="";
	
	/**
	 * member_avatar_md5 and member_gender have accessors like the other fields but are not printed
	 * by toString.
	 */
	public String  member_avatar_md5 = "";
	public String  member_gender = "";
	
	public String getAuth() {
		return auth;
	}
	public String getCookiepre() {
		return cookiepre;
	}
	public String getFormhash() {
		return formhash;
	}
	public String getGroupid() {
		return groupid;
	}
	public String getIsmoderator() {
		return ismoderator;
	}
	public String getMember_avatar() {
		return member_avatar;
	}
	public String getMember_avatar_md5() {
		return member_avatar_md5;
	}
	public String getMember_gender() {
		return member_gender;
	}
	public String getMember_uid() {
		return member_uid;
	}
	public String getMember_username() {
		return member_username;
	}
	public String getReadaccess() {
		return readaccess;
	}
	public String getSaltkey() {
		return saltkey;
	}
	public void setAuth(String auth) {
		this.auth = auth;
	}
	public void setCookiepre(String cookiepre) {
		this.cookiepre = cookiepre;
	}
	public void setFormhash(String formhash) {
		this.formhash = formhash;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public void setIsmoderator(String ismoderator) {
		this.ismoderator = ismoderator;
	}
	public void setMember_avatar(String member_avatar) {
		this.member_avatar = member_avatar;
	}
	public void setMember_avatar_md5(String member_avatar_md5) {
		this.member_avatar_md5 = member_avatar_md5;
	}
	public void setMember_gender(String member_gender) {
		this.member_gender = member_gender;
	}
	public void setMember_uid(String member_uid) {
		this.member_uid = member_uid;
	}
	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}
	public void setReadaccess(String readaccess) {
		this.readaccess = readaccess;
	}
	public void setSaltkey(String saltkey) {
		this.saltkey = saltkey;
	}
	/**
	 * Prints cookiepre through readaccess in declaration order and leaves out member_avatar_md5
	 * and member_gender.
	 */
	@Override
	public String toString() {
		return "UserEntity[cookiepre="+cookiepre+",auth="+auth+",saltkey="+saltkey+",member_uid="+member_uid
				+",member_username="+member_username+",member_avatar="+member_avatar
				+",groupid="+groupid+",formhash="+formhash+",ismoderator="+ismoderator
				+",readaccess="+readaccess+"]";
	}

	
}
