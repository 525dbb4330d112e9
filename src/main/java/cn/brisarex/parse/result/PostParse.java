/*
 * Parses thread lists, post details, reply lists, forum types, vote results and search responses
 * into BaseEntity results, all starting from the Variables object of the JSON given at
 * construction. The list methods copy count, perpage and page and pass one array to Gson with a
 * TypeToken subclass. The thread list and post details also store formhash in UserData before
 * deserializing. Every exception is printed and swallowed, so callers must handle entities that
 * are empty or only partly filled.
 */
package cn.brisarex.parse.result;

import android.content.Context;

import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.TypeEntity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class PostParse {
	private String json;
	/**
	 * A new BaseEntity replaces this at the start of every method.
	 */
	private BaseEntity result;

	public PostParse(String json){
		this.json = json;
	}

	/**
	 * Formhash and the paging values are stored before forum_threadlist is deserialized, so a bad
	 * list still updates both.
	 */
	public BaseEntity parsePostList(Context context){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("forum_threadlist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");
			String formhash = jo2.getString("formhash");
			
			UserData.getInstance(context).setFormhash(formhash);
			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);
		
			ArrayList<GameEntity> list = gson.fromJson(detailList,new PostThreadListTypeToken().getType());
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads postlist into the base list and the thread object into obj. Both are deserialized
	 * before either is attached, so if thread fails the result keeps its paging values but gets no
	 * list, while formhash is already stored.
	 */
	public BaseEntity parsePostDetails(Context context){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("postlist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");
			String thread = jo2.getString("thread");
			String formhash = jo2.getString("formhash");

			UserData.getInstance(context).setFormhash(formhash);

			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);

			ArrayList<GameEntity> list = gson.fromJson(detailList, new PostDetailListTypeToken().getType());

			GameEntity threadEntity = gson.fromJson(thread, GameEntity.class);
			result.setBaseList(list);
			result.setObj(threadEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads forum_postlist with the paging values and, unlike parsePostList, stores no formhash.
	 */
	public BaseEntity parseReplyList(Context context){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("forum_postlist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");
			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);
		
			ArrayList<GameEntity> list = gson.fromJson(detailList,new ReplyListTypeToken().getType());;
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Returns forum types from forumlist as the base list and hot threads from hotthread as the
	 * second list. Both are attached only after both parse, so if either fails neither list is
	 * set.
	 */
	public BaseEntity parsePostType(){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("forumlist");
			String hotthread = jo2.getString("hotthread");
		
			ArrayList<TypeEntity> list = gson.fromJson(detailList,new TypeListTypeToken().getType());;
			ArrayList<GameEntity> list2 = gson.fromJson(hotthread,new HotThreadListTypeToken().getType());;
			result.setBaseList(list);
			result.setBaseSecondList(list2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Puts thread.recommend_add into obj as a string, and parsePostCai reads recommend_sub the
	 * same way.
	 */
	public BaseEntity parsePostDing(){
		result = new BaseEntity();
		try {
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String thread = jo2.getString("thread");
			JSONObject jo3 = new JSONObject(thread);
			String recommendAdd = jo3.getString("recommend_add");
			result.setObj(recommendAdd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public BaseEntity parsePostCai(){
		result = new BaseEntity();
		try {
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String thread = jo2.getString("thread");
			JSONObject jo3 = new JSONObject(thread);
			String recommendSub = jo3.getString("recommend_sub");
			result.setObj(recommendSub);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    /**
     * 搜索
     */
    public BaseEntity parsePostSearch(){
        // Reads threadlist with the paging values into a GameEntity list through its own
        // TypeToken.
        result = new BaseEntity();
        try {
            Gson gson = new Gson();

            JSONObject jo = new JSONObject(json);
            String voriable = jo.getString("Variables");
            JSONObject jo2 = new JSONObject(voriable);
            String detailList = jo2.getString("threadlist");
            String count = jo2.getString("count");
            String perpage = jo2.getString("perpage");
            String page =  jo2.getString("page");
            result.setCount(count);
            result.setPerpage(perpage);
            result.setPage(page);

            ArrayList<GameEntity> list = gson.fromJson(detailList,new PostSearchListTypeToken().getType());
            result.setBaseList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
