/*
 * List adapter over an ImageEntity list that is handed in through setListData and read in place.
 * Until a list is set it reports zero rows and getItem yields null. getView inflates the row
 * layout only when no recycled view is offered, keeping a SuiYueImageViewHolder with the row's
 * ImageView in the view's tag for reuse.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.brisarex.parse.entity.ImageEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class SuiYueImageAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<ImageEntity> images = null;
	private LayoutInflater inflater = null;
	public SuiYueImageAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images == null ? null : images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuiYueImageViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so only new rows are inflated and
		// have their ImageView looked up.
		if(convertView == null){
			convertView = this.inflater.inflate(R.layout.welnedor_sycc_2011_noticeitem, null);
			holder = new SuiYueImageViewHolder(this);
			holder.imageView = (ImageView)convertView.findViewById(R.id.commentPostImage);
			convertView.setTag(holder);
		}else holder = (SuiYueImageViewHolder)convertView.getTag();
		return convertView;
	}
	
	/**
	 * Stores the caller's list itself, not a copy, and notifies no observers, so the displayed
	 * rows refresh only after notifyDataSetChanged is called.
	 */
	public void setListData(ArrayList<ImageEntity> images){
		this.images = images;
	}

}
