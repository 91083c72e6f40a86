package com.pelviria.android.util.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide: with(...) hands back GlideRequests for the given scope.
 */
public final class ImageLoader {

  private ImageLoader() {}

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }

  /**
   * Loads url into imageView cropped to a circle; skipMemoryCache keeps it out of the memory cache.
   */
  public static void loadCircle(Context context, ImageView imageView, String url, boolean skipMemoryCache) {
    with(context).load(url).circleCrop().skipMemoryCache(skipMemoryCache).into(imageView);
  }
}
