/*
 * Binds GameEntity comments into list rows holding an avatar, a strip of attachment images, and a
 * body that starts with the author and a colon. getView rebuilds the attachment strip from URLs
 * containing ".jpg" or ".png", then renders the message either whole through Html.fromHtml or, for
 * messages with image tags and no line-break tags, by a manual parse where each tag becomes an
 * animated smiley span. getSmileyStream maps the smiley key cut from a tag to a raw resource
 * stream that feeds AnimatedGifDrawable.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.util.AnimatedGifDrawable;
import com.welnedor.umanner.util.AnimatedImageSpan;
import com.welnedor.umanner.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class PostCommentAdapter extends BaseAdapter {
	
	/** 上下文 */
	Context context = null;
	/** 数据源 */
	private ArrayList<GameEntity> entities = null;
	private LayoutInflater inflater = null;
	/**
	 * Shared by all rows and replaced on each bind that has attachments, so after a bind it holds
	 * only that row's image views.
	 */
	private ImageView[] attachmentViews;
	Html.ImageGetter imageGetter = new PostCommentImageGetter(this);
	
	/** 构造器：主要是赋值 */
	public PostCommentAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/** 根据表情名打开对应的表情资源，未知表情返回默认图 */
	private InputStream getSmileyStream(String smiley, InputStream is){
		// Keys must match exactly, case included, as set name, slash and picture name; a null key
		// throws NullPointerException here, which the caller's catch turns into a skipped smiley.
		if(smiley.equals("default/biggrin")) {
			return context.getResources().openRawResource(R.raw.default_biggrin);
		}else if(smiley.equals("default/call")){
			return context.getResources().openRawResource(R.raw.default_call);
		}else if(smiley.equals("default/cry")){
			return context.getResources().openRawResource(R.raw.default_cry);
		}
		else if(smiley.equals("default/curse")){
			return context.getResources().openRawResource(R.raw.default_curse);
		}
		else if(smiley.equals("default/dizzy")){
			return context.getResources().openRawResource(R.raw.default_dizzy);
		}
		else if(smiley.equals("default/funk")){
			return context.getResources().openRawResource(R.raw.default_funk);
		}
		else if(smiley.equals("default/handshake")){
			return context.getResources().openRawResource(R.raw.default_handshake);
		}
		else if(smiley.equals("default/huffy")){
			return context.getResources().openRawResource(R.raw.default_huffy);
		}
		else if(smiley.equals("default/hug")){
			return context.getResources().openRawResource(R.raw.default_hug);
		}
		else if(smiley.equals("default/kiss")){
			return context.getResources().openRawResource(R.raw.default_kiss);
		}
		else if(smiley.equals("default/lol")){
			return context.getResources().openRawResource(R.raw.default_lol);
		}
		else if(smiley.equals("default/loveliness")){
			return context.getResources().openRawResource(R.raw.default_loveliness);
		}
		else if(smiley.equals("default/mad")){
			return context.getResources().openRawResource(R.raw.default_mad);
		}
		else if(smiley.equals("default/sad")){
			return context.getResources().openRawResource(R.raw.default_sad);
		}
		else if(smiley.equals("default/shocked")){
			return context.getResources().openRawResource(R.raw.default_shocked);
		}
		else if(smiley.equals("default/shutup")){
			return context.getResources().openRawResource(R.raw.default_shutup);
		}
		else if(smiley.equals("default/shy")){
			return context.getResources().openRawResource(R.raw.default_shy);
		}
		else if(smiley.equals("default/sleepy")){
			return context.getResources().openRawResource(R.raw.default_sleepy);
		}
		else if(smiley.equals("default/smile")){
			return context.getResources().openRawResource(R.raw.default_smile);
		}
		else if(smiley.equals("default/sweat")){
			return context.getResources().openRawResource(R.raw.default_sweat);
		}
		else if(smiley.equals("default/time")){
			return context.getResources().openRawResource(R.raw.default_time);
		}
		else if(smiley.equals("default/titter")){
			return context.getResources().openRawResource(R.raw.default_titter);
		}
		else if(smiley.equals("default/tongue")){
			return context.getResources().openRawResource(R.raw.default_tongue);
		}
		else if(smiley.equals("default/victory")){
			return context.getResources().openRawResource(R.raw.default_victory);
		}
		else if(smiley.equals("comcom/1")){
			return context.getResources().openRawResource(R.raw.comcom_1);
		}   
		else if(smiley.equals("comcom/2")){
			return context.getResources().openRawResource(R.raw.comcom_2);
		}   
		else if(smiley.equals("comcom/3")){
			return context.getResources().openRawResource(R.raw.comcom_3);
		} 
		else if(smiley.equals("comcom/4")){
			return context.getResources().openRawResource(R.raw.comcom_4);
		} 
		else if(smiley.equals("comcom/5")){
			return context.getResources().openRawResource(R.raw.comcom_5);
		} 
		else if(smiley.equals("comcom/6")){
			return context.getResources().openRawResource(R.raw.comcom_6);
		} 
		else if(smiley.equals("comcom/7")){
			return context.getResources().openRawResource(R.raw.comcom_7);
		} 
		else if(smiley.equals("comcom/8")){
			return context.getResources().openRawResource(R.raw.comcom_8);
		} 
		else if(smiley.equals("comcom/9")){
			return context.getResources().openRawResource(R.raw.comcom_9);
		} 
		else if(smiley.equals("comcom/10")){
			return context.getResources().openRawResource(R.raw.comcom_10);
		} 
		else if(smiley.equals("comcom/11")){
			return context.getResources().openRawResource(R.raw.comcom_11);
		} 
		else if(smiley.equals("comcom/12")){
			return context.getResources().openRawResource(R.raw.comcom_12);
		} 
		else if(smiley.equals("comcom/13")){
			return context.getResources().openRawResource(R.raw.comcom_13);
		} 
		else if(smiley.equals("comcom/14")){
			return context.getResources().openRawResource(R.raw.comcom_14);
		} 
		else if(smiley.equals("comcom/15")){
			return context.getResources().openRawResource(R.raw.comcom_15);
		} 
		else if(smiley.equals("comcom/16")){
			return context.getResources().openRawResource(R.raw.comcom_16);
		} 
		else if(smiley.equals("comcom/17")){
			return context.getResources().openRawResource(R.raw.comcom_17);
		} 
		else if(smiley.equals("comcom/18")){
			return context.getResources().openRawResource(R.raw.comcom_18);
		} 
		else if(smiley.equals("comcom/19")){
			return context.getResources().openRawResource(R.raw.comcom_19);
		} 
		else if(smiley.equals("comcom/20")){
			return context.getResources().openRawResource(R.raw.comcom_20);
		} 
		else if(smiley.equals("comcom/21")){
			return context.getResources().openRawResource(R.raw.comcom_21);
		} 
		else if(smiley.equals("comcom/22")){
			return context.getResources().openRawResource(R.raw.comcom_22);
		} 
		else if(smiley.equals("comcom/23")){
			return context.getResources().openRawResource(R.raw.comcom_23);
		} 
		else if(smiley.equals("comcom/24")){
			return context.getResources().openRawResource(R.raw.comcom_24);
		} 
		else if(smiley.equals("comcom/25")){
			return context.getResources().openRawResource(R.raw.comcom_25);
		} 
		else if(smiley.equals("comcom/26")){
			return context.getResources().openRawResource(R.raw.comcom_26);
		} 
		else if(smiley.equals("comcom/27")){
			return context.getResources().openRawResource(R.raw.comcom_27);
		} 
		else if(smiley.equals("comcom/28")){
			return context.getResources().openRawResource(R.raw.comcom_28);
		} 
		else if(smiley.equals("comcom/29")){
			return context.getResources().openRawResource(R.raw.comcom_29);
		} 
		else if(smiley.equals("comcom/30")){
			return context.getResources().openRawResource(R.raw.comcom_30);
		} 
		else if(smiley.equals("coolmonkey/01")){
			return context.getResources().openRawResource(R.raw.coolmonkey_01);
		} 
		else if(smiley.equals("coolmonkey/02")){
			return context.getResources().openRawResource(R.raw.coolmonkey_02);
		} 
		else if(smiley.equals("coolmonkey/03")){
			return context.getResources().openRawResource(R.raw.coolmonkey_03);
		} 
		else if(smiley.equals("coolmonkey/04")){
			return context.getResources().openRawResource(R.raw.coolmonkey_04);
		} 
		else if(smiley.equals("coolmonkey/05")){
			return context.getResources().openRawResource(R.raw.coolmonkey_05);
		} 
		else if(smiley.equals("coolmonkey/06")){
			return context.getResources().openRawResource(R.raw.coolmonkey_06);
		} 
		else if(smiley.equals("coolmonkey/07")){
			return context.getResources().openRawResource(R.raw.coolmonkey_07);
		} 
		else if(smiley.equals("coolmonkey/08")){
			return context.getResources().openRawResource(R.raw.coolmonkey_08);
		} 
		else if(smiley.equals("coolmonkey/09")){
			return context.getResources().openRawResource(R.raw.coolmonkey_09);
		} 
		else if(smiley.equals("coolmonkey/10")){
			return context.getResources().openRawResource(R.raw.coolmonkey_10);
		} 
		else if(smiley.equals("coolmonkey/11")){
			return context.getResources().openRawResource(R.raw.coolmonkey_11);
		} 
		else if(smiley.equals("coolmonkey/12")){
			return context.getResources().openRawResource(R.raw.coolmonkey_12);
		} 
		else if(smiley.equals("coolmonkey/13")){
			return context.getResources().openRawResource(R.raw.coolmonkey_13);
		} 
		else if(smiley.equals("coolmonkey/14")){
			return context.getResources().openRawResource(R.raw.coolmonkey_14);
		} 
		else if(smiley.equals("coolmonkey/15")){
			return context.getResources().openRawResource(R.raw.coolmonkey_15);
		} 
		else if(smiley.equals("coolmonkey/16")){
			return context.getResources().openRawResource(R.raw.coolmonkey_16);
		} 
		else if(smiley.equals("grapeman/01")){
			return context.getResources().openRawResource(R.raw.grapeman_01);
		} 
		else if(smiley.equals("grapeman/02")){
			return context.getResources().openRawResource(R.raw.grapeman_02);
		} 
		else if(smiley.equals("grapeman/03")){
			return context.getResources().openRawResource(R.raw.grapeman_03);
		} 
		else if(smiley.equals("grapeman/04")){
			return context.getResources().openRawResource(R.raw.grapeman_04);
		} 
		else if(smiley.equals("grapeman/05")){
			return context.getResources().openRawResource(R.raw.grapeman_05);
		} 
		else if(smiley.equals("grapeman/06")){
			return context.getResources().openRawResource(R.raw.grapeman_06);
		} 
		else if(smiley.equals("grapeman/07")){
			return context.getResources().openRawResource(R.raw.grapeman_07);
		} 
		else if(smiley.equals("grapeman/08")){
			return context.getResources().openRawResource(R.raw.grapeman_08);
		} 
		else if(smiley.equals("grapeman/09")){
			return context.getResources().openRawResource(R.raw.grapeman_09);
		} 
		else if(smiley.equals("grapeman/10")){
			return context.getResources().openRawResource(R.raw.grapeman_10);
		} 
		else if(smiley.equals("grapeman/11")){
			return context.getResources().openRawResource(R.raw.grapeman_11);
		} 
		else if(smiley.equals("grapeman/12")){
			return context.getResources().openRawResource(R.raw.grapeman_12);
		} 
		else if(smiley.equals("grapeman/13")){
			return context.getResources().openRawResource(R.raw.grapeman_13);
		} 
		else if(smiley.equals("grapeman/14")){
			return context.getResources().openRawResource(R.raw.grapeman_14);
		} 
		else if(smiley.equals("grapeman/15")){
			return context.getResources().openRawResource(R.raw.grapeman_15);
		} 
		else if(smiley.equals("grapeman/16")){
			return context.getResources().openRawResource(R.raw.grapeman_16);
		} 
		else if(smiley.equals("grapeman/17")){
			return context.getResources().openRawResource(R.raw.grapeman_17);
		} 
		else if(smiley.equals("grapeman/18")){
			return context.getResources().openRawResource(R.raw.grapeman_18);
		} 
		else if(smiley.equals("grapeman/19")){
			return context.getResources().openRawResource(R.raw.grapeman_19);
		} 
		else if(smiley.equals("grapeman/20")){
			return context.getResources().openRawResource(R.raw.grapeman_20);
		} 
		else if(smiley.equals("grapeman/21")){
			return context.getResources().openRawResource(R.raw.grapeman_21);
		} 
		else if(smiley.equals("grapeman/22")){
			return context.getResources().openRawResource(R.raw.grapeman_22);
		} 
		else if(smiley.equals("grapeman/23")){
			return context.getResources().openRawResource(R.raw.grapeman_23);
		} 
		else if(smiley.equals("grapeman/24")){
			return context.getResources().openRawResource(R.raw.grapeman_24);
		} 	  
		else  if(!TextUtils.isEmpty(smiley)){
			return context.getResources().openRawResource(R.drawable.ic_launcher);
		}else{
			return context.getResources().openRawResource(R.drawable.ic_launcher);
		}
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so getView never runs without data.
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities == null ? null : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostCommentViewHolder holder = null;
		if(convertView == null) {
			// Rows are inflated once and views cached in a holder stored as the tag, so each bind
			// below resets what it changes: the attachment strip, nameView visibility, the content
			// and the avatar.
			convertView = inflater.inflate(R.layout.comment_item_view, null);
			holder = new PostCommentViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_body);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avator);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_ding);
			holder.replyView = (TextView) convertView.findViewById(R.id.tv_cai);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layoutAtt);
			convertView.setTag(holder);
		}else{
			holder = (PostCommentViewHolder) convertView.getTag();
		}
		
		GameEntity entity = entities.get(position);
		// The attachment strip is cleared on every bind and rebuilt when this entity has attachments.
		holder.layout.removeAllViews();
		// A null or empty attachment list leaves the strip empty after the clear above.
		if (entity.getAttachments() != null && entity.getAttachments().size() != 0) {
			// The array has one slot per attachment, but only URLs containing ".jpg" or ".png" get
			// a view; for [a.jpg, b.zip, c.png] slot 1 stays null and two images are added in
			// order.
			attachmentViews = new ImageView[entity.getAttachments().size()];
			for (int i=0;i<entity.getAttachments().size();i++) {
				if(entity.getAttachments().get(i).getUrl().contains(".jpg")||entity.getAttachments().get(i).getUrl().contains(".png")){
					attachmentViews[i] = new ImageView(context);
					// Width wraps the image and height is fixed at 300 px;
					// LinearLayout.LayoutParams extends MarginLayoutParams, so the cast on the
					// next line is valid and sets 5 px margins on left, top and right, with no
					// bottom margin.
					attachmentViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 300));
					((ViewGroup.MarginLayoutParams) attachmentViews[i].getLayoutParams()).setMargins(5, 5, 5, 0);
					// The margins were changed on the existing params object, so a layout pass is
					// requested for them to apply.
					attachmentViews[i].requestLayout();
					// The default avatar drawable serves as the placeholder while the attachment
					// loads.
					ImageLoader.getInstance(context).displayImage(entity.getAttachments().get(i).getUrl(), attachmentViews[i], R.drawable.default_user_avator);

					holder.layout.addView(attachmentViews[i]);
				}
			}
		}
			
		// The name view is always hidden; the author is shown as a prefix inside the content text
		// instead.
		holder.nameView.setVisibility(View.GONE);
		// Messages with a "<br />" tag, or without "<img", go whole through Html.fromHtml; only
		// messages with image tags and no line-break tag take the span path.
		if(!entity.getMessage().contains("<br />")){
			if(entity.getMessage().contains("<img")){
				String content = entity.getMessage();
				SpannableStringBuilder builder = new SpannableStringBuilder();
				// In this path the author and the text between tags are appended as plain text,
				// not parsed as HTML, so any markup or entities in them appear literally.
				builder.append(entity.getAuthor() + ":");
				// Each pass consumes one image tag. Text before it is appended, the smiley key is
				// the text in the tag between the smiley path prefix and ".gif" (empty for another
				// image, which gets the default picture), and parsing resumes after "/>". For
				// example, hi<img src="…smiley/default/smile.gif" />ok yields "author:hi", the smile
				// span, then "ok".
				while(true) {
					if(content.contains("<img")) {
						if("<img".lastIndexOf(content) != 0) {
							builder.append(StringUtils.substringBefore(content, "<img"));
						}
						
						content = StringUtils.substringAfter(content, "<img");
						String tag = StringUtils.substringBefore(content, "/>");
						String smiley = StringUtils.substringBefore(StringUtils.substringAfter(tag, " src=\"http://www.forum.example/static/image/smiley/"), ".gif");
						content = StringUtils.substringAfter(content, "/>");
						// The space is a placeholder the smiley span covers: the span runs from
						// length minus one to length, so exactly this character is drawn as the
						// image.
						builder.append(" ");
						InputStream is = null;
						try {
							is = getSmileyStream(smiley, is);
							AnimatedGifDrawable drawable = new AnimatedGifDrawable(is, new PostCommentUpdateListener(this, holder));
							// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
							// appended after it.
							builder.setSpan(new AnimatedImageSpan(drawable), builder.length() - " ".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A second space separates the smiley from the text that follows.
						builder.append(" ");
					}else {
						// The text after the last tag, or the whole content if no tag remains,
						// ends the body and stops the loop.
						builder.append(content);
						break;
					}
				}
				holder.contentView.setText(builder);
			}else{
				// Author and message are joined before parsing, so HTML in the author name is
				// parsed too.
				holder.contentView.setText(Html.fromHtml(entity.getAuthor() + ":" + entity.getMessage()));
			}
		}else{
			holder.contentView.setText(Html.fromHtml(entity.getAuthor() + ":" + entity.getMessage()));
		}

		// The avatar loads with the default avatar drawable as placeholder; unlike the smiley
		// path, a failure here is not caught.
		ImageLoader.getInstance(context).displayImage(entity.getAvatar(), holder.imageView, R.drawable.default_user_avator);
		
		return convertView;
	}
	
	/** 设置数据源 */
	public void setListData(ArrayList<GameEntity> list) {
		// Only the reference is stored and notifyDataSetChanged is not called, so the caller must
		// call it after a change.
		entities = list;
	}
}
