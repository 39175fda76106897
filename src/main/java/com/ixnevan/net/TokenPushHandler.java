/*
 * Binds AbstractPushHandler to the tag built from CommandCodes.TOKEN_CMD; the package constructor
 * ignores its marker and passes (byte) 0 to super.
 */
package com.ixnevan.net;

import com.ixnevan.net.api.CommandCodes;

final class TokenPushHandler extends AbstractPushHandler {
	@Override
	public final String getTag() {
		return new String(CommandCodes.TOKEN_CMD);
	}

	private TokenPushHandler(GameEventManager manager) {
		super(manager, (byte) 0);

	}

	TokenPushHandler(GameEventManager manager, byte marker) {
		this(manager);
	}
}
