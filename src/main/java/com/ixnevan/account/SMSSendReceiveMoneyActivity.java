/*
 * Lists contacts in a searchable list and lets the user invite one by sending the contact's name
 * and normalized phone number to the server. Contacts are loaded by a background task on the first
 * visit and kept in a static vector, so later instances of the screen show the cached list without
 * reloading. The dialing prefix comes from the mobile network code read in onCreate and is used
 * when a local number is normalized. The static helpers take the activity as an argument, so the
 * listener, watcher and task classes can work through them.
 */
package com.ixnevan.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.us.adapter.ContactAdapter;
import com.ixnevan.us.adapter.ContactEntry;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;

public class SMSSendReceiveMoneyActivity extends BaseActivityOutGame {

    ContactAdapter contactAdapter;

    ListView contactList;

    View loadingView;

    TextView emptyMessage;
    ImageButton btnCopyText, btnAddContact;
    EditText edFind;
    ImageView icSearch;

    /**
     * Shared by every instance for the life of the process; showContacts sets it once, from the
     * first non-empty list, and this class never resets it.
     */
    public static Vector<ContactEntry> CachedContacts = null;

    /**
     * Replaced in onCreate by the prefix for the network's country, or by "0" when none is known.
     */
    String countryCode = "+84";

    /**
     * Numbers starting with + keep their prefix and only lose dashes; others lose their first
     * character, which is replaced by countryCode. For example "0912-345-678" with "+84" becomes
     * "+84912345678", and with "0" it stays "0912345678". A phone without + must have at least one
     * character, or substring throws.
     */
    static void inviteContact(SMSSendReceiveMoneyActivity activity, ContactEntry row) {
        InviteResultCallback callback = new InviteResultCallback(activity, row);
        Context applicationContext = activity.getApplicationContext();
        String name = row.name;
        String phone = row.phone;
        String normalizedPhone;
        if (phone.startsWith("+")) {
            normalizedPhone = phone.replace("-", "");
        } else {
            // Replace the leading digit with the country code
            String localPart = phone.substring(1).replace("-", "");
            normalizedPhone = activity.countryCode + localPart;
        }
        ServiceRequests.sendStringPairRequest(callback, applicationContext, name, normalizedPhone);
    }

    static void filterContacts(SMSSendReceiveMoneyActivity activity, String query) {
        activity.contactAdapter.obtainFilter().filter(new StringBuilder().append(query));
        activity.contactAdapter.notifyDataSetChanged();
    }

    /**
     * If no app handles the SMS intent, startActivity throws and a store listing for a fixed
     * package is opened instead, first through the market scheme and then through the web store
     * address.
     */
    static void openSmsComposer(SMSSendReceiveMoneyActivity activity, String address, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", address);
            intent.putExtra("sms_body", body);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.tencent.mm")));
            } catch (Exception e1) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.tencent.mm")));
            }
        }
    }

    static void onContactsLoaded(SMSSendReceiveMoneyActivity activity, Vector vector) {
        activity.showContacts(vector);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_invites_receive_money);

        edFind = (EditText) findViewById(R.id.friendlist_search);
        icSearch = (ImageView) findViewById(R.id.icon_search);

        emptyMessage = (TextView) findViewById(R.id.emptymessage);

        contactList = (ListView) findViewById(R.id.list_contact);

        TextView tvTitle = (TextView) findViewById(R.id.bar_title);

        DimensUtils.scaleLayout(tvTitle);
        tvTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        btnCopyText = (ImageButton) findViewById(R.id.btn_copy_text);
        btnAddContact = (ImageButton) findViewById(R.id.btnAddContact);
        headerView.setVisibility(View.GONE);

        DimensUtils.scaleLayout(btnCopyText);
        DimensUtils.scaleLayout(btnAddContact);

        loadingView = findViewById(R.id.list_loading);

        contactAdapter = new ContactAdapter(getApplicationContext(), new ArrayList<ContactEntry>(), new ContactActionListener(this));
        contactList.setAdapter(contactAdapter);

        // Load contacts
        if (CachedContacts != null) {
            showContacts(CachedContacts);
        } else {
            AsyncTask ldt = new LoadContactTask(this, (byte) 0);
            // executeOnExecutor exists only from API 11; on those platforms the load goes to the
            // thread pool, while older ones use plain execute().
            if (Build.VERSION.SDK_INT >= 11) {
                ldt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                ldt.execute(new String[0]);
            }

        }
        // countryCodes has a field initializer, so the map exists before onCreate runs even though
        // it is declared further down.
        countryCodes.put(452, "+84");
        countryCodes.put(510, "+62");

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string starts with the three-digit country code: "45204" gives 452 and
        // "+84". A string of three characters or fewer, or an unmapped code, gives "0".
        String countryId = telephonyManager.getNetworkOperator();
        if (countryId != null && countryId.length() > 3) {
            int code = Integer.parseInt(countryId.substring(0, 3));
            countryCode = countryCodes.get(code);
            if (countryCode == null) {
                countryCode = "0";
            }
        } else {
            countryCode = "0";
        }
        Logger.logWithTag("BaseActivity", "Country code = " + countryCode);

        edFind.addTextChangedListener(new ContactSearchWatcher(this));
    }

    HashMap<Integer, String> countryCodes = new HashMap<Integer, String>();

    @Override
    public final void onDataReceived(JSONArray arr) {

    }

    @Override
    public final void onMessage(String key, String value) {

    }

    @Override
    protected final void onLanguageChanged() {

    }

    /**
     * Only a non-empty list replaces the adapter's items and hides both the spinner and the empty
     * message. A null or empty list shows the empty message only while the spinner is still
     * visible, so an empty result after contacts are shown changes nothing.
     */
    private void showContacts(Vector<ContactEntry> arrContacts) {

        if (CachedContacts == null && arrContacts != null && (!arrContacts.isEmpty()))
            CachedContacts = arrContacts;

        if (arrContacts != null && !arrContacts.isEmpty()) {
            contactAdapter.clear();
            for (int i = 0; i < arrContacts.size(); i++) {
                contactAdapter.addItem(arrContacts.elementAt(i));
            }
            contactAdapter.notifyDataSetChanged();

        } else {

            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                emptyMessage.setText(getString(R.string.contact_empty_message));
                emptyMessage.setVisibility(View.VISIBLE);
            }
            return;
        }

        Logger.logWithTag("BaseActivity", " Count = " + contactAdapter.getCount());
        loadingView.setVisibility(View.GONE);
        emptyMessage.setVisibility(View.GONE);
    }

    /**
     * Methods for Android Facebook SDK
     */

    protected static void logSession(Session session) {
        Log.e("BaseActivity", session.toString());
    }

    private Session.StatusCallback sessionCallback = new SmsSessionCallback(this);

    Request.GraphUserCallback userCallback = new SmsUserCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is passed on to the active Facebook session; other results go
        // just to the superclass.
        if (requestCode == 65432) {
            Logger.logWithTag("BaseActivity", "REquest code : " + requestCode + " data : " + String.valueOf(data));
            Session session = Session.getActiveSession();
            if (session != null) {
                session.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

}
