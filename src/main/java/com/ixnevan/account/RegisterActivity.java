/*
 * Runs a two-page sign-up screen held in a ViewFlipper. The first page takes username, password,
 * retyped password, email and phone; onContinueBtnClicked checks them and slides to a second page
 * of profile fields. onRegisterBtnClicked repeats the same checks, adds a birthday length check,
 * and sends every value through ServiceRequests with a RegisterCallback. The firstPage flag is the
 * state shared by onBackPressed, goToLoginHome and both click handlers, so the flipper moves only
 * when the visible page really changes. reLoginSaved stores the captured credentials in shared
 * preferences and logs in with them, and sendUserRefCode reports a cached reference code for a
 * username.
 */
package com.ixnevan.account;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.ixnevan.activation.ActivationManager;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.io.InputStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class RegisterActivity extends BaseActivity {
    
    /**
     * Holds the two registration pages in order: showNext moves from the credentials page to the
     * profile page, and showPrevious moves back.
     */
    private ViewFlipper viewFlipper;
    private ButtonBack backButton;
    /**
     * Package-visible so that static helpers such as hasEmptyRequiredField, and listener classes
     * in this package, can read the inputs directly from the activity.
     */
    EditText usernameInput;
    EditText passwordInput;
    EditText reEnterPasswordInput;
    private EditText emailInput;
    EditText phoneInput;
    private Button birthdayButton;
    private EditTextWithClear fullNameInput, addressInput, cityInput;
    private ButtonSpinner genderSpinner;  

    /**
     * Date offered to the date picker and written into the birthday button. The month is
     * zero-based as Calendar returns it, so display code adds one.
     */
    int year;
    int month;
    int day;
    
    Button continueButton;
    /**
     * Trimmed username captured by the last continue or register click. reLoginSaved reads it
     * together with password, so one of those clicks must have run first or both are null.
     */
    String username;
    private String password;
    /**
     * True while the credentials page is visible. Only the continue handler sets it to false, and
     * only goToLoginHome sets it back to true, which keeps this flag and the flipper's position in
     * step.
     */
    private boolean firstPage = true;
    
    /**
     * Server callbacks required by BaseActivity do nothing on this screen.
     */
    @Override
    public final void onServerData (JSONArray data) {}
    public final void onServerPacket (JSONArray packet) {}
    @Override
    public final void handleCommand(JsonResponse r){;}
    @Override
    public final void onSystemMessage(JsonResponse r){;}
    
    /**
     * Builds a dialog with only a close button. The title set from register_success_title is
     * overwritten at once by the title argument, so the caller's title is the one that shows. The
     * close button and cancelling both go to register-specific listeners that are given the
     * activity.
     */
    static void showRegisterSuccessDialog(RegisterActivity activity, String title, String message) {
        ConfirmDialog builder = new ConfirmDialog(activity);
        builder.setTitle(activity.getString(R.string.register_success_title));
        Dialog dialog = builder.setTitle(title).setMessage(message)
                .setNegativeButton(activity.getString(R.string.general_close), new RegisterCancelClickListener(activity))
                .setCancelListener(new RegisterCancelListener(activity)).create();
        // avoid showing a dialog on a finishing activity
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
    
    // true when any of username, password, retyped password or phone is empty
    static boolean hasEmptyRequiredField(RegisterActivity activity) {
        // Each field is trimmed before its length is tested, so a field holding only spaces counts
        // as empty. Email is not part of this test.
        return activity.usernameInput.getText().toString().trim().length() == 0
                || activity.passwordInput.getText().toString().trim().length() == 0
                || activity.reEnterPasswordInput.getText().toString().trim().length() == 0
                || activity.phoneInput.getText().toString().trim().length() == 0;
    }
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.login_register);
        
        viewFlipper = (ViewFlipper)findViewById(R.id.register_view_flipper);
        backButton = (ButtonBack) findViewById(R.id.login_back);
        DimensUtils.scaleLayout(backButton);
        
        continueButton = (Button)findViewById(R.id.register_continue_btn);
        usernameInput = (EditText) findViewById(R.id.username_txt);    
        passwordInput = (EditText) findViewById(R.id.password_txt);
        reEnterPasswordInput = (EditText) findViewById(R.id.re_enter_password_txt);
        
        fullNameInput = (EditTextWithClear) findViewById(R.id.fullname);
        phoneInput = (EditText) findViewById(R.id.phone_txt);
        
        emailInput = (EditText) findViewById(R.id.email_txt);
        birthdayButton = (Button) findViewById(R.id.birthday);
        genderSpinner = (ButtonSpinner) findViewById(R.id.gender);
        addressInput = (EditTextWithClear) findViewById(R.id.address);
        cityInput = (EditTextWithClear) findViewById(R.id.city);
        
        usernameInput.requestFocus();
        // Forces the password field to masked text whatever the layout says. The retyped-password
        // field keeps the input type from the layout.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        // The spinner items get ids 0, 1 and 2 in the order male, female, unknown. That id is
        // later sent as text, so choosing female sends "1".
        genderSpinner.setSelectionListener(new RegisterEmptyListener(this));
        String[] genders = new String[] {getString(R.string.register_gender_male), 
        								getString(R.string.register_gender_female), 
        								getString(R.string.register_gender_unknown)};
        for (int i=0; i<genders.length; i++)
        	genderSpinner.addItem(i, genders[i]);
        
        // get the current date
        final Calendar c = Calendar.getInstance();
        // Seeds the stored date with today. Calendar months are zero-based, so March gives 2 here.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        
        // Writes the stored date into the birthday button, so the button holds a date string
        // before the user touches it.
        loginAsGuest();
        
        // A username extra in the starting intent pre-fills the field. A missing key gives null,
        // and setText shows null as an empty field.
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null){
        	String user = bundle.getString("com.ixnevan.registeractivity.username");
        	usernameInput.setText(user);
        }
        
        ButtonHelp btnHelp = (ButtonHelp) findViewById(R.id.login_help);
        DimensUtils.scaleLayout(btnHelp);
        
        btnHelp.setOnClickListener(new RegisterProgressClickListener(this));

        birthdayButton.setOnClickListener(new RegisterErrorClickListener(this));
        backButton.setOnClickListener(new RegisterBackClickListener(this));
        
        // One RegisterButtonStateListener is shared by all five ClearableTextWatchers, and each
        // watcher also gets its own field and clear button. Full name, address and city get no
        // watcher here.
        final RegisterButtonStateListener watcher = new RegisterButtonStateListener(this);
        TextWatcher clearableTextWatcher = new ClearableTextWatcher(this,(ImageButton)this.findViewById(R.id.username_clear_btn), usernameInput,  watcher);
        usernameInput.addTextChangedListener(clearableTextWatcher);

        clearableTextWatcher = new ClearableTextWatcher(this, (ImageButton)this.findViewById(R.id.password_clear_btn), passwordInput, watcher);
        passwordInput.addTextChangedListener(clearableTextWatcher);
        
        clearableTextWatcher = new ClearableTextWatcher(this, (ImageButton)this.findViewById(R.id.re_enter_password_clear_btn), reEnterPasswordInput, watcher);
        reEnterPasswordInput.addTextChangedListener(clearableTextWatcher);
        
        clearableTextWatcher = new ClearableTextWatcher(this, (ImageButton)this.findViewById(R.id.email_clear_btn), emailInput, watcher);
        emailInput.addTextChangedListener(clearableTextWatcher);
        
        clearableTextWatcher = new ClearableTextWatcher(this, (ImageButton)this.findViewById(R.id.phone_clear_btn), phoneInput, watcher);
        phoneInput.addTextChangedListener(clearableTextWatcher);
        
        setBackgroundImage();
        
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so the
        // result depends on whether the keyboard is already shown.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }
    
    /**
     * Formats the stored date as year-month-day, adding one to the month and with no zero padding.
     * For example, month 0 and day 5 give a string ending in "-1-5".
     */
    final void loginAsGuest(){
    	birthdayButton.setText (year+"-"+(month+1)+"-"+day);
    }
    
    @Override
    public void onBackPressed () {
        // On the profile page, back slides to the credentials page instead of leaving. Only on the
        // first page does the default back handling run.
        if (!firstPage)
            goToLoginHome();
        else
            super.onBackPressed();
    }
    
    /**
     * Checks the first-page fields in a fixed order and stops at the first failure. It then runs
     * the username checks in createLoadingDialog, and only if those pass does it slide to the
     * profile page. Email is read but not checked.
     */
    public void onContinueBtnClicked (View v){    	
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        String retypePass = reEnterPasswordInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        
        boolean bValidInput = true;
        // The do-while(false) block lets each check break out after reporting its message, so one
        // click shows at most one message.
        do {
            if (username.length() == 0) {
                // goToLoginHome does nothing on the first page. From the profile page it slides
                // back so the field about to get focus is visible.
                goToLoginHome();
                showMessageText(getString(R.string.login_error_username_not_filled));
                usernameInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            if (password.length() == 0) {
                goToLoginHome();
                showMessageText(getString(R.string.login_error_password_not_filled));
                passwordInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            if (retypePass.length() == 0) {
                goToLoginHome();
                showMessageText(getString(R.string.register_error_retype_password_not_filled));
                reEnterPasswordInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            // username & password not empty
            if (phone.length() == 0) {
                goToLoginHome();
                showMessageText(getString(R.string.register_error_phone_not_filled));
                phoneInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            
            // password and retype password not match
            if (!password.equals(retypePass)) {
            	goToLoginHome();
                showMessageText(getString(R.string.register_error_password_not_match));
                reEnterPasswordInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            // validate phone length
            if (phone.length() > this.getResources().getInteger(R.integer.phone_length)) {
                goToLoginHome();
                showMessageText(getString(R.string.register_error_phone_length_not_valid));
                phoneInput.requestFocus();
                bValidInput = false;
                break;
            }
        } while (false);   // end of validation
        
        if (bValidInput) {
            String usernameShow = username;
            final String passShow = password;
            // createLoadingDialog returns whether the username passes its pattern and length
            // checks, and it shows its own message when they fail.
            if (createLoadingDialog(usernameShow)) {
                // Without this guard a second successful click would call showNext again and move
                // past the profile page.
                if (firstPage) {
                    firstPage = false;
                    // The new page enters from the right edge (x from 1.0 to 0 parent widths)
                    // while the old page leaves to the left (0 to -1). Both run for 500 ms and
                    // speed up as they go.
                    Animation in = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT,  1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f );
                    in.setDuration(500);
                    in.setInterpolator(new AccelerateInterpolator());
                    viewFlipper.setInAnimation(in);

                    Animation out = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
                        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f );
                    out.setDuration(500);
                    out.setInterpolator(new AccelerateInterpolator());
                    viewFlipper.setOutAnimation(out);

                    viewFlipper.showNext();
                    
                    // Focus moves to the full name field before the keyboard toggle, so typing
                    // lands on the newly shown page.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    fullNameInput.requestFocus();
                    imm.toggleSoftInput(0, 0);
                }
            }
        }
    }
    
    /**
     * Returns to the credentials page only when the profile page is showing; on the first page it
     * does nothing, so every validation branch can call it without checking. The slides mirror the
     * forward move: the page enters from the left and the old one exits to the right.
     */
    private void goToLoginHome() {
        if (!firstPage) 
        {
            firstPage = true;
            Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f );
            in.setDuration(500);
            in.setInterpolator(new AccelerateInterpolator());
            viewFlipper.setInAnimation(in);

            Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f );
            out.setDuration(500);
            out.setInterpolator(new AccelerateInterpolator());
            viewFlipper.setOutAnimation(out);

            viewFlipper.showPrevious();
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            usernameInput.requestFocus();
            imm.toggleSoftInput(0, 0);
        }
    }
    
    /**
     * Reads and checks every first-page field again, so edits made after continuing are caught,
     * and then sends the registration. Address is read but is not part of the request.
     */
    public void onRegisterBtnClicked (View v)
    {
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        String retypePass = reEnterPasswordInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String fullName = fullNameInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String city = cityInput.getText().toString().trim();
        String birthday = birthdayButton.getText().toString();
        
        boolean bValidInput = true;
        do {
            if (username.length() == 0) {
            	goToLoginHome();
                showMessageText(getString(R.string.login_error_username_not_filled));
                usernameInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            if (password.length() == 0) {
            	goToLoginHome();
                showMessageText(getString(R.string.login_error_password_not_filled));
                passwordInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            if (retypePass.length() == 0) {
            	goToLoginHome();
                showMessageText(getString(R.string.register_error_retype_password_not_filled));
                reEnterPasswordInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            // username & password not empty
            if (phone.length() == 0) {
            	goToLoginHome();
                showMessageText(getString(R.string.register_error_phone_not_filled));
                phoneInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            // password and retype password not match
            if (!password.equals(retypePass)) {
            	goToLoginHome();
                showMessageText(getString(R.string.register_error_password_not_match));
                // Unlike the continue handler, a password mismatch here puts focus on the password
                // field rather than on the retyped one.
                passwordInput.requestFocus();
                bValidInput = false;
                break;
            }
            
            // validate phone length
            if (phone.length() > this.getResources().getInteger(R.integer.phone_length)) {
            	goToLoginHome();
                showMessageText(getString(R.string.register_error_phone_length_not_valid));
                phoneInput.requestFocus();
                bValidInput = false;
                break;
            }
        } while (false);   // end of validation
        
        if (bValidInput)
        {
            String usernameShow = username;
            final String passShow = password;
            if (createLoadingDialog(usernameShow)) {
                // validate birthday length
                if (birthday.length() > this.getResources().getInteger(R.integer.birthday_length)) {
                	return;
                }
                
                // Progress appears only after every check has passed, just before the request goes
                // out.
                showProgress(true);
                
                // The local username shadows the field and holds the same value. Gender is the
                // selected spinner id as text, for example "2" for the third item added in
                // onCreate.
                final String username = this.username, password = passShow, gender = String.valueOf(genderSpinner.getSelectedItem().getId());
                final RegisterCallback callBack = new RegisterCallback(this, username);
                try {
                    // Values are sent by position in this order, with BaseActivity.channel last.
                    // Email, full name and city can be empty strings, because only the fields
                    // checked above must be filled.
                    ServiceRequests.sendStringArray(callBack, new String[]{
                		username, password, email, phone, fullName, birthday, gender, city,
                        BaseActivity.channel
                    });
                } catch (Exception e) {
                    // A failure while sending is only logged; no message is shown to the user
                    // here.
                    Logger.logException(getClass().getName(), "Erorr@doRegister:" + e.getMessage(), e);
                }
            }
        }
    }
    
    
    /**
     * Returns true only when the username has one or more ASCII letters, digits, underscores or
     * dots and at most 20 characters. For example, "user.name_1" passes, "user name" fails the
     * pattern, and a 21-character name fails the length check. On failure it goes back to the
     * first page, shows the matching message and focuses the username field.
     */
    private boolean createLoadingDialog (String username) {
        boolean returnVal = false;
        
        do {
            // validate username       
            Pattern p = Pattern.compile("^[0-9A-Za-z_.]+$");
            Matcher m = p.matcher(username);
            if (!m.matches()) {
                goToLoginHome();
                showMessageText(this.getString(R.string.validate_invalid_username_pattern));
                usernameInput.requestFocus();
                break;
            }
            
            if (username.length() > 20) {
                goToLoginHome();
                showMessageText(this.getString(R.string.validate_invalid_username_length));
                usernameInput.requestFocus();
                break;
            }
            returnVal = true;
        }while(false);
        return returnVal;
    }
        
    /**
     * Saves the current username and password to the default shared preferences, then logs in with
     * them. commit writes synchronously before the login request starts. If the login call throws,
     * the error is only logged.
     */
    public final void reLoginSaved() {
        showProgress(true);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(getString(R.string.pref_saved_username_key), this.username);
        ed.putString(getString(R.string.pref_saved_password_key), this.password);
        ed.commit();
        
        try {
            ServiceRequests.sendLogin(new LoginCallback(this, this.password, app), this.username, this.password, getApplicationContext());
        } catch (Exception e) {
            Logger.logException("BaseActivity", "Error@login:" + e.getMessage(), e);
        }
    }
    
    // ---------- DATE PICKER ---------------
    static final int DATE_DIALOG_ID = -4;
    
    /**
     * For DATE_DIALOG_ID this builds a date picker seeded with the stored year, month and day. Its
     * positive button is labelled from general_ok and handled by a RegisterDismissListener. Any
     * other id goes to the default handling.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID : 
        	DatePickerDialog dateDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
        	dateDialog.setButton(getString(R.string.general_ok), new RegisterDismissListener(this));
            return dateDialog;
        }
        
        return super.onCreateDialog(id);
    }
    
        /**
         * Assigned in an instance initializer, so the listener exists before onCreate or
         * onCreateDialog can run.
         */
        private DatePickerDialog.OnDateSetListener dateSetListener;
        
        {
        	dateSetListener = new RegisterDateListener(this);
        }
        
        /**
         * Reads the ref116 raw resource as text and passes it to AppHelper.cacheConfigValue along
         * with the default folder name and the channel. The username and the returned code are
         * sent through ActivationManager only when that code is non-null and non-empty. A read
         * failure is ignored, and the call goes on with the initial text.
         */
        public static void sendUserRefCode(Context ctx, String username) {
        	String refText = "";
        	try {
        		InputStream stream = ctx.getResources().openRawResource(R.raw.ref116);
    			// The buffer is sized from available() and filled by a single read call.
    			byte[] input = new byte[stream.available()];
    			stream.read(input);
    			
        		// Decoded with the platform default charset.
        		refText = new String(input);
        	}
        	catch (Exception ex) {
        		
        	}
        	final String folderName = ctx.getString(R.string.default_folder_name);
        	final String refCode = AppHelper.cacheConfigValue(folderName, BaseActivity.channel, "ref116", refText);
        	if (refCode != null && refCode.length() != 0) {
	        	Bundle params = new Bundle();
	        	params.putString("username", username);
	        	params.putString("ref_code", refCode);
	        	ActivationManager.sendRequest(ctx, "http://dl.portal.example/dl/services/user_refcode.php", params);
        	}
        }

}
