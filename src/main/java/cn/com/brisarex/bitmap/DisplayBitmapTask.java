/*
 * Runs on the UI thread after a background load. It puts the loaded bitmap, shaped by the
 * request's corner radius, or else the placeholder resource, into the request's ImageView, unless
 * that view has since been asked for another URL.
 */
package cn.com.brisarex.bitmap;

import android.graphics.Bitmap;

import cn.com.brisarex.util.Utils;

/**
 * Used to display bitmap in the UI thread
 */
class DisplayBitmapTask implements Runnable {
    final ImageLoader loader;
    Bitmap bitmap;
    ImageRequest request;
    int placeholderRes = 0;

    public DisplayBitmapTask(ImageLoader loader, Bitmap bitmap, ImageRequest request, int placeholderRes) {
        super();
        this.loader = loader;
        this.bitmap = bitmap;
        this.request = request;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void run() {
        // Checked again here because the view can be rebound to another URL between the background
        // load and this UI-thread run, and writing to it then would show the wrong image.
        if (loader.isStale(request))
            return;
        // A null bitmap means the load failed. With placeholderRes 0 the view is left as it is.
        if (bitmap != null) {

            // The radius the request was made with, not the loader's current one.
            if (request.cornerRadius == 0)
                request.imageView.setImageBitmap(bitmap);
            else if (request.cornerRadius == 360) {
                request.imageView.setImageBitmap(Utils.toRoundBitmap(bitmap));
            } else {
                request.imageView.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, request.cornerRadius));
            }
        } else if (placeholderRes != 0)
            request.imageView.setImageResource(placeholderRes);
    }
}
