/*
 * Collects one to three security questions with their answers behind a PIN check, then stores them
 * as a single '#'-joined string. onCreate restores the PIN state and sets up the answer fields and
 * question spinners for the inherited questionCount. onResume launches activation, PIN creation or
 * PIN entry whenever the last PIN pass is not newer than the activity stack timestamp, and
 * handleActivityResult either refills the answers or finishes. QuestionSelectionListener keeps the
 * spinner choices distinct and records them in the selectedQuestion fields, which saveAnswers
 * validates and serializes. The static initialSelectionPending flag is shared by all instances and
 * is reset in saveAnswers, cancelAndFinish and onDestroy, so the first spinner callbacks of the
 * next visit do not move focus.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.EditText;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.taskScheduler.SecurityQuestionTipTask;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.QuaveVexIntents;

public class SecurityQuestionActivity extends PinProtectedActivity implements ActivityPluginCallback
{
    /**
     * True from the moment a prompt is launched until its result arrives. It is saved in instance
     * state so that a recreated activity does not launch a second prompt.
     */
    private boolean askingPin = false;
    /**
     * Elapsed-realtime stamp of the last successful PIN entry. Starting at 0, it lets the first
     * onResume prompt whenever the stack timestamp is at or above zero.
     */
    private long pinTimestamp = 0;
    /**
     * Set when the PIN prompt returns anything but success; the next onResume then finishes.
     */
    private boolean pinFailed = false;
    /**
     * True between onResume and onPause, so a failed result that arrives while paused leaves
     * finishing to onResume.
     */
    private boolean resumed = false;
    /**
     * Reused for each spinner in setupAnswerFields, so afterwards it refers to spinner 3.
     */
    private Spinner questionSpinner;
    private Activity activityContext;

    /**
     * Static, so it outlives one instance; while it is true, spinner callbacks record the
     * selection without moving focus.
     */
    public static boolean initialSelectionPending = true;

    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field is hidden in its own try so that an exception for one field, such as
        // findViewById returning null, is swallowed and does not skip the others.
        if (imm.isActive())
        {
            try
            {
                imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.answer1)).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e)
            {
            }
            try
            {
                imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.answer2)).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e)
            {
            }
            try
            {
                imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.answer3)).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Which rows are used depends on questionCount: 3 uses all three, 2 hides answer 1 and spinner
     * 1, and 1 also hides answer 2; answer 3 and spinner 3 are always set up.
     */
    private void setupAnswerFields()
    {
        EditText question1editText = (EditText) findViewById(R.id.answer1);
        // One AnswerFilter with a null icon is shared by every field, so spaces stay plain
        // characters and only other non-alphanumerics are dropped.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new AnswerFilter(null);

        questionSpinner = (Spinner) findViewById(R.id.spinner_question_1);

        if (questionCount == 3)
        {
            question1editText.setOnEditorActionListener(new OnEditorActionListener()
            {

                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    boolean returnValue = false;
                    // The Next action moves focus to answer 2; returning true consumes the event
                    // so the default focus search does not also run.
                    if (actionId == EditorInfo.IME_ACTION_NEXT)
                    {
                        EditText editText = (EditText) findViewById(R.id.answer2);
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();

                        returnValue = true;
                    }

                    return returnValue;
                }
            });

            question1editText.setSingleLine(true);
            question1editText.setLines(1);
            question1editText.setHorizontallyScrolling(false);
            question1editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            question1editText.setFilters(filters);

            questionSpinner.setOnItemSelectedListener(new QuestionSelectionListener());
        }
        else
        {
            question1editText.setVisibility(View.GONE);
            questionSpinner.setVisibility(View.GONE);
        }

        EditText question2editText = (EditText) findViewById(R.id.answer2);

        questionSpinner = (Spinner) findViewById(R.id.spinner_question_2);

        if (questionCount > 1)
        {
            question2editText.setOnEditorActionListener(new OnEditorActionListener()
            {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    boolean returnValue = false;
                    if (actionId == EditorInfo.IME_ACTION_NEXT)
                    {
                        // Next from answer 2 always targets answer 3, because answer 3 is never
                        // hidden.
                        EditText editText = (EditText) findViewById(R.id.answer3);
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();

                        returnValue = true;
                    }

                    return returnValue;
                }
            });

            question2editText.setSingleLine(true);
            question2editText.setLines(1);
            question2editText.setHorizontallyScrolling(false);
            question2editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            question2editText.setFilters(filters);

            questionSpinner.setOnItemSelectedListener(new QuestionSelectionListener());
        }
        else
        {
            question2editText.setVisibility(View.GONE);
        }

        EditText question3editText = (EditText) findViewById(R.id.answer3);
        // Answer 3 is the last field in every layout, so its Done action triggers the save.
        question3editText.setOnEditorActionListener(new OnEditorActionListener()
        {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean returnValue = false;
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                    saveAnswers();

                    returnValue = true;
                }

                return returnValue;
            }
        });

        question3editText.setSingleLine(true);
        question3editText.setLines(1);
        question3editText.setHorizontallyScrolling(false);
        question3editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        question3editText.setFilters(filters);

        questionSpinner = (Spinner) findViewById(R.id.spinner_question_3);
        questionSpinner.setOnItemSelectedListener(new QuestionSelectionListener());

        // Focus goes to the topmost visible answer; with questionCount 1, answer 3 keeps whatever
        // focus the layout gives it.
        if (questionCount == 3)
        {
            question1editText.setFocusable(true);
            question1editText.setFocusableInTouchMode(true);
            question1editText.requestFocus();
        }
        else if (questionCount == 2)
        {
            question2editText.setFocusable(true);
            question2editText.setFocusableInTouchMode(true);
            question2editText.requestFocus();
        }

        // The keyboard is hidden right after focusing, so the field holds focus without the
        // keyboard popping up on entry.
        hideKeyboard();
    }

    /**
     * Refills the visible fields from the stored answer texts after a successful PIN. Clearing and
     * then appending leaves the cursor at the end of the text.
     */
    private void restoreAnswers()
    {
        if (questionCount == 3)
        {
            EditText page1Answer1 = (EditText) findViewById(R.id.answer1);
            page1Answer1.setText("");
            page1Answer1.append(answer1Text);
        }

        if (questionCount > 1)
        {
            EditText page1Answer2 = (EditText) findViewById(R.id.answer2);
            page1Answer2.setText("");
            page1Answer2.append(answer2Text);
        }

        EditText page1Answer3 = (EditText) findViewById(R.id.answer3);
        page1Answer3.setText("");
        page1Answer3.append(answer3Text);
    }

    /**
     * Posts finish through TaskRunner instead of calling it inline, and any exception it throws is
     * logged rather than propagated.
     */
    private void finishSafely()
    {
        TaskRunner.post(new Runnable()
        {
            private String tag = "SecurityQuestionActivity";

            @Override
            public void run()
            {

                try
                {
                    SecurityQuestionActivity.this.finish();
                }
                catch (Exception e)
                {
                    Logger.warn(tag, "onResume()", e);
                }

            }
        });
    }

    /**
     * Activation finishes this screen without waiting for a result, so askingPin stays true.
     * Request codes 5 and 11 are the only ones handleActivityResult acts on.
     */
    private void launchPinPrompt()
    {
        Intent intent = null;
        if (ConfigManager.getInstance(activityContext).isIntelBuild2()
                && !StorageSettings.getInstance(activityContext).isActivated())
        {
            intent = QuaveVexIntents.ACTIVATE_PHONE.createIntent(activityContext);
            startActivity(intent);
            finishSafely();
        }
        else if (TextUtils.isEmpty(StorageSettings.getInstance(activityContext).getPin()))
        {
            intent = QuaveVexIntents.SHOW_CREATE_PIN.createIntent(activityContext);
            startActivityForResult(intent, 5);
        }
        else
        {
            intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(activityContext);
            startActivityForResult(intent, 11);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code leave the PIN state untouched.
        if ((5 == requestCode) || (11 == requestCode))
        {
            askingPin = false;
            // Result codes 3 and 999 count as success. Stamping the time keeps onResume from
            // prompting again until the stack timestamp reaches it.
            if ((3 == resultCode) || (999 == resultCode))
            {
                pinTimestamp = SystemClock.elapsedRealtime();
                restoreAnswers();
            }
            else
            {
                pinFailed = true;
                // If the activity is paused, pinFailed makes the next onResume finish it instead.
                if (resumed)
                {
                    finish();
                }
            }
        }
    }

    @Override
    protected void saveAnswers()
    {
        Spinner spinner1 = (Spinner) findViewById(R.id.spinner_question_1);
        Spinner spinner2 = (Spinner) findViewById(R.id.spinner_question_2);
        Spinner spinner3 = (Spinner) findViewById(R.id.spinner_question_3);

        // We check if spinner is shown and no queston selected or not.
        // If question is not selected, show error message.
        if (((spinner1.isShown()) && (selectedQuestion1 == 0)) || ((spinner2.isShown()) && (selectedQuestion2 == 0))
                || ((spinner3.isShown()) && (selectedQuestion3 == 0)))
        {
            ToastHelper.makeText(getApplicationContext(), R.string.ws_security_empty_answer, Toast.LENGTH_LONG).show();
            return;
        }

        // Answers are trimmed, so a whitespace-only answer counts as empty. The isShown checks
        // skip validation for hidden rows.
        EditText qName1 = (EditText) findViewById(R.id.answer1);
        String question1 = qName1.getText().toString().trim();
        EditText qName2 = (EditText) findViewById(R.id.answer2);
        String question2 = qName2.getText().toString().trim();
        EditText qName3 = (EditText) findViewById(R.id.answer3);
        String question3 = qName3.getText().toString().trim();

        if (((qName1.isShown()) && (TextUtils.isEmpty(question1))) || ((qName2.isShown()) && (TextUtils.isEmpty(question2)))
                || ((qName3.isShown()) && (TextUtils.isEmpty(question3))))
        {
            ToastHelper.makeText(getApplicationContext(), R.string.ws_security_empty_answer, Toast.LENGTH_LONG).show();
            return;
        }

        // Each question index is followed by its answer, from the top visible row down: with
        // questionCount 2, selectedQuestion2 4 with "rex" and selectedQuestion3 1 with "paris"
        // give "4#rex#1#paris".
        String securityQuestions = "";

        switch (questionCount)
        {
        case 1:
            securityQuestions = (selectedQuestion3 + "#" + question3);
            break;

        case 2:
            securityQuestions = (selectedQuestion2 + "#" + question2 + "#" + selectedQuestion3 + "#" + question3);
            break;

        case 3:
            securityQuestions = (selectedQuestion1 + "#" + question1 + "#" + selectedQuestion2 + "#" + question2
                    + "#" + selectedQuestion3 + "#" + question3);
            break;
        }
        StorageSettings.getInstance(getApplicationContext()).setSecurityAnswers(securityQuestions);

        // Once answers are stored, the reminder task is cancelled and its notification removed so
        // the user is not prompted again.
        SecurityQuestionTipTask.cancel(getApplicationContext());

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(Constants.statusCode);
        initialSelectionPending = true; // Force initial selection state for next time
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityContext = this;

        // Restoring both values keeps a recreated activity, for example after a configuration
        // change, from prompting again or losing a PIN pass.
        if (savedInstanceState != null)
        {
            askingPin = savedInstanceState.getBoolean("mfe.pin_sp.askingPin");
            pinTimestamp = savedInstanceState.getLong("mfe.pin_sp.pinTS");
        }

        setupAnswerFields();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        initialSelectionPending = true; // Force initial selection state for next time
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
        // A failed PIN wins over everything else and finishes without prompting again.
        if (pinFailed)
        {
            finishSafely();
        }
        else if (!askingPin && (new ActivityStackLauncher(activityContext).getTimestamp() >= pinTimestamp))
        {
            // Set before launching, so a resume during the prompt does not launch a second one.
            askingPin = true;
            launchPinPrompt();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("mfe.pin_sp.askingPin", askingPin);
        outState.putLong("mfe.pin_sp.pinTS", pinTimestamp);
    }

    /**
     * Keeps letters, digits and space characters and drops everything else. Returning null accepts
     * the input unchanged. For example, "ab c" yields null, while "a-b" yields "ab".
     */
    private static class AnswerFilter implements InputFilter
    {
        private final Drawable icon;

        AnswerFilter(Drawable icon)
        {
            this.icon = icon;
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {

            boolean keepOriginal = true;
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (int i = start; i < end; i++)
            {
                final char c = source.charAt(i);
                if (Character.isLetterOrDigit(c))
                {
                    sb.append(c);
                }
                else if (Character.isSpaceChar(c))
                {
                    // Keep it
                    sb.append(c);

                    // With an icon, each space is drawn as that image, and the rebuilt text is
                    // returned even when nothing was dropped.
                    if (icon != null)
                    {
                        final int spanEnd = sb.length() - 1;
                        sb.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), spanEnd, spanEnd + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        keepOriginal = false;
                    }
                }
                else
                {
                    keepOriginal = false;
                }
            }
            if (keepOriginal)
                return null;
            else
                return sb;
        }
    }

    private class QuestionSelectionListener implements OnItemSelectedListener
    {
        /**
         * Rejects a choice equal to one of the other two spinners' current choices. An id other
         * than the three spinners always passes.
         */
        private boolean isValidSelection(int currentId, int newSelection)
        {
            if ((currentId == R.id.spinner_question_1)
                    && ((newSelection == selectedQuestion2) || (newSelection == selectedQuestion3)))
            {
                return false;
            }

            if ((currentId == R.id.spinner_question_2)
                    && ((newSelection == selectedQuestion1) || (newSelection == selectedQuestion3)))
            {
                return false;
            }

            if ((currentId == R.id.spinner_question_3)
                    && ((newSelection == selectedQuestion1) || (newSelection == selectedQuestion2)))
            {
                return false;
            }
            return true;
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            int currentSpinId = parent.getId();
            // Position 0 skips the duplicate check, so every spinner may sit at it at once. A
            // duplicate, such as 4 on spinner 2 while spinner 1 holds 4, shows a toast and resets
            // the spinner to 0 without recording the 4.
            if ((position != 0) && !(isValidSelection(currentSpinId, position)))
            {
                ToastHelper.makeText(getApplicationContext(), getText(R.string.ws_security_invalid_selection),
                        Toast.LENGTH_LONG).show();
                parent.setSelection(0);
            }
            else if (currentSpinId == R.id.spinner_question_1)
            {
                selectedQuestion1 = position;
                if (!initialSelectionPending)
                {
                    EditText page1Answer = (EditText) findViewById(R.id.answer1);
                    page1Answer.setFocusable(true);
                    page1Answer.setFocusableInTouchMode(true);
                    page1Answer.requestFocus();
                }
            }
            else if (currentSpinId == R.id.spinner_question_2)
            {
                selectedQuestion2 = position;
                if (!initialSelectionPending)
                {
                    EditText page1Answe2 = (EditText) findViewById(R.id.answer2);
                    page1Answe2.setFocusable(true);
                    page1Answe2.setFocusableInTouchMode(true);
                    page1Answe2.requestFocus();
                }
            }
            else if (currentSpinId == R.id.spinner_question_3)
            {
                selectedQuestion3 = position;
                // Only spinner 3 clears the flag, on its first callback. Spinners 1 and 2 move
                // focus only after that has happened.
                if (initialSelectionPending)
                {
                    initialSelectionPending = false;
                }
                else
                {
                    EditText page1Answe3 = (EditText) findViewById(R.id.answer3);
                    page1Answe3.setFocusable(true);
                    page1Answe3.setFocusableInTouchMode(true);
                    page1Answe3.requestFocus();
                }
            }
        }

        public void onNothingSelected(AdapterView<?> arg0)
        {
        }
    }

    /**
     * Resets the shared flag before leaving so the next visit starts with initial selection
     * pending.
     */
    @Override
    protected void cancelAndFinish()
    {
        initialSelectionPending = true;
        finish();
    }
}
