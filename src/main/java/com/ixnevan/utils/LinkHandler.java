package com.ixnevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.account.ForumActivity;
import com.ixnevan.account.LobbyActivity_v2;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkHandler {
    private Context context;

    /**
     * Must be an Activity whenever a forum link is handled, since those paths cast it to call
     * startActivityForResult.
     */
    public LinkHandler(Context context) {
        this.context = context;
    }

    public final void handleLink(String link) {
        CommandUrl cmd = null;
        if (link.startsWith("http://cmd/")) {
            // CommandUrl gets only the text after the prefix; its parsing errors, such as a
            // missing slash or a non-numeric type, are not caught here and reach the caller.
            cmd = new CommandUrl(link.substring("http://cmd/".length()));
        } else if (link.startsWith("https://cmd/")) {
            cmd = new CommandUrl(link.substring("https://cmd/".length()));
        }
        if (cmd == null) {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                if (link.endsWith("#forumrajakartu")) {
                    // Cuts at the first occurrence of the marker, so the forum page gets the link
                    // without it.
                    String _url = link.substring(0, link.indexOf("#forumrajakartu"));
                    Intent openForum = new Intent(context, ForumActivity.class);
                    openForum.putExtra("com.ixnevan.us.forum_flag", true);
                    openForum.putExtra("com.ixnevan.us.web_url", _url);
                    ((Activity) context).startActivityForResult(openForum, 1001);
                } else if (link.endsWith("#outlink")) {
                    try {
                        Intent openSystemBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        context.startActivity(openSystemBrowser);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Intent openForum = new Intent(context, ForumActivity.class);
                    openForum.putExtra("com.ixnevan.us.forum_flag", false);
                    openForum.putExtra("com.ixnevan.us.web_url", link);
                    ((Activity) context).startActivityForResult(openForum, 1001);
                }
            } else {
                // A failure to start a viewer is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else {
            // do cmd
            try {
                JSONObject json = new JSONObject(cmd.json);
                // getString throws JSONException when either key is missing, caught below so
                // nothing opens.
                NavigationTarget navigationTarget = new NavigationTarget(LobbyActivity_v2.class, json.getString("gameid"), json.getString("game_title"), -1);
                Intent startGameIntent = new Intent(context, navigationTarget.getTargetActivity());
                // Reports the game being opened (GME::7), as entering a game from home does.
                AccountRequest.escapeUnicode(navigationTarget.getLabel());
                startGameIntent.putExtra("com.iwin.homegalleryitem.id", navigationTarget);
                context.startActivity(startGameIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
