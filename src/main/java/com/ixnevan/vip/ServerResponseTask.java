/*
 * Dispatches a server response by command and code. An MWE command with code 3 goes to the
 * activity's avatar-update handler, and an HLP command with code 0 goes to the feedback handler;
 * every other combination is dropped. Any exception from either handler is caught and logged under
 * the activity's tag.
 */
package com.ixnevan.vip;

import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import java.util.Arrays;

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
            // Commands are arrays, so Arrays.equals compares their contents; == would compare
            // references and fail for a separately built array.
            if (Arrays.equals(this.response.command, CommandCodes.MWE)) {
                switch (this.response.code) {
                    case 3:
                        game.onUpdateAvatarResult(this.response);
                        return;
                    default:
                        return;
                }
            } else if (Arrays.equals(this.response.command, CommandCodes.HLP)) {
                switch (this.response.code) {
                    case 0:
                        VipBaseActivityOutGame.handleFeedbackResult(game, this.response);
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
