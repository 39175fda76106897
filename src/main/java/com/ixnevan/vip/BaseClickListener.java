/*
 * Click handler that toggles the activity's menu panel, passing the menu button to the toggle
 * call.
 */
package com.ixnevan.vip;

import android.view.View;

final class BaseClickListener implements View.OnClickListener {
    final VipBaseActivityOutGame game;

    BaseClickListener(VipBaseActivityOutGame vipBaseActivityOutGame) {
        this.game = vipBaseActivityOutGame;
    }

    @Override
    public final void onClick(View view) {
        this.game.menuPanel.toggle(this.game.menuButton);
    }
}
