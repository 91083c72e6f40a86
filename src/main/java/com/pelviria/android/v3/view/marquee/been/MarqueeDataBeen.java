/*
 * Holds one marquee entry, a text and the color string it is shown in, and lets it travel through
 * an Android Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * content then colorString, because a Parcel is read back by position.
 */
package com.pelviria.android.v3.view.marquee.been;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Size;

public class MarqueeDataBeen implements Parcelable {
    /**
     * 内容
     */
    private String content;
    /**
     * 内容显示的颜色
     */
    private String colorString;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColorString() {
        return colorString;
    }

    public void setColorString(@Size(min = 1L) String colorString) {
        this.colorString = colorString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.colorString);
    }

    public MarqueeDataBeen() {
    }

    /**
     * Reads the two strings in exactly the order writeToParcel wrote them; swapping either side
     * would put the color into content.
     */
    protected MarqueeDataBeen(Parcel in) {
        this.content = in.readString();
        this.colorString = in.readString();
    }

    /**
     * The Parcelable contract requires this creator so the framework can rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MarqueeDataBeen> CREATOR = new Parcelable.Creator<MarqueeDataBeen>() {

        @Override
        public MarqueeDataBeen createFromParcel(Parcel source) {
            return new MarqueeDataBeen(source);
        }

        @Override
        public MarqueeDataBeen[] newArray(int size) {
            return new MarqueeDataBeen[size];
        }
    };

    @Override
    public String toString() {
        return "MarqueeDataBeen{" +
                "content='" + content + '\'' +
                ", colorString='" + colorString + '\'' +
                '}';
    }
}
