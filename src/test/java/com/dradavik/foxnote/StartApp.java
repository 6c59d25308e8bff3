/*
 * A single test starts the chat server and opens the app at its launcher page, saving that screen.
 * It then grants storage and taps each of the four tabs, saving one PNG per step. save renders the
 * top page's decor view into an ARGB bitmap, which needs Robolectric's native graphics mode to
 * draw real pixels.
 */
package com.dradavik.foxnote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import chatserver.ChatCompletionsServer;

/**
 * The start command (README): runs the app from its launcher page as a user would, with the chat
 * server's stand-in up, and saves each screen reached as target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shot;

    @Test
    public void start() throws IOException {
        ChatCompletionsServer.ensureRunning();
        AppDriver app = AppDriver.open();
        save(app, "LaunchPage");
        app.grantStorage();
        for (String tab : new String[] {"笔记", "分类", "收藏", "设置"}) {
            app.tap(tab);
            save(app, app.top().getClass().getSimpleName() + "-" + tab);
        }
    }

    private void save(AppDriver app, String name) throws IOException {
        View screen = app.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // shot is incremented before use, so files are numbered from 01; the first tab gives
        // 02-<page class>-笔记.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
