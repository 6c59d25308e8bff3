/*
 * Checks a first start: the launch page asks for storage with READ_EXTERNAL_STORAGE first. Once
 * storage is granted it makes six data folders under 狐狸笔记/数据, and after five seconds of looper
 * time it starts one MainPage showing the empty notes tab.
 */
package com.dradavik.foxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchPageTest {

    @Test
    public void startAsksForStorageThenMakesTheDataFoldersAndShowsTheNotesTabOnce() {
        AppDriver app = AppDriver.open();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(app.top()).getLastRequestedPermission().requestedPermissions[0]);
        app.grantStorage();
        app.idleFor(5000);
        for (String folder : new String[] {"笔记", "源笔记", "分类", "收藏", "配置", "智能助手_历史对话"}) {
            assertTrue(folder, new File(Environment.getExternalStorageDirectory(), "狐狸笔记/数据/" + folder).isDirectory());
        }
        MainPage main = app.top(MainPage.class);
        // Exactly one MainPage start, so the delayed start is not repeated.
        assertEquals(1, app.count(MainPage.class));
        assertEquals(View.VISIBLE, main.noteTab.getView().getVisibility());
        assertTrue(app.shows("全部笔记"));
        assertTrue(app.shows("暂无笔记，点击右下角创建"));
    }
}
