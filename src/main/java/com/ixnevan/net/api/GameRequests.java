/*
 * Sends game-side requests by shaping the caller's arguments into a JSON array or object, encoding
 * it with encodeJson and handing it to the inherited sendRaw with a command code, a sub-index and
 * the caller's callback. The methods keep no state of their own. Two methods swallow
 * JSONException, so if building a body fails, sendRaw is not called and the callback hears
 * nothing.
 */
package com.ixnevan.net.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.object.ContactData;

public final class GameRequests extends RequestSender
{
    /**
     * Wraps the value in a one-element array, so "abc" goes out as ["abc"] under CPW sub-index 0.
     */
    public static void sendOneValue(ResponseCallback callback, String value)
    {
        try
        {
            sendRaw(encodeJson(new JSONStringer().array().value(value).endArray().toString()), CommandCodes.CPW, 0, callback);
        }
        catch(JSONException e){}
    }

    /**
     * All seven strings go out in argument order as one array, under CPW sub-index 1.
     */
    public static void sendSevenValues(ResponseCallback callback, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7)
    {
        try {
            sendRaw(encodeJson(new JSONStringer().array().value(arg1).value(arg2).value(arg3).value(arg4).value(arg5).value(arg6).value(arg7).endArray().toString()), CommandCodes.CPW, 1, callback);
        } catch (JSONException e) {
        }
    }

    public static void sendEmptyArray(ResponseCallback callback)
    {
        sendRaw(encodeJson("[]"), CommandCodes.ACC, 0, callback);
    }

    /**
     * The myprofile entry always carries an empty phone. Each contact's payload is put at its own
     * index in fprofile. An empty array gives "fprofile":[], and a null element throws
     * NullPointerException before anything is sent.
     */
    public static void sendFriendProfiles(ResponseCallback callback, ContactData[] array) throws JSONException
    {
        JSONObject jo = new JSONObject();
        jo.put("myprofile", new JSONObject().put("phone", ""));
        JSONArray ja = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            ja.put(i, array[i].getPayload());
        }
        jo.put("fprofile", ja);
        sendRaw(encodeJson(jo.toString()), CommandCodes.FRIEND, 1, callback);
    }

    public static void sendJsonArray(ResponseCallback callback, JSONArray ja)
    {
        // This reuses FRIEND with sub-index 15. The array is sent as-is.
        sendRaw(encodeJson(ja.toString()), CommandCodes.FRIEND, 15, callback);
    }
}
