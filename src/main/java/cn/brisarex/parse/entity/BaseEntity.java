/*
 * Supplies the shared base for every entity in this package: paging values kept as strings, a
 * free-form obj slot, two untyped lists and an int requestType. Subclasses add their own fields
 * and inherit Serializable from here.
 */
package cn.brisarex.parse.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseEntity implements Serializable {
	private String count = "";
	private String pricount = "";
	private String perpage = "";
	private String multi = "";
	private String list = "";
	private String page = "";
	/**
	 * obj and the two lists start as null and requestType starts as 0, unlike the String fields,
	 * which start as "".
	 */
	private Object obj = null;
	/**
	 * This is a raw ArrayList with no element type, so callers must cast each element they read.
	 */
	private ArrayList baseList;
	private ArrayList baseSecondList;
	

	private int requestType;
	
	
	
	public ArrayList getBaseList() {
		return baseList;
	}
	public ArrayList getBaseSecondList() {
		return baseSecondList;
	}
	public String getCount() {
		return count;
	}
	
	public String getList() {
		return list;
	}
	public String getMulti() {
		return multi;
	}
	public Object getObj() {
		return obj;
	}
	public String getPage() {
		return page;
	}
	public String getPerpage() {
		return perpage;
	}
	public String getPricount() {
		return pricount;
	}

	public int getRequestType() {
		return requestType;
	}
	public void setBaseList(ArrayList baseList) {
		this.baseList = baseList;
	}
	public void setBaseSecondList(ArrayList baseSecondList) {
		this.baseSecondList = baseSecondList;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
	public void setList(String list) {
		this.list = list;
	}
	public void setMulti(String multi) {
		this.multi = multi;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPerpage(String perpage) {
		this.perpage = perpage;
	}
	public void setPricount(String pricount) {
		this.pricount = pricount;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

}
