/*
 * Collects an email address for enrollment and moves on to a confirmation fragment once it passes
 * validation. onCreate inflates the layout and then calls redirectToOnboardingIfNeeded, which only
 * binds the views, sets the font and attaches the listeners; it has to run after setContentView
 * because it uses findViewById. While the user types, the text watcher clears any error state and
 * enables Continue only past five characters. Tapping Continue runs handleContinue, which either
 * stores the address and swaps in IdtpConfirmEnrollFragment, or shows the error state and disables
 * the button.
 */
package com.zenrivio.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.fragments.IdtpConfirmEnrollFragment;
import com.zenrivio.verizon.view.FontLoader;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public class VZWIDTPCreateEnrollmentActivity extends BaseActivity implements View.OnClickListener,
        ActionBarCallback, ActivityPluginCallback {
    private static final String TAG = VZWIDTPCreateEnrollmentActivity.class.getSimpleName();
    private TextView invalidEmailText;
    private Button continueButton;
    private EditText emailEditText;

    private void handleContinue() {
        // The length gate in the watcher only controls whether the button is enabled; the actual
        // format check is StringFormatter.isValidEmail on the full text.
        if (StringFormatter.isValidEmail(emailEditText.getText().toString())) {
            invalidEmailText.setVisibility(View.GONE);
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
            // The address goes onto this activity's own launch intent rather than into fragment
            // arguments, so anything reading "EMAIL_ADDRESS" has to look it up on the activity's
            // intent.
            getIntent().putExtra("EMAIL_ADDRESS",
                    emailEditText.getText().toString());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            IdtpConfirmEnrollFragment fragment = new IdtpConfirmEnrollFragment();
            ft.replace(R.id.top_container, fragment);
            // A null back-stack name still records the transaction, so Back pops the fragment and
            // returns to the email form.
            ft.addToBackStack((String)null);
            ft.show(fragment);
            // This commits even if the activity's state has already been saved; in that case the
            // fragment swap may be lost when the activity is restored.
            ft.commitAllowingStateLoss();

        } else {
            invalidEmailText.setVisibility(View.VISIBLE);
            emailEditText.requestFocus();
            emailEditText.setSelectAllOnFocus(true);
            // The button stays disabled until the next edit; the watcher then restores the normal
            // background and re-checks the length.
            continueButton.setEnabled(false);
            emailEditText.setBackground(ContextCompat.getDrawable(this,
                    com.zenrivio.csp.mms.R.drawable.search_box_red_background));
        }
    }

    private void redirectToOnboardingIfNeeded() {
        invalidEmailText = (TextView) findViewById(R.id.invalid_email_address);
        continueButton = (Button) findViewById(R.id.btn_continue);

        // Continue starts disabled and is enabled only by the watcher below once the text is long
        // enough.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(this);
        emailEditText = (EditText) findViewById(R.id.email_edittext);
        Typeface typeFace = FontLoader.getTypeface(this,
                getString(com.zenrivio.csp.mms.R.string.vsm_regular_font));
        emailEditText.setTypeface(typeFace);

        emailEditText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidEmailText.setVisibility(View.GONE);
                emailEditText.setBackground(ContextCompat.getDrawable(VZWIDTPCreateEnrollmentActivity.this,
                                com.zenrivio.csp.mms.R.drawable.search_box_background));
                // Continue is only enabled once more than five characters are entered
                if (s.length()  > 5) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }

            }});
    }

    @Override
    public void onClick(View v) {
        // Only the Continue button is routed here; clicks from any other view fall through to the
        // default case and do nothing.
        switch (v.getId()) {
            case R.id.btn_continue:
                handleContinue();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle aSavedInstance) {
        super.onCreate(aSavedInstance);
        setContentView(R.layout.idtp_create_enroll);
        redirectToOnboardingIfNeeded();
    }
}
