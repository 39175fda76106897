package com.ixnevan.net.message;

import com.ixnevan.net.Packet;

/** A message read from one packet: its command and its sub-code. */
public abstract class GameMessage {

    public final byte[] command;

    protected GameMessage(Packet packet) {
        // This is the packet's own array, not a copy.
        this.command = packet.command;
    }
}
