/*
 * Invisible bridge Activity that starts the FIDO client and turns its activity result into a
 * FidoOut for the stored callback. On a first start (state New) it registers itself with
 * ActivityStarter, copies its extras into a new Intent and asks UafAppSdkIntent to launch the
 * client. If the client is not installed, it reports at once and finishes. Otherwise the answer
 * arrives in onActivityResult, which builds a FidoOut, calls the callback, records the result and
 * finishes.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class IntentHelperActivity extends Activity {

    private static final String LOG_TAG = "IntentHelperActivity";

    @Override
    public void onBackPressed() {
        // Back is ignored while waiting for the FIDO client result
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // The state kept on the intent tells a first start apart from a recreation, so the client
        // is launched only once per request.
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.setActivity(this, intent);
                Logger.d(LOG_TAG, "IntentHelperActivity onCreate");

                ICommunicationClientResponse callback =
                        (ICommunicationClientResponse) ActivityStarter.getIncomingData(intent);
                Intent newIntent = new Intent();
                // Copies all extras, including the serialized request and the explicit component,
                // so the UAF processing sees the same data the SDK sent.
                newIntent.putExtras(intent);

                Outcome outcome = UafAppSdkIntent.instance().processUAFMessage(this, newIntent);
                // For any other outcome the client was launched, and the reply arrives later in
                // onActivityResult.
                if (outcome == Outcome.NOT_INSTALLED) {
                    Logger.i(LOG_TAG, "Return not installed error");
                    FidoOut fidoOut = new FidoOut();
                    fidoOut.fidoResponse = null;
                    fidoOut.fidoStatus = ResultType.fromOutcome(outcome);
                    callback.onResponse(null, fidoOut);
                    ActivityStarter.setResult(this.getIntent(), null);
                    finish();
                }
                break;
            case Started:
                // A recreated Activity in the Started state only registers itself again; the
                // client is already running, so nothing is resent.
                ActivityStarter.setActivity(this, intent);
                break;
            case Completed:
                Logger.e(LOG_TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(LOG_TAG, "IntentHelperActivity onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ")");

        if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started) {

            FidoOut fidoOut;
            // Both OK and CANCELED results carry a parsable UAF reply; any other result code is
            // reported as PROTOCOL_ERROR without reading the data.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                fidoOut = UafIntentParser.parseUafResponseIntent(data);

                // A generic failure with a canceled result code is reported as cancellation
                if (fidoOut.fidoStatus.equals(ResultType.FAILURE) && resultCode == RESULT_CANCELED){
                    fidoOut.fidoStatus = ResultType.CANCELED;
                }

            } else {
                fidoOut = new FidoOut();
                fidoOut.fidoStatus = ResultType.PROTOCOL_ERROR;
            }
            ICommunicationClientResponse callback =
                    (ICommunicationClientResponse) ActivityStarter.getIncomingData(getIntent());
            Logger.i(LOG_TAG, "return from onActivity Result");
            callback.onResponse(null, fidoOut);

            ActivityStarter.setResult(this.getIntent(), null);
        }
        else if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.New) {
            // Reaching this in the New state means onCreate never registered the Activity, which
            // breaks the required order of calls.
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }

        // The Activity finishes after every result that does not throw, including one that arrives
        // in the Completed state.
        finish();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(LOG_TAG,"IntentHelperActivity onConfigurationChanged");
    }

}
