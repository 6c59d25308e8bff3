/*
 * Lets the user write a new note and store it as two encrypted files. onInit builds a title row
 * with a save icon above a code editor, and onPageReady connects the save icon to saveNote.
 * saveNote checks that the title and the body are not empty. It then writes the encrypted body to
 * a file in the 源笔记 folder. Next it writes an encrypted JSON record holding the title, the body
 * path, the word count and an empty password to the 笔记 folder, and finally closes the page.
 */
package com.dradavik.foxnote;

import org.json.JSONObject;

import textkit.common.strings.StringUtils;
import textkit.common.strings.WordCounter;

import framework.core.base.ViewItem;
import framework.core.base.TextInput;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.TimeStampUtils;
import framework.core.base.Storage;
import framework.core.base.FileIO;
import framework.core.base.DateUtils;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

import lib.ui.dialog.ToastUtils;

public class NewNotePage extends HostActivity {
    public BoxLayout rootLayout;
    public FrameContainer contentPanel;
    public FrameContainer titleRow;
    public TextInput titleInput;
    public ImageBox saveIcon;
    public CodeEditorView contentInput;

    @Override
    public void onInit() {
        setLayout(rootLayout = new BoxLayout(this));
        contentPanel = new FrameContainer(this);
        titleRow = new FrameContainer(this);
        titleInput = new TextInput(this);
        saveIcon = new ImageBox(this);
        contentInput = new CodeEditorView(this);
        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.addComponent(contentPanel);
        contentPanel.setLayoutWidth(-1);
        contentPanel.setLayoutHeight(-1);
        contentPanel.setBackgroundColor(-526345);
        contentPanel.addComponent(titleRow);
        titleRow.setLayoutWidth(-1);
        titleRow.setLayoutHeight(-2);
        titleRow.setBackgroundColor(-1);
        titleRow.setId(1);
        titleRow.setCornerRadius(12);
        titleRow.addComponent(titleInput);
        titleRow.setMarginLeft(titleInput, 12);
        titleInput.setBold(true);
        titleInput.setTextSize(20);
        titleInput.setTextColor(-16777216);
        titleRow.setMarginRight(titleInput, 12);
        titleRow.setFillX(titleInput, true);
        titleRow.setFillY(titleInput, true);
        titleRow.setMarginTop(titleInput, 4);
        titleRow.setMarginBottom(titleInput, 4);
        titleInput.setWidth(250);
        titleInput.setSingleLine(true);
        titleInput.setHintColor(-15432210);
        titleInput.setHint("输入笔记标题");
        titleInput.setPadding(8);
        titleRow.addComponent(saveIcon);
        saveIcon.setWidth(32);
        saveIcon.setHeight(32);
        titleRow.setFillX(saveIcon, true);
        titleRow.setAlignY(saveIcon, true);
        titleRow.setMarginLeft(saveIcon, 10);
        saveIcon.setImageResource(R.drawable.ic_save);
        titleRow.setMarginRight(saveIcon, 10);
        titleRow.setMarginTop(saveIcon, 4);
        titleRow.setMarginBottom(saveIcon, 4);
        contentPanel.addComponent(contentInput);
        contentInput.setLayoutWidth(-1);
        contentInput.setLayoutHeight(-1);
        contentPanel.setRowIndex(contentInput, 1);
        contentPanel.setColumnIndex(contentInput, 2);
    }

    @Override
    public void onPageReady() {
        // The tap listener is attached here, after onInit has created saveIcon. setClickable(true)
        // comes first so the image accepts taps.
        this.saveIcon.setClickable(true);
        this.saveIcon.setOnTapListener(new ViewItem.OnTapListener() {
            @Override
            public void dispatch() {
                NewNotePage.this.saveNote();
            }
        });
        ActivityLauncher.setStatusBarColor(this, -1);
        ActivityLauncher.setStatusBarLight(this, true);
    }

    /**
     * The checks run in order, title before body, so an empty title is reported even when the body
     * is also empty. Each failure shows an error toast with duration 2000 and leaves the page open
     * with nothing written.
     */
    private void saveNote() {
        if (StringUtils.isEqual(titleInput.getText(), "")) {
            ToastUtils.showError("标题为空", 2000);
        } else if (StringUtils.isEqual(contentInput.getCode(), "")) {
            ToastUtils.showError("内容为空", 2000);
        } else {
            JSONObject note = new JSONObject(); // 保存标题、编码后的内容路径、字数的JSON对象
            // The body file name is the encrypted form of a timestamp string followed by the
            // current date formatted as yyyy-MM-dd HH:mm, plus the .foxnote suffix. The same full
            // path is stored in the record's text field so that readers can locate the body.
            String str = Storage.getRootPath() + "/狐狸笔记/数据/源笔记/" + EncodingUtils.encrypt(TimeStampUtils.getTimestamp(0, -727379969) + DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm"), "FoxNote", "UTF-8") + ".foxnote";
            FileIO.write(str, EncodingUtils.encrypt(contentInput.getCode(), "FoxNote", "UTF-8"));
            // The password, name and text keys are the ones NoteEditorPage reads back; text holds
            // the body's file path, not the body itself.
            JsonUtils.put(note, "password", "");
            JsonUtils.put(note, "name", titleInput.getText());
            JsonUtils.put(note, "text", str);
            JsonUtils.put(note, "Word_count", WordCounter.count(contentInput.getCode()));
            // The record's file name is built again from a fresh timestamp and date, using the
            // same recipe as the body file but in the 笔记 folder. finish() comes after both writes.
            FileIO.write(Storage.getRootPath() + "/狐狸笔记/数据/笔记/" + EncodingUtils.encrypt(TimeStampUtils.getTimestamp(0, -727379969) + DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm"), "FoxNote", "UTF-8") + ".foxnote", EncodingUtils.encrypt(JsonUtils.toString(note, 0), "FoxNote", "UTF-8"));
            finish();
        }
    }
}
