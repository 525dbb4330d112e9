/*
 * Carries one comment's values as strings plus an optional list of attachment strings, alongside
 * the paging state inherited from BaseEntity. Values go in through the setters and come out
 * through the getters unchanged, with no validation or conversion.
 */
package cn.brisarex.parse.entity;

import java.util.ArrayList;

public class CommentEntity extends BaseEntity {
	private String cid = "";
	private String uid = "";
	private String username = "";
	private String id = "";
	private String idtype = "";
	private String dateline = "";
	private String status = "";
	private String message = "";
	private String avatar = "";
	private String avatar_md5 = "";
	/**
	 * attachments stays null until setAttachments is called, so getAttachments can return null,
	 * while every String field reads back as "" by default.
	 */
	private ArrayList<String> attachments = null;

	/**
	 * Returns the stored list itself, not a copy, so edits by the caller change this entity.
	 */
	public ArrayList<String> getAttachments() {
		return attachments;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatar_md5() {
		return avatar_md5;
	}

	public String getCid() {
		return cid;
	}

	public String getDateline() {
		return dateline;
	}

	public String getId() {
		return id;
	}

	public String getIdtype() {
		return idtype;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public void setAttachments(ArrayList<String> attachments) {
		this.attachments = attachments;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatar_md5(String avatar_md5) {
		this.avatar_md5 = avatar_md5;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Lists all eleven of its own fields. A null attachments list prints as null, and a filled one
	 * prints in ArrayList form, such as [a, b].
	 */
	@Override
	public String toString() {
		return "CommentEntity [cid=" + this.cid + ", uid=" + this.uid
				+ ", username=" + this.username + ", id=" + this.id
				+ ", idtype=" + this.idtype + ", dateline=" + this.dateline
				+ ", status=" + this.status + ", message=" + this.message
				+ ", avatar=" + this.avatar + ", avatar_md5="
				+ this.avatar_md5 + ", attachments=" + this.attachments + "]";
	}

}
