/*
 * Holds one announcement read from a JSON object: an id, title, content, a type flag, and an
 * optional image and URL.
 */
package com.ixnevan.object;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.utils.Logger;

/**
 * Announcement Serializable Class
 */
public final class Announcement implements Serializable {
    private int id;
    private String title;
    private String content;
    private String image = "";
    public String url = "";
    /**
     * Only the value 1 counts as highlighted; any other value, including the default 0, does not.
     */
    private int type = 0; // type == 1 => highlighted
    
    public Announcement(JSONObject json) {
        // id, title, content and type are required. If one is missing, the read throws, later
        // fields keep their defaults and the error is only logged, so the object can be half
        // filled.
        try {
            id = json.getInt("id");
            title = json.getString("title");
            content = json.getString("content");
            type = json.getInt("type");
            // isNull is true for a missing key as well as an explicit JSON null, so either case
            // leaves image at its empty default.
            if (!json.isNull("image")) {
                image = json.getString("image");
            }
            if(!json.isNull("url")){
            	 url = json.getString("url");
            }
        } catch (JSONException e) {
            Logger.logWithTag("Announcement_JDOE", "Error in Announcement");
        }
    }

    /**
     * get title announcement
     *
     * @return title
     */
    public final CharSequence getTitle() {
        return title;
    }

    /**
     * get content announcement
     *
     * @return content
     */
    public final String getContent() {
        return content;
    }

    public final int getId() {
        return id;
    }

    public final boolean isHighlighted() {
        return type == 1;
    }

    public final void setContent(String content) {
        this.content = content;
    }
    
    public final String getImage(){
    	return image;
    }

}
