/*
 * Lists the notes filed under one category directory, whose path comes from
 * EncryptedPayloads.encryptedFallback. onInit builds a header and a content pane holding an
 * empty-state picture, an empty-state message and the list. onEnter wires the list callbacks and
 * loads the directory. Each file in that directory is an encrypted JSON entry whose "url" field
 * names a separate encrypted note file carrying "name", "Word_count" and "password". noteUrls is
 * the state every callback shares: row i always reads entry i of it, so each change to the
 * directory is followed by re-listing it and resetting the item count.
 */
package com.dradavik.foxnote;

import java.util.ArrayList;

import org.json.JSONObject;

import textkit.common.strings.StringUtils;

import framework.core.base.ViewItem;
import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.BaseComponent;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.ItemClickHandler;
import framework.core.base.ItemList;
import framework.core.base.FileIO;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

import toolkit.util.common.FileListUtils;

import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.InputDialog;
import lib.ui.dialog.ToastUtils;

public class NoteListPage extends HostActivity {

    public BoxLayout layout;

    public FrameContainer container;

    public FrameContainer headerBar;

    public TextLabel titleView;

    public FrameContainer contentPane;

    public ImageBox emptyImage;

    public TextLabel emptyText;

    public ItemList noteList;

    /**
     * Holds the paths of the category's entry files in the order FileIO.listFiles returned them.
     * It is replaced wholesale after each deletion and never edited in place.
     */
    public ArrayList<String> noteUrls = new ArrayList<String>();

    @Override
    public void onInit() {
        // The root layout is assigned inside the setLayout call, so the field and the page's
        // layout are the same object. Every child below is created before any of them is
        // configured.
        setLayout(layout = new BoxLayout(this));

        container = new FrameContainer(this);
        headerBar = new FrameContainer(this);
        titleView = new TextLabel(this);
        contentPane = new FrameContainer(this);
        emptyImage = new ImageBox(this);
        emptyText = new TextLabel(this);
        noteList = new ItemList(this);

        layout.setWidth(-1);
        layout.setHeight(-1);
        layout.addComponent(container);
        {
            container.setWidth(-1);
            container.setHeight(-1);
            container.setBackgroundColor(-526345);
            container.addComponent(headerBar);
            {
                headerBar.setWidth(-1);
                headerBar.setHeight(-2);
                headerBar.setBackgroundColor(-1);
                headerBar.setGravity(1);
                headerBar.addComponent(titleView);
                headerBar.setChildMargin(titleView, 12);
                {
                    titleView.setBold(true);
                    titleView.setTextSize(24);
                    titleView.setTextColor(-16777216);
                }
            }
            container.addComponent(contentPane);
            {
                contentPane.setWidth(-1);
                contentPane.setHeight(-1);
                // The content pane gets weight 1 in the container, while the header bar keeps its
                // own height setting.
                container.setChildWeight(contentPane, 1);
                contentPane.addComponent(emptyImage);
                contentPane.setChildCentered(emptyImage, true);
                {
                    emptyImage.setWidthDp(320);
                    emptyImage.setHeightDp(170);
                    emptyImage.setImageResource(R.drawable.empty_notes);
                    emptyImage.setGravity(1);
                    // The picture and the message below are shifted up by the same -70 offset, so
                    // they stay aligned as one centred group.
                    emptyImage.setTranslationY(-70);
                }
                contentPane.addComponent(emptyText);
                contentPane.setChildCentered(emptyText, true);
                contentPane.setChildWeight(emptyText, 1);
                {
                    emptyText.setBold(true);
                    emptyText.setText("此分类暂无笔记，赶快添加几个吧ψ(｀∇´)ψ");
                    emptyText.setTextColor(-9145228);
                    emptyText.setTextSize(16);
                    contentPane.setChildMarginTop(emptyText, 30);
                    emptyText.setTranslationY(-70);
                }
                // The list shares the content pane with the empty-state views. onEnter toggles
                // only those views, so with no entries the list simply has zero items.
                contentPane.addComponent(noteList);
                {
                    noteList.setShowDivider(false);
                    noteList.setShowScrollBar(false);
                    noteList.setDividerHeight(0);
                }
            }
        }
    }

    @Override
    public void onEnter() {
        // The callbacks are set here rather than in onInit, so each call of onEnter sets them
        // again before reloading the directory from disk.
        noteList.setItemFactory(new ItemList.ItemFactory() {
            @Override
            public BaseComponent dispatch(int index, BaseComponent oldItem) {
                return buildNoteItem(index, oldItem);
            }
        });
        noteList.setOnItemClickListener(new ItemClickHandler.OnItemClickListener() {
            @Override
            public void dispatch(ViewItem item, int index) {
                onNoteClicked(item, index);
            }
        });
        noteList.setOnItemLongClickListener(new ItemClickHandler.OnItemLongClickListener() {
            @Override
            public boolean dispatch(ViewItem item, int index) {
                return removeNoteFromCategory(item, index);
            }
        });
        ActivityLauncher.setStatusBarLightMode(this, true);
        ActivityLauncher.setStatusBarColor(this, -1);

        // The title is the category directory's file name after a fixed prefix.
        titleView.setText("分类." + FileIO.getFileName(EncryptedPayloads.encryptedFallback));
        noteUrls = FileListUtils.toList(FileIO.listFiles(EncryptedPayloads.encryptedFallback));
        // Both branches set the item count from the fresh list and differ only in whether the
        // empty-state views show. For example, three entry files give three rows and hide the
        // empty-state views.
        if (FileListUtils.sizeOf(noteUrls) == 0) {
            emptyImage.setVisible(true);
            emptyText.setVisible(true);
            noteList.setItemCount(FileListUtils.sizeOf(noteUrls));
        }else {
            emptyImage.setVisible(false);
            emptyText.setVisible(false);
            noteList.setItemCount(FileListUtils.sizeOf(noteUrls));
        }
    }

    /**
     * Builds row index by decrypting entry index of noteUrls to find its note, then decrypting
     * that note for its name and word count. oldItem is not reused, so every call makes a new
     * CacheSizeItem. A row whose note file is gone shows placeholder text instead of being
     * dropped, which keeps positions matching noteUrls.
     */
    private BaseComponent buildNoteItem(int index, BaseComponent oldItem) {
        CacheSizeItem noteItem = new CacheSizeItem(this);
        // Entry and note files are both read as UTF-8 text and decrypted with the same fixed
        // "FoxNote" argument before JSON parsing.
        JSONObject noteJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(FileListUtils.getItem(noteUrls, index),"UTF-8"),"FoxNote","UTF-8"));
        if (FileIO.exists(JsonUtils.getString(noteJson,"url"))) {
            JSONObject noteSj = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(JsonUtils.getString(noteJson,"url"),"UTF-8"),"FoxNote","UTF-8"));
            noteItem.titleText.setText(JsonUtils.getString(noteSj,"name"));
            // 0 is passed as the fallback for Word_count when reading the note.
            noteItem.sizeText.setText("总字数:" + JsonUtils.getInt(noteSj,"Word_count",0) + "字");
        }else {
            noteItem.titleText.setText("该笔记不存在");
            noteItem.sizeText.setText("错误");
        }
        return noteItem;
    }

    /**
     * Opens the note at position index. An empty password launches NoteEditorPage at once;
     * otherwise a password dialog gates it. If the note file no longer exists, the stale entry
     * file is deleted and the list is reloaded.
     */
    private void onNoteClicked(ViewItem item, int index) {
        JSONObject noteJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(FileListUtils.getItem(noteUrls, index),"UTF-8"),"FoxNote","UTF-8"));
        if (FileIO.exists(JsonUtils.getString(noteJson, "url"))) {
            JSONObject note_setJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(JsonUtils.getString(noteJson,"url"),"UTF-8"),"FoxNote","UTF-8"));
            // Notes without a password open directly
            if (StringUtils.isEqual(JsonUtils.getString(note_setJson,"password"),"")) {
                // The note path goes into the static EncryptedPayloads.encryptedNotes before the
                // editor starts, because the launch call passes only the page class.
                EncryptedPayloads.encryptedNotes = JsonUtils.getString(noteJson,"url");
                ActivityLauncher.newActivity(this, NoteEditorPage.class);
            }else {
                InputDialog dialog = new InputDialog();
                dialog.setStyle(4);
                dialog.setTitle("此笔记设置了笔记密码");
                dialog.setMessage("请输入正确的密码");
                dialog.setPositiveButtonText("进入");
                dialog.setNeutralButtonText("忘记密码");
                dialog.setNegativeButtonText("取消");
                dialog.show();
                dialog.setOnPositiveListener(new InputDialog.OnPositiveListener() {
                    @Override
                    public boolean dispatch(String text) {
                        // Empty input is rejected with a warning before any comparison. Otherwise
                        // the input is compared as plain text with the note's stored "password"
                        // value.
                        if (StringUtils.isEqual(dialog.getInputText(),"")) {
                            ToastUtils.showWarning("密码为空",2000);
                        }else if (StringUtils.isEqual(dialog.getInputText(),JsonUtils.getString(note_setJson,"password"))) {
                            EncryptedPayloads.encryptedNotes = JsonUtils.getString(noteJson,"url");
                            ActivityLauncher.newActivity(NoteListPage.this, NoteEditorPage.class);
                        }else {
                            ToastUtils.showError("密码错误",2000);
                        }
                        return false;
                    }
                });
                dialog.setOnNeutralListener(new InputDialog.OnNeutralListener() {
                    @Override
                    public boolean dispatch(String text) {
                        // The neutral forgot-password button skips the check and opens
                        // FingerprintRecoverForm with the same note path set.
                        EncryptedPayloads.encryptedNotes = JsonUtils.getString(noteJson,"url");
                        ActivityLauncher.newActivity(NoteListPage.this, FingerprintRecoverForm.class);
                        return false;
                    }
                });
            }
        }else {
            ToastUtils.showError("该笔记不存在，已自动清除！",2000);
            // Only the entry file is deleted here, since its note is already gone. The directory
            // is then re-listed so later indices line up again.
            FileIO.delete(FileListUtils.getItem(noteUrls,index));
            noteUrls = FileListUtils.toList(FileIO.listFiles(EncryptedPayloads.encryptedFallback));
            if (FileListUtils.sizeOf(noteUrls) == 0) {
                emptyImage.setVisible(true);
                emptyText.setVisible(true);
                noteList.setItemCount(FileListUtils.sizeOf(noteUrls));
            }else {
                emptyImage.setVisible(false);
                emptyText.setVisible(false);
                noteList.setItemCount(FileListUtils.sizeOf(noteUrls));
            }
        }
    }

    /**
     * Asks before removing the entry at index from this category. Confirming deletes only the
     * entry file, leaves the note file it points to in place, and then reloads the list.
     */
    private boolean removeNoteFromCategory(ViewItem item, int index) {
        ConfirmDialog confirmDialog = new ConfirmDialog();

        confirmDialog.setStyle(4);
        confirmDialog.setTitle("将此笔记移出此分类");
        confirmDialog.setMessage("是否移出此分类");
        confirmDialog.setConfirmButtonText("移出");
        confirmDialog.setCancelButtonText("取消");
        confirmDialog.show();

        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public boolean dispatch() {
                // index is the position captured when the long click happened. The directory is
                // re-read only after the delete, so the shorter list and the new item count match
                // the files on disk.
                FileIO.delete(FileListUtils.getItem(noteUrls, index));
                noteUrls = FileListUtils.toList(FileIO.listFiles(EncryptedPayloads.encryptedFallback));
                ToastUtils.showSuccess("移出此分类成功",2000);
                if (FileListUtils.sizeOf(noteUrls) == 0) {
                    emptyImage.setVisible(true);
                    emptyText.setVisible(true);
                    noteList.setItemCount(FileListUtils.sizeOf(noteUrls));
                }else {
                    emptyImage.setVisible(false);
                    emptyText.setVisible(false);
                    noteList.setItemCount(FileListUtils.sizeOf(noteUrls));
                }
                return false;
            }
        });

        return false;
    }
}
