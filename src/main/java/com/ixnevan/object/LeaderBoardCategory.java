/*
 * A leaderboard category with an id, a name and a list of tags, built from JSON or restored from a
 * Parcel. The Parcel constructor must read the fields in the exact order writeToParcel writes
 * them: id, name, then the tag list.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardCategory implements Parcelable {
  String categoryId;
  private String categoryName;
  List<LeaderBoardTag> tags;

  public LeaderBoardCategory(JSONObject jsonObject) throws JSONException {
    this.categoryId = jsonObject.getString("cid");
    this.categoryName = jsonObject.getString("catename");
    // A missing "tags" array or a bad element throws JSONException to the caller instead of
    // leaving a partial category.
    JSONArray jsonArray = jsonObject.getJSONArray("tags");
    int count = jsonArray.length();
    this.tags = new ArrayList<LeaderBoardTag>();
    for (int i = 0; i < count; i++) {
      LeaderBoardTag tag = new LeaderBoardTag(jsonArray.getJSONObject(i));
      this.tags.add(tag);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.categoryId);
    dest.writeString(this.categoryName);
    dest.writeList(this.tags);
  }

  public static final Creator<LeaderBoardCategory> CREATOR = new LeaderBoardCategoryCreator();

  public LeaderBoardCategory(Parcel parcel) {
    this.categoryId = parcel.readString();
    this.categoryName = parcel.readString();
    this.tags = new ArrayList<LeaderBoardTag>();
    // readList rebuilds each tag through the CREATOR of LeaderBoardTag, found with this class's
    // loader.
    parcel.readList(this.tags, getClass().getClassLoader());
  }

  public final String getCategoryName() {
    return categoryName;
  }

  public final List<LeaderBoardTag> getTags() {
    return tags;
  }
}
