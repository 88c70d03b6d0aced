/*
 * One object serves two callback roles. As a CallbackToFutureAdapter resolver it hands the
 * completer to one of two VideoEncoderSession static methods. As a transformation-info listener it
 * passes each update to Recorder.m. The single field must hold a VideoEncoderSession for the
 * resolver path and a Recorder for the listener path.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class EncoderCompleterResolver implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    public final Object encoderSession;
    public final int kind;

    public EncoderCompleterResolver(Object encoderSession, int kind) {
        this.kind = kind;
        this.encoderSession = encoderSession;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        Object obj = this.encoderSession;
        // Kind 0 goes to VideoEncoderSession.d and every other kind to f; the method returns
        // whatever they return.
        switch (kind) {
            case 0:
                return VideoEncoderSession.d((VideoEncoderSession) obj, completer);
            default:
                return VideoEncoderSession.f((VideoEncoderSession) obj, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // Ignores kind and always casts the field to Recorder, so an instance built around a
        // VideoEncoderSession throws ClassCastException here.
        Recorder.m((Recorder) this.encoderSession, transformationInfo);
    }
}
