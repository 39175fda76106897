package com.ixnevan.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * One frame on the game socket. Layout (big-endian): byte type, byte flag, byte[3] command,
 * byte subCommand, int requestId, int body length, body. Type 0 is a request or its reply
 * (routed by requestId), 1 a server push, 2 a ping.
 */
public final class Packet {

    /**
     * 1 type + 1 flag + 3 command + 1 subCommand + 4 requestId + 4 length = 14.
     */
    public static final int HEADER_LENGTH = 14;

    public final byte type;
    public final byte flag;
    public final byte[] command;
    public final byte subCommand;
    public final int requestId;
    public final byte[] data;

    public Packet(byte type, byte flag, byte[] command, byte subCommand, int requestId, byte[] data) {
        this.type = type;
        this.flag = flag;
        this.command = command;
        this.subCommand = subCommand;
        this.requestId = requestId;
        this.data = data;
    }

    /** Reads one whole frame, blocking until it has arrived. */
    static Packet read(InputStream is) throws IOException {
        // All 14 header bytes are read before any field is parsed.
        DataInputStream header = new DataInputStream(new java.io.ByteArrayInputStream(
                ConnectionManager.readFully(is, HEADER_LENGTH)));
        byte type = header.readByte();
        byte flag = header.readByte();
        // For example, 01 00 'A' 'B' 'C' 02 00000007 00000005 is a push with command ABC, sub-code
        // 2 and request 7, followed by a 5-byte body.
        byte[] command = new byte[3];
        header.readFully(command);
        byte subCommand = header.readByte();
        int requestId = header.readInt();
        int length = header.readInt();
        return new Packet(type, flag, command, subCommand, requestId, ConnectionManager.readFully(is, length));
    }

    byte[] toBytes() {
        // ByteBuffer is big-endian by default, matching what DataInputStream reads in read.
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + data.length);
        // Exactly three command bytes are written. A shorter array throws
        // IndexOutOfBoundsException, and extra bytes are not sent.
        buffer.put(type).put(flag).put(command, 0, 3).put(subCommand).putInt(requestId).putInt(data.length).put(data);
        return buffer.array();
    }
}
