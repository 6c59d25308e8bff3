/*
 * Tests the assistant chat page against a local ChatCompletionsServer. Opening the page sends 你好
 * at once, send posts the typed text, tapping a row's avatar copies its text, and reset saves the
 * conversation and greets again. Replies come back while the test thread sleeps, so awaitReply
 * alternates real sleep with looper time until the waiting dialog closes. answer builds the reply
 * the server is expected to give, and rows reads the shown list as name|text strings to compare
 * against.
 */
package com.dradavik.foxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chatserver.ChatCompletionsServer;
import framework.core.base.EncodingUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatPageTest {

    private AppDriver app;
    private ChatPage chat;

    /** Starts the app and opens the assistant from the settings tab, leaving the greeting in flight. */
    private void open() {
        // The local completions server is brought up before the app so that the greeting sent on
        // opening gets a reply.
        ChatCompletionsServer.ensureRunning();
        app = AppDriver.launch();
        app.tap("设置");
        app.tap("智能助手");
        chat = app.top(ChatPage.class);
    }

    /** Waits, bounded, until the waiting dialog has closed after the reply. */
    private void awaitReply() throws InterruptedException {
        // Up to 150 rounds of 50 ms real sleep plus 100 ms of looper time, about 7.5 s of wall
        // time, before failing with "no reply".
        for (int i = 0; i < 150 && app.dialog() != null; i++) {
            Thread.sleep(50);
            app.idleFor(100);
        }
        assertNull("no reply", app.dialog());
    }

    /** How many waiting dialogs have been shown so far. */
    private static int waits() {
        int n = 0;
        // getShownDialogs keeps every dialog shown so far, closed ones too, so this counts every
        // waiting dialog since the test began.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            for (View text : views(dialog.getWindow().getDecorView(), TextView.class)) {
                n += "AI正在思考中".equals(((TextView) text).getText().toString()) ? 1 : 0;
            }
        }
        return n;
    }

    private static String answer(String message) {
        // The message quoted, plus its length in code points: 你好 gives 共 2 个字符.
        return "收到你的消息：「" + message + "」（共 " + message.codePointCount(0, message.length()) + " 个字符）";
    }

    /** The shown rows as "name|text". */
    private List<String> rows() {
        // The chat list's view holds one child containing the rows; in each row the first two text
        // views are the speaker name and the message.
        ViewGroup list = (ViewGroup) ((ViewGroup) chat.chatList.getView()).getChildAt(0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<View> texts = views(list.getChildAt(i), TextView.class);
            rows.add(((TextView) texts.get(0)).getText() + "|" + ((TextView) texts.get(1)).getText());
        }
        return rows;
    }

    private static List<View> views(View view, Class<?> type) {
        List<View> found = new ArrayList<View>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private void avatar(int row) {
        ViewGroup list = (ViewGroup) ((ViewGroup) chat.chatList.getView()).getChildAt(0);
        // The first image view in a row is taken as its avatar.
        views(list.getChildAt(row), ImageView.class).get(0).performClick();
        app.idle();
    }

    @Test
    public void openingSendsTheGreetingAndShowsItWithTheAnswer() throws Exception {
        open();
        assertEquals(1, app.count(ChatPage.class));
        awaitReply();
        assertEquals(1, waits());
        assertEquals(Arrays.asList("用户|你好", "星火AI|" + answer("你好")), rows());
        // The greeting is sent without being typed, and the input stays empty.
        assertEquals("", chat.inputField.getText());
    }

    @Test
    public void sendSendsTheTypedMessageAndAnEmptyInputSendsNothing() throws Exception {
        open();
        awaitReply();
        chat.inputField.setText("写一首关于\"狐狸\"的诗");
        chat.sendButton.getView().performClick();
        app.idle();
        awaitReply();
        // A second waiting dialog shows that the typed message made exactly one more request.
        assertEquals(2, waits());
        assertEquals(Arrays.asList("用户|你好", "星火AI|" + answer("你好"), "用户|写一首关于\"狐狸\"的诗",
                "星火AI|" + answer("写一首关于\"狐狸\"的诗")), rows());
        assertEquals("", chat.inputField.getText());

        // With an empty input, send only toasts 对话为空; after waiting, no new waiting dialog or row
        // appears.
        chat.sendButton.getView().performClick();
        app.idle();
        assertEquals("对话为空", app.toast());
        Thread.sleep(500);
        app.idleFor(1000);
        assertEquals(2, waits());
        assertEquals(4, rows().size());
    }

    @Test
    public void tappingAnAvatarCopiesThatRowsMessage() throws Exception {
        open();
        awaitReply();
        // Row 1 is the reply to the greeting, row 0 the greeting itself.
        avatar(1);
        assertEquals(answer("你好"), app.clipboard());
        assertEquals("复制成功", app.toast());
        avatar(0);
        assertEquals("你好", app.clipboard());
    }

    @Test
    public void resetSavesTheConversationEncryptedAndStartsAgainWithTheGreeting() throws Exception {
        open();
        awaitReply();
        chat.resetIcon.getView().performClick();
        app.idle();
        assertEquals("对话重置成功，原对话已保存至历史对话", app.toast());
        // Reset writes exactly one file into 智能助手_历史对话, whose decoded JSON holds a time and the
        // data rows.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "狐狸笔记/数据/智能助手_历史对话").listFiles();
        assertEquals(1, saved.length);
        JSONObject record = new JSONObject(EncodingUtils.decrypt(new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"), "FoxNote", "UTF-8"));
        // The time is checked by its pattern, yyyy-MM-dd HH:mm, since its value depends on the
        // clock.
        assertTrue(record.getString("time"), record.getString("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        JSONArray data = record.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("用户", data.getJSONObject(0).getString("name"));
        assertEquals("你好", data.getJSONObject(0).getString("text"));
        assertEquals("星火AI", data.getJSONObject(1).getString("name"));
        assertEquals(answer("你好"), data.getJSONObject(1).getString("text"));
        // After reset the greeting is sent again, making the second waiting dialog, and the list
        // holds only the new pair.
        awaitReply();
        assertEquals(2, waits());
        assertEquals(Arrays.asList("用户|你好", "星火AI|" + answer("你好")), rows());
    }
}
