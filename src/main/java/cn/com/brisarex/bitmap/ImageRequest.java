package cn.com.brisarex.bitmap;

import android.widget.ImageView;

/**
 * Keep request information of the Image
 * 
 */
class ImageRequest {
	final ImageLoader loader;
	public String url;
	public ImageView imageView;
	/**
	 * An empty md5 means the cached file is used without checking its hash.
	 */
	public String md5 = "";
	/**
	 * The loader's radius when the view was requested, so a late result is rounded as asked.
	 */
	public int cornerRadius;

	public ImageRequest(ImageLoader loader, String url, ImageView imageView, String md5) {
		super();
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
		this.md5 = md5;
		this.cornerRadius = loader.cornerRadius;
	}
}
