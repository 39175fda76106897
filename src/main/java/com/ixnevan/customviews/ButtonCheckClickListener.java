package com.ixnevan.customviews;

import android.view.View;

/**
 * Click listener of the hybrid's button: shows the button disabled with its progress (state 3)
 * while the action is sent, then hands the click to the listener given.
 */
final class ButtonCheckClickListener implements View.OnClickListener {
  final ButtonCheckHybrid button;
  final View.OnClickListener listener;

  ButtonCheckClickListener(ButtonCheckHybrid button, View.OnClickListener listener) {
    this.button = button;
    this.listener = listener;
  }

  public final void onClick(android.view.View x) {
    // Shown disabled before the listener runs, so a slow action cannot be started twice.
    button.setState(3);
    // The listener gets the hybrid, not the inner view that was clicked.
    listener.onClick(button);
  }
}
