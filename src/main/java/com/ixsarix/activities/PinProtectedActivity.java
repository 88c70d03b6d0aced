package com.ixsarix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.StringTokenizer;

/**
 * Base of the security-question screen, whose edits are protected by the PIN: it shows up to
 * three question rows (spinner + answer field), filled from the stored "index#answer#..." pairs,
 * hands the results of the activities it starts (the PIN prompts) to {@link #handleActivityResult},
 * keeps the edits through {@link #saveAnswers} (Save button) and leaves through
 * {@link #cancelAndFinish} (Cancel button or Back).
 */
public abstract class PinProtectedActivity extends BaseActivity {

    /** Rows shown: 3 shows all, 2 hides row 1, 1 hides rows 1 and 2 (the last rows are used first). */
    protected int questionCount = 3;
    protected int selectedQuestion1 = 0;
    protected int selectedQuestion2 = 0;
    protected int selectedQuestion3 = 0;
    protected String answer1Text = "";
    protected String answer2Text = "";
    protected String answer3Text = "";

    /** Set while a result is handed to handleActivityResult, whose call back into onActivityResult then gets the default handling. */
    private boolean dispatchingResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_question_activity);
        String stored = StorageSettings.getInstance(getApplicationContext()).getSecurityQuestions();
        if (!TextUtils.isEmpty(stored)) {
            parseAnswers(stored);
        }
        int[] spinnerIds = { R.id.spinner_question_1, R.id.spinner_question_2, R.id.spinner_question_3 };
        int[] answerIds = { R.id.answer1, R.id.answer2, R.id.answer3 };
        int[] selections = { selectedQuestion1, selectedQuestion2, selectedQuestion3 };
        String[] answers = { answer1Text, answer2Text, answer3Text };
        for (int row = 0; row < 3; row++) {
            boolean shown = row >= 3 - questionCount;
            Spinner spinner = (Spinner) findViewById(spinnerIds[row]);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.ws_security_questions, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(selections[row]);
            spinner.setVisibility(shown ? View.VISIBLE : View.GONE);
            android.widget.TextView answer = (android.widget.TextView) findViewById(answerIds[row]);
            answer.setText(answers[row]);
            answer.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswers();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAndFinish();
            }
        });
    }

    /** Reads the stored pairs into the rows, filling them from the last one backwards. */
    private void parseAnswers(String stored) {
        StringTokenizer tokens = new StringTokenizer(stored, "#");
        int count = tokens.countTokens() / 2;
        if (count < 1 || count > 3) {
            return;
        }
        String[] values = new String[count * 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = tokens.nextToken();
        }
        try {
            int first = 3 - count;
            for (int pair = 0; pair < count; pair++) {
                int question = Integer.parseInt(values[pair * 2]);
                String answer = values[pair * 2 + 1];
                switch (first + pair) {
                    case 0:
                        selectedQuestion1 = question;
                        answer1Text = answer;
                        break;
                    case 1:
                        selectedQuestion2 = question;
                        answer2Text = answer;
                        break;
                    default:
                        selectedQuestion3 = question;
                        answer3Text = answer;
                        break;
                }
            }
            questionCount = count;
        } catch (NumberFormatException e) {
            // A damaged value is asked again from the start.
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dispatchingResult) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        dispatchingResult = true;
        try {
            handleActivityResult(requestCode, resultCode, data);
        } finally {
            dispatchingResult = false;
        }
    }

    /** Handles a result of an activity started by this screen; by default the usual handling. */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** Keeps what the user entered and closes the screen when it is complete. */
    protected abstract void saveAnswers();

    /** Leaves the screen without keeping the edits. */
    protected void cancelAndFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelAndFinish();
    }
}
