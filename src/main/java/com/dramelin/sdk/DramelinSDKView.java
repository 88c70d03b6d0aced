/*
 * A WebView that lets a page pick an image through the activity result registry of a lifecycle
 * owner, and carries a DramelinSdkImpl exposed through getSDK. onCreate must run before the page
 * opens a file chooser, since it fetches the registry and registers both launchers that onResume's
 * chrome client relies on. A chooser request stores the page callback and opens the picker at once
 * if camera permission is held, otherwise it asks for the permission first and a grant then opens
 * the picker. The chosen Uri, or null, goes back to the page and the stored callback is cleared.
 */
package com.dramelin.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class DramelinSDKView extends WebView implements DefaultLifecycleObserver {

    private ActivityResultRegistry activityRegistry;
    private DramelinSDK sdk;

    /**
     * Holds one pending page request, set by onShowFileChooser and cleared by onFileChosen after
     * one delivery; a newer request replaces an older one.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ActivityResultLauncher<String> fileChooserLauncher;
    private ActivityResultLauncher<String> cameraPermissionLauncher;

    public DramelinSDKView(Context context) {
        super(context);
        initSdk();
    }

    public DramelinSDKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSdk();
    }

    public DramelinSDKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSdk();
    }

    /**
     * Runs from every constructor, so getSDK returns a non-null object whichever constructor built
     * the view.
     */
    private void initSdk() {
        sdk = new DramelinSdkImpl(this);
    }

    // Lifecycle callback: installs the chrome client that handles permissions and file choosing.
    @Override
    public void onResume(LifecycleOwner owner) {
        configureWebChromeClient();
    }

    // Lifecycle callback: registers the file chooser and camera permission launchers.
    @Override
    public void onCreate(LifecycleOwner owner) {
        // The launchers are registered with the result registry of the activity that owns the view.
        if (owner instanceof ComponentActivity) {
            activityRegistry = ((ComponentActivity) owner).getActivityResultRegistry();
        } else if (owner instanceof Fragment) {
            activityRegistry = ((Fragment) owner).requireActivity().getActivityResultRegistry();
        }
        registerFileChooser(owner);
        registerCameraPermission(owner);
    }

    private void registerCameraPermission(LifecycleOwner owner) {
        // This register overload takes no lifecycle owner, so this registration is not removed
        // automatically when the owner is destroyed, unlike the file chooser one.
        cameraPermissionLauncher = activityRegistry.register(
                "permision",
                new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult);
    }

    /**
     * Only a grant goes on to the picker; on denial the stored callback is left as it is.
     */
    private void onPermissionResult(Boolean isGranted){
        if (isGranted){
            openImagePicker();
        }
    }

    private void registerFileChooser(LifecycleOwner owner) {
        // Tied to the owner, so the registration ends with it; the contract takes a MIME type
        // string and returns one Uri, or null when nothing was chosen.
        fileChooserLauncher =
                activityRegistry.register("dramelin_sdk", owner, new GetImageVideoContract(),
                        this::onFileChosen);
    }

    /**
     * A null Uri is passed on as a null array so the page's file input still gets an answer;
     * clearing the field afterwards means each callback is used once.
     */
    private void onFileChosen(Uri uri) {
        if (uri != null) {
            filePathCallback.onReceiveValue(new Uri[]{uri});
        }else{
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    private void configureWebChromeClient() {
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // On API 23 and above every requested resource is granted; below that the request
                // is neither granted nor denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    request.grant(request.getResources());
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                storeFileCallback(filePathCallback);
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                }
                // Returning true tells the WebView that the app will call filePathCallback itself.
                return true;
            }
        });
    }

    private void storeFileCallback(ValueCallback<Uri[]> filePathCallback){
        this.filePathCallback = filePathCallback;
    }

    private void openImagePicker() {
        fileChooserLauncher.launch("image/*");
    }

    /**
     * Getter for the interface to call methods within this view.
     *
     * @return the {@link DramelinSDK} Interface
     */
    public DramelinSDK getSDK() {
        return sdk;
    }

}
