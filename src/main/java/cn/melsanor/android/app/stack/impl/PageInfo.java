/*
 * Describes one stack page by its fragment class and creation arguments. It parcels itself by
 * packing clss, args and retain into one Bundle, under the same keys the Parcel constructor reads
 * back. newArgs holds pending arguments between a single-top or clear-top push and their delivery
 * to the page, and it is not written to the parcel.
 */
package cn.melsanor.android.app.stack.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class PageInfo implements Parcelable{
    private static final String TAG = "PageInfo";
    final Class<?> clss;
    final Bundle args;
    /**
     * Set by a single-top or clear-top push, and set back to null once handed to the fragment.
     */
    Bundle newArgs;
    private boolean retain = false;
    public static final Parcelable.Creator<PageInfo> CREATOR
            = new Parcelable.Creator<PageInfo>() {
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    @SuppressWarnings("unchecked")
    public PageInfo(Parcel in) {
        Bundle wrapper = in.readBundle();
        // A null bundle yields a PageInfo with null class and args and retain false.
        if(wrapper!=null) {
            this.args = wrapper.getBundle("args");
            this.clss = (Class<?>) wrapper.getSerializable("clss");
            this.retain = wrapper.getBoolean("retain");
        } else {
            Log.e(TAG, "PageInfo: corrupted state");
            this.args = null;
            this.clss = null;
            this.retain = false;
        }
    }
    public PageInfo(Class<?> _class, Bundle _args) {
        clss = _class;
        args = _args;
    }

    public void setRetain(boolean retain) {
        this.retain = retain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle wrapper = new Bundle();

        wrapper.putBundle("args", args);
        // The Class object goes in through putSerializable and comes back out through
        // getSerializable.
        wrapper.putSerializable("clss", clss);
        wrapper.putBoolean("retain", retain);

        dest.writeBundle(wrapper);
    }
}
