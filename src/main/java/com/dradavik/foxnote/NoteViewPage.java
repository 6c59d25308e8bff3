/*
 * Shows a stored note read-only: the title in a text label and the body rendered as Markdown. Both
 * come from the encrypted record in the file named by EncryptedPayloads.encryptedNotes. The title
 * is set in onPageReady, while the body is loaded only when the Markdown view reports that it has
 * finished loading. Links opened in the view are passed to ActivityLauncher.openUrl.
 */
package com.dradavik.foxnote;

import org.json.JSONObject;

import framework.core.base.TextLabel;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.FileIO;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

public class NoteViewPage extends HostActivity {
    public BoxLayout rootLayout;
    public FrameContainer contentPanel;
    public FrameContainer titleRow;
    public TextLabel titleInput;
    public MarkdownNoteView contentView;

    @Override
    public void onInit() {
        setLayout(rootLayout = new BoxLayout(this));
        contentPanel = new FrameContainer(this);
        titleRow = new FrameContainer(this);
        titleInput = new TextLabel(this);
        contentView = new MarkdownNoteView(this);
        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.addComponent(contentPanel);
        contentPanel.setLayoutWidth(-1);
        contentPanel.setLayoutHeight(-1);
        contentPanel.setBackgroundColor(-1);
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
        titleInput.setPadding(8);
        contentPanel.addComponent(contentView);
        contentView.setLayoutWidth(-1);
        contentView.setLayoutHeight(-1);
        contentPanel.setRowIndex(contentView, 1);
    }

    @Override
    public void onPageReady() {
        // The body is set from the load-finish callback rather than here, so setMarkdownText runs
        // only after the view signals that loading is done.
        this.contentView.setOnLoadFinishListener(new MarkdownNoteView.OnLoadFinishListener() {
            @Override
            public void dispatch() {
                NoteViewPage.this.loadContent();
            }
        });
        this.contentView.setOnOpenLinkListener(new MarkdownNoteView.OnOpenLinkListener() {
            @Override
            public void dispatch(String str) {
                NoteViewPage.this.openLink(str);
            }
        });
        ActivityLauncher.setStatusBarColor(this, -1);
        ActivityLauncher.setStatusBarLight(this, true);
        // Only the title is taken here; loadContent decrypts and parses the record again on its
        // own when it fetches the body.
        JSONObject savedNote = JsonUtils.parse(EncodingUtils.decrypt(FileIO.read(EncryptedPayloads.encryptedNotes, "UTF-8"), "FoxNote", "UTF-8"));
        titleInput.setText(JsonUtils.getString(savedNote, "name"));
    }

    private void loadContent() {
        JSONObject savedNote = JsonUtils.parse(EncodingUtils.decrypt(FileIO.read(EncryptedPayloads.encryptedNotes, "UTF-8"), "FoxNote", "UTF-8"));
        // Uses the same rule as the editor: an existing file at text is decrypted to get the body,
        // and otherwise the text value itself is rendered as Markdown.
        if (FileIO.exists(JsonUtils.getString(savedNote, "text"))) {
            this.contentView.setMarkdownText(EncodingUtils.decrypt(FileIO.read(JsonUtils.getString(savedNote, "text"), "UTF-8"), "FoxNote", "UTF-8"));
        } else {
            this.contentView.setMarkdownText(JsonUtils.getString(savedNote, "text"));
        }
    }

    private void openLink(String str) {
        // Forwards the link string unchanged from the view's open-link callback.
        ActivityLauncher.openUrl(this, str);
    }
}
