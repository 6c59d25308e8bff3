/*
 * Tests the long-press sheet of a note in the notes tab: showing the name and count, setting,
 * changing and clearing a note password, deleting plain and locked notes, and recovering a
 * password by fingerprint. The app field launches a fresh app for every test, and rec reads a
 * note's stored record back from the decoded JSON files in 笔记. A sheet stays open behind the input
 * dialog it opens, so sheet finds the last one still showing in order to tap a row again.
 */
package com.dradavik.foxnote;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import framework.core.base.EncodingUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class NoteActionsTest {

    /**
     * Field initialisers run for each test instance, so every test starts a new app with storage
     * granted.
     */
    private final AppDriver app = AppDriver.launch();

    private final File data = new File(Environment.getExternalStorageDirectory(), "狐狸笔记/数据");
    private final ShadowFingerprintManager fp = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));

    /** The record of the note with this name as "password\ntext\nWord_count", null if none. */
    private String rec(String name) throws Exception {
        // Each note file decodes to JSON with name, password, text and Word_count; text is used
        // below as the path of the note's body file.
        for (File f : new File(data, "笔记").listFiles()) {
            JSONObject json = new JSONObject(EncodingUtils.decrypt(new String(Files.readAllBytes(f.toPath()), "UTF-8"), "FoxNote", "UTF-8"));
            if (json.getString("name").equals(name)) {
                // With no password the record starts with an empty part, so locking with 123 turns
                // kept into "123" + kept.
                return json.getString("password") + "\n" + json.getString("text") + "\n" + json.getInt("Word_count");
            }
        }
        return null;
    }

    /** The sheet left open behind a closed input dialog (null if none); taps its row when given. */
    private Dialog sheet(String row) {
        Dialog front = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs lists dialogs in the order shown, so the last one still showing is
            // the front; if none shows, front stays null.
            front = d.isShowing() ? d : front;
        }
        if (row != null) {
            // Same climb to a clickable parent as AppDriver.tap, but inside the chosen sheet
            // instead of dialog().
            View view = AppDriver.find(front.getWindow().getDecorView(), TextView.class, row);
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            app.idle();
        }
        return front;
    }

    @Test
    public void longPressOpensTheSheetWithTheNotesNameCountAndFourRows() {
        app.newNote("购物清单", "牛奶 鸡蛋");
        app.newNote("日记", "今天 sunny");
        app.longPress("购物清单");
        // The sheet shows the pressed note only: 牛奶 鸡蛋 counts as 4, and 日记's count of 3 must not
        // appear.
        for (String s : new String[] {"购物清单", "总字数:4字", "设置密码", "移至分类", "移至收藏", "删除笔记"}) {
            assertTrue(s, app.shows(s));
        }
        assertFalse(app.shows("日记"));
        assertFalse(app.shows("总字数:3字"));
    }

    @Test
    public void setPasswordLocksTheNoteWhichThenAsksForItBeforeOpening() throws Exception {
        app.newNote("日记", "今天 sunny");
        String kept = rec("日记");
        app.longPress("日记");
        app.tap("设置密码");
        assertTrue(app.shows("为此笔记设置笔记密码"));
        app.answer("", BUTTON_POSITIVE);
        assertEquals("密码为空", app.toast());
        // An empty password is refused with a toast and the stored record is unchanged.
        assertEquals(kept, rec("日记"));
        // The sheet stays open under the closed input dialog, so its row is tapped again.
        sheet("设置密码");
        app.answer("123", BUTTON_POSITIVE);
        assertEquals("密码设置成功", app.toast());
        // A successful set closes the sheet as well.
        assertNull(sheet(null));
        assertEquals("123" + kept, rec("日记"));
        app.tap("日记");
        assertTrue(app.shows("此笔记设置了笔记密码"));
        app.answer("", BUTTON_POSITIVE);
        assertEquals("密码为空", app.toast());
        app.tap("日记");
        app.answer("12", BUTTON_POSITIVE);
        assertEquals("密码错误", app.toast());
        // No editor opens until the right password is given.
        assertEquals(0, app.count(NoteEditorPage.class));
        app.tap("日记");
        app.answer("123", BUTTON_POSITIVE);
        assertEquals("日记", app.top(NoteEditorPage.class).titleInput.getText());
    }

    @Test
    public void changingTheLockChecksTheOldPasswordAndAnEmptyNewOneRemovesIt() throws Exception {
        app.newNote("日记", "今天 sunny");
        String kept = rec("日记");
        app.longPress("日记");
        app.tap("设置密码");
        app.answer("123", BUTTON_POSITIVE);
        app.longPress("日记");
        app.tap("设置密码");
        assertTrue(app.shows("此笔记已设置笔记密码"));
        app.answer("12", BUTTON_POSITIVE);
        assertEquals("密码错误", app.toast());
        // A wrong old password toasts and closes its dialog, leaving only the sheet.
        assertNull(app.dialog());
        sheet("设置密码");
        app.answer("123", BUTTON_POSITIVE);
        assertTrue(app.shows("为此笔记设置新笔记密码"));
        app.answer("456", BUTTON_POSITIVE);
        assertEquals("密码设置成功", app.toast());
        assertEquals("456" + kept, rec("日记"));
        app.longPress("日记");
        app.tap("设置密码");
        app.answer("456", BUTTON_POSITIVE);
        // An empty new password removes the lock and restores the original record.
        app.answer("", BUTTON_POSITIVE);
        assertEquals("密码已重置", app.toast());
        assertEquals(kept, rec("日记"));
        // Dismisses the sheet left open so that the note row can be tapped.
        sheet(null).onBackPressed();
        app.tap("日记");
        assertEquals("日记", app.top(NoteEditorPage.class).titleInput.getText());
    }
    @Test
    public void deletingAPlainNoteAsksThenRemovesItsFilesAndTheLastLeavesTheEmptyState() throws Exception {
        app.newNote("日记", "今天 sunny");
        app.newNote("清单", "牛奶");
        // The record's text is the path of the note's body file, which deletion must remove too.
        File body = new File(rec("日记").split("\n")[1]);
        app.longPress("日记");
        app.tap("删除笔记");
        assertTrue(app.shows("删除此笔记"));
        // Negative cancels the delete and leaves the note.
        app.press(BUTTON_NEGATIVE);
        assertNotNull(rec("日记"));
        sheet("删除笔记");
        app.press(BUTTON_POSITIVE);
        assertEquals("笔记删除成功", app.toast());
        assertTrue(rec("日记") == null && !body.exists());
        assertNull(sheet(null));
        assertFalse(app.shows("日记"));
        assertFalse(app.shows("暂无笔记，点击右下角创建"));
        app.longPress("清单");
        app.tap("删除笔记");
        app.press(BUTTON_POSITIVE);
        assertTrue(app.shows("暂无笔记，点击右下角创建"));
        // Both 笔记 and 源笔记 end empty, so each delete removed the record and its body file.
        assertEquals(0, new File(data, "笔记").list().length + new File(data, "源笔记").list().length);
    }

    @Test
    public void deletingALockedNoteAsksItsPasswordFirst() throws Exception {
        app.newNote("日记", "今天 sunny");
        File body = new File(rec("日记").split("\n")[1]);
        app.longPress("日记");
        app.tap("设置密码");
        app.answer("123", BUTTON_POSITIVE);
        app.longPress("日记");
        app.tap("删除笔记");
        assertTrue(app.shows("此笔记设置了笔记密码"));
        app.answer("12", BUTTON_POSITIVE);
        assertEquals("密码错误", app.toast());
        sheet("删除笔记");
        app.press(BUTTON_NEUTRAL);
        // Neutral opens FingerprintRecoverForm; backing out of it deletes nothing.
        app.top(FingerprintRecoverForm.class).onBackPressed();
        app.idle();
        assertTrue(rec("日记") != null && body.exists());
        sheet("删除笔记");
        // The right password deletes both files with no further confirmation.
        app.answer("123", BUTTON_POSITIVE);
        assertEquals("笔记删除成功", app.toast());
        assertTrue(rec("日记") == null && !body.exists());
        assertTrue(app.shows("暂无笔记，点击右下角创建"));
    }

    @Test
    public void forgotPasswordOpensTheFingerprintFormWhichShowsAndCopiesThatNotesPassword() {
        fp.setIsHardwareDetected(true);
        fp.setHasEnrolledFingerprints(true);
        app.newNote("日记", "今天 sunny");
        app.newNote("清单", "牛奶");
        for (String note : new String[] {"日记", "清单"}) {
            app.longPress(note);
            app.tap("设置密码");
            // Each note gets its own password, so the form must recover the tapped note's one.
            app.answer(note.equals("清单") ? "456" : "123", BUTTON_POSITIVE);
        }
        app.tap("清单");
        // Tapping a locked note asks for its password; neutral opens the recovery form.
        app.press(BUTTON_NEUTRAL);
        app.top(FingerprintRecoverForm.class);
        fp.authenticationSucceeds();
        app.idleFor(20);
        assertTrue(app.shows("密码找回成功"));
        assertTrue(app.shows("密码: 456"));
        app.press(BUTTON_POSITIVE);
        assertEquals("456", app.clipboard());
        // Closing the result returns to MainPage.
        app.top(MainPage.class);
    }

    @Test
    public void anUnrecognisedFingerOrAnErrorFallsBackToTheLockScreenCheck() throws Exception {
        fp.setIsHardwareDetected(true);
        fp.setHasEnrolledFingerprints(true);
        KeyguardManager km = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        shadowOf(km).setIsKeyguardSecure(true);
        shadowOf(km).setIsDeviceSecure(true);
        app.newNote("日记", "今天 sunny");
        app.longPress("日记");
        app.tap("设置密码");
        app.answer("123", BUTTON_POSITIVE);
        app.longPress("日记");
        app.tap("设置密码");
        app.press(BUTTON_NEUTRAL);
        FingerprintRecoverForm form = app.top(FingerprintRecoverForm.class);
        fp.authenticationFails();
        app.idleFor(20);
        assertEquals("失败", app.toast());
        // With a secure keyguard a failed match asks for the device credential.
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, app.started.get(app.started.size() - 1).getAction());
        // the shadow has no way to report an error: hand one to the pending callback
        Field pending = ShadowFingerprintManager.class.getDeclaredField("pendingCallback");
        pending.setAccessible(true);
        // With the keyguard no longer secure, the error path opens the security settings instead.
        shadowOf(km).setIsKeyguardSecure(false);
        ((FingerprintManager.AuthenticationCallback) pending.get(null)).onAuthenticationError(7, "locked out");
        app.idleFor(20);
        assertEquals("错误", app.toast());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, app.started.get(app.started.size() - 1).getAction());
        // Neither path closes the form or leaves a dialog showing.
        assertSame(form, app.top());
        assertNull(app.dialog());
    }
}
