/*
 * Builds account, login, shop, language, device and announcement requests, plus web profile
 * queries. Each method turns its arguments into a JSON array or object, encodes it, and passes it
 * with a command code and sub-index to the inherited sendRaw, sendRawWithContext or
 * sendPathRequest. Several bodies read shared static state at call time: AppConfig flags and the
 * BaseActivity fields loginToken, loginCode, serverInfo, extraInfo, cnfConfig and channel. Those
 * fields must therefore be set before the call. Each method either throws JSONException to its
 * caller or catches it and sends nothing. The fetch methods return sendRaw's String unchanged.
 */
package com.ixnevan.net.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.object.ShopItem;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.LoadingActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.LocaleConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.notification.NotificationRegistrar;
import com.malaysia.developing.R;
import com.mobileapptracker.MobileAppTracker;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ServiceRequests extends RequestSender
{
    /**
     * Sent under LGI sub-index 0 with the context. The body is a list of username, password, token
     * slot, code slot and registration id, plus serverInfo when that branch is taken.
     */
    public static void sendLogin(ResponseCallback callback, String username, String password, Context context) {
        try {
            String regId = NotificationRegistrar.getRegistrationId(context);
            // Both an empty id and the "gcm_error" marker are sent as an empty string, so the
            // server never receives the marker.
            if (regId.equals("") || regId.equals("gcm_error")) {
                regId = "";
            }
            byte[] arg = null;
            // The branches are tried in priority order, and only when loginExtrasEnabled is set. A
            // token wins over a code, and a code wins over serverInfo. The token always goes at
            // index 2 and the code at index 3, with the unused slot left as "".
            if(AppConfig.loginExtrasEnabled==true && BaseActivity.loginToken.length()>0)
            {
                arg=encodeArray(new String[] {username,password,BaseActivity.loginToken,"",regId});
            }
            else if(AppConfig.loginExtrasEnabled==true && BaseActivity.loginCode.length()>0)
            {
                arg=encodeArray(new String[] {username,password,"",BaseActivity.loginCode,regId});
            }
            else if(AppConfig.loginExtrasEnabled==true && BaseActivity.serverInfo.length()>0)
            {
                // The put changes the shared BaseActivity.serverInfo itself, so gcm_id stays in it
                // after this login.
                BaseActivity.serverInfo.put("gcm_id", regId);
                arg=encodeArray( new String[] {username,password,"","",regId,BaseActivity.serverInfo.toString()});

                // Because this assignment replaces the encodeArray result above, the body sent
                // holds serverInfo as a nested JSON object in the sixth slot.
                JSONArray jsonArr = new JSONArray();
                jsonArr.put(username);
                jsonArr.put(password);
                jsonArr.put("");
                jsonArr.put("");
                jsonArr.put(regId);
                jsonArr.put(BaseActivity.serverInfo);
                arg = encodeJson(jsonArr.toString());
            }
            else
            {
                // With no extras, the body is five elements: username, password, two empty strings
                // and regId.
                arg=encodeArray(new String[] {username,password,"","",regId});
            }
            // Tracking runs only when trackingPartner is exactly "m_a_t". A null tracker instance
            // is logged and skipped, and the login is sent either way.
            if (AppConfig.trackingPartner.equals("m_a_t")) {
                MobileAppTracker tracker = MobileAppTracker.getInstance();
                if (tracker != null) {
                    Logger.logWithTag("Service"," mobileAppTracker meansure login");
                    tracker.e(username);
                    tracker.a("login");
                }else{
                    Logger.logWithTag("Service"," mobileAppTracker = null");
                }
            }
            if(BaseActivity.channel.equals("r68")){
            }
            sendRawWithContext(arg, CommandCodes.LGI, 0, callback, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * userinfo must be JSON object text, because it is parsed and nested, not sent as a string.
     * Invalid text throws JSONException, which is logged, and nothing is sent. The request goes
     * under LGI sub-index 9.
     */
    public static void sendSocialAuthentication(ResponseCallback callback, String network, String userinfo, String channel, String userName, Context context){
        Logger.logWithTag("Service","authenticationSociaNetwork");
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("network", network);
            jObj.put("userinfo", new JSONObject(userinfo));
            jObj.put("channel",channel);
            jObj.put("username",userName);
            sendRawWithContext(encodeJson(jObj.toString()), CommandCodes.LGI, 9, callback, context);
        } catch (JSONException je) {
            Logger.logWithTag("Service", je.toString());
        }
    }

    /**
     * The body is always the empty array "[]", under CHL sub-index 11.
     */
    public static void sendEmptyRequest(ResponseCallback callback, Context context) {
        JSONArray ja = new JSONArray();
        sendRawWithContext(encodeJson(ja.toString()), CommandCodes.CHL, 11, callback, context);
    }

    /**
     * Sends ["key","value"] in that order under CHL sub-index 16.
     */
    public static void sendStringPairRequest(ResponseCallback callback, Context context, String key, String value) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(key);
        jsonArr.put(value);

        sendRawWithContext(encodeJson(jsonArr.toString()), CommandCodes.CHL, 16, callback, context);
    }

    public static void sendSingleStringRequest(ResponseCallback callback, String value, Context context) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(value);

        sendRawWithContext(encodeJson(jsonArr.toString()), CommandCodes.PNG, 2, callback, context);
    }

    /**
     * The ints stay JSON numbers, so (3, 7) is sent as [3,7] under CHL sub-index 14.
     */
    public static void sendIntPairRequest(ResponseCallback callback, int a, int b, Context context) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(a);
        jsonArr.put(b);

        sendRawWithContext(encodeJson(jsonArr.toString()), CommandCodes.CHL, 14, callback, context);
    }

    /**
     * Appends the number 1 after the three strings, so ("a","b","c") becomes ["a","b","c",1]. It
     * uses LGI sub-index 0, like sendLogin, but adds no registration id. Any exception is printed
     * and nothing is sent.
     */
    public static void sendThreeStringsWithFlag(ResponseCallback callback, String key, String value, String extra, Context context) {
        try {
            JSONStringer s = new JSONStringer().array();
            s.value(key);
            s.value(value);
            s.value(extra);
            s.value(1L);
            sendRawWithContext(encodeJson(s.endArray().toString()), CommandCodes.LGI, 0, callback, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as sendSocialAuthentication minus username, under LGI sub-index 6. A parse failure
     * of userinfo is dropped silently.
     */
    public static void sendSocialLink(ResponseCallback callback, String network, String userinfo, String channel, Context context){
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("network", network);
            jObj.put("userinfo", new JSONObject(userinfo));
            jObj.put("channel",channel);
            sendRawWithContext(encodeJson(jObj.toString()), CommandCodes.LGI, 6, callback, context);
        } catch (JSONException je) {}
    }

    public static void requestDefault(ResponseCallback callback)
    {
        // A null body means this request carries no payload.
        sendRaw(null, CommandCodes.LGI, 1, callback);
    }

    /**
     * The price is read from getNcoin into the money key. JSONException reaches the caller.
     */
    public static void sendShopPurchase(ShopItem item, ResponseCallback callback) throws JSONException
    {
        JSONObject jo = new JSONObject();
        jo.put("money", item.getNcoin());
        jo.put("item_id", item.getItemId());
        sendRaw(encodeJson(jo.toString()), CommandCodes.TSA, 1, callback);
    }

    public static void sendThreeStrings(ResponseCallback callback, String arg1, String arg2, String arg3) throws JSONException
    {
        sendRaw(encodeJson(new JSONStringer().array().value(arg1).value(arg2).value(arg3).endArray().toString()), CommandCodes.LGI, 3, callback);
    }

    /**
     * The first two arguments swap places, so ("a","b","c") is sent as ["b","a","c"] under LGI
     * sub-index 5.
     */
    public static void sendThreeStringsReordered(ResponseCallback callback, String arg1, String arg2, String arg3)
    {
        try {
            sendRaw(encodeJson(new JSONStringer().array().value(arg2).value(arg1).value(arg3).endArray().toString()), CommandCodes.LGI, 5, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encoded with encodeArray rather than encodeJson, under LGI sub-index 2. sendRaw's result is
     * returned.
     */
    public static String sendStringArray(ResponseCallback callback, String[] arg) throws JSONException
    {
        return sendRaw(encodeArray(arg), CommandCodes.LGI, 2, callback);
    }

    public static void sendStringPairArray(ResponseCallback callback, String arg1, String arg2)
    {
        JSONStringer s=new JSONStringer();
        try {
            s.array();
            s.value(arg1);
            s.value(arg2);
            s.endArray();
            sendRaw(encodeJson(s.toString()), CommandCodes.LGI, 4, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendSingleAction(ResponseCallback callback, String arg)
    {
        try {
            sendRaw(encodeJson(new JSONStringer().array().value(arg).endArray().toString()), CommandCodes.SVE, 0, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-body fetches return sendRaw's String, like fetchBuyChipTabs.
     */
    public static String fetchDefault(ResponseCallback callback)
    {
        return sendRaw(null, CommandCodes.ACC, 1, callback);
    }

    public static String fetchBuyChipTabs(ResponseCallback callback)
    {
        return sendRaw(null, CommandCodes.ACC, 10, callback);
    }

    /**
     * When cnfConfigEnabled is set, cnfConfig is appended to arg3 after "|||", so arg3 "x" with
     * cnfConfig "y" becomes "x|||y". If either extra flag is set, extraInfo is added as a fourth
     * element. Otherwise three elements go under ACC sub-index 4.
     */
    public static String fetchSigned(String arg1, String arg2, String arg3, ResponseCallback callback) throws JSONException
    {
      if(AppConfig.cnfConfigEnabled==true)
       arg3+="|||"+BaseActivity.cnfConfig;
      byte[] body = encodeJson(new JSONStringer().array().value(arg1).value(arg2).value(arg3).endArray().toString());
        if(AppConfig.fetchExtraEnabled==true || AppConfig.extraInfoEnabled==true)
        {
            body = encodeJson(new JSONStringer().array().value(arg1).value(arg2).value(arg3).value(BaseActivity.extraInfo).endArray().toString());
        }
       return sendRaw(body, CommandCodes.ACC, 4, callback);
    }

    public static String fetchWithIndex(ResponseCallback callback, String key, int flag) throws JSONException
    {
        byte[] body = encodeJson(new JSONStringer().array().value(key).value(flag).endArray().toString());
        // extraInfo is added only when flag is 0. So ("k",1) is sent as ["k",1] whatever the
        // flags, while ("k",0) may gain a third element.
        if((AppConfig.fetchExtraEnabled==true || AppConfig.extraInfoEnabled==true) && flag == 0)
        {
            body = encodeJson(new JSONStringer().array().value(key).value(flag).value(BaseActivity.extraInfo).endArray().toString());
        }
        return sendRaw(body, CommandCodes.ACC, 2, callback);
    }

    public static void sendSignedData(ResponseCallback callback, String signedData, String signature)
    {
        try {
            JSONObject jo = new JSONObject();
            jo.put("signedData", signedData);
            jo.put("signature", signature);
            // The two values go in an object keyed signedData and signature, under ACC sub-index
            // 6.
            sendRaw(encodeJson(jo.toString()), CommandCodes.ACC, 6, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "zh" to "cn" and "in" to "id", and returns any other code unchanged. A null language
     * throws NullPointerException at the first equals.
     */
    public static String toLanguageCode(String language)
    {
        if(language.equals("zh"))
        {
            language="cn";
        }
        else if(language.equals("in"))
        {
            language="id";
        }
        else if(language.equals("en"))
        {
            language="en";
        }
        return language;
    }

    public static void sendLanguagePreference(ResponseCallback callback, String language)
    {
        try {
            language=toLanguageCode(language);
            JSONObject jo = new JSONObject();
            jo.put("language", language);
            // The language is mapped first, then sent with src set to true under UDT sub-index 2.
            jo.put("src", true);
            sendRaw(encodeJson(jo.toString()), CommandCodes.UDT, 2, callback);
        } catch (JSONException e) {}
    }

    public static void sendLanguageSource(ResponseCallback callback, String language)
    {
        try {
            // Unlike sendLanguagePreference, the language is sent without mapping, under UDT
            // sub-index 3.
            sendRaw(encodeJson(new JSONStringer().array().value(language).endArray().toString()), CommandCodes.UDT, 3, callback);
        } catch (JSONException e) {
        }
    }

    /**
     * The device info is sent with a no-op callback, so the reply is ignored. A JSONException is
     * only printed.
     */
    public static void registerDevice(Context context)
    {
        try {
            NoOpCallback2 cb=new NoOpCallback2();
            sendDeviceInfo(cb, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendJsonArray(JSONArray ja, ResponseCallback callback)
    {
        // The array is sent as given, under UDT sub-index 6.
        sendRaw(encodeJson(ja.toString()), CommandCodes.UDT, 6, callback);
    }

    /**
     * Builds a nine-element array under UDT sub-index 0: version, platform, device name, channel,
     * the hashed id, language, extraInfo or "", the raw id and pendingText. The server reads each
     * value by its position, so the order matters.
     */
    public static void sendDeviceInfo(ResponseCallback callback, Context context) throws JSONException
    {
        final String version = context.getString(R.string.version);
        final String platform = context.getString(R.string.platform);
        final String deviceName = context.getString(R.string.devicename);
        final String channel = BaseActivity.channel;
        String originalImei = "";
        String imei = "";

        // Any exception from the telephony lookup is logged and leaves originalImei as "".
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            originalImei = telephonyManager.getDeviceId();
            Logger.logWithTag("Service","originalImei: "+originalImei);
        } catch( Exception e ) {
            Logger.logException("Service","Error@getTelephonyManager:"+e.getMessage(), e);
        }
        // Falls back to ANDROID_ID when the telephony id is null or empty.
        if (originalImei == null || originalImei.equals("")) {
            originalImei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.logWithTag("Service","Secure.originalImei: "+originalImei);
        }
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(originalImei.getBytes(), 0, originalImei.length());
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so the hex can
            // be shorter than 32 characters. If MD5 is unavailable, the raw id is used unhashed.
            imei = new BigInteger(1, digest.digest()).toString(16);
        } catch(NoSuchAlgorithmException nsae) {
            imei = originalImei;
        }

        imei = "imei" + imei;

        // The "imei" prefix is added on both paths, so the value becomes "UDT_imei" followed by
        // the hex digest or the raw id.
        final String pleaseDrawOnHiddenScreen = "UDT_"+imei;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored language, or LocaleConfig.defaultLanguage when none is stored, goes through
        // the same mapping as sendLanguagePreference.
        String language = sp.getString (context.getString(R.string.pref_lang), LocaleConfig.defaultLanguage);
        language=toLanguageCode(language);

        JSONStringer jss=new JSONStringer().array().value(version).value(platform).value(deviceName).value(channel).value(pleaseDrawOnHiddenScreen).value(language);
        if(AppConfig.extraInfoEnabled==true)
        {
           // An empty string keeps the slot in place when extraInfo is off, so later positions do
           // not shift.
           jss.value(BaseActivity.extraInfo);
        }
        else
        {
           jss.value("");
        }
        jss.value(originalImei);
        jss.value(LoadingActivity.pendingText);
        jss.endArray();
        sendRaw(encodeJson(jss.toString()), CommandCodes.UDT, 0, callback);
    }

    public static void sendStringPair(String arg1, String arg2, ResponseCallback callback) throws JSONException
    {
        // Two strings under CPW sub-index 2. JSONException reaches the caller.
        sendRaw(encodeJson(new JSONStringer().array().value(arg1).value(arg2).endArray().toString()), CommandCodes.CPW, 2, callback);
    }

    public static void sendFeedback(int actId, String detail, ResponseCallback callback) throws JSONException
    {
        Logger.logWithTag("Service", "send feedback:\t" + actId + "$$$$" + detail);
        // actId and detail are joined into one string with "$$$$", so (5, "hi") is sent as
        // ["5$$$$hi"] under HLP sub-index 0.
        sendRaw(encodeJson(new JSONStringer().array().value(actId + "$$$$" + detail).endArray().toString()), CommandCodes.HLP, 0, callback);
    }

    public static void requestAnnouncementsFirst(ResponseCallback callback)
    {
        // Null-body announcement requests differ only in sub-index, 101 here and 102 below.
        sendRaw(null, CommandCodes.ANC, 101, callback);
    }

    public static void requestAnnouncementsSecond(ResponseCallback callback)
    {
        sendRaw(null, CommandCodes.ANC, 102, callback);
    }

    /**
     * The userid, start and number arguments are wrapped by sendFunctionCall as the function
     * get_list_announce.
     */
    public static void getAnnouncementList(int startLevel, int number, ResponseCallback callback, String userId) throws JSONException
    {
        final JSONObject args = new JSONObject();
        args.put("userid", userId);
        args.put("start", startLevel);
        args.put("number", number);
        sendFunctionCall  ("get_list_announce", args, CommandCodes.ANC, callback);
    }

    public static void getAnnouncementDetail(int level, ResponseCallback callback) throws JSONException
    {
        final JSONObject args = new JSONObject();
        args.put("id", level);
        sendFunctionCall("get_detail", args, CommandCodes.ANC, callback);
    }

    /**
     * Wraps the call as {"function":name,"args":{...}} and always uses sub-index 100 with the
     * given command code.
     */
    private static void sendFunctionCall(String functionName, JSONObject args, byte[] commandCode, ResponseCallback callback) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("function",   functionName);
        payload.put("args",     args);
        sendRaw(encodeJson(payload.toString()), commandCode, 100, callback);
    }

    public static void sendGameQuery(String game, String language, String cid, ResponseCallback callback) throws JSONException
    {
        JSONObject args = new JSONObject();
        // dbtor always carries the channel. language and cid are added only when they are non-null
        // and non-empty. game is used as the request path, with "GET" as the third argument.
        args.put("dbtor", BaseActivity.channel);
        if (language != null && !language.equals(""))
            args.put("language", language);

        if (cid != null && !cid.equals(""))
            args.put("cid", cid);
        sendPathRequest(game, args, "GET", callback);
    }

    public static void requestGameProfile(String username,  ResponseCallback callback) throws JSONException
    {
        JSONObject args = new JSONObject(); args.put("username", username);
        // The profile queries differ only in path. Each sends username as its only parameter.
        sendPathRequest("/apis/profile/game", args, (String)null, callback);
    }

    public static void requestAssetsProfile(String username,  ResponseCallback callback) throws JSONException
    {
        JSONObject args = new JSONObject(); args.put("username", username);
        sendPathRequest("/apis/profile/assets", args, (String)null, callback);
    }

    public static void sendWithLanguage(ResponseCallback callback, String game, String language)
    {
        // Sends the game and the mapped language as two strings, so ("g","zh") goes out as
        // ["g","cn"] under ANC sub-index 103.
        byte[] payload = encodeJson((new JSONArray().put(game).put(toLanguageCode(language))).toString());
        sendRaw(payload, CommandCodes.ANC, 103, callback);
    }

    public static void sendUserPair(ResponseCallback callback, String s1, String s2)
    {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(s1);
        jsonArr.put(s2);
        // Two strings under ACC sub-index 13.
        sendRaw(encodeJson(jsonArr.toString()), CommandCodes.ACC, 13, callback);
    }

    public static void requestNoArgs(ResponseCallback callback) {
        // Null body under ACC sub-index 14. Unlike the fetch methods, sendRaw's result is
        // discarded.
        sendRaw(null, CommandCodes.ACC, 14, callback);
    }
}
