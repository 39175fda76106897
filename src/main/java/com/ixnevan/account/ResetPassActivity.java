/*
 * Shows a password recovery form with username and email fields and a get-password button. The
 * get-password, help and back actions each go to their own listener class, which is given this
 * activity. The package-visible fields and the two static helpers let those listeners read the
 * inputs, check them with collectInputErrors and report problems with showErrorDialog.
 */
package com.ixnevan.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class ResetPassActivity extends BaseActivity {

    ButtonProgress getPassButton;
    EditTextWithClear usernameInput;
    EditTextWithClear emailInput;
    private ButtonBack backButton;
    
    private ButtonHelp helpButton;
    
    @Override
    public final void onServerData(JSONArray data) {}
    
    @Override
    public final void handleCommand(JsonResponse r) {}
    
    @Override
    public final void onSystemMessage(JsonResponse r) {}
    
    // an error is reported only when both username and email are empty
    static ArrayList<String> collectInputErrors(ResetPassActivity activity, String username, String email) {
        // Returns an empty list when either field has text, so an empty result means the input may
        // be used. For example, a username with an empty email gives no errors.
        ArrayList<String> errors = new ArrayList<>();
        if (username.length() == 0 && email.length() == 0) {
            errors.add(activity.getString(R.string.resetpassword_error_info_not_filled));
        }
        return errors;
    }
    
    /**
     * Joins the messages with one newline between each pair and none at the end, so two errors
     * show as two lines. The dialog's only button is a close button handled by
     * ResetPassCloseListener.
     */
    static void showErrorDialog(ResetPassActivity activity, ArrayList<String> errors) {
        ConfirmDialog builder = new ConfirmDialog(activity);
        StringBuilder text = new StringBuilder();
        int size = errors.size();
        for (int i = 0; i < size; i++) {
            text.append(errors.get(i));
            if (i < size - 1) {
                text.append("\n");
            }
        }
        builder.setMessage(text.toString());
        builder.setNegativeButton(activity.getString(R.string.general_close), new ResetPassCloseListener(activity));
        builder.create().show();
    }
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_forgetpassword);

        // These lookups run after setContentView, so each id must exist in login_forgetpassword or
        // the cast field is null.
        getPassButton = (ButtonProgress) findViewById(R.id.login_get_pass);
        usernameInput = (EditTextWithClear) findViewById(R.id.forgetpassword_user);
        emailInput = (EditTextWithClear) findViewById(R.id.forgetpassword_email);
        
        backButton = (ButtonBack) findViewById(R.id.back);
        helpButton = (ButtonHelp) findViewById(R.id.help);
        
        TextView txtTitle = (TextView) findViewById(R.id.forgetpassword_title);
        DimensUtils.scaleLayout((View) txtTitle);
        
        DimensUtils.scaleLayout(backButton);
        DimensUtils.scaleLayout(helpButton);
        
        getPassButton.setEnabled(true);
        getPassButton.setOnClickListener(new ResetPassClickListener(this));
        
        helpButton.setOnClickListener(new ResetPassHelpClickListener(this));
        backButton.setOnClickListener(new ResetPassBackClickListener(this));
        setBackgroundImage();
    }
}
