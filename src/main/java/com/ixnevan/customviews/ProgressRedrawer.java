/*
 * Runnable that invalidates the progress view; invalidate() must run on the UI thread.
 */
package com.ixnevan.customviews;

final class ProgressRedrawer implements Runnable {
  final ProgressView progressView;

  ProgressRedrawer(ProgressView progressView) {
    this.progressView = progressView;
  }

  public final void run() {
    progressView.invalidate();
  }
}
