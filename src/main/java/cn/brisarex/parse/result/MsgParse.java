/*
 * Maps the whole JSON response onto a MsgEntity with Gson. If that fails, it prints the trace and
 * returns msg unchanged, which is null on the first call.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.google.gson.Gson;

public class MsgParse {
	private String json;
	private MsgEntity msg;
	public MsgParse(String json) {
		this.json = json;
	}
	public BaseEntity parseMsg(){
		try {
			Gson gson = new Gson();
			msg = gson.fromJson(json, MsgEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

}
