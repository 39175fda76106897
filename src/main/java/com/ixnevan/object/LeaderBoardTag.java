/*
 * A titled link inside a leaderboard category. It is read from JSON, where both "title" and "url"
 * are required, or from a Parcel.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardTag implements Parcelable {
    String title;
    String url;

    public LeaderBoardTag(JSONObject jsonObject) throws JSONException {
        this.title = jsonObject.getString("title");
        this.url = jsonObject.getString("url");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public static final Creator<LeaderBoardTag> CREATOR = new LeaderBoardTagCreator();

    /**
     * Reads title and then url, the order writeToParcel writes them; swapping either side would
     * swap the two values.
     */
    public LeaderBoardTag(Parcel parcel) {
        this.title = parcel.readString();
        this.url = parcel.readString();
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
