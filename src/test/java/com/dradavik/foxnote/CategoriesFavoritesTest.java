/*
 * Tests categories and favourites end to end through AppDriver. The tests create and delete
 * category folders, move notes into a category or favourites from the notes tab's long-press
 * sheet, and open, unlock or remove entries from the lists. Each test launches a fresh app and
 * checks both the screen, by text and by drawable id, and the files under the app's data folder on
 * external storage. Entries are encoded JSON files whose url field points at the note file; url
 * decodes one to compare paths.
 */
package com.dradavik.foxnote;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import framework.core.base.EncodingUtils;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFavoritesTest {

    private static File data(String folder) {
        // The app keeps its data under 狐狸笔记/数据 on external storage, one subfolder per feature,
        // such as 分类, 收藏 or 笔记.
        return new File(Environment.getExternalStorageDirectory(), "狐狸笔记/数据/" + folder);
    }

    private static File[] in(String folder) {
        File[] files = data(folder).listFiles();
        // listFiles gives no set order, so the array is sorted by path to make in(...)[0]
        // repeatable.
        java.util.Arrays.sort(files);
        return files;
    }

    /** A shown image with this drawable on the screen in front (the showing dialog, else the top page). */
    private static boolean image(AppDriver app, int res) {
        Dialog d = app.dialog();
        return image(d != null ? d.getWindow().getDecorView() : app.top().getWindow().getDecorView(), res);
    }

    private static boolean image(View v, int res) {
        if (!v.isShown()) return false;
        // Matches on the resource id the drawable was created from, read through Robolectric's
        // drawable shadow, so an image with no drawable or one from another resource does not
        // match.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == res) return true;
        // Hidden subtrees are skipped, as in AppDriver.find; the loop only runs for view groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (image(((ViewGroup) v).getChildAt(i), res)) return true;
        }
        return false;
    }

    private static void category(AppDriver app, String name) {
        // Switches to the categories tab first so that its add button is the one on screen, then
        // types the name into the create dialog and confirms.
        app.tap("分类");
        app.top(MainPage.class).categoryTab.addButton.getView().performClick();
        app.idle();
        app.answer(name, BUTTON_POSITIVE);
    }

    /** Long-presses the note in the notes tab and taps a row of its sheet; returns the sheet. */
    private static Dialog sheet(AppDriver app, String note, String row) {
        app.tap("笔记");
        app.longPress(note);
        // The sheet is captured before the row tap because the tap may close it, after which
        // dialog() would return null.
        Dialog sheet = app.dialog();
        app.tap(row);
        return sheet;
    }

    private static String url(File entry) throws Exception {
        String text = new String(Files.readAllBytes(entry.toPath()), "UTF-8");
        // The entry is read as UTF-8 text and decoded with EncodingUtils.decrypt using "FoxNote";
        // the resulting JSON's url is returned.
        return new JSONObject(EncodingUtils.decrypt(text, "FoxNote", "UTF-8")).getString("url");
    }

    @Test
    public void categoriesTabCreatesAndDeletesACategory() {
        AppDriver app = AppDriver.launch();
        app.tap("分类");
        assertTrue(app.shows("笔记分类"));
        assertTrue(app.shows("暂无分类，点击右下角创建"));
        assertTrue(image(app, R.drawable.ic_category_empty));
        app.top(MainPage.class).categoryTab.addButton.getView().performClick();
        app.idle();
        assertTrue(app.shows("创建新分类"));
        app.answer("工作", BUTTON_POSITIVE);
        assertEquals("创建成功", app.toast());
        // A category is stored as a directory of the same name under 分类.
        assertTrue(new File(data("分类"), "工作").isDirectory());
        assertTrue(app.shows("工作"));
        assertFalse(app.shows("暂无分类，点击右下角创建"));
        assertFalse(image(app, R.drawable.ic_category_empty));
        app.longPress("工作");
        assertTrue(app.shows("删除此分类"));
        app.press(BUTTON_POSITIVE);
        assertEquals("分类删除成功", app.toast());
        assertFalse(new File(data("分类"), "工作").exists());
        assertFalse(app.shows("工作"));
        assertTrue(app.shows("暂无分类，点击右下角创建"));
        assertTrue(image(app, R.drawable.ic_category_empty));
    }

    @Test
    public void createRejectsAnEmptyOrExistingNameAndDeleteTakesThePressedRow() {
        AppDriver app = AppDriver.launch();
        // An empty name is refused before any folder is written, so 分类 stays empty.
        category(app, "");
        assertEquals("分类名为空", app.toast());
        assertEquals(0, in("分类").length);
        assertTrue(app.shows("暂无分类，点击右下角创建"));
        category(app, "工作");
        category(app, "生活");
        // A duplicate name only toasts, leaving the count at two.
        category(app, "工作");
        assertEquals("该分类已存在", app.toast());
        assertEquals(2, in("分类").length);
        // Long-pressing the second category, not the first, checks that delete acts on the pressed
        // row.
        app.longPress("生活");
        app.press(BUTTON_POSITIVE);
        assertEquals(1, in("分类").length);
        assertTrue(app.shows("工作"));
        assertFalse(app.shows("生活"));
        assertFalse(app.shows("暂无分类，点击右下角创建"));
    }

    @Test
    public void moveToCategoryListsCategoriesAndWritesAnEntryForTheNote() throws Exception {
        AppDriver app = AppDriver.launch();
        app.newNote("购物清单", "牛奶鸡蛋");
        category(app, "工作");
        category(app, "生活");
        Dialog sheet = sheet(app, "购物清单", "移至分类");
        assertTrue(app.shows("工作"));
        assertTrue(app.shows("生活"));
        // With categories present, the chooser lists them instead of showing the banner image used
        // when there are none.
        assertFalse(image(app, R.drawable.img_banner));
        app.tap("生活");
        assertEquals("移至分类成功", app.toast());
        assertNull(app.dialog());
        assertFalse(sheet.isShowing());
        assertEquals(0, in("分类/工作").length);
        assertEquals(1, in("分类/生活").length);
        // The entry's url is the path of the only note file, so the entry refers to the note
        // rather than holding its text.
        assertEquals(in("笔记")[0].getPath(), url(in("分类/生活")[0]));
    }

    @Test
    public void moveToCategoryShowsTheBannerWhenThereIsNoCategory() {
        AppDriver app = AppDriver.launch();
        app.newNote("购物清单", "牛奶鸡蛋");
        sheet(app, "购物清单", "移至分类");
        assertTrue(app.shows("移至分类"));
        assertTrue(image(app, R.drawable.img_banner));
    }

    @Test
    public void categoryPageListsItsNotesOpensThemAndRemovesAnEntry() {
        AppDriver app = AppDriver.launch();
        app.newNote("购物清单", "牛奶鸡蛋");
        category(app, "生活");
        sheet(app, "购物清单", "移至分类");
        app.tap("生活");
        app.tap("分类");
        app.tap("生活");
        NoteListPage page = app.top(NoteListPage.class);
        assertTrue(app.shows("分类.生活"));
        assertTrue(app.shows("购物清单"));
        // 总字数:4字 is the count for the body 牛奶鸡蛋, four characters.
        assertTrue(app.shows("总字数:4字"));
        assertFalse(image(app, R.drawable.empty_notes));
        app.tap("购物清单");
        // Tapping the row leaves EncryptedPayloads.encryptedNotes set to the note file's path as
        // the editor opens.
        assertEquals(in("笔记")[0].getPath(), EncryptedPayloads.encryptedNotes);
        app.top(NoteEditorPage.class);
        app.back();
        // Back from the editor returns to the same NoteListPage instance, not a new one.
        assertSame(page, app.top());
        app.longPress("购物清单");
        assertTrue(app.shows("将此笔记移出此分类"));
        app.press(BUTTON_POSITIVE);
        assertEquals("移出此分类成功", app.toast());
        // Removing from the category deletes only the entry file; the note itself stays in 笔记.
        assertEquals(0, in("分类/生活").length);
        assertEquals(1, in("笔记").length);
        assertTrue(app.shows("此分类暂无笔记，赶快添加几个吧ψ(｀∇´)ψ"));
        assertTrue(image(app, R.drawable.empty_notes));
    }

    @Test
    public void categoryPageAsksALockedNotesPasswordAndClearsAnEntryWhoseNoteIsGone() {
        AppDriver app = AppDriver.launch();
        app.newNote("购物清单", "牛奶鸡蛋");
        app.newNote("日记", "今天");
        category(app, "生活");
        sheet(app, "购物清单", "移至分类");
        app.tap("生活");
        sheet(app, "日记", "移至分类");
        app.tap("生活");
        sheet(app, "日记", "设置密码");
        app.answer("123", BUTTON_POSITIVE);
        // Deleting 购物清单 leaves its category entry pointing at a missing file, which the list then
        // shows as 该笔记不存在 with 错误.
        sheet(app, "购物清单", "删除笔记");
        app.press(BUTTON_POSITIVE);
        app.tap("分类");
        app.tap("生活");
        assertTrue(app.shows("该笔记不存在"));
        assertTrue(app.shows("错误"));
        app.tap("日记");
        assertTrue(app.shows("此笔记设置了笔记密码"));
        // A wrong password only toasts and opens nothing, so the row is tapped again for the right
        // one.
        app.answer("1", BUTTON_POSITIVE);
        assertEquals("密码错误", app.toast());
        app.tap("日记");
        app.answer("123", BUTTON_POSITIVE);
        app.top(NoteEditorPage.class);
        app.back();
        // Tapping the entry of the missing note deletes it, leaving only the entry of 日记.
        app.tap("该笔记不存在");
        assertEquals("该笔记不存在，已自动清除！", app.toast());
        assertEquals(1, in("分类/生活").length);
        assertFalse(app.shows("该笔记不存在"));
        assertTrue(app.shows("日记"));
    }

    @Test
    public void favouritesTabListsFavouritesOpensThemAndRemovesOne() {
        AppDriver app = AppDriver.launch();
        app.newNote("购物清单", "牛奶鸡蛋");
        app.tap("收藏");
        assertTrue(app.shows("笔记收藏"));
        assertTrue(app.shows("暂无收藏，赶快添加几个吧ψ(｀∇´)ψ"));
        assertTrue(image(app, R.drawable.empty_favorites));
        Dialog sheet = sheet(app, "购物清单", "移至收藏");
        assertEquals("移至收藏成功", app.toast());
        assertFalse(sheet.isShowing());
        app.tap("收藏");
        // The favourites list shows its rows only after some looper time, so 200 ms are idled
        // before checking.
        app.idleFor(200);
        assertTrue(app.shows("购物清单"));
        assertTrue(app.shows("总字数:4字"));
        assertFalse(image(app, R.drawable.empty_favorites));
        app.tap("购物清单");
        assertEquals(in("笔记")[0].getPath(), EncryptedPayloads.encryptedNotes);
        app.top(NoteEditorPage.class);
        app.back();
        app.longPress("购物清单");
        assertTrue(app.shows("将此笔记移出收藏"));
        app.press(BUTTON_POSITIVE);
        assertEquals("移出收藏成功", app.toast());
        // The favourites entry is gone while the note file remains.
        assertEquals(0, in("收藏").length);
        assertEquals(1, in("笔记").length);
        assertTrue(app.shows("暂无收藏，赶快添加几个吧ψ(｀∇´)ψ"));
    }

    @Test
    public void favouriteAsksALockedNotesPasswordAndIsClearedWhenItsNoteIsGone() {
        AppDriver app = AppDriver.launch();
        app.newNote("购物清单", "牛奶鸡蛋");
        app.newNote("日记", "今天");
        sheet(app, "购物清单", "移至收藏");
        sheet(app, "日记", "移至收藏");
        sheet(app, "日记", "设置密码");
        app.answer("123", BUTTON_POSITIVE);
        sheet(app, "购物清单", "删除笔记");
        app.press(BUTTON_POSITIVE);
        app.tap("收藏");
        // Same wait as above before the list, with its missing-note row, is checked.
        app.idleFor(200);
        assertTrue(app.shows("错误"));
        app.tap("日记");
        assertTrue(app.shows("此笔记设置了笔记密码"));
        app.answer("123", BUTTON_POSITIVE);
        app.top(NoteEditorPage.class);
        app.back();
        app.tap("该笔记不存在");
        assertEquals("该笔记不存在，已自动清除！", app.toast());
        assertEquals(1, in("收藏").length);
        assertFalse(app.shows("该笔记不存在"));
        assertTrue(app.shows("日记"));
    }
}
