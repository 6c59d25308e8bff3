/*
 * Drives the app under Robolectric the way a user would. open resolves and starts the launcher
 * activity, and every later step (taps, back, dialog answers) idles the main looper and then calls
 * settle. settle drains the intents the app started into started and pushes each one that names a
 * component as a new page on a stack of activity controllers. It also destroys pages that are
 * finishing and resumes the page below, repeating until nothing changes. The view helpers search
 * the showing dialog if there is one, else the top page, so each action idles first to keep the
 * stack and screen current.
 */
package com.dradavik.foxnote;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a phone would: starts the launcher activity from the manifest, answers the
 * storage request, keeps the stack of pages the app starts and finishes, and taps what a user taps.
 */
public final class AppDriver {

    /** Every intent the app started, in order, its own pages and outside links alike. */
    public final List<Intent> started = new ArrayList<Intent>();
    /**
     * Activity controllers of the live pages, bottom to top; the last entry is the page in front,
     * which top() reads.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

    /** Starts the launcher page and idles until it asks for storage, without answering. */
    public static AppDriver open() {
        AppDriver app = new AppDriver();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolving the MAIN/LAUNCHER intent through the package manager reads the launcher
        // activity from the manifest, so the driver never names it.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        app.push(main.setClassName(context, launcher.activityInfo.name));
        // One second of looper time lets the launcher page run its start-up work up to the storage
        // request, which stays unanswered here.
        app.idleFor(1000);
        return app;
    }

    /** Starts the app and answers its storage request "granted". */
    public static AppDriver launch() {
        AppDriver app = open();
        app.grantStorage();
        return app;
    }

    public void grantStorage() {
        // Hands the result straight to the top page with request code 1 and both storage
        // permissions granted, without going through the permission system.
        top().onRequestPermissionsResult(1, new String[] {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public <T extends Activity> T top(Class<T> page) {
        return page.cast(top());
    }

    public int count(Class<?> page) {
        int n = 0;
        for (Intent intent : started) {
            // Intents without a component, such as action-only ones, are skipped, so this counts
            // only explicit starts of the given class, including pages already finished.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                n++;
            }
        }
        return n;
    }

    public void idle() {
        shadowOf(getMainLooper()).idle();
        settle();
    }

    public void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private void push(Intent intent) {
        // The old top is paused before the new page is set up and stopped after it, the order
        // Android uses when one activity starts another.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> page;
        try {
            // The page class is loaded from the intent's component name; a name that does not load
            // fails the test with an AssertionError.
            page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup() runs the new page through create, start, post-create, resume and visible before
        // it becomes the top.
        stack.add(Robolectric.buildActivity(page, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    private void settle() {
        // Repeats whole passes until one neither starts nor finishes a page, because a newly
        // set-up page may start another at once and a finished one reveals the page below.
        for (boolean changed = true; changed; ) {
            changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(next);
                // Action-only intents are recorded in started but get no page; only explicit ones
                // are pushed.
                if (next.getComponent() != null) {
                    push(next);
                    changed = true;
                }
            }
            // Walks from the top down so that removing an entry does not shift the indices still
            // to be visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> page = stack.get(i);
                if (page.get().isFinishing()) {
                    // Only the top page is still resumed, so only it is paused and stopped before
                    // destroy; pages below were already stopped by push.
                    boolean wasTop = i == stack.size() - 1;
                    (wasTop ? page.pause().stop() : page).destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        // The page revealed by removing the top is restarted and resumed, as when
                        // a user returns to it.
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            // Runs work posted by the lifecycle calls, so the next pass sees any starts or
            // finishes it caused.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Writes a note through the notes tab's add button and NewNotePage's save icon. */
    public void newNote(String title, String body) {
        tap("笔记");
        // The add button is reached through MainPage's noteTab field rather than by text.
        top(MainPage.class).noteTab.addButton.getView().performClick();
        idle();
        NewNotePage page = top(NewNotePage.class);
        page.titleInput.setText(title);
        page.contentInput.setCode(body);
        page.saveIcon.getView().performClick();
        idle();
    }

    public void back() {
        top().onBackPressed();
        idle();
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dismissed dialog, so it is filtered by isShowing; with
        // no showing dialog this returns null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Types into the text field of the dialog on top, then taps one of its buttons. */
    public void answer(String text, int button) {
        // Casts the showing dialog to AlertDialog; the text goes into the first shown EditText
        // found depth-first, since null text matches any text.
        AlertDialog dialog = (AlertDialog) dialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(text);
        dialog.getButton(button).performClick();
        idle();
    }

    public void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    private View screen() {
        Dialog dialog = dialog();
        // A showing dialog takes precedence, so text lookups ignore the page behind it.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The shown text view on the screen in front whose text is exactly this. */
    public TextView text(String text) {
        return (TextView) find(screen(), TextView.class, text);
    }

    public boolean shows(String text) {
        return find(screen(), TextView.class, text) != null;
    }

    public void tap(String text) {
        View view = text(text);
        // The matched text is often a label inside a clickable row, so it climbs parents until it
        // reaches one that takes the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public void longPress(String text) {
        View view = text(text);
        // Same climb as tap, but to the nearest long-clickable ancestor.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first item of the primary clip, or null when nothing was copied.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    static View find(View view, Class<? extends View> type, String text) {
        // A hidden view ends the search of its whole subtree, because its children are not shown
        // either.
        if (!view.isShown()) {
            return null;
        }
        // With text given, the cast assumes type is TextView or a subclass; the match is on the
        // whole text, exactly.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
