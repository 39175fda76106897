/*
 * A shop item built from a JSON object whose keys are all optional, or from two image URLs, and
 * passed between components as a Parcelable. getUrlForDensity picks between the normal and the
 * large image URL by screen density.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopItem implements Parcelable {

  private int gcoin;
  private String itemUrl;
  private String itemUrlLarge;
  private int levelRequest;
  private String message;
  private String itemName;
  private int permanent;
  private int cateId;
  private String itemId;
  private int ncoin;

  public ShopItem(JSONObject obj) throws JSONException {
    // A null object gives an item with zero numbers and null strings instead of throwing.
    if (obj == null) return;
    // Each key is read only when present, so absent keys keep zero or null; a present key of the
    // wrong type still throws.
    if (obj.has("gcoin")) {
      gcoin = obj.getInt("gcoin");
    }
    if (obj.has("item_url")) {
      itemUrl = obj.getString("item_url");
    }
    if (obj.has("item_url_large")) {
      itemUrlLarge = obj.getString("item_url_large");
    }
    if (obj.has("level_request")) {
      levelRequest = obj.getInt("level_request");
    }
    if (obj.has("item_name")) {
      itemName = obj.getString("item_name");
    }
    if (obj.has("permanent")) {
      permanent = obj.getInt("permanent");
    }
    if (obj.has("cate_id")) {
      cateId = obj.getInt("cate_id");
    }
    if (obj.has("item_id")) {
      // get plus String.valueOf accepts the id as either a number or a string.
      itemId = String.valueOf(obj.get("item_id"));
    }
    if (obj.has("ncoin")) {
      ncoin = obj.getInt("ncoin");
    }
    // "url" and "url_large" are read after "item_url" and "item_url_large", so when both spellings
    // appear the shorter key wins.
    if (obj.has("url")) {
      itemUrl = obj.getString("url");
    }
    if (obj.has("url_large")) {
      itemUrlLarge = obj.getString("url_large");
    }
    if (obj.has("message")) {
      message = obj.getString("message");
    }
  }


  /**
   * Leaves every other field at zero or null.
   */
  public ShopItem(String itemUrl, String itemUrlLarge) {

    this.itemUrl = itemUrl;
    this.itemUrlLarge = itemUrlLarge;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This method and the Parcel constructor must list the fields in the same order. message is
    // written last here even though it is declared earlier.
    dest.writeInt(this.gcoin);
    dest.writeString(this.itemUrl);
    dest.writeString(this.itemUrlLarge);
    dest.writeInt(this.levelRequest);
    dest.writeString(this.itemName);
    dest.writeInt(this.permanent);
    dest.writeInt(this.cateId);
    dest.writeString(this.itemId);
    dest.writeInt(this.ncoin);
    dest.writeString(this.message);
  }

  public static final Creator<ShopItem> CREATOR = new ShopItemCreator();

  public ShopItem(Parcel parcel) {
    this.gcoin = parcel.readInt();
    this.itemUrl = parcel.readString();
    this.itemUrlLarge = parcel.readString();
    this.levelRequest = parcel.readInt();
    this.itemName = parcel.readString();
    this.permanent = parcel.readInt();
    this.cateId = parcel.readInt();
    this.itemId = parcel.readString();
    this.ncoin = parcel.readInt();
    this.message = parcel.readString();
  }

  public final String getItemName() {
    return itemName;
  }

  public final int getGcoin() {
    return this.gcoin;
  }

  public final String getItemUrl() {
    return this.itemUrl;
  }


  public final String getItemId() {
    return this.itemId;
  }

  public final int getNcoin() {
    return this.ncoin;
  }

  public final String getItemUrlLarge() {
    return itemUrlLarge;
  }

  public final String getUrlForDensity(WindowManager windowManager) {
    String url = this.itemUrl;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    // Only high and extra-high density get the large URL. Default, low, medium and any other
    // density, such as xxhigh, use the normal one.
    if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
      url = this.itemUrl;
    } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
      url = this.itemUrlLarge;
    } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
      url = this.itemUrl;
    } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
      url = this.itemUrl;
    } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
      url = this.itemUrlLarge;
    } else {
      url = this.itemUrl;
    }
    return url;
  }

  public final String getMessage() {
    return this.message;
  }


}
