/*
 * Static facade over Glide that forwards cache-directory lookups, singleton access and
 * request-manager creation. Each with overload and withContext cast the RequestManager from
 * Glide.with to GlideRequests. They throw ClassCastException unless Glide is set up to create
 * GlideRequests instances.
 */
package com.pelviria.android.util.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideUtils {

  private GlideUtils() {}


  /**
   * Null when Glide cannot provide a cache directory, so callers must check.
   */
  @Nullable
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  public static Glide getGlide(Context context) {
    return Glide.get(context);
  }

  /**
   * Test-only hooks: init replaces the Glide singleton with the given instance and tearDown clears
   * it, so calls made between them use the injected Glide.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting()
  public static void init(Glide glide) {
    Glide.init(glide);
  }


  @SuppressLint("VisibleForTests")
  @VisibleForTesting()
  public static void tearDown() {
    Glide.tearDown();
  }


  public static GlideRequests withContext(Context context) {
    return (GlideRequests) Glide.with(context);
  }


  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }


  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }


  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }


  public static GlideRequests with(android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }


  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
