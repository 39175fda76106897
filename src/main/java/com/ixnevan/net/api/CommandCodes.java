/*
 * Holds the three-byte ASCII command tags that the request helpers pass to sendRaw, which puts
 * them in the Packet and logs them as text through new String(code). Some names share the same
 * letters: CHANGE and CHG, FRIEND and FRE, THEME and THM. They are still separate array objects,
 * so tags have to be compared by content, for example with Arrays.equals, and not with ==.
 */
package com.ixnevan.net.api;

/**
 * Server command codes: each is the three ASCII bytes that name the command
 * a request is sent to.
 */
public final class CommandCodes {
	
	/**
	 * final fixes only the reference, and the elements can still be written. Changing one would
	 * alter the tag for every later request that uses the constant, so callers treat these arrays
	 * as read-only.
	 */
	public static final byte[] CRT = {(byte)'C', (byte)'R', (byte)'T'};
	public static final byte[] PNG = {(byte)'P', (byte)'N', (byte)'G'};
	public static final byte[] THM = {(byte)'T', (byte)'H', (byte)'M'};
	public static final byte[] LGI = {(byte)'L', (byte)'G', (byte)'I'};	
	public static final byte[] HME = {(byte)'H', (byte)'M', (byte)'E'};
	public static final byte[] CKL = {(byte)'C', (byte)'K', (byte)'L'};
	public static final byte[] SVE = {(byte)'S', (byte)'V', (byte)'E'};	
	public static final byte[] CHG = {(byte)'C', (byte)'H', (byte)'G'};
	public static final byte[] CPW = {(byte)'C', (byte)'P', (byte)'W'};
	public static final byte[] FRE = {(byte)'F', (byte)'R', (byte)'E'};
	public static final byte[] CHL = {(byte)'C', (byte)'H', (byte)'L'};
	/**
	 * AccountRequest sends GME with request ids 0, 1, 2, 3, 4, 6, 7, 9 and 12.
	 */
	public static final byte[] GME = {(byte)'G', (byte)'M', (byte)'E'};
	public static final byte[] SBI = {(byte)'S', (byte)'B', (byte)'I'};	
	public static final byte[] SBC = {(byte)'S', (byte)'B', (byte)'C'};	
	public static final byte[] CHS = {(byte)'C', (byte)'H', (byte)'S'};	
	public static final byte[] GSH = {(byte)'G', (byte)'S', (byte)'H'};	
	public static final byte[] GTR = {(byte)'G', (byte)'T', (byte)'R'};	
	public static final byte[] PHM = {(byte)'P', (byte)'H', (byte)'M'};	
	public static final byte[] EPS = {(byte)'E', (byte)'P', (byte)'S'};	
	/**
	 * CardGameRequest falls back to TLB for any id other than TIENLEN_NAM, TLMN_DEMLA and BIG2.
	 */
	public static final byte[] TLB = {(byte)'T', (byte)'L', (byte)'B'};	
	public static final byte[] TLN = {(byte)'T', (byte)'L', (byte)'N'};	
	public static final byte[] PKR = {(byte)'P', (byte)'K', (byte)'R'};	
	public static final byte[] LIE = {(byte)'L', (byte)'I', (byte)'E'};	
	public static final byte[] BCA = {(byte)'B', (byte)'C', (byte)'A'};	
	public static final byte[] CHANGE = {(byte)'C', (byte)'H', (byte)'G'};	
	public static final byte[] BAC = {(byte)'B', (byte)'A', (byte)'C'};
	public static final byte[] XAM = {(byte)'X', (byte)'A', (byte)'M'};
	public static final byte[] MAU = {(byte)'M', (byte)'A', (byte)'U'};
	public static final byte[] LMT = {(byte)'L', (byte)'M', (byte)'T'};
	public static final byte[] BAG = {(byte)'B', (byte)'A', (byte)'G'};
	/**
	 * GameRequest sets LGH first as a default, but its final else returns, so LGH is only sent for
	 * LONGHO.
	 */
	public static final byte[] LGH = {(byte)'L', (byte)'G', (byte)'H'};
	public static final byte[] BRT = {(byte)'B', (byte)'R', (byte)'T'};
	public static final byte[] BGT = {(byte)'B', (byte)'G', (byte)'T'};
	public static final byte[] XOC = {(byte)'X', (byte)'O', (byte)'C'};
	public static final byte[] PKT = {(byte)'P', (byte)'K', (byte)'T'};
	public static final byte[] SIO = {(byte)'S', (byte)'I', (byte)'O'};
	public static final byte[] BCU = {(byte)'B', (byte)'C', (byte)'U'};
	public static final byte[] REM = {(byte)'R', (byte)'E', (byte)'M'};
	public static final byte[] RMI = {(byte)'R', (byte)'M', (byte)'I'};
	public static final byte[] DOM = {(byte)'D', (byte)'O', (byte)'M'};
	public static final byte[] NGA = {(byte)'N', (byte)'G', (byte)'A'};
	public static final byte[] EUR = {(byte)'E', (byte)'U', (byte)'R'};
	public static final byte[] ACC = {(byte)'A', (byte)'C', (byte)'C'};
	public static final byte[] MWE = {(byte)'M', (byte)'W', (byte)'E'};
	/**
	 * FriendRequest uses this name for its list request (id 0) and its pair request (id 10).
	 */
	public static final byte[] FRIEND = {(byte)'F', (byte)'R', (byte)'E'};
	public static final byte[] CHR = {(byte)'C', (byte)'H', (byte)'R'};
	/**
	 * FriendRequest sends INV from sendMakeFriend with id 2 and from sendFriendResponse with id 1.
	 */
	public static final byte[] INV = {(byte)'I', (byte)'N', (byte)'V'};
	public static final byte[] HLP = {(byte)'H', (byte)'L', (byte)'P'};
	public static final byte[] MSG = {(byte)'M', (byte)'S', (byte)'G'};
	/**
	 * AccountRequest.sendEmptyListing uses this name.
	 */
	public static final byte[] THEME = {(byte)'T', (byte)'H', (byte)'M'};
	public static final byte[] LOG = {(byte)'L', (byte)'O', (byte)'G'};
	public static final byte[] UDT = {(byte)'U', (byte)'D', (byte)'T'};
	
	public static final byte[] ANC = {(byte)'A', (byte)'N', (byte)'C'};
	/**
	 * RequestSender.sendPathRequest sends PRX with id 88, and sendPathRequestAlt sends it with id
	 * 86.
	 */
	public static final byte[] PRX = {(byte)'P', (byte)'R', (byte)'X'};
	public static final byte[] TSA = {(byte)'T', (byte)'S', (byte)'A'};
	public static final byte[] LVL = {(byte)'L', (byte)'V', (byte)'L'};

	/** Tags of the general pushes (GameEventManager). */
	public static final byte[] PUSH_CMD = {(byte)'P', (byte)'S', (byte)'H'};
	public static final byte[] PUSH_BAI_CMD = {(byte)'P', (byte)'B', (byte)'A'};
	public static final byte[] PUSH_BYTES_CMD = {(byte)'P', (byte)'B', (byte)'Y'};
	public static final byte[] ACK_CMD = {(byte)'A', (byte)'C', (byte)'K'};
	public static final byte[] TOKEN_CMD = {(byte)'T', (byte)'O', (byte)'K'};
	public static final byte[] URL_CMD = {(byte)'U', (byte)'R', (byte)'L'};
}
