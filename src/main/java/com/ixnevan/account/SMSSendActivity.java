/*
 * Lists the device contacts so one can be picked for an invite. Contacts are read once on a
 * background task and kept in the static cachedContacts, so later instances in the same process
 * skip the read. A search box filters the adapter, and showInviteMethodDialog offers a grid of two
 * send methods for a phone number. On creation the screen also derives a dialing prefix from the
 * network operator's country code, falling back to "0" when the code is unknown. The copy-text,
 * add-contact, search and selection actions each go to their own listener class, which reaches
 * back through package-visible fields and static helpers.
 */
package com.ixnevan.account;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.us.adapter.ContactAdapter;
import com.ixnevan.us.adapter.ContactEntry;
import com.ixnevan.us.adapter.SupportOttAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;

public class SMSSendActivity extends BaseActivityOutGame {

    private static final String TAG = "BaseActivity";
    ListView contactList;
    ContactAdapter adapter;
    View loadingView;
    ImageView searchIcon;
    EditText searchInput;
    TextView emptyMessage;
    ImageButton btnAddContact;
    ImageButton btnCopyText;
    
    /**
     * onCreate always replaces this, with a mapped prefix or "0", so the initial value is seen
     * only before that runs.
     */
    String countryCode = "+84";         // temporary value
    
    /**
     * Shared by all instances for the life of the process. It is set only from the first non-empty
     * list that showContacts receives, and this class never clears it.
     */
    public static Vector<ContactEntry> cachedContacts = null;
    
    /**
     * Maps a three-digit mobile country code to a dialing prefix. It is filled in onCreate, and
     * any code not in the map gives "0".
     */
    HashMap<Integer, String> countryCodes = new HashMap<Integer, String>();
    
    /**
     * Passes the query to the adapter's filter as a CharSequence, then tells the list to refresh.
     */
    static void filterContacts(SMSSendActivity activity, String query) {
        activity.adapter.obtainFilter().filter(new StringBuilder().append(query));
        activity.adapter.notifyDataSetChanged();
    }
    
    // lets the user pick WhatsApp or SMS as the way to send the invite
    static void showInviteMethodDialog(SMSSendActivity activity, String phoneNumber, String message) {
        // Each method is a three-item array: a type key followed by the phone number twice. The
        // order the arrays are added sets the grid order: first the "whatapp" entry, then "sms".
        JSONArray methods = new JSONArray();
        JSONArray whatsApp = new JSONArray();
        whatsApp.put("whatapp");
        whatsApp.put(phoneNumber);
        whatsApp.put(phoneNumber);
        JSONArray sms = new JSONArray();
        sms.put("sms");
        sms.put(phoneNumber);
        sms.put(phoneNumber);
        methods.put(whatsApp);
        methods.put(sms);
        ConfirmDialog builder = new ConfirmDialog(activity);
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_hotline_help, null);
        ((TextView) view.findViewById(R.id.title))
                .setText(activity.getString(R.string.choose_invite_method).toUpperCase());
        GridView grid = (GridView) view.findViewById(R.id.grid);
        DimensUtils.scaleLayout(view);
        // Fixes the grid at 348 dp scaled for the device, after the whole inflated view has been
        // scaled.
        grid.getLayoutParams().width = DimensUtils.getScaledDp(activity.app, 348);
        grid.setAdapter(new SupportOttAdapter(activity, methods));
        // The click listener gets the same methods array, together with the number and the message
        // to send.
        grid.setOnItemClickListener(new InviteMethodClickListener(activity, methods, phoneNumber, message));
        builder.setContentView(view);
        builder.setCancelable(true);
        builder.setDismissListener(new InviteDialogDismissListener(activity));
        builder.create().show();
    }
    
    /**
     * Static bridge that lets other classes reach the private showContacts.
     */
    static void onContactsLoaded(SMSSendActivity activity, Vector<ContactEntry> contacts) {
        activity.showContacts(contacts);
    }
    
    @Override
    public final void onDataReceived(JSONArray data){}
    
    @Override
    public final void onMessage(String command, String msg){
    }
    
    @Override
    protected final void onLanguageChanged(){

    };
    
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_sms);

        emptyMessage = (TextView) this.findViewById(R.id.emptymessage);
        contactList = (ListView) this.findViewById(R.id.list_contact);
        searchInput = (EditText) this.findViewById(R.id.friendlist_search);
        searchIcon = (ImageView) this.findViewById(R.id.icon_search);
        
        TextView titleId = (TextView) findViewById(R.id.bar_title);
        DimensUtils.scaleLayout((View) titleId);
        ((TextView) findViewById(R.id.bar_title)).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        
        btnCopyText = (ImageButton) this.findViewById(R.id.btn_copy_text);
        btnAddContact = (ImageButton) this.findViewById(R.id.btnAddContact);
        headerView.setVisibility(View.GONE);
        
        DimensUtils.scaleLayout(btnCopyText);
        DimensUtils.scaleLayout(btnAddContact);
    
        loadingView = findViewById(R.id.list_loading);
        // The adapter starts empty; showContacts fills it.
        adapter = new ContactAdapter(getApplicationContext(), new ArrayList<ContactEntry>(), new ContactSelectListener(this));
        contactList.setAdapter(adapter);
        
        // Uses the static cache when it is present; otherwise the contacts are read on a
        // background task.
        if (cachedContacts != null) {
            showContacts(cachedContacts);
        } else {
            ContactReaderTask reader = new ContactReaderTask(this, (byte) 0);
            // Android SDK 3.0 trở lên hỗ trợ thực thi nhiều task cùng lúc
            if (android.os.Build.VERSION.SDK_INT >= 11){
                reader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                reader.execute(new String[0]);
            }
        }
        
        countryCodes.put(452, "+84");
        countryCodes.put(510, "+62");
        // getNetworkOperator returns the mobile country code followed by the network code, so the
        // first three characters are the country code. For example, a string starting with 452
        // maps to "+84", and a code not in the map gives "0". A string of three characters or
        // fewer, or null, also gives "0".
        String countryText = ((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        if (countryText != null && countryText.length() > 3) {
            int countryId = Integer.parseInt(countryText.substring(0, 3));
            countryCode = countryCodes.get(countryId);
            if (countryCode == null)
                countryCode = "0";
        }
        else {
            countryCode = "0";
        }
        
        Logger.logWithTag(TAG, "Country code = " + countryCode);
        
        btnCopyText.setOnClickListener (new CopyTextClickListener(this));
                
        btnAddContact.setOnClickListener(new AddContactClickListener(this));
        
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
    }
    
    /**
     * Caches the first non-empty list, refills the adapter from it, and hides the loading view in
     * every case. For a null or empty list, the empty message is set and shown only while the
     * loading view is still visible, so a repeated empty call does not set it again.
     */
    private void showContacts (final Vector<ContactEntry> contacts){
         if (cachedContacts == null) {
            if (contacts != null && !contacts.isEmpty()) {
                cachedContacts = contacts;
            }
        }
        
        if (contacts != null && !contacts.isEmpty()) {
            // Clearing first makes a later call replace the rows rather than append to them.
            adapter.clear();
            for(int i = 0; i < contacts.size(); i++) {
                ContactEntry entry = contacts.elementAt(i);
                adapter.addItem(entry);
            }
            emptyMessage.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                emptyMessage.setText(getString(R.string.contact_empty_message));
                emptyMessage.setVisibility(View.VISIBLE);
            }
        }
        
        Logger.logWithTag(TAG, " Count = " + adapter.getCount());
        // Runs after both branches, so the loading view is hidden after any call.
        loadingView.setVisibility(View.GONE);
    }
    
}
