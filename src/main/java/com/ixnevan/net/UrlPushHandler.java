/*
 * Binds AbstractPushHandler to the tag built from CommandCodes.URL_CMD; the package constructor
 * ignores its marker and passes (byte) 0 to super.
 */
package com.ixnevan.net;

import com.ixnevan.net.api.CommandCodes;

final class UrlPushHandler extends AbstractPushHandler {
	@Override
	public final String getTag() {
		return new String(CommandCodes.URL_CMD);
	}

	private UrlPushHandler(GameEventManager manager) {
		super(manager, (byte) 0);

	}

	UrlPushHandler(GameEventManager manager, byte marker) {
		this(manager);
	}
}
