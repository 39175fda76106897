/*
 * Handler that advances the progress view one tick and invalidates it for each message it
 * receives.
 */
package com.ixnevan.customviews;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
  final ProgressView progressView;

  ProgressHandler(ProgressView progressView) {
    this.progressView = progressView;
  }

  public final void handleMessage(Message msg) {
    this.progressView.tick();
    this.progressView.invalidate();
  }

  /**
   * Pending what-0 messages are dropped first, so only one is queued; the delay is in
   * milliseconds.
   */
  public final void scheduleUpdate(long updateTime) {
    this.removeMessages(0);
    sendMessageDelayed(obtainMessage(0), updateTime);
  }
}
