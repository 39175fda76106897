/*
 * Runnable that shows the delivered bitmap, or a bundled default drawable when it gets null, in
 * the owner's avatar view. The bitmap is rounded first. Nothing is drawn if there is no bitmap or
 * no avatar view.
 */
package com.ixnevan.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.malaysia.developing.R;

final class AvatarBitmapUpdater implements Runnable {
  final ProfilePanelObserver holder;
  final Object bitmap;

  AvatarBitmapUpdater(ProfilePanelObserver holder, Object bitmap) {
    this.holder = holder;
    this.bitmap = bitmap;
  }

  public final void run() {
    Bitmap x = (Bitmap) bitmap;
    if (bitmap == null) {
      x =
          BitmapFactory.decodeResource(holder.owner.getContext().getResources(), R.drawable
              .avatar2014_male);
    }
    if (x != null) {
      if (holder.owner.avatarView != null) {
        x = ProfilePanel.roundBitmap(x);
        holder.owner.avatarView.setImageBitmap(x);
      }
    }
  }
}
