/*
 * Shows the saved notes as a list screen: onInit builds the view tree, and onShow wires the list,
 * item and add-button callbacks, then scans the note directory into noteFiles. It then sets the
 * item count and shows the empty placeholder when nothing is found. Each row, tap and long press
 * reads the note file at its index, decodes it with EncodingUtils under the "FoxNote" key and
 * parses it as JSON with the keys name, text, Word_count and password. A tap opens the editor,
 * first asking for the password if one is stored. A long press opens an action popup for setting
 * or changing the password, filing the note under a category, adding it to favourites and deleting
 * it; the delete and password handlers rescan the directory afterwards.
 */
package com.dradavik.foxnote;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import textkit.common.strings.StringUtils;

import framework.core.base.ViewItem;
import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.ShapeUtils;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.BaseComponent;
import framework.core.base.ActivityLauncher;
import framework.core.base.ItemClickHandler;
import framework.core.base.ItemList;
import framework.core.base.TimeStampUtils;
import framework.core.base.Storage;
import framework.core.base.FileIO;
import framework.core.base.DateUtils;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

import toolkit.util.common.FileListUtils;

import lib.ui.dialog.PopupDialog;
import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.InputDialog;
import lib.ui.dialog.ToastUtils;

public class NoteListView extends BaseComponent{
    public BoxLayout rootLayout;
    public FrameContainer contentLayout;
    public FrameContainer titleBar;
    public TextLabel titleText;
    public FrameContainer bodyLayout;
    public ImageBox emptyImage;
    public TextLabel emptyText;
    public ItemList noteList;
    public ImageBox addButton;
    public FrameContainer bottomSpacer;
    /**
     * Paths of the note files, indexed by list position. Every row, tap and long-press handler
     * reads the entry at its index and uses it directly as a file path, so this list and the
     * list's item count must be refreshed together.
     */
    public ArrayList<String> noteFiles = new ArrayList<String>();
    public NoteListView(Context context){
        super(context);
    }
    /**
     * Only creates the components and nests them: the title bar and the body sit inside
     * contentLayout. The body holds the empty-state image and text, the note list, the add button
     * and a bottom spacer. Nothing here reads storage or attaches listeners; onShow does that.
     */
    @Override
    public void onInit(){
        rootLayout = new BoxLayout(context);
        setLayout(rootLayout);
        contentLayout = new FrameContainer(context);
        titleBar = new FrameContainer(context);
        titleText = new TextLabel(context);
        bodyLayout = new FrameContainer(context);
        emptyImage = new ImageBox(context);
        emptyText = new TextLabel(context);
        noteList = new ItemList(context);
        addButton = new ImageBox(context);
        bottomSpacer = new FrameContainer(context);
        {
            rootLayout.setLayoutWidth(-1);
            rootLayout.setLayoutHeight(-1);
            rootLayout.addComponent(contentLayout);
            contentLayout.setLayoutWidth(-1);
            contentLayout.setLayoutHeight(-1);
            contentLayout.setBackgroundColor(-526345);
            {
                contentLayout.addComponent(titleBar);
                titleBar.setLayoutWidth(-1);
                titleBar.setLayoutHeight(-2);
                titleBar.setBackgroundColor(-1);
                titleBar.setWeight(1);
                {
                    titleBar.addComponent(titleText);
                    titleText.setBold(true);
                    titleText.setTextSize(24);
                    titleText.setTextColor(-16777216);
                    titleText.setText("全部笔记");
                    titleBar.setChildMargin(titleText,12);
                    titleBar.setChildCenterHorizontal(titleText,true);
                    titleBar.setChildCenterVertical(titleText,true);
                }
                contentLayout.addComponent(bodyLayout);
                bodyLayout.setLayoutWidth(-1);
                bodyLayout.setLayoutHeight(-1);
                // Giving the body weight 1 lets it take the height the title bar leaves free
                // inside contentLayout.
                contentLayout.setChildWeight(bodyLayout,1);
                {
                    bodyLayout.addComponent(emptyImage);
                    bodyLayout.setChildCenterHorizontal(emptyImage,true);
                    emptyImage.setFixedWidth(320);
                    emptyImage.setFixedHeight(170);
                    emptyImage.setImageResource(R.drawable.ic_empty_note);
                    emptyImage.setWeight(1);
                    // The image and the hint text below it share the same upward offset of 70, so
                    // they move as one block and keep the 30 margin between them.
                    emptyImage.setOffsetY(-70);
                    bodyLayout.addComponent(emptyText);
                    bodyLayout.setChildCenterHorizontal(emptyText,true);
                    bodyLayout.setChildWeight(emptyText,1);
                    {
                        emptyText.setBold(true);
                        emptyText.setText("暂无笔记，点击右下角创建");
                        emptyText.setTextColor(-9145228);
                        emptyText.setTextSize(16);
                        bodyLayout.setChildMarginTop(emptyText,30);
                        emptyText.setOffsetY(-70);
                        bodyLayout.addComponent(noteList);
                        noteList.setDividerEnabled(false);
                        // The list is made non-scrollable here and gets no spacing between rows;
                        // the rows supply their own look.
                        noteList.setScrollable(false);
                        noteList.setItemSpacing(0);
                        bodyLayout.addComponent(addButton);
                        bodyLayout.setChildAlignRight(addButton,true);
                        bodyLayout.setChildAlignBottom(addButton,true);
                        addButton.setImageResource(R.drawable.ic_add_note);
                        addButton.setFixedWidth(56);
                        addButton.setFixedHeight(56);
                        bodyLayout.setChildMargin(addButton,10);
                        bodyLayout.setChildCenterHorizontal(addButton,true);
                    }
                    // The spacer is aligned bottom-right, the same corner as the add button, and
                    // is given a fixed size and margin.
                    bodyLayout.addComponent(bottomSpacer);
                    bottomSpacer.setFixedWidth(110);
                    bodyLayout.setChildAlignBottom(bottomSpacer,true);
                    bodyLayout.setChildAlignRight(bottomSpacer,true);
                    bottomSpacer.setFixedHeight(60);
                    bodyLayout.setChildMargin(bottomSpacer,5);
                }
            }
        }
    }
    /**
     * Each call re-attaches every callback and rescans the note directory, so returning to this
     * screen picks up notes written by other pages. Both branches set the same item count; they
     * differ only in whether the empty-state image and text are visible.
     */
    @Override
    public void onShow(){
        noteList.setOnItemCreateListener(new ItemList.ItemCreateCallback(){
            @Override
            public BaseComponent dispatch(int index,BaseComponent itemView){
                return createNoteItem(index,itemView);
            }
        });
        noteList.setOnItemClickListener(new ItemClickHandler.ItemClickCallback(){
            @Override
            public void dispatch(ViewItem itemView,int index){
                onNoteClick(itemView,index);
            }
        });
        noteList.setOnItemLongClickListener(new ItemClickHandler.ItemLongClickCallback(){
            @Override
            public boolean dispatch(ViewItem itemView,int index){
                return onNoteLongClick(itemView,index);
            }
        });
        addButton.setClickable(true);
        addButton.setOnClickListener(new ViewItem.ClickCallback(){
             @Override
             public void dispatch(){
                 openNewNote();
             }
         });
        // The directory is read fresh on each show; an empty result makes the list zero rows long
        // and reveals the placeholder.
        noteFiles=FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
        if(FileListUtils.size(noteFiles) == 0){
        emptyImage.setVisible(true);
        emptyText.setVisible(true);
        noteList.setItemCount(FileListUtils.size(noteFiles));
        }else {
           emptyImage.setVisible(false);
            emptyText.setVisible(false);
            noteList.setItemCount(FileListUtils.size(noteFiles));
        }
    }
    /**
     * Builds one row by reading and decoding the note at index, so every row creation costs a file
     * read and decode. The incoming itemView is ignored and a new CacheSizeItem is returned each
     * time.
     */
    private BaseComponent createNoteItem(final int index,BaseComponent itemView){
        CacheSizeItem item = new CacheSizeItem(context);
        JSONObject json=JsonUtils.parseObject(EncodingUtils.decode(FileIO.readText(FileListUtils.get(noteFiles,index),"UTF-8"),"FoxNote","UTF-8"));
        item.titleText.setText(JsonUtils.getString(json,"name"));
        // A missing Word_count falls back to 0, so such a note shows "总字数:0字".
        item.sizeText.setText("总字数:" + JsonUtils.getInt(json,"Word_count",0) + "字");
        return item;
    }
    private void openNewNote(){
        ActivityLauncher.newActivity(getHostActivity(),NewNotePage.class);
    }
    /**
     * With no stored password, the note path goes into EncryptedPayloads.encryptedNotes and the
     * editor opens at once. Otherwise an input dialog guards the same two steps.
     */
    private void onNoteClick(final ViewItem itemView,final int index){
        final JSONObject json=JsonUtils.parseObject(EncodingUtils.decode(FileIO.readText(FileListUtils.get(noteFiles,index),"UTF-8"),"FoxNote","UTF-8"));
        // An empty stored password is treated as "no password", which is also what clearing a
        // password writes back to the file.
        if(StringUtils.equals(JsonUtils.getString(json,"password"),"")){
            EncryptedPayloads.encryptedNotes=FileListUtils.get(noteFiles,index);
            ActivityLauncher.newActivity(getHostActivity(),NoteEditorPage.class);
        }else{
            final InputDialog dialog = new InputDialog();
            dialog.setStyle(4);
            dialog.setTitle("此笔记设置了笔记密码");
            dialog.setMessage("请输入正确的密码");
            dialog.setConfirmButtonText("进入");
            dialog.setNeutralText("忘记密码");
            dialog.setCancelButtonText("取消");
            dialog.show();
            dialog.setOnInputConfirmListener(new InputDialog.InputConfirmCallback(){
                 @Override
                 public boolean dispatch(String text){
                     // Three outcomes: empty input only warns, a match opens the editor as in the
                     // unprotected branch, and anything else shows an error toast.
                     if(StringUtils.equals(dialog.getInput(),"")){
                         ToastUtils.showWarning("密码为空",2000);
                     }else if(StringUtils.equals(dialog.getInput(),JsonUtils.getString(json,"password"))){
                         EncryptedPayloads.encryptedNotes=FileListUtils.get(noteFiles,index);
                         ActivityLauncher.newActivity(getHostActivity(),NoteEditorPage.class);
                     }else {
                         ToastUtils.showError("密码错误",2000);
                     }
                     return false;
                 }
             });
            // "Forgot password" skips the check entirely: it records the note path the same way
            // and opens FingerprintRecoverForm instead of the editor.
            dialog.setOnNeutralListener(new InputDialog.NeutralCallback() {
                @Override
                public boolean dispatch(String text){
                    EncryptedPayloads.encryptedNotes=FileListUtils.get(noteFiles,index);
                    ActivityLauncher.newActivity(getHostActivity(),FingerprintRecoverForm.class);
                    return false;
                }
            });
        }
    }
    /**
     * The note is read and parsed once, when the popup opens; every row handler below works from
     * this json snapshot and the captured index. A handler that rewrites the file does not update
     * the snapshot. Always returns false to the list's long-click callback.
     */
    private boolean onNoteLongClick(final ViewItem itemView,final int index){
        final PopupDialog popup = new PopupDialog();
        NoteActionMenu content = new NoteActionMenu(context);
        final JSONObject json=JsonUtils.parseObject(EncodingUtils.decode(FileIO.readText(FileListUtils.get(noteFiles,index),"UTF-8"),"FoxNote","UTF-8"));
        {
            content.headerTitle.setText(JsonUtils.getString(json,"name"));
            content.headerSubtitle.setText("总字数:" + JsonUtils.getInt(json,"Word_count",0) + "字");
            // Applies the rounded shape, with a radius of 20.0 on each of the four corners, to the
            // popup header.
            ShapeUtils.applyShape(content.headerContent, 2, -12434878, 20.0, 20.0, 20.0, 20.0);
            popup.setContent(content);
            popup.show();
        }
        content.setPasswordRow.setClickable(true);
        content.setPasswordRow.setOnClickListener(new ViewItem.ClickCallback(){
             @Override
             public void dispatch(){
                // The row's action depends on the snapshot: with no password it asks for a new
                // one, otherwise it asks for the current one before a new one can be entered.
                if(StringUtils.equals(JsonUtils.getString(json,"password"),"")){
                    final InputDialog dialog = new InputDialog();
                    dialog.setStyle(4);
                    dialog.setTitle("为此笔记设置笔记密码");
                    dialog.setMessage("请输入要设置的密码");
                    dialog.setConfirmButtonText("设置密码");
                    dialog.setCancelButtonText("取消");
                    dialog.show();
                    dialog.setOnInputConfirmListener(new InputDialog.InputConfirmCallback(){
                         @Override
                         public boolean dispatch(String text){
                             if(StringUtils.equals(dialog.getInput(),"")){
                                 ToastUtils.showWarning("密码为空",2000);
                             }else{
                                 // The note is rebuilt from only the four keys name, text,
                                 // Word_count and password. Any other key in the original JSON is
                                 // not carried into the rewritten file.
                                 JSONObject json1=new JSONObject();
                                 JsonUtils.putValue(json1,"password",dialog.getInput());
                                 JsonUtils.putValue(json1,"name",JsonUtils.getString(json,"name"));
                                 JsonUtils.putValue(json1,"text",JsonUtils.getString(json,"text"));
                                 JsonUtils.putValue(json1,"Word_count",JsonUtils.getInt(json,"Word_count",0));
                                 // The JSON is serialized, encrypted with the same key and
                                 // encoding that the readers decode with, and written over the
                                 // note's own path, so the file name does not change.
                                 FileIO.writeText(FileListUtils.get(noteFiles,index),EncodingUtils.encrypt(JsonUtils.toJsonString(json1,0),"FoxNote","UTF-8"));
                                 // The list is rescanned and its count reset so rows rebuild and
                                 // read the rewritten file.
                                 noteFiles=FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
                                 noteList.setItemCount(FileListUtils.size(noteFiles));
                                 ToastUtils.showSuccess("密码设置成功",2000);
                                 popup.dismiss();
                             }
                             return false;
                         }
                     });
                }else{
                    // Changing a password takes two dialogs: the first checks the current password
                    // against the snapshot, and only a match opens the second, which asks for the
                    // new one.
                    final InputDialog dialog = new InputDialog();
                    dialog.setStyle(4);
                    dialog.setTitle("此笔记已设置笔记密码");
                    dialog.setMessage("请输入正确的密码来修改新密码");
                    dialog.setConfirmButtonText("修改");
                    dialog.setNeutralText("忘记密码");
                    dialog.setCancelButtonText("取消");
                    dialog.show();
                    dialog.setOnInputConfirmListener(new InputDialog.InputConfirmCallback(){
                         @Override
                         public boolean dispatch(String text){
                             if(StringUtils.equals(dialog.getInput(),"")){
                                 ToastUtils.showWarning("密码为空",2000);
                             }else if(StringUtils.equals(dialog.getInput(),JsonUtils.getString(json,"password"))){
                                 final InputDialog dialog1 = new InputDialog();
                                 dialog1.setStyle(4);
                                 dialog1.setTitle("为此笔记设置新笔记密码");
                                 dialog1.setMessage("请输入要设置的新密码");
                                 dialog1.setConfirmButtonText("设置新密码");
                                 dialog1.setCancelButtonText("取消");
                                 dialog1.show();
                                 dialog1.setOnInputConfirmListener(new InputDialog.InputConfirmCallback(){
                                      @Override
                                      public boolean dispatch(String text){
                                          // An empty new password removes the password
                                          if(StringUtils.equals(dialog1.getInput(),"")){
                                              JSONObject json1=new JSONObject();
                                              JsonUtils.putValue(json1,"password","");
                                              JsonUtils.putValue(json1,"name",JsonUtils.getString(json,"name"));
                                              JsonUtils.putValue(json1,"text",JsonUtils.getString(json,"text"));
                                              JsonUtils.putValue(json1,"Word_count",JsonUtils.getInt(json,"Word_count",0));
                                              FileIO.writeText(FileListUtils.get(noteFiles,index),EncodingUtils.encrypt(JsonUtils.toJsonString(json1,0),"FoxNote","UTF-8"));
                                              noteFiles=FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
                                              ToastUtils.showSuccess("密码已重置",2000);
                                          }else{
                                              // A non-empty new password is written with the same
                                              // four-key rebuild as when first setting one. The
                                              // list is then refreshed and the popup closed.
                                              JSONObject json1=new JSONObject();
                                              JsonUtils.putValue(json1,"password",dialog1.getInput());
                                              JsonUtils.putValue(json1,"name",JsonUtils.getString(json,"name"));
                                              JsonUtils.putValue(json1,"text",JsonUtils.getString(json,"text"));
                                              JsonUtils.putValue(json1,"Word_count",JsonUtils.getInt(json,"Word_count",0));
                                              FileIO.writeText(FileListUtils.get(noteFiles,index),EncodingUtils.encrypt(JsonUtils.toJsonString(json1,0),"FoxNote","UTF-8"));
                                              noteFiles=FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
                                              noteList.setItemCount(FileListUtils.size(noteFiles));
                                              ToastUtils.showSuccess("密码设置成功",2000);
                                              popup.dismiss();
                                          }
                                          return false;
                                      }
                                  });
                             }else {
                                 ToastUtils.showError("密码错误",2000);
                             }
                             return false;
                         }
                     });
                    dialog.setOnNeutralListener(new InputDialog.NeutralCallback() {
                        @Override
                        public boolean dispatch(String text){
                            EncryptedPayloads.encryptedNotes=FileListUtils.get(noteFiles,index);
                            ActivityLauncher.newActivity(getHostActivity(),FingerprintRecoverForm.class);
                            return false;
                        }
                    });
                }
            }
         });
        // Shows a second popup listing the category directories. Choosing one writes a small
        // reference file into that directory instead of moving the note file itself.
        content.moveCategoryRow.setClickable(true);
        content.moveCategoryRow.setOnClickListener(new ViewItem.ClickCallback(){
             @Override
             public void dispatch(){
                final PopupDialog categoryPopup = new PopupDialog();
                MoveCategoryLayout categoryContent = new MoveCategoryLayout(context);
                // Each entry is later used as a directory that a new file is written into.
                final ArrayList<String> categories = FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/分类/"));
                {
                    // Rows show FileIO.getDisplayName of the category path and get the same
                    // rounded shape as the popup header.
                    categoryContent.categoryList.setOnItemCreateListener(new ItemList.ItemCreateCallback(){
                         @Override
                         public BaseComponent dispatch(int categoryIndex, BaseComponent categoryView){
                             CategoryItemView item = new CategoryItemView(context);
                             ShapeUtils.applyShape(item.rowLayout, 2, -12434878, 20.0, 20.0, 20.0, 20.0);
                             item.nameLabel.setText(FileIO.getDisplayName(FileListUtils.get(categories,categoryIndex)));
                             return item;
                         }
                     });
                    // With no categories the banner image is shown and the list gets zero rows;
                    // otherwise the banner is hidden.
                    if(FileListUtils.size(categories) == 0){
                    categoryContent.bannerImage.setVisible(true);
                    categoryContent.categoryList.setItemCount(FileListUtils.size(categories));
                    }else {
                       categoryContent.bannerImage.setVisible(false);
                        categoryContent.categoryList.setItemCount(FileListUtils.size(categories));
                    }
                    categoryPopup.setContent(categoryContent);
                    categoryPopup.show();
                }
                categoryContent.categoryList.setOnItemClickListener(new ItemClickHandler.ItemClickCallback(){
                      @Override
                      public void dispatch(ViewItem categoryView,int categoryIndex){
                        // The reference file holds only {"url": note path}, encrypted like the
                        // notes.
                        JSONObject json1=new JSONObject();
                        JsonUtils.putValue(json1,"url",FileListUtils.get(noteFiles,index));
                        // The new file's name is the encrypted form of a TimeStampUtils prefix
                        // followed by the current time as "yyyy-MM-dd HH:mm", plus ".foxnote".
                        // Both popups are closed after the write.
                        FileIO.writeText(FileListUtils.get(categories,categoryIndex)+"/"+EncodingUtils.encrypt(TimeStampUtils.createPrefix(0,-727379969)+DateUtils.formatDate(DateUtils.now(),"yyyy-MM-dd HH:mm"),"FoxNote","UTF-8")+".foxnote",EncodingUtils.encrypt(JsonUtils.toJsonString(json1,0),"FoxNote","UTF-8"));
                        ToastUtils.showSuccess("移至分类成功",2000);
                        categoryPopup.dismiss();
                        popup.dismiss();
                    }
                });
            }
         });
        // Favouriting writes the same kind of {"url": note path} reference file, named the same
        // way, into the favourites directory under the storage root. The note list is left
        // unchanged.
        content.favoriteRow.setClickable(true);
        content.favoriteRow.setOnClickListener(new ViewItem.ClickCallback(){
             @Override
             public void dispatch(){
                final JSONObject json1=new JSONObject();
                JsonUtils.putValue(json1,"url",FileListUtils.get(noteFiles,index));
                FileIO.writeText(Storage.getRootPath()+"/狐狸笔记/数据/收藏/"+EncodingUtils.encrypt(TimeStampUtils.createPrefix(0,-727379969)+DateUtils.formatDate(DateUtils.now(),"yyyy-MM-dd HH:mm"),"FoxNote","UTF-8")+".foxnote",EncodingUtils.encrypt(JsonUtils.toJsonString(json1,0),"FoxNote","UTF-8"));
                ToastUtils.showSuccess("移至收藏成功",2000);
                popup.dismiss();
            }
         });
        // Deletion needs only a yes/no confirmation for an unprotected note, or the correct
        // password for a protected one. Both paths then run the same delete-and-refresh steps.
        content.deleteRow.setClickable(true);
        content.deleteRow.setOnClickListener(new ViewItem.ClickCallback(){
             @Override
             public void dispatch(){
                if(StringUtils.equals(JsonUtils.getString(json,"password"),"")){
                    final ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setStyle(4);
                    dialog.setTitle("删除此笔记");
                    dialog.setMessage("是否删除此笔记");
                    dialog.setPositiveText("删除");
                    dialog.setNegativeText("取消");
                    dialog.show();
                    dialog.setOnConfirmListener(new ConfirmDialog.ConfirmCallback(){
                         @Override
                         public boolean dispatch(){
                             // The note's "text" value is treated as a file path and deleted only
                             // if that file exists. The note file itself is deleted
                             // unconditionally right after.
                             if(FileIO.exists(JsonUtils.getString(json,"text"))){
                                 FileIO.delete(JsonUtils.getString(json,"text"));
                             }
                             FileIO.delete(FileListUtils.get(noteFiles,index));
                             // After the delete the directory is rescanned, and the empty
                             // placeholder comes back if this was the last note.
                             noteFiles=FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
                             ToastUtils.showSuccess("笔记删除成功",2000);
                             if(FileListUtils.size(noteFiles) == 0){
                             emptyImage.setVisible(true);
                             emptyText.setVisible(true);
                             noteList.setItemCount(FileListUtils.size(noteFiles));
                             }else {
                                emptyImage.setVisible(false);
                                 emptyText.setVisible(false);
                                 noteList.setItemCount(FileListUtils.size(noteFiles));
                             }
                             popup.dismiss();
                             return false;
                         }
                     });
                }else{
                    // Same password check as when opening a note: empty input warns, a mismatch
                    // shows an error, and a match deletes the note and refreshes the list.
                    final InputDialog dialog = new InputDialog();
                    dialog.setStyle(4);
                    dialog.setTitle("此笔记设置了笔记密码");
                    dialog.setMessage("如需删除此笔记请输入正确的密码");
                    dialog.setConfirmButtonText("删除");
                    dialog.setNeutralText("忘记密码");
                    dialog.setCancelButtonText("取消");
                    dialog.show();
                    dialog.setOnInputConfirmListener(new InputDialog.InputConfirmCallback(){
                         @Override
                         public boolean dispatch(String text){
                             if(StringUtils.equals(dialog.getInput(),"")){
                                 ToastUtils.showWarning("密码为空",2000);
                             }else if(StringUtils.equals(dialog.getInput(),JsonUtils.getString(json,"password"))){
                                 if(FileIO.exists(JsonUtils.getString(json,"text"))){
                                     FileIO.delete(JsonUtils.getString(json,"text"));
                                 }
                                 FileIO.delete(FileListUtils.get(noteFiles,index));
                                 noteFiles=FileListUtils.toList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
                                 ToastUtils.showSuccess("笔记删除成功",2000);
                                 if(FileListUtils.size(noteFiles) == 0){
                                 emptyImage.setVisible(true);
                                 emptyText.setVisible(true);
                                 noteList.setItemCount(FileListUtils.size(noteFiles));
                                 }else {
                                    emptyImage.setVisible(false);
                                     emptyText.setVisible(false);
                                     noteList.setItemCount(FileListUtils.size(noteFiles));
                                 }
                                 popup.dismiss();
                             }else {
                                 ToastUtils.showError("密码错误",2000);
                             }
                             return false;
                         }
                     });
                    // "Forgot password" here also hands the note path over through
                    // EncryptedPayloads.encryptedNotes and opens FingerprintRecoverForm, leaving
                    // the note in place.
                    dialog.setOnNeutralListener(new InputDialog.NeutralCallback() {
                        @Override
                        public boolean dispatch(String text){
                            EncryptedPayloads.encryptedNotes=FileListUtils.get(noteFiles,index);
                            ActivityLauncher.newActivity(getHostActivity(),FingerprintRecoverForm.class);
                            return false;
                        }
                    });
                }
            }
         });
        return false;
    }
}
