/*
 * Robolectric tests for the settings tab, the clear-all-data action and the crash handler
 * installed at app start. The first test checks the seven settings rows in order with their icons.
 * It then taps the four link rows and the banner, recording each ACTION_VIEW URL, and finally
 * opens the assistant chat page. seed builds one note, its favourite, one category and a copied
 * text, then leaves the clear-data confirmation open so the two clear tests can press either
 * button. The last test checks that an uncaught exception on another thread is logged under
 * CrashHandler and passed on to the handler that was set before.
 */
package com.dradavik.foxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    /**
     * The data root; its parent folder is what clearing all data must remove.
     */
    private final File data = new File(Environment.getExternalStorageDirectory(), "狐狸笔记/数据");

    @Test
    public void settingsRowsShowTheirIconsAndOpenTheirLinksAndTheAssistant() {
        AppDriver app = AppDriver.launch();
        app.tap("设置");
        SettingsPage settings = app.top(MainPage.class).settingsTab;
        // The rows sit inside the menu list's first child, so that child's children are the rows
        // in display order.
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.menuList.getView()).getChildAt(0);
        String[] labels = {"官方频道", "智能助手", "首页密码", "关于我们", "赞助我们", "反馈我们", "数据清空"};
        int[] icons = {R.drawable.icon_channel, R.drawable.icon_assistant, R.drawable.icon_password, R.drawable.icon_about,
                R.drawable.icon_sponsor, R.drawable.icon_feedback, R.drawable.icon_clear_data};
        assertEquals(labels.length, rows.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) AppDriver.find(rows.getChildAt(i), TextView.class, null)).getText().toString());
            ImageView icon = (ImageView) AppDriver.find(rows.getChildAt(i), ImageView.class, null);
            // The icon is identified by the drawable resource it was created from.
            assertEquals(labels[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        List<String> opened = new ArrayList<String>();
        for (String label : new String[] {"官方频道", "关于我们", "赞助我们", "反馈我们"}) {
            app.tap(label);
            opened.add(link(app));
        }
        // The banner is not one of the rows; clicking it must open the same link as 官方频道, the last
        // URL expected below.
        settings.bannerScroll.getView().performClick();
        app.idle();
        opened.add(link(app));
        assertEquals(List.of("https://channel.example/official", "https://profile.example/team", "https://sponsor.example/team",
                "https://survey.example/feedback", "https://channel.example/official"), opened);
        app.tap("智能助手");
        // Exactly one ChatPage was started, and it is on top.
        assertEquals(1, app.count(ChatPage.class));
        assertTrue(app.top() instanceof ChatPage);
    }

    private static String link(AppDriver app) {
        Intent intent = app.started.get(app.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** A note, moved to the favourites, a category, and the note's text copied through DataCache. */
    private AppDriver seed() {
        AppDriver app = AppDriver.launch();
        app.newNote("甲", "正文");
        // Long-press opens the note's menu. After 移至收藏 the note is still in 笔记 and also in 收藏, as
        // the folder counts below require.
        app.longPress("甲");
        app.tap("移至收藏");
        app.tap("分类");
        app.top(MainPage.class).categoryTab.addButton.getView().performClick();
        app.idle();
        // Names the new category in the add dialog and confirms it.
        app.answer("工作", AlertDialog.BUTTON_POSITIVE);
        app.tap("笔记");
        app.tap("甲");
        app.tap("复制内容");
        app.back();
        assertEquals("正文", app.clipboard());
        for (String folder : new String[] {"笔记", "收藏", "分类"}) {
            // One file in each folder before clearing, so the clear test and the cancel test start
            // from the same known state.
            assertEquals(folder, 1, data.toPath().resolve(folder).toFile().list().length);
        }
        app.tap("设置");
        app.tap("数据清空");
        assertTrue(app.shows("是否清空所有数据？"));
        // Returns with the confirmation still open; the caller chooses which button to press.
        return app;
    }

    @Test
    public void clearingAllDataDeletesTheAppFolderAndTheCacheAndMainPageListsComeBackEmpty() {
        AppDriver app = seed();
        app.press(AlertDialog.BUTTON_POSITIVE);
        // The whole app folder is gone, not only its data subfolder, and the copied text is
        // cleared as well.
        assertFalse(data.getParentFile().exists());
        assertNull(app.clipboard());
        app.tap("笔记");
        assertTrue(app.shows("暂无笔记，点击右下角创建"));
        assertFalse(app.shows("甲"));
        app.tap("分类");
        assertTrue(app.shows("暂无分类，点击右下角创建"));
        assertFalse(app.shows("工作"));
        app.tap("收藏");
        assertTrue(app.shows("暂无收藏，赶快添加几个吧ψ(｀∇´)ψ"));
        assertFalse(app.shows("甲"));
    }

    @Test
    public void cancellingClearAllDataKeepsEverything() {
        AppDriver app = seed();
        app.press(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling closes the dialog and leaves the files and the copied text untouched.
        assertNull(app.dialog());
        for (String folder : new String[] {"笔记", "收藏", "分类"}) {
            assertEquals(folder, 1, data.toPath().resolve(folder).toFile().list().length);
        }
        assertEquals("正文", app.clipboard());
    }

    @Test
    public void appStartInstallsTheCrashHandlerWhichLogsAnUncaughtExceptionAndHandsItOn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TiecodeDebugApplication);
        final List<Throwable> handedOn = new ArrayList<Throwable>();
        // Set before onCreate runs again, so the handler installed there takes this one as the
        // handler to pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        RuntimeEnvironment.getApplication().onCreate();
        AppDriver.launch().top(MainPage.class);
        RuntimeException crash = new IllegalStateException("boom");
        // An uncaught exception on a separate named thread. join returns only after the thread has
        // died, which is after its uncaught-exception handler ran, so the checks below see the
        // result.
        Thread worker = new Thread(() -> {
            throw crash;
        }, "worker");
        worker.start();
        worker.join();
        assertEquals(List.of(crash), handedOn);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("CrashHandler").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertSame(crash, logged.throwable);
        // The log message names the thread that crashed.
        assertTrue(logged.msg, logged.msg.contains("worker"));
    }
}
