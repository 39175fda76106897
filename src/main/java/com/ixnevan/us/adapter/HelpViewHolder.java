/*
 * Holds a help row's title view, null until assigned from outside.
 */
package com.ixnevan.us.adapter;

import android.widget.TextView;

/**
 * Row views of HelpGuideAdapter.
 */
final class HelpViewHolder {
  final HelpGuideAdapter adapter;
  TextView title;

  HelpViewHolder(HelpGuideAdapter adapter) {
    this.adapter = adapter;
  }
}
