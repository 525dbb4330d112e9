/*
 * Turns one JSON response, given at construction, into entities for article lists, top blocks,
 * vote counts, article details and the favourites list. Every method first takes the top-level
 * "Variables" object as text and parses it again, then reads its own keys from it. List and detail
 * bodies go through Gson with a TypeToken subclass, while the top block and the vote counts are
 * read key by key with org.json. Any exception is printed and swallowed, so callers get back an
 * entity that may be empty or only partly filled.
 */
package cn.brisarex.parse.result;

import android.content.Context;

import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.RelatedEntity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleListParse {
	private String json;
	/**
	 * A new BaseEntity replaces this at the start of every method except parseArticleDetails, so a
	 * later call never changes an entity already returned.
	 */
	private BaseEntity result;
	public ArticleListParse(String json){
		this.json = json;
	}

	/**
	 * Reads articlelist with the count, perpage and page strings, and saves formhash through
	 * UserData. org.json getString throws on a missing key, so if page is absent the method stops
	 * before formhash is stored, and the result has no paging values and no list.
	 */
	public BaseEntity parseArticleList(Context context){
		result = new BaseEntity();
		try {
			Gson gson = new Gson();	
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("articlelist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");
			String formhash = jo2.getString("formhash");			
			// Formhash and the paging values are stored before the list is deserialized, so a
			// malformed articlelist still leaves both in place.
			UserData.getInstance(context).setFormhash(formhash);
			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);
			// The TypeToken subclass keeps the ArrayList<ArticleEntity> element type, which
			// erasure would otherwise drop.
			ArrayList<ArticleEntity> list = gson.fromJson(detailList,new ArticleListTypeToken().getType());
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Builds the list field by field from the block array, and every element must have pic, title,
	 * summary, contenturl, id and aid. The list is attached only after the loop, so one element
	 * missing a key throws away every element and the result gets no list.
	 */
	public BaseEntity parseArticleTop(){
		result = new BaseEntity();
		try {
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String block = jo2.getString("block");
			ArrayList<ArticleEntity> list = new ArrayList<ArticleEntity>();
			JSONArray ja = new JSONArray(block);
			if(ja!=null){
				for(int i=0;i<ja.length();i++){
					 JSONObject jo3= ja.getJSONObject(i);
					 ArticleEntity article = new ArticleEntity();
					 article.setPic(jo3.getString("pic"));
					 article.setTitle(jo3.getString("title"));
					 article.setSummary(jo3.getString("summary"));
					 article.setContenturl(jo3.getString("contenturl"));
					 article.setId(jo3.getString("id"));
					 article.setAid(jo3.getString("aid"));
					 article.setSummary(jo3.getString("summary"));
					 list.add(article);
				}
			}
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Puts Variables.clicks.click1 into obj as a string, and parseArticleCai reads click2 by the
	 * same path.
	 */
	public BaseEntity parseArticleDing(){
		result = new BaseEntity();
		try {
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String clicks = jo2.getString("clicks");
			JSONObject jo3 = new JSONObject(clicks);
			String click1 = jo3.getString("click1");
			result.setObj(click1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public BaseEntity parseArticleCai(){
		result = new BaseEntity();
		try {
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String clicks = jo2.getString("clicks");
			JSONObject jo3 = new JSONObject(clicks);
			String click2 = jo3.getString("click2");
			result.setObj(click2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns its own ArticleEntity rather than the shared field. All scalar keys are read before
	 * any setter runs, so one missing key leaves the entity with none of these fields set. Only a
	 * failure in the related list leaves the fields filled but with no related entries.
	 */
	public BaseEntity parseArticleDetails(){
		ArticleEntity articledetailsEntity = new ArticleEntity();
		try {
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("article");
			JSONObject jo3 = new JSONObject(detailList);
			String related = jo3.getString("related");
			String title = jo3.getString("title");
			String thumb = jo3.getString("pic");
			String summary = jo3.getString("summary");
			String username = jo3.getString("username");
			String avatar = jo3.getString("avatar");
			String uid = jo3.getString("uid");
			String avatar_md5 = jo3.getString("avatar_md5");
			String hasfav = jo3.getString("hasfav");
			String catid = jo3.getString("catid");
			String aid = jo3.getString("aid");
			String click1 = jo3.getString("click1");
			String click2 = jo3.getString("click2");
			String commentnum = jo3.getString("commentnum");
			String catname = jo3.getString("catname");
			String contenturl = jo3.getString("contenturl");
			String dateline = jo3.getString("dateline");
			String dbdateline = jo3.getString("dbdateline");
			
			articledetailsEntity.setDbdateline(dbdateline);
			articledetailsEntity.setDateline(dateline);
			articledetailsEntity.setTitle(title);
			articledetailsEntity.setPic(thumb);
			articledetailsEntity.setContenturl(contenturl);
			articledetailsEntity.setSummary(summary);
			articledetailsEntity.setUsername(username);
			articledetailsEntity.setAvatar(avatar);
			articledetailsEntity.setUid(uid);
			articledetailsEntity.setAvatar_md5(avatar_md5);
			articledetailsEntity.setHasfav(hasfav);
			articledetailsEntity.setCatid(catid);
			articledetailsEntity.setAid(aid);
			articledetailsEntity.setClick1(click1);
			articledetailsEntity.setClick2(click2);
			articledetailsEntity.setCommentnum(commentnum);
			articledetailsEntity.setCatname(catname);
			Gson gson = new Gson();
			ArrayList<RelatedEntity> list = gson.fromJson(related,new RelatedListTypeToken().getType());
			articledetailsEntity.setRelated(list);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articledetailsEntity;
	}
	/**
	 *我的收藏
	 */
	public BaseEntity parseMyCollectList(Context context){
		// Follows the same flow as parseArticleList but reads forum_favlist, and formhash is again
		// saved before the list is deserialized.
		result = new BaseEntity();
		try {
			Gson gson = new Gson();
			JSONObject jo = new JSONObject(json);
			String voriable = jo.getString("Variables");
			JSONObject jo2 = new JSONObject(voriable);
			String detailList = jo2.getString("forum_favlist");
			String count = jo2.getString("count");
			String perpage = jo2.getString("perpage");
			String page =  jo2.getString("page");
			String formhash = jo2.getString("formhash");
			UserData.getInstance(context).setFormhash(formhash);
			result.setCount(count);
			result.setPerpage(perpage);
			result.setPage(page);
			ArrayList<ArticleEntity> list = gson.fromJson(detailList,new FavListTypeToken().getType());;
			result.setBaseList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
