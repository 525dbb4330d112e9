/*
 * Parses forum, thread, detail, vote, rate log and search responses into BaseEntity results, each
 * from the Variables object of the JSON given at construction. The list methods copy count,
 * perpage and page and deserialize one array with Gson, using a separate TypeToken subclass for
 * each key. The details method stores formhash in UserData and swaps the result for a GameEntity
 * built by Gson. Errors are printed and swallowed, so a caller may get an entity that is empty or
 * only partly filled.
 */
package cn.brisarex.parse.result;

import android.content.Context;

import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.NewScoreEntity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class GameParse {
	private String json;
	/**
	 * A new BaseEntity replaces this at the start of each method, and parseGameDetails may then
	 * replace it again with a GameEntity.
	 */
	private BaseEntity result;

	public GameParse(String json){
		this.json = json;
	}
	/**
	 * Reads forumlist as GameEntity items along with the paging values. A missing count, perpage
	 * or page stops the method before anything is set.
	 */
	public BaseEntity parsePostList(){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			
			String detailList = jo2.getString("forumlist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");

			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);
		
			ArrayList<GameEntity> list = gson.fromJson(detailList,new GameForumListTypeToken().getType());;
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Has the same shape as parsePostList but reads forum_threadlist.
	 */
	public BaseEntity parseGameList(){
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
			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);

			ArrayList<GameEntity> list = gson.fromJson(detailList,new GameThreadListTypeToken().getType());;
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Formhash is saved before thread is deserialized, so if Gson fails the result stays the empty
	 * BaseEntity created at the start.
	 */
	public BaseEntity parseGameDetails(Context context){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("thread");
			String formhash = jo2.getString("formhash");
			UserData.getInstance(context).setFormhash(formhash);
			// The GameEntity replaces result outright, so it carries no paging values.
			result = gson.fromJson(detailList, GameEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Puts thread.recommend_add into obj as a string, and parseGameCai reads recommend_sub by the
	 * same path.
	 */
	public BaseEntity parseGameDing(){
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
	
	public BaseEntity parseGameCai(){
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
	 * 评分记录
	 */
	public BaseEntity parseGameRateList(){
		// Reads only ratelog, so the result holds a NewScoreEntity list without paging values.
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("ratelog");
			ArrayList<NewScoreEntity> list = gson.fromJson(detailList,new RateLogListTypeToken().getType());;
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    /**
     * 搜索
     */
    public BaseEntity parseGameSearch(){
        // Takes search results from threadlist, with paging values, using the same steps as the
        // other list methods.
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

            ArrayList<GameEntity> list = gson.fromJson(detailList,new GameSearchListTypeToken().getType());;
            result.setBaseList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
