// Stand-in for the fingerprint helper library (com.zwsb): checks for a secure screen lock and shows
// the system's confirm-credential screen through KeyguardManager.
package com.zwsb;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class KeyguardLockScreenManager {

    public static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0x4B47;

    private final KeyguardManager keyguardManager;

    public KeyguardLockScreenManager(Activity activity) {
        keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public boolean isOpenLockScreenPwd() {
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    @SuppressWarnings("deprecation")
    public void showAuthenticationScreen(Activity activity) {
        if (keyguardManager == null) return;
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(
                "Unlock", "Confirm your screen lock to continue");
        if (intent == null) return;
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        } catch (ActivityNotFoundException ignored) {
            // no credential screen available
        }
    }
}
