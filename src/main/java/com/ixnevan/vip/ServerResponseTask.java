package com.ixnevan.vip;

import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.Logger;

/**
 * Routes a server push by command and type; every other combination is silently dropped.
 */
final class ServerResponseTask implements Runnable {
    final VipBaseActivityOutGame game;
    final JsonResponse response;

    ServerResponseTask(VipBaseActivityOutGame vipBaseActivityOutGame, JsonResponse jsonResponse) {
        this.game = vipBaseActivityOutGame;
        this.response = jsonResponse;
    }

    @Override
    public final void run() {
        try {
            if (AppHelper.matchesCommand(this.response.command, CommandCodes.PROFILE)) {
                switch (this.response.type) {
                    // For PROFILE, only type 3 (the avatar update result) is handled.
                    case 3:
                        game.onUpdateAvatarResult(this.response);
                        return;
                    default:
                        return;
                }
            } else if (AppHelper.matchesCommand(this.response.command, CommandCodes.DISPATCH)) {
                switch (this.response.type) {
                    // For DISPATCH, only type 0 is forwarded.
                    case 0:
                        VipBaseActivityOutGame.dispatchCommand(game, this.response);
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            Logger.logException("BaseActivity", "Error@processServerResponse:" + e.getMessage(), e);
        }
    }
}
