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

import androidx.activity.result.b;
import androidx.activity.result.c;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.d;
import androidx.lifecycle.m;

public class DramelinSDKView extends WebView implements d {

    private c activityRegistry;
    private DramelinSdk sdk;

    private ValueCallback<Uri[]> filePathCallback;
    private b<String> fileChooserLauncher;
    private b<String> cameraPermissionLauncher;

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

    private void initSdk() {
        sdk = new DramelinSdkImpl(this);
    }

    // Lifecycle callback: installs the chrome client that handles permissions and file choosing.
    @Override
    public void c(m owner) {
        configureWebChromeClient();
    }

    // Lifecycle callback: registers the file chooser and camera permission launchers.
    @Override
    public void a(m owner) {
        registerFileChooser(owner);
        registerCameraPermission(owner);
    }

    private void registerCameraPermission(m owner) {
        cameraPermissionLauncher = activityRegistry.a(
                "permision",
                new androidx.activity.result.a.b.b_2(),
                this::onPermissionResult);
    }

    private void onPermissionResult(Boolean isGranted){
        if (isGranted){
            openImagePicker();
        }
    }

    private void registerFileChooser(m owner) {
        fileChooserLauncher =
                activityRegistry.a("dramelin_sdk", owner, new GetContentContract(),
                        this::onFileChosen);
    }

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
                    cameraPermissionLauncher.a(Manifest.permission.CAMERA);
                }
                return true;
            }
        });
    }

    private void storeFileCallback(ValueCallback<Uri[]> filePathCallback){
        this.filePathCallback = filePathCallback;
    }

    private void openImagePicker() {
        fileChooserLauncher.a("image/*");
    }

    /**
     * Getter for the interface to call methods within this view.
     *
     * @return the {@link DramelinSdk} Interface
     */
    public DramelinSdk getSDK() {
        return sdk;
    }

}
