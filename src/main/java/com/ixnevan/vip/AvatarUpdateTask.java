/*
 * Applies the server's reply to an avatar-change request on the activity. It shows any "msg" as a
 * toast and stores a new avatar key on the current user. It then shows that avatar from the image
 * cache, or fetches it when the cache has no bitmap. It also sets gold from "money". All of these
 * steps sit under "data" except the toast. A JSON parse error is logged, and any steps already
 * done stay applied.
 */
package com.ixnevan.vip;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.ImageCache;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUpdateTask implements Runnable {
    final VipBaseActivityOutGame game;
    final JsonResponse response;

    AvatarUpdateTask(VipBaseActivityOutGame vipBaseActivityOutGame, JsonResponse jsonResponse) {
        this.game = vipBaseActivityOutGame;
        this.response = jsonResponse;
    }

    @Override
    public final void run() {
        try {
            if (this.response.has("msg")) {
                Toast.makeText(this.game.getApplicationContext(), this.response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            if (this.response.has("data")) {
                JSONObject data = this.response.getObject("data");
                if (data.has("avatar")) {
                    this.game.app.getCurrentUser().extra = data.getString("avatar");
                    // The entry for the new key is evicted first, so the lookup reflects the cache
                    // after eviction; a null result sends the key to fetchBitmap with an
                    // AvatarObserver built on this task.
                    ImageCache.getInstance().evict(this.game.app.getCurrentUser().extra);
                    Bitmap bitmap = ImageCache.getInstance().lookupBitmap(this.game.app.getCurrentUser().extra);
                    if (bitmap != null) {
                        this.game.profilePanel.setAvatarBitmap(bitmap);
                    } else {
                        ImageCache.getInstance().fetchBitmap(new AvatarObserver(this), this.game.app.getCurrentUser().extra);
                    }
                }
                // Gold is read only inside "data", so a reply without "data" changes neither the
                // avatar nor the balance.
                if (data.has("money")) {
                    this.game.app.setGold(data.getLong("money"));
                    return;
                }
                return;
            }
            return;
        } catch (JSONException e) {
            Logger.logException("BaseActivity", "Error@executeUpdateAvatarResult:" + e.getMessage(), e);
        }
    }
}
