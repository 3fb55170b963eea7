package com.lorsatix.cardplus.tw.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One row of a confirmation screen: a title, its content and an optional sub-content line. Screens
 * pass lists of rows in their arguments, both as parcelables and as a serializable list.
 */
public class ShowTextData implements Parcelable, Serializable {
    private final String title;
    private final String content;
    private final String subContent;

    public ShowTextData(String title, String content) {
        this(title, content, null);
    }

    private ShowTextData(String title, String content, String subContent) {
        this.title = title;
        this.content = content;
        this.subContent = subContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubContent() {
        return subContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(subContent);
    }

    public static final Creator<ShowTextData> CREATOR = new Creator<ShowTextData>() {
        @Override
        public ShowTextData createFromParcel(Parcel in) {
            return new ShowTextData(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ShowTextData[] newArray(int size) {
            return new ShowTextData[size];
        }
    };
}
