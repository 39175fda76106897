/*
 * Sends card lists and empty payloads to the card-game command codes. The code is chosen from the
 * game id string: TLN or BGT for the listed games, TLB otherwise.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.object.CardValue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Card game requests: TLB by default, TLN for TIENLEN_NAM and TLMN_DEMLA,
 * BGT for BIG2.
 */
public final class CardGameRequest extends ServiceRequests {

	public static void sendCardGameList (ResponseCallback listener, ArrayList<CardValue> values, String id) throws JSONException
	{
		JSONStringer st = new JSONStringer ();
		st.array ();
		
		// A null list sends []; otherwise each card becomes [text, rank], so two cards give
		// [[t1,r1],[t2,r2]].
		if (values != null) {
			for (int index=0; index<values.size(); index++) {
				st.array();
				st.value (values.get(index).getText()).value(values.get(index).getRank());		
				st.endArray();
			}
		}		
		st.endArray();
		byte[] post = st.toString ().getBytes ();
		post = encodeJson (new String (post));
		
		// id is compared with equals, so a null id throws NullPointerException after encoding and
		// nothing is sent.
		byte[] opcode = CommandCodes.TLB;
		if (id.equals ("TIENLEN_NAM") || id.equals ("TLMN_DEMLA"))
			opcode = CommandCodes.TLN;
		else if (id.equals ("BIG2"))
			opcode = CommandCodes.BGT;
			
		sendRaw (post, opcode, 0, listener);
		
	}
	
	public static void sendCardGameEmpty (ResponseCallback listener, int rid, String id)
	{
		//D T expected:: []
		byte[] post = encodeJson ("[]");
		byte[] op = CommandCodes.TLB;
		if (id.equals ("TIENLEN_NAM") || id.equals ("TLMN_DEMLA"))
			op = CommandCodes.TLN;
		else if (id.equals ("BIG2"))
			op = CommandCodes.BGT;
			
		// Here rid comes from the caller, whereas sendCardGameList always sends id 0.
		sendRaw (post, op, rid, listener);
	}
}
