/*
 * Holds six string fields (fid, name, threads, posts, todayposts and icon) over BaseEntity's
 * state, each stored and returned exactly as given. threads, posts and todayposts stay as text and
 * need parsing before arithmetic.
 */
package cn.brisarex.parse.entity;

public class TypeEntity extends BaseEntity {
	/**
	 * The "" defaults mean the getters return empty text, not null, until a setter runs.
	 */
	private String fid = "";
	private String name = "";
	private String threads = "";
	private String posts = "";
	private String todayposts = "";
	private String icon = "";

	public String getFid() {
		return fid;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPosts() {
		return posts;
	}

	public String getThreads() {
		return threads;
	}

	public String getTodayposts() {
		return todayposts;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public void setThreads(String threads) {
		this.threads = threads;
	}

	public void setTodayposts(String todayposts) {
		this.todayposts = todayposts;
	}

	/**
	 * Prints all six fields in declaration order inside TypeEntity[...].
	 */
	@Override
	public String toString() {
		return "TypeEntity[fid=" + this.fid + ",name=" + this.name
				+ ",threads=" + this.threads + ",posts=" + this.posts
				+ ",todayposts=" + this.todayposts + ",icon=" + this.icon + "]";
	}

}
