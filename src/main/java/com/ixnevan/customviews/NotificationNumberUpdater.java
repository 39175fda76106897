package com.ixnevan.customviews;

import android.view.View;

/**
 * Runnable that shows the count on the notification button, or hides the label at 0.
 */
final class NotificationNumberUpdater implements Runnable {
  final ButtonNotification button;
  final int number;

  /**
   * The runnable can be posted from any thread; it touches the label only when it runs.
   */
  NotificationNumberUpdater(ButtonNotification button, int number) {
    this.button = button;
    this.number = number;
  }

  public final void run() {
    // Zero and negative counts both hide the label.
    if (number > 0) {
      button.numberText.setText(String.valueOf(number));
      button.numberText.setVisibility(View.VISIBLE);
    } else {
      button.numberText.setVisibility(View.GONE);
    }
  }
}
