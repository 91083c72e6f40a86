/*
 * Extends Glide's RequestBuilder so that option calls can be chained on the request itself. Each
 * option method takes the builder's mutable RequestOptions, applies one setting, stores the result
 * back in requestOptions and returns this builder. The overridden listener and load methods only
 * narrow the return type, so a chain still has a GlideRequest after calling them.
 */
package com.pelviria.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * A RequestBuilder with the RequestOptions calls the app chains on a request.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

  /**
   * The constructor is package-private, so only code inside this package can create these
   * requests.
   */
  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    // Storing the result back keeps the changed options on this builder, even when
    // getMutableOptions hands back a copy rather than the current instance.
    requestOptions = getMutableOptions().placeholder(resourceId);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    requestOptions = getMutableOptions().placeholder(drawable);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> error(int resourceId) {
    requestOptions = getMutableOptions().error(resourceId);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    requestOptions = getMutableOptions().error(drawable);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
    requestOptions = getMutableOptions().centerCrop();
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    requestOptions = getMutableOptions().circleCrop();
    return this;
  }

  /**
   * Sets the target size in pixels for the loaded resource, in place of the size taken from the
   * target view.
   */
  @NonNull
  public GlideRequest<TranscodeType> override(int width, int height) {
    requestOptions = getMutableOptions().override(width, height);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    requestOptions = getMutableOptions().skipMemoryCache(skip);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    requestOptions = getMutableOptions().diskCacheStrategy(strategy);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    requestOptions = getMutableOptions().transform(transformation);
    return this;
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
    // The cast holds because RequestBuilder returns this same builder, which here is a
    // GlideRequest.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }
}
