// Stand-in for the fingerprint helper library (com.zwsb): wraps Android's FingerprintManager,
// starts an authentication and reports its outcome through IFingerprintResultListener.
package com.zwsb;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

@SuppressWarnings("deprecation")
public class FingerprintCore {

    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        void onAuthenticateFailed(int helpId);

        void onAuthenticateError(int errMsgId);

        void onStartAuthenticateResult(boolean isSuccess);
    }

    private final FingerprintManager manager;
    private IFingerprintResultListener listener;
    private CancellationSignal cancellationSignal;
    private boolean authenticating;

    public FingerprintCore(Activity activity) {
        manager = activity.getSystemService(FingerprintManager.class);
    }

    public void setFingerprintManager(IFingerprintResultListener listener) {
        this.listener = listener;
    }

    public boolean isSupport() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean isHasEnrolledFingerprints() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /** True from startAuthenticate until a success or an error; a failed read keeps it going. */
    public boolean isAuthenticating() {
        return authenticating;
    }

    public void startAuthenticate() {
        if (manager == null) {
            if (listener != null) listener.onStartAuthenticateResult(false);
            return;
        }
        cancellationSignal = new CancellationSignal();
        authenticating = true;
        boolean started;
        try {
            manager.authenticate(null, cancellationSignal, 0, new Callback(), null);
            started = true;
        } catch (RuntimeException e) {
            authenticating = false;
            cancellationSignal = null;
            started = false;
        }
        if (listener != null) listener.onStartAuthenticateResult(started);
    }

    private class Callback extends FingerprintManager.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            authenticating = false;
            cancellationSignal = null;
            if (listener != null) listener.onAuthenticateSuccess();
        }

        @Override
        public void onAuthenticationFailed() {
            // The finger was read but not recognised; the sensor keeps listening.
            if (listener != null) listener.onAuthenticateFailed(0);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            authenticating = false;
            cancellationSignal = null;
            if (listener != null) listener.onAuthenticateError(errorCode);
        }
    }
}
