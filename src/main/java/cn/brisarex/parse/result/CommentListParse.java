/*
 * Parses a comment list response, turning Variables.commentlist into a CommentEntity list through
 * Gson along with count, perpage and page. Any exception is printed, which leaves the result empty
 * or only partly filled.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.CommentEntity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentListParse {
	private String json;
	private BaseEntity result;

	public CommentListParse(String json){
		this.json = json;
	}

	public BaseEntity parseCommentList(){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();

			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("commentlist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");
			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);

			// The paging values are set before this call, so a malformed commentlist still returns
			// them, just without a list.
			ArrayList<CommentEntity> list = gson.fromJson(detailList,new CommentListTypeToken().getType());;
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
