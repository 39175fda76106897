package com.ixnevan.object;

/**
 * One help topic: its title in the topic list and its text; selected marks the topic shown.
 */
public final class HelpGuide {
  public final String title;
  public final String text;
  /**
   * False until this topic is the one being shown.
   */
  public boolean selected = false;

  public HelpGuide(String title, String text) {
    this.title = title;
    this.text = text;
  }
}
