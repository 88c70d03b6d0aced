/*
 * Base class for a feature help dialog. performAction shows dialog 1 when the feature is ready,
 * and otherwise opens disabledIntent unless the product is MSSB. createDialog puts a WebView in
 * the dialog and loads a local file path from getHelpContent, with a title from getTitleText;
 * subclasses override both, and the base versions return null. The window is hidden when shown and
 * revealed 200 ms after the page finishes, so an empty dialog is not displayed. Link taps open
 * outside the dialog, and dismissals are forwarded to an optional user listener read under this
 * object's lock.
 */
package com.zenrivio.activation.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.provider.Product;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * The tutorial (Help) dialog fragment
 */
public class TutorialFragment extends FeatureFragment implements DialogInterface.OnDismissListener {
	
	/**
	 * One static listener is shared by every instance. It only dismisses, and the dismissal then
	 * reaches onDismiss below.
	 */
	private final static DialogInterface.OnClickListener dismissButtonListener =
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			
    /**
     * Guarded by this object's monitor in both setOnDismissListener and onDismiss.
     */
    private DialogInterface.OnDismissListener userDismissListener = null;			
	
    @Override
    public boolean performAction() {
        boolean result = true;
		if (isFeatureReady()) {
            // When the feature is not ready, result stays true even if no intent is started.
            result = showDialog2(1);
		} else {
            if (!ConfigManager.getInstance(getActivity()).isMssb()) {
                startActivityByIntent(disabledIntent);
            }
		}
		return result;
    }

	/**
	 * Sets the user's callback on dismissal of feature dialog created.
	 * @param onDismissListener User's callback
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		synchronized(this) {
			userDismissListener = onDismissListener;
		}
	}

    @Override
    protected Dialog createDialog(int id) {
    	AlertDialogBuilder.Builder builder = 
    			new AlertDialogBuilder.Builder(getActivity());
        final WebView wv = new WebView(getActivity());
        wv.getSettings().setDefaultTextEncodingName("UTF-8");
        wv.getSettings().setDefaultFontSize(14);
        // A fixed 100% text zoom keeps help text from following the system font scale.
        if (Build.VERSION.SDK_INT > 14) {
            int maxZoom = 100;
            wv.getSettings().setTextZoom(maxZoom);    
        }

        // getHelpContent must return an absolute file path, because it is appended directly after
        // the file scheme.
        wv.loadUrl("file://" + getHelpContent());
        builder.setTitle(getTitleText()).setView(wv);
        builder.setFlags(0);
        builder.setButton(R.string.btn_close, 0, dismissButtonListener);
        
        final AppAlertDialog dialogBuilder = builder.create();
        // The dialog reports dismissal to this fragment, which passes it on to the user listener.
        dialogBuilder.setOnDismissListener(this);
        
        //Hiding dialog view till the content is loaded in WebView
        wv.setWebViewClient(new WebViewClient() {
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		// The reveal is scheduled only while the decor is not yet visible, so later page
        		// loads do not schedule it again.
        		if(dialogBuilder != null && dialogBuilder.getWindow() != null && dialogBuilder.getWindow().getDecorView() != null &&
        				dialogBuilder.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
        			TaskRunner.runDelayed(new Runnable() {
						@Override
						public void run() {
							dialogBuilder.getWindow().getDecorView().setVisibility(View.VISIBLE);
						}
					}, 200);
                }
            }
        	
        	@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Every non-null URL opens in an external ACTION_VIEW activity, and the WebView
        		// never navigates itself. A non-empty provisioning_id is appended as a query
        		// parameter: "page" becomes "page?pid=P", and "page?a=1" becomes "page?a=1&pid=P".
        		boolean bAlreadyHandled = false;
    			if(url != null) {
    				String pid = Product.getString(view.getContext(), "provisioning_id");
    				if(pid != null && !"".equals(pid)) {
    					String pidAppendStr = "pid=" + pid;
    					if(url.contains("?")) {
    						url += "&" + pidAppendStr;
    					} else {
    						url += "?" + pidAppendStr;
    					}  				
    				}
    				
    				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    				
    				bAlreadyHandled = true;
    			}
                return bAlreadyHandled;
            }
        });
        // Hiding on show pairs with the delayed reveal in onPageFinished.
        builder.setOnShowListener(new AlertDialogBuilder.ShowListener() {
			@Override
			public void onShow(AppAlertDialog dialog) {
				//Hiding dialog view till the loading complete in webview
				if(dialog != null && dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
					dialog.getWindow().getDecorView().setVisibility(View.INVISIBLE);
				}
			}
        });
        return dialogBuilder;
    }
    
    protected CharSequence getTitleText() {
		return null;
	}
	
	protected String getHelpContent() {
		return null;
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
		DialogInterface.OnDismissListener listener = null;
		// The listener is copied under the lock and called outside it, so the callback never runs
		// while holding this object's monitor.
		synchronized(this) {
			listener = userDismissListener;
		}

		if (null != listener) {
			listener.onDismiss(dialog);
		}
	}			
}
