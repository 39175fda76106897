/*
 * Disables the done-arrange button, so further clicks are ignored until it is enabled again, then
 * reports action code 4 to the controls' listener.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionButtonClickListener
  implements View.OnClickListener
{
  final GameActionControlsMauBinh controls;

  ActionButtonClickListener(GameActionControlsMauBinh paramGameActionControlsMauBinh)
  {
    this.controls = paramGameActionControlsMauBinh;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.controls.doneArrangeButton.setEnabled(false);
    this.controls.listener.onAction(4, 0L);
  }
}
