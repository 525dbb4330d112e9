/*
 * Feeds attachment image URLs into a two-column grid of item_gallery_image cells. For each cell,
 * getView sizes the image from the screen dimensions reported by ToolsUtil. It then asks
 * ImageLoader to load the attachment URL, with a loader drawable as placeholder. The list is set
 * by reference through setListData, and cells are recycled through a GalleryViewHolder kept in the
 * view tag.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.GameEntity.AttachmentEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.util.ToolsUtil;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<AttachmentEntity> attachments = null;
	private LayoutInflater inflater = null;

	public GalleryAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Zero cells until a list is supplied.
		return attachments == null ? 0 : attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return attachments == null ? null : attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gallery_image, null);
			holder = new GalleryViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.gallery_image);
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
		}

		int screenHeight = ToolsUtil.getScreenHeight(context);
		int screenWidth = ToolsUtil.getScreenWidth(context);

		// two images per row, height scaled from an 854px-high reference screen
		android.widget.LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) holder.imageView
				.getLayoutParams();

		// Worked example: on a 480x854 screen the width is (480-30)/2 = 225 and the height is
		// 350*(854/854) = 350. On a 1080x1920 screen the width is 525 and the height is
		// (int)(350*2.248) = 786.
		imgParams.width = (screenWidth - 30) / 2;
		imgParams.height = (int) (350 * (screenHeight / 854f));

		holder.imageView.setLayoutParams(imgParams);

		AttachmentEntity attachment = attachments.get(position);
		// Null entries are skipped, so no load request is made for them.
		if (attachment != null) {
			ImageLoader.getInstance(context).displayImage(
					attachment.getUrl(), holder.imageView,
					R.drawable.common_image_loader);
		}
		return convertView;
	}

	public void setListData(ArrayList<AttachmentEntity> attachments) {
		this.attachments = attachments;
	}

}
