/*
 * Pairs a messagestr string and a messageval string, each defaulting to "", on top of BaseEntity,
 * with no toString override.
 */
package cn.brisarex.parse.entity;

public class MsgEntity extends BaseEntity {
	private String messagestr = "";
	private String messageval = "";

	public String getMessagestr() {
		return messagestr;
	}

	public String getMessageval() {
		return messageval;
	}

	public void setMessagestr(String messagestr) {
		this.messagestr = messagestr;
	}

	public void setMessageval(String messageval) {
		this.messageval = messageval;
	}

}
