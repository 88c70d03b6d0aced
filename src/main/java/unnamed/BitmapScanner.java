/*
 * Declares three scans, each returned as a Kotlin Flow of Outcome values typed by an error type
 * and a result type. Bitmap and URL scans use ScanError, and the parameterless scanCurrent uses
 * StatusError with a CurrentScanResult.
 */
package unnamed;

import android.graphics.Bitmap;

import com.telteno.ucf.deepfakedetection.result.UrlScanResult;
import com.telteno.ucf.pedestal.interfaces.result.Outcome;

import java.net.URL;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface BitmapScanner {
    @NotNull
    Flow<Outcome<com.telteno.ucf.deepfakedetection.api.model.ScanError, com.telteno.ucf.deepfakedetection.result.BitmapScanResult>> scanBitmap(@NotNull Bitmap bitmap);

    @NotNull
    Flow<Outcome<com.telteno.ucf.deepfakedetection.api.model.StatusError, com.telteno.ucf.deepfakedetection.result.CurrentScanResult>> scanCurrent();

    @NotNull
    Flow<Outcome<com.telteno.ucf.deepfakedetection.api.model.ScanError, UrlScanResult>> scanUrl(@NotNull URL url);
}
