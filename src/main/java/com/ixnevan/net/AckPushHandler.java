/*
 * Binds AbstractPushHandler to the tag built from CommandCodes.ACK_CMD.
 */
package com.ixnevan.net;

import com.ixnevan.net.api.CommandCodes;

final class AckPushHandler extends AbstractPushHandler {
	@Override
	public final String getTag() {
		return new String(CommandCodes.ACK_CMD);
	}

	private AckPushHandler(GameEventManager manager) {
		super(manager, (byte) 0);
	}

	/**
	 * The marker argument is ignored, and super always receives (byte) 0.
	 */
	AckPushHandler(GameEventManager manager, byte marker) {
		this(manager);
	}
}
