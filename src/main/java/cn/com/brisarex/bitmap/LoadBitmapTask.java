/*
 * Worker-thread half of a load. It fetches the bitmap through ImageLoader.loadBitmap, stores it in
 * the memory cache under the URL, and hands display to the UI thread through a DisplayBitmapTask.
 */
package cn.com.brisarex.bitmap;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Load Bitmap from the net or the cache
 * 
 */class LoadBitmapTask implements Runnable {
         final ImageLoader loader;
         ImageRequest request;
         private int placeholderRes = 0;

         LoadBitmapTask(ImageLoader loader, ImageRequest request, int placeholderRes) {
                   super();
                   this.loader = loader;
                   this.request = request;
                   this.placeholderRes = placeholderRes;
         }

         @Override
         public void run() {
                   // Skips the slow load for views already rebound to another URL.
                   if (loader.isStale(request))
                            return;
                   Bitmap bmp = loader.loadBitmap(request.url,request.md5);
                   loader.memoryCache.put(request.url, bmp);
                   // The view may have been rebound during the download; the bitmap stays cached
                   // either way.
                   if (loader.isStale(request))
                            return;
                   // The view's context must be an Activity, or the cast throws.
                   DisplayBitmapTask displayTask = new DisplayBitmapTask(loader, bmp, request, placeholderRes);
                   ((Activity) request.imageView.getContext()).runOnUiThread(displayTask);
         }
}
