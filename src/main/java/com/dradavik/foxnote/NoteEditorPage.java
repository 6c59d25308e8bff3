/*
 * Edits one stored note whose encrypted JSON record is read from the file named by
 * EncryptedPayloads.encryptedNotes. onInit lays out a title input, a code editor and a bottom
 * toolbar with three equally weighted items. onPageReady connects those items and then loads the
 * title and body from the record. The record's text field holds either the path of an encrypted
 * body file or, when no file exists at that value, the body itself. saveNote writes the edits back
 * before the reading-mode or TTS item opens another page and before the page closes on back, so
 * NoteViewPage, which reads the same record, sees the latest text.
 */
package com.dradavik.foxnote;

import org.json.JSONObject;

import textkit.common.strings.WordCounter;

import framework.core.base.ViewItem;
import framework.core.base.TextInput;
import framework.core.base.ImageBox;
import framework.core.base.TextLabel;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.DataCache;
import framework.core.base.TimeStampUtils;
import framework.core.base.Storage;
import framework.core.base.FileIO;
import framework.core.base.DateUtils;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

import lib.ui.dialog.ToastUtils;

public class NoteEditorPage extends HostActivity {
    public BoxLayout rootLayout;
    public FrameContainer contentPanel;
    public FrameContainer titleRow;
    public TextInput titleInput;
    public CodeEditorView contentInput;
    public BoxLayout toolBar;
    public BoxLayout copyItem;
    public ImageBox copyIcon;
    public TextLabel copyLabel;
    public BoxLayout ttsItem;
    public ImageBox ttsIcon;
    public TextLabel ttsLabel;
    public BoxLayout readModeItem;
    public ImageBox readModeIcon;
    public TextLabel readModeLabel;

    @Override
    public void onInit() {
        setLayout(rootLayout = new BoxLayout(this));
        contentPanel = new FrameContainer(this);
        titleRow = new FrameContainer(this);
        titleInput = new TextInput(this);
        contentInput = new CodeEditorView(this);
        toolBar = new BoxLayout(this);
        copyItem = new BoxLayout(this);
        copyIcon = new ImageBox(this);
        copyLabel = new TextLabel(this);
        ttsItem = new BoxLayout(this);
        ttsIcon = new ImageBox(this);
        ttsLabel = new TextLabel(this);
        readModeItem = new BoxLayout(this);
        readModeIcon = new ImageBox(this);
        readModeLabel = new TextLabel(this);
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
        contentPanel.addComponent(contentInput);
        contentInput.setLayoutWidth(-1);
        contentInput.setLayoutHeight(-1);
        contentPanel.setRowIndex(contentInput, 1);
        contentPanel.setColumnIndex(contentInput, 2);
        contentPanel.addComponent(toolBar);
        toolBar.setLayoutWidth(-1);
        toolBar.setLayoutHeight(-2);
        contentPanel.setFillX(toolBar, true);
        contentPanel.setAlignBottom(toolBar, true);
        toolBar.setBackgroundColor(-1);
        toolBar.setId(2);
        toolBar.setCornerRadius(12);
        toolBar.addComponent(copyItem);
        copyItem.setLayoutWidth(-1);
        copyItem.setHeight(56);
        // copyItem, ttsItem and readModeItem each get weight 1.0, so the toolbar weights them
        // equally; a new item needs the same weight to keep that balance.
        toolBar.setWeight(copyItem, 1.0d);
        copyItem.setGravity(17);
        copyItem.setSelectable(true);
        copyItem.addComponent(copyIcon);
        copyIcon.setWidth(28);
        copyIcon.setHeight(28);
        copyIcon.setImageResource(R.drawable.ic_copy);
        copyItem.addComponent(copyLabel);
        copyLabel.setTextSize(12);
        copyLabel.setTextColor(-15432210);
        copyLabel.setText("复制内容");
        copyLabel.setBold(true);
        copyLabel.setGravity(17);
        toolBar.addComponent(ttsItem);
        ttsItem.setLayoutWidth(-1);
        ttsItem.setHeight(56);
        toolBar.setWeight(ttsItem, 1.0d);
        ttsItem.setGravity(17);
        ttsItem.setSelectable(true);
        ttsItem.addComponent(ttsIcon);
        ttsIcon.setWidth(28);
        ttsIcon.setHeight(28);
        ttsIcon.setImageResource(R.drawable.ic_tts);
        ttsItem.addComponent(ttsLabel);
        ttsLabel.setTextSize(12);
        ttsLabel.setText("TTS朗读");
        ttsLabel.setBold(true);
        ttsLabel.setTextColor(-15432210);
        ttsLabel.setGravity(17);
        toolBar.addComponent(readModeItem);
        readModeItem.setLayoutWidth(-1);
        readModeItem.setHeight(56);
        toolBar.setWeight(readModeItem, 1.0d);
        readModeItem.setGravity(17);
        readModeItem.setSelectable(true);
        readModeItem.addComponent(readModeIcon);
        readModeIcon.setWidth(28);
        readModeIcon.setHeight(28);
        readModeIcon.setImageResource(R.drawable.ic_read_mode);
        readModeItem.addComponent(readModeLabel);
        readModeLabel.setTextSize(12);
        readModeLabel.setTextColor(-15432210);
        readModeLabel.setBold(true);
        readModeLabel.setText("阅读模式");
        readModeLabel.setGravity(17);
    }

    @Override
    public void onPageReady() {
        // Listeners are attached in onPageReady, after onInit has built the items.
        // setClickable(true) comes before each one so the BoxLayout items accept taps.
        this.copyItem.setClickable(true);
        this.copyItem.setOnTapListener(new ViewItem.OnTapListener() {
            @Override
            public void dispatch() {
                NoteEditorPage.this.copyContent();
            }
        });
        this.ttsItem.setClickable(true);
        this.ttsItem.setOnTapListener(new ViewItem.OnTapListener() {
            @Override
            public void dispatch() {
                NoteEditorPage.this.openTtsReader();
            }
        });
        this.readModeItem.setClickable(true);
        this.readModeItem.setOnTapListener(new ViewItem.OnTapListener() {
            @Override
            public void dispatch() {
                NoteEditorPage.this.openReadingMode();
            }
        });
        ActivityLauncher.setStatusBarColor(this, -1);
        ActivityLauncher.setStatusBarLight(this, true);
        // The record is decrypted with key "FoxNote" and UTF-8 and then parsed; its name field
        // fills the title input.
        JSONObject savedNote = JsonUtils.parse(EncodingUtils.decrypt(FileIO.read(EncryptedPayloads.encryptedNotes, "UTF-8"), "FoxNote", "UTF-8"));
        titleInput.setText(JsonUtils.getString(savedNote, "name"));
        // If text names an existing file, that file is decrypted to get the body; otherwise the
        // text value itself is shown as the body.
        if (FileIO.exists(JsonUtils.getString(savedNote, "text"))) {
            contentInput.setCode(EncodingUtils.decrypt(FileIO.read(JsonUtils.getString(savedNote, "text"), "UTF-8"), "FoxNote", "UTF-8"));
        } else {
            contentInput.setCode(JsonUtils.getString(savedNote, "text"));
        }
    }

    private void copyContent() {
        // Copies the editor's current text, including unsaved edits, so the clipboard gets what is
        // on screen rather than the stored body.
        DataCache.copyToClipboard(this, contentInput.getCode());
        ToastUtils.showSuccess("复制成功", 2000);
    }

    private void openTtsReader() {
        // Saves before opening MenuPage so the stored record matches the editor when the next page
        // starts.
        saveNote();
        ActivityLauncher.newActivity(this, MenuPage.class);
    }

    private void openReadingMode() {
        // NoteViewPage reads the record when it starts, so saving first makes it show the edited
        // title and body rather than the previous ones.
        saveNote();
        ActivityLauncher.newActivity(this, NoteViewPage.class);
    }

    @Override
    public void onBackPressed() {
        // Back saves and then finishes, so there is no way to leave through back without saving.
        // super.onBackPressed is not called, so finish() is what closes the page.
        saveNote();
        finish();
    }

    /**
     * Rebuilds the record from scratch: password is copied from the old record, name and
     * Word_count come from the editor, and text keeps the old body path or points to a newly
     * created file. In both branches the record file is overwritten whole, so any field other than
     * these four is dropped.
     */
    public final void saveNote() {
        JSONObject note = new JSONObject();
        JSONObject savedNote = JsonUtils.parse(EncodingUtils.decrypt(FileIO.read(EncryptedPayloads.encryptedNotes, "UTF-8"), "FoxNote", "UTF-8"));
        // When a body file exists, it is overwritten in place and its path is kept; the return
        // stops the creation branch below from also running.
        if (FileIO.exists(JsonUtils.getString(savedNote, "text"))) {
            FileIO.write(JsonUtils.getString(savedNote, "text"), EncodingUtils.encrypt(contentInput.getCode(), "FoxNote", "UTF-8"));
            JsonUtils.put(note, "password", JsonUtils.getString(savedNote, "password"));
            JsonUtils.put(note, "name", titleInput.getText());
            JsonUtils.put(note, "text", JsonUtils.getString(savedNote, "text"));
            JsonUtils.put(note, "Word_count", WordCounter.count(contentInput.getCode()));
            FileIO.write(EncryptedPayloads.encryptedNotes, EncodingUtils.encrypt(JsonUtils.toString(note, 0), "FoxNote", "UTF-8"));
            return;
        }
        // When no file exists at text, a new body file is created in the 源笔记 folder, named by the
        // encrypted timestamp-plus-date string. The record now points to that file, so later saves
        // take the in-place branch above.
        String str = Storage.getRootPath() + "/狐狸笔记/数据/源笔记/" + EncodingUtils.encrypt(TimeStampUtils.getTimestamp(0, -727379969) + DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm"), "FoxNote", "UTF-8") + ".foxnote";
        FileIO.write(str, EncodingUtils.encrypt(contentInput.getCode(), "FoxNote", "UTF-8"));
        JsonUtils.put(note, "password", JsonUtils.getString(savedNote, "password"));
        JsonUtils.put(note, "name", titleInput.getText());
        JsonUtils.put(note, "text", str);
        JsonUtils.put(note, "Word_count", WordCounter.count(contentInput.getCode()));
        FileIO.write(EncryptedPayloads.encryptedNotes, EncodingUtils.encrypt(JsonUtils.toString(note, 0), "FoxNote", "UTF-8"));
    }
}
