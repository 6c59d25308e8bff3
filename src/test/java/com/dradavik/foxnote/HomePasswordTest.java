/*
 * Tests the home password. The settings row sets, checks, changes and clears it, and a later
 * launch shows a gate dialog that opens MainPage only for the right answer. The neutral button of
 * the gate or of the row opens FingerprintUnlockForm. The fingerprint and keyguard services are
 * Robolectric shadows, so each test sets hardware and enrolment first and then fires success,
 * failure or error by hand. Each AppDriver.launch starts a new launcher page in the same app, so a
 * password saved through one driver is seen by the next.
 */
package com.dradavik.foxnote;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomePasswordTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the fingerprint service, used to set hardware and enrolment state and to fire
     * authentication results.
     */
    private final ShadowFingerprintManager finger = Shadow.extract(context.getSystemService(FingerprintManager.class));

    /** Starts the app, sets the home password in the settings row, then takes the row's "忘记密码". */
    private static AppDriver openUnlockForm(String password) {
        AppDriver app = AppDriver.launch();
        app.tap("设置");
        app.tap("首页密码");
        app.answer(password, BUTTON_POSITIVE);
        // With a password now set, the row's dialog offers 忘记密码 as its neutral button, which opens
        // the unlock form.
        app.tap("首页密码");
        app.press(BUTTON_NEUTRAL);
        app.top(FingerprintUnlockForm.class);
        return app;
    }

    private static String lastAction(AppDriver app) {
        // Action of the most recent intent the app started, to tell which system screen it asked
        // for.
        return app.started.get(app.started.size() - 1).getAction();
    }

    @Test
    public void startGateAsksOncePerAnswerAndOpensTheNotesOnlyForTheRightPassword() {
        AppDriver first = AppDriver.launch();
        first.tap("设置");
        first.tap("首页密码");
        first.answer("7788", BUTTON_POSITIVE);
        // A second launch finds the saved password and shows the gate over the launch page.
        AppDriver app = AppDriver.launch();
        Activity splash = app.top(LaunchPage.class);
        assertTrue(app.shows("本应用设置了首页密码"));
        Dialog gate = app.dialog();
        // Five seconds of looper time pass with the same gate still up, so the splash does not
        // move on while it waits.
        app.idleFor(5000);
        assertSame(gate, app.dialog());
        app.answer("", BUTTON_POSITIVE);
        assertEquals("密码为空", app.toast());
        // The storage result is delivered again before each further try, bringing the gate back
        // after the refused answer.
        app.grantStorage();
        app.answer("1234", BUTTON_POSITIVE);
        assertEquals("密码错误", app.toast());
        // A wrong password starts no MainPage and the splash stays on top.
        assertEquals(0, app.count(MainPage.class));
        assertSame(splash, app.top());
        app.grantStorage();
        app.answer("7788", BUTTON_POSITIVE);
        app.idleFor(5000);
        assertEquals(1, app.count(MainPage.class));
        app.top(MainPage.class);
        // The right answer starts MainPage and finishes the splash, which settle then destroys.
        assertTrue(splash.isDestroyed());

        AppDriver forgot = AppDriver.launch();
        // Neutral on the gate opens the unlock form.
        forgot.press(BUTTON_NEUTRAL);
        forgot.top(FingerprintUnlockForm.class);
    }

    @Test
    public void settingsRowSetsChecksChangesAndClearsTheHomePassword() {
        AppDriver app = AppDriver.launch();
        app.tap("设置");
        app.tap("首页密码");
        assertTrue(app.shows("设置首页密码"));
        app.answer("", BUTTON_POSITIVE);
        assertEquals("密码为空", app.toast());
        app.tap("首页密码");
        app.answer("1111", BUTTON_POSITIVE);
        assertEquals("首页密码设置成功", app.toast());
        app.tap("首页密码");
        assertTrue(app.shows("首页密码已被设置"));
        app.answer("2222", BUTTON_POSITIVE);
        // A wrong current password closes the dialog after the toast.
        assertEquals("密码错误", app.toast());
        assertNull(app.dialog());
        app.tap("首页密码");
        app.answer("1111", BUTTON_POSITIVE);
        // After the right current password a second dialog asks for the new one.
        app.answer("3333", BUTTON_POSITIVE);
        assertEquals("首页密码设置成功", app.toast());

        AppDriver gate = AppDriver.launch();
        gate.answer("3333", BUTTON_POSITIVE);
        gate.top(MainPage.class);
        gate.tap("设置");
        gate.tap("首页密码");
        gate.answer("3333", BUTTON_POSITIVE);
        // An empty new password clears it, so the next launch shows no gate.
        gate.answer("", BUTTON_POSITIVE);
        assertEquals("密码已重置", gate.toast());

        AppDriver open = AppDriver.launch();
        assertNull(open.dialog());
        open.top(MainPage.class);
    }

    @Test
    public void recognisedFingerShowsAndCopiesTheHomePasswordThenOpensTheNotes() {
        finger.setIsHardwareDetected(true);
        finger.setHasEnrolledFingerprints(true);
        AppDriver app = openUnlockForm("4321");
        FingerprintUnlockForm form = app.top(FingerprintUnlockForm.class);
        // The shadow reports success to the callback the form registered when it started
        // authentication.
        finger.authenticationSucceeds();
        app.idleFor(100);
        assertTrue(app.shows("密码找回成功"));
        assertTrue(app.shows("密码: 4321"));
        app.press(BUTTON_POSITIVE);
        assertEquals("4321", app.clipboard());
        // Closing the result starts a second MainPage, the first one having come from the launch.
        assertEquals(2, app.count(MainPage.class));
        app.top(MainPage.class);
        assertTrue(form.isDestroyed());
    }

    @Test
    public void unrecognisedFingerOrErrorFallsBackToTheScreenLock() {
        finger.setIsHardwareDetected(true);
        finger.setHasEnrolledFingerprints(true);
        AppDriver app = openUnlockForm("4321");
        // A failed match toasts 失败 and, with no secure lock screen, sends the user to the security
        // settings.
        finger.authenticationFails();
        app.idleFor(100);
        assertEquals("失败", app.toast());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, lastAction(app));

        ShadowKeyguardManager lock = shadowOf(context.getSystemService(KeyguardManager.class));
        lock.setIsKeyguardSecure(true);
        lock.setIsDeviceSecure(true);
        // The callback the form handed to the shadow is read by reflection so that an error can be
        // reported through it.
        FingerprintManager.AuthenticationCallback sensor = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        sensor.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        app.idleFor(100);
        assertEquals("错误", app.toast());
        // With a secure keyguard the error path asks for the device credential instead.
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, lastAction(app));
        app.top(FingerprintUnlockForm.class);
    }

    @Test
    public void noEnrolledFingerOpensTheSettingsComingBackAsksAgainAndBackOpensTheSplash() {
        finger.setIsHardwareDetected(true);
        AppDriver app = openUnlockForm("4321");
        // With no finger enrolled the form opens the security settings without starting
        // authentication, so no callback is pending.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, lastAction(app));
        assertNull(ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback"));
        finger.setHasEnrolledFingerprints(true);
        // the user enrols a finger in the settings and comes back to the form
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(app.top());
        // The restart starts authentication now that a finger is enrolled.
        assertNotNull(ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback"));
        // Back from the form lands on LaunchPage.
        app.back();
        app.top(LaunchPage.class);
    }
}
