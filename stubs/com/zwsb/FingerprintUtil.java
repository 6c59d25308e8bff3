// Stand-in for the fingerprint helper library (com.zwsb): opens the system security settings,
// where fingerprints and the screen lock are set up.
package com.zwsb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

public final class FingerprintUtil {

    private FingerprintUtil() {
    }

    public static void openFingerPrintSettingPage(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (ActivityNotFoundException ignored) {
            // no settings app to show
        }
    }
}
