/*
 * Wraps fingerprint and lock-screen authentication for a host activity and turns the four
 * fingerprint outcomes into optional no-argument callbacks. init must run first, because it builds
 * the result listener, the main-thread handler, the fingerprint core and the keyguard manager that
 * the authenticate methods use. Each fingerprint result is reposted to the main looper after 10 ms
 * and then routed through the matching notify method to whichever callback was last set.
 */
package fingerprint.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zwsb.FingerprintCore;
import com.zwsb.FingerprintUtil;
import com.zwsb.KeyguardLockScreenManager;

import framework.core.base.HostActivity;

public class FingerprintController {
    Activity activity;

    FingerprintCore.IFingerprintResultListener mResultListener;
    FingerprintCore mFingerprintCore;
    KeyguardLockScreenManager mKeyguardLockScreenManager;
    Handler mHandler;

    public final void init(HostActivity activity) {
        this.activity = activity;

        // Every authentication result is posted to the main thread with a short delay
        mResultListener = new FingerprintCore.IFingerprintResultListener() {
            @Override
            public void onAuthenticateSuccess() {

                // mHandler is read when a result arrives, not when this listener is built, so
                // assigning it later in init still serves these posts.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifySuccess();
                    }
                }, 10);

            }

            @Override
            public void onAuthenticateFailed(int helpId) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyFailed();
                    }
                }, 10);

            }

            @Override
            public void onAuthenticateError(int errMsgId) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyError();
                    }
                }, 10);

            }

            @Override
            public void onStartAuthenticateResult(boolean isSuccess) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyStartResult();
                    }
                }, 10);
            }
        };

        // Binding to the main looper makes every callback dispatch run on the UI thread, whatever
        // thread reported the result.
        mHandler = new Handler(Looper.getMainLooper());
        mFingerprintCore = new FingerprintCore(this.activity);
        mFingerprintCore.setFingerprintManager(mResultListener);
        mKeyguardLockScreenManager = new KeyguardLockScreenManager(this.activity);
    }

    public final void authenticateWithFingerprint() {
        // On an unsupported device this returns silently and no callback fires.
        if (mFingerprintCore.isSupport()) {
            // With nothing enrolled, the settings page opens and no scan starts; the caller has to
            // invoke this again after enrolment.
            if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                FingerprintUtil.openFingerPrintSettingPage(activity);
                return;
            }
            // Skipping the start while a scan is running avoids a second, overlapping
            // authentication.
            if (!mFingerprintCore.isAuthenticating()) {
                mFingerprintCore.startAuthenticate();
            }
        }
    }

    public final void authenticateWithLockScreen() {
        // The field is null until init runs, so calling this earlier does nothing.
        if (mKeyguardLockScreenManager == null) {
            return;
        }

        // Without a lock-screen password the settings page opens instead of the keyguard prompt.
        if (!mKeyguardLockScreenManager.isOpenLockScreenPwd()) {
            FingerprintUtil.openFingerPrintSettingPage(activity);
            return;
        }

        mKeyguardLockScreenManager.showAuthenticationScreen(activity);
    }

    /**
     * Each outcome holds at most one callback: setting another replaces it, and setting null
     * silences that outcome.
     */
    private SuccessCallback successCallback;
    private FailedCallback failedCallback;
    private ErrorCallback errorCallback;
    private StartResultCallback startResultCallback;

    public final void setSuccessCallback(SuccessCallback callback) {
        successCallback = callback;
    }
    /**
     * Called directly rather than through the listener, a notify method runs on the caller's
     * thread with no delay.
     */
    public final void notifySuccess() {
        if (successCallback != null) {
            successCallback.dispatch();
        }
    }

    public final void setFailedCallback(FailedCallback callback) {
        failedCallback = callback;
    }
    public final void notifyFailed() {
        if (failedCallback != null) {
            failedCallback.dispatch();
        }
    }

    public final void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }
    public final void notifyError() {
        if (errorCallback != null) {
            errorCallback.dispatch();
        }
    }

    public final void setStartResultCallback(StartResultCallback callback) {
        startResultCallback = callback;
    }
    public final void notifyStartResult() {
        if (startResultCallback != null) {
            startResultCallback.dispatch();
        }
    }

    /**
     * All four interfaces share the same no-argument dispatch, so the outcome is known only from
     * the setter that registered it.
     */
    public interface SuccessCallback{
        void dispatch();
    }

    public interface FailedCallback {
        void dispatch();
    }

    public interface ErrorCallback {
        void dispatch();
    }

    public interface StartResultCallback {
        void dispatch();
    }

}
