/*
 * Robolectric tests that drive the note app through AppDriver and check both the screens and the
 * encrypted files under external storage. Each note is kept as two encrypted files: a body in 源笔记
 * and a JSON record in 笔记 whose text field holds the body file's absolute path, along with its
 * name and a word count. The helpers data, files and dec locate and decrypt those files, so each
 * test can compare what is on disk with what the pages show. assertTab checks the four bottom
 * buttons against one selected index. Several tests write files before or after launch to check
 * that pages read them from disk.
 */
package com.dradavik.foxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import framework.core.base.BaseComponent;
import framework.core.base.EncodingUtils;
import framework.core.base.FileIO;
import framework.core.base.ImageBox;
import framework.core.base.TextLabel;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Resolves a subfolder of the data root that the app reads and writes, so tests seed and
     * inspect the same files the pages use.
     */
    private static File data(String folder) {
        return new File(Environment.getExternalStorageDirectory(), "狐狸笔记/数据/" + folder);
    }

    /**
     * Sorting by path keeps index 0 stable when a folder holds several files. The folder must
     * exist, because listFiles gives null for a missing folder and Arrays.sort would then throw.
     */
    private static File[] files(String folder) {
        File[] files = data(folder).listFiles();
        Arrays.sort(files);
        return files;
    }

    /**
     * Reads the file as UTF-8 text and decrypts it with the same key and charset the tests pass to
     * EncodingUtils.encrypt, giving back the plain body or JSON record.
     */
    private static String dec(File file) {
        return EncodingUtils.decrypt(FileIO.read(file.getPath(), "UTF-8"), "FoxNote", "UTF-8");
    }

    /** The last intent the app started is an ACTION_VIEW; returns its URL. */
    private static String viewed(AppDriver app) {
        Intent last = app.started.get(app.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, last.getAction());
        return last.getDataString();
    }

    /**
     * Checks all four buttons for one selected index sel. Only button sel may show its selected
     * icon and the selected label colour, and only its page may be VISIBLE. The other three must
     * show their plain icon, the other colour and a GONE page. For sel 2, button 2 must show
     * AppIcons.favoriteIconSelected and buttons 0, 1 and 3 their normal icons.
     */
    private static void assertTab(MainPage m, int sel) {
        ImageBox[] icons = {m.noteIcon, m.categoryIcon, m.favoriteIcon, m.settingsIcon};
        TextLabel[] labels = {m.noteLabel, m.categoryLabel, m.favoriteLabel, m.settingsLabel};
        BaseComponent[] pages = {m.noteTab, m.categoryTab, m.favoriteTab, m.settingsTab};
        int[] off = {AppIcons.noteIcon, AppIcons.categoryIcon, AppIcons.favoriteIcon, AppIcons.settingsIcon};
        int[] on = {AppIcons.noteIconSelected, AppIcons.categoryIconSelected, AppIcons.favoriteIconSelected, AppIcons.settingsIconSelected};
        for (int i = 0; i < 4; i++) {
            String at = "tab " + sel + ", button " + i;
            // getCreatedFromResId tells which resource the drawable was loaded from, so the icon
            // swap is checked without comparing bitmaps.
            assertEquals(at, i == sel ? on[i] : off[i], shadowOf(((ImageView) icons[i].getView()).getDrawable()).getCreatedFromResId());
            assertEquals(at, i == sel ? -15432210 : -16777216, ((TextView) labels[i].getView()).getCurrentTextColor());
            assertEquals(at, i == sel ? View.VISIBLE : View.GONE, pages[i].getView().getVisibility());
        }
    }

    @Test
    public void tabsSwitchPagesWithOneSelectedButtonAndListsAreReadAgainOnReturn() {
        AppDriver app = AppDriver.launch();
        MainPage m = app.top(MainPage.class);
        assertTab(m, 0);
        // Both files are created after launch, while the note tab is showing, so the category and
        // favourite rows can only appear if those tabs read the disk again when selected.
        data("分类/旅行").mkdirs();
        // A favourite whose url points at no note; the favourite tab is expected to list it as the
        // 该笔记不存在 row rather than drop it.
        FileIO.write(data("收藏/f.foxnote").getPath(), EncodingUtils.encrypt("{\"url\":\"/none\"}", "FoxNote", "UTF-8"));
        app.newNote("周记", "今天 sunny");
        // The same MainPage instance is still on top after saving, so m's views are the ones on
        // screen.
        assertSame(m, app.top());
        String[] labels = {"笔记", "分类", "收藏", "设置"};
        String[] rows = {"周记", "旅行", "该笔记不存在", "数据清空"};
        // The order 1, 2, 3, 0 visits every other tab and ends back on the note tab, where the
        // note created above must be listed.
        for (int i : new int[] {1, 2, 3, 0}) {
            app.tap(labels[i]);
            assertTab(m, i);
            assertTrue(rows[i], app.shows(rows[i]));
        }
    }

    @Test
    public void newNoteWritesEncryptedBodyAndRecordThenListsItWithItsWordCount() throws Exception {
        AppDriver app = AppDriver.launch();
        assertTrue(app.shows("暂无笔记，点击右下角创建"));
        // CJK characters count one each, any other run of non-space characters one: 11.
        String body = "Hello 世界 foo-bar\n中a文 かな  한 x";
        app.newNote("购物", body);
        MainPage m = app.top(MainPage.class);
        File[] bodies = files("源笔记");
        File[] records = files("笔记");
        // Exactly one body file and one record per note.
        assertEquals(1, bodies.length);
        assertEquals(1, records.length);
        assertEquals(body, dec(bodies[0]));
        JSONObject r = new JSONObject(dec(records[0]));
        // A new note gets an empty password.
        assertEquals("", r.getString("password"));
        assertEquals("购物", r.getString("name"));
        // The record links to its body by absolute path instead of holding the text.
        assertEquals(bodies[0].getAbsolutePath(), r.getString("text"));
        assertEquals(11, r.getInt("Word_count"));
        assertTrue(app.shows("购物"));
        assertTrue(app.shows("总字数:11字"));
        assertFalse(app.shows("暂无笔记，点击右下角创建"));
        // The empty-list picture is hidden once a note exists.
        assertEquals(View.GONE, m.noteTab.emptyImage.getView().getVisibility());
    }

    @Test
    public void newNoteRefusesEmptyTitleThenEmptyBodyWritesNothingAndStays() {
        AppDriver app = AppDriver.launch();
        // The title is checked before the body: a blank title is refused first even though the
        // body is filled.
        app.newNote("", "正文");
        assertEquals("标题为空", app.toast());
        NewNotePage p = app.top(NewNotePage.class);
        p.titleInput.setText("标题");
        p.contentInput.setCode("");
        p.saveIcon.getView().performClick();
        app.idle();
        assertEquals("内容为空", app.toast());
        // The page stays on top and is not finishing after either refusal.
        assertSame(p, app.top());
        assertFalse(p.isFinishing());
        // Neither refused save wrote a file; both folders must already exist for files() to count
        // them.
        assertEquals(0, files("笔记").length + files("源笔记").length);
    }

    @Test
    public void editorShowsNoteCopiesBodyAndBackSavesTheEdit() throws Exception {
        AppDriver app = AppDriver.launch();
        app.newNote("日记", "first day");
        app.tap("日记");
        NoteEditorPage e = app.top(NoteEditorPage.class);
        assertEquals("日记", e.titleInput.getText());
        assertEquals("first day", e.contentInput.getCode());
        app.tap("复制内容");
        assertEquals("first day", app.clipboard());
        assertEquals("复制成功", app.toast());
        e.titleInput.setText("周记");
        e.contentInput.setCode("第二 day two");
        // Leaving the editor with back is what saves the edit; no save button is tapped.
        app.back();
        assertTrue(app.top() instanceof MainPage);
        File[] bodies = files("源笔记");
        // Still one body file: the edit overwrote the existing body rather than adding a second
        // one.
        assertEquals(1, bodies.length);
        assertEquals("第二 day two", dec(bodies[0]));
        JSONObject r = new JSONObject(dec(files("笔记")[0]));
        assertEquals("周记", r.getString("name"));
        assertEquals(bodies[0].getAbsolutePath(), r.getString("text"));
        // The word count is recomputed from the new body: 第 and 二 count one each, and day and two
        // one each, 4 in all.
        assertEquals(4, r.getInt("Word_count"));
        assertTrue(app.shows("周记"));
        assertTrue(app.shows("总字数:4字"));
    }

    @Test
    public void noteWithInlineBodyOpensAndItsFirstSaveMovesTheBodyToItsOwnFile() throws Exception {
        // A record whose text field holds the body itself rather than a path to a body file.
        File record = data("笔记/old.foxnote");
        FileIO.write(record.getPath(), EncodingUtils.encrypt(
                "{\"password\":\"\",\"name\":\"旧笔记\",\"text\":\"旧 body\",\"Word_count\":2}", "FoxNote", "UTF-8"));
        AppDriver app = AppDriver.launch();
        // The editor accepts this form and shows the text field as the body.
        app.tap("旧笔记");
        assertEquals("旧 body", app.top(NoteEditorPage.class).contentInput.getCode());
        // Back saves even with no edit. That save writes the body to a new file in 源笔记 and
        // rewrites the same record file to point at it, keeping the name.
        app.back();
        File[] bodies = files("源笔记");
        assertEquals(1, bodies.length);
        assertEquals("旧 body", dec(bodies[0]));
        JSONObject r = new JSONObject(dec(record));
        assertEquals(bodies[0].getAbsolutePath(), r.getString("text"));
        assertEquals("旧笔记", r.getString("name"));
    }

    @Test
    public void readingModeSavesThenRendersMarkdownAndOpensTappedLinks() {
        AppDriver app = AppDriver.launch();
        app.newNote("读书", "draft");
        app.tap("读书");
        // A heading, bold text, a bullet list and a link, separated by blank lines. The edit is
        // not saved by hand before switching to 阅读模式.
        app.top(NoteEditorPage.class).contentInput.setCode("# 第一章\n\n**重点** 内容\n\n- 甲\n- 乙\n\n[官网](https://example.com/a)");
        app.tap("阅读模式");
        NoteViewPage v = app.top(NoteViewPage.class);
        assertEquals("读书", v.titleInput.getText());
        Spanned t = (Spanned) v.contentView.getView().getText();
        String s = t.toString();
        assertTrue(s, s.contains("第一章") && s.contains("内容") && s.contains("乙") && s.contains("官网"));
        // No Markdown markers may survive rendering.
        assertFalse(s, s.contains("#") || s.contains("*") || s.contains("- ") || s.contains("]("));
        // Spans are looked up on the first character of each piece: the heading gets one
        // RelativeSizeSpan, 重点 one bold StyleSpan, and the plain 内容 none.
        assertEquals(1, t.getSpans(s.indexOf("第一章"), s.indexOf("第一章") + 1, RelativeSizeSpan.class).length);
        StyleSpan[] bold = t.getSpans(s.indexOf("重点"), s.indexOf("重点") + 1, StyleSpan.class);
        assertTrue(bold.length == 1 && bold[0].getStyle() == Typeface.BOLD);
        assertEquals(0, t.getSpans(s.indexOf("内容"), s.indexOf("内容") + 1, StyleSpan.class).length);
        assertEquals(1, t.getSpans(s.indexOf("甲"), s.indexOf("甲") + 1, BulletSpan.class).length);
        // Exactly one clickable span, for the link; clicking it must start an ACTION_VIEW for its
        // URL.
        ClickableSpan[] links = t.getSpans(0, t.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(v.contentView.getView());
        app.idle();
        assertEquals("https://example.com/a", viewed(app));
    }

    @Test
    public void ttsPageSavesThenSpeaksTheBodyInChineseAndBannerOpensItsLink() {
        // Registers Locale.CHINA as available in the shadow so that setting the Chinese language
        // is accepted.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        AppDriver app = AppDriver.launch();
        app.newNote("朗读", "draft");
        app.tap("朗读");
        app.top(NoteEditorPage.class).contentInput.setCode("你好 world");
        app.tap("TTS朗读");
        MenuPage p = app.top(MenuPage.class);
        // The TTS menu holds a single entry.
        assertEquals(1, ((ViewGroup) ((ViewGroup) p.menuList.getView()).getChildAt(0)).getChildCount());
        app.tap("基础TTS");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric does not run the init callback by itself, so the test delivers SUCCESS
        // before reading what was spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("你好 world", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.CHINA, shadowOf(tts).getCurrentLanguage());
        // Clicking the banner area opens its link with an ACTION_VIEW intent.
        p.inputArea.getView().performClick();
        app.idle();
        assertEquals("https://pd.qq.com/s/example?businessType=9", viewed(app));
    }
}
