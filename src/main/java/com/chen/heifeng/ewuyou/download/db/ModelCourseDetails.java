/*
 * Plain holder for one course row that moves between database values and Android parcels.
 * toContentValues maps the three fields to the column-name constants. The Parcel constructor and
 * writeToParcel move the same fields in the same order, and CREATOR rebuilds an instance from a
 * parcel.
 */
package com.chen.heifeng.ewuyou.download.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程表 coursesmanger 的一行：有下载任务的课程。
 * 作为 "course_model" 放入 Intent 传给 DownloadDetailsActivity。
 */
public class ModelCourseDetails implements Parcelable {

    /**
     * 表 coursesmanger 的列名
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String COVER_URL = "cover_url";

    /**
     * 课程id，主键，对应下载任务的 c_id
     */
    private long id;
    /**
     * 课程名称
     */
    private String name;
    /**
     * 课程封面地址
     */
    private String cover_url;

    /**
     * Used when a row is built through setters; fields start as 0 and null.
     */
    public ModelCourseDetails() {
    }

    /**
     * Must read id, name and cover_url in exactly the order writeToParcel writes them; changing
     * the order on either side scrambles the fields.
     */
    protected ModelCourseDetails(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.cover_url = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    /**
     * 转成插入 coursesmanger 表的一行，包含全部 3 列
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // Keys are the column constants, and a null name or cover_url is stored as a null value.
        cv.put(ID, id);
        cv.put(NAME, name);
        cv.put(COVER_URL, cover_url);
        return cv;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover_url);
    }

    public static final Creator<ModelCourseDetails> CREATOR = new Creator<ModelCourseDetails>() {
        @Override
        public ModelCourseDetails createFromParcel(Parcel source) {
            return new ModelCourseDetails(source);
        }

        @Override
        public ModelCourseDetails[] newArray(int size) {
            // Sized array for the Parcelable machinery; its slots start null.
            return new ModelCourseDetails[size];
        }
    };

    @Override
    public String toString() {
        return "ModelCourseDetails{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover_url='" + cover_url + '\'' +
                '}';
    }
}
