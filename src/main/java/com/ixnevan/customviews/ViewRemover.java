/*
 * Runnable that removes the holder's view from the holder's parent when run.
 */
package com.ixnevan.customviews;

final class ViewRemover implements Runnable {
  final FloatingTextRemover holder;

  ViewRemover(FloatingTextRemover holder) {
    this.holder = holder;
  }

  public final void run() {
    holder.parent.removeView(holder.view);
  }
}
