package com.pelviria.android.mvvm;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.util.glide.ImageLoader;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 实现了{@link android.databinding.Observable}这个接口，同时提供mvvm常用的绑定适配(加载不同的图片url)
 * 在这里统一取消订阅。
 */
public abstract class BaseObservableModel extends BaseObservable {

    /**
     * Created lazily on the first addSubscription call.
     */
    private CompositeSubscription subscriptions;

    /**
     * Subclasses that override this must call super, or the held subscriptions stay active.
     */
    protected void onCleared() {
        unsubscribe();
    }

    public void addSubscription(final Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public void unsubscribe() {
        // A CompositeSubscription stays unsubscribed once cleared. Any subscription added
        // afterwards is cancelled at once.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    // src绑定, 用于设置ImageView

    /**
     * Loads a resource ID into an ImageView.
     */
    @BindingAdapter("android:src")
    public static void bindImageResource(ImageView view, int resId) {
        // Two adapters share android:src and are chosen by value type: an int goes here as a
        // resource id, a String goes to bindImageUrl.
        view.setImageResource(resId);
    }

    /**
     * Loads the image from url into an ImageView. Does nothing if the URL is
     * null or empty.
     */
    @BindingAdapter("android:src")
    public static void bindImageUrl(ImageView view, String url) {
        // A null or empty url leaves the image already shown in place.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(view)
                    .load(url)
                    .into(view);
        }
    }

    /**
     * Loads the image from url into an ImageView, with the error drawable.
     */
    @BindingAdapter({"imageUrl", "error"})
    public static void bindImageUrlWithError(ImageView view, String url, Drawable error) {
        GlideUtils.with(view)
                .load(url)
                .error(error)
                .into(view);
    }

    /**
     * Loads the image from url into an ImageView while displaying the placeholder.
     */
    @BindingAdapter({"imageUrl", "placeholder"})
    public static void bindImageUrlWithPlaceholder(ImageView view, String url,
                                                   Drawable placeholder) {
        // Unlike bindImageUrl, the url is not checked for empty here.
        ImageLoader.with(view)
                .load(url)
                .placeholder(placeholder)
                .into(view);
    }

    /**
     * Loads the image from url into an ImageView while displaying the placeholder,
     * with the error drawable.
     */
    @BindingAdapter({"imageUrl", "placeholder", "error"})
    public static void bindImageUrlWithPlaceholderAndError(ImageView view, String url,
                                                           Drawable placeholder, Drawable error) {
        ImageLoader.with(view)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(view);
    }
}
