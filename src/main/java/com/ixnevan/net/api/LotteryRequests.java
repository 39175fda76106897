/*
 * Queries the lottery web endpoints by path through the inherited sendPathRequest. A JSONException
 * is printed and not passed on, so the callback is never called in that case.
 */
package com.ixnevan.net.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.ResponseCallback;

public final class LotteryRequests extends ServiceRequests
{
    public static void checkLotteryTime(int id_area, ResponseCallback callback)
    {
        try {
            JSONObject params = new JSONObject();
            // id_area is the only parameter sent.
            params.put("id_area", id_area);
            sendPathRequest("/apis/xoso/checktime", params, null, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getLotteryInfoToday(ResponseCallback callback)
    {
        try {
            // The casts on the two nulls select the sendPathRequest overload that takes
            // (JSONObject, String).
            sendPathRequest("/apis/xoso/getinfotoday", (JSONObject) null, (String)null, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
