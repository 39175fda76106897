package com.ixnevan.account;

import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Routes a reply that reached the lobby's handleCommand, on the UI thread: the avatar update
 * (MWE::3), the upload address for a new avatar (a path request, PRX) and a feedback answer (HLP).
 * Other replies are dropped.
 */
final class CommandResultRunnable implements Runnable {
	final BaseLobby lobby;
	final JsonResponse response;

	CommandResultRunnable(BaseLobby lobby, JsonResponse response) {
		this.lobby = lobby;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			// command is a byte array, so it is compared by content. Only MWE with code 3 counts;
			// other MWE codes are dropped.
			if (Arrays.equals(this.response.command, CommandCodes.MWE) && this.response.code == 3) {
				this.lobby.handleUpdateAvatarResult(this.response);
			}
			else if (Arrays.equals(this.response.command, CommandCodes.PRX)) {
				this.lobby.handleGetUploadResult(this.response);
			}
			else if (Arrays.equals(this.response.command, CommandCodes.HLP)) {
				BaseLobby.executeSendFeedbackResult(this.lobby, this.response);
			}
		}
		catch (JSONException e) {
			Logger.logException("BaseLobby", "Error@handleCommand:" + e.getMessage(), e);
		}
	}
}
