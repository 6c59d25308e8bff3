/*
 * Shows the note categories as a list, where each category is a folder found under 狐狸笔记/数据/分类 in
 * the storage root, with an empty-state picture and text and an add button. onInit only builds the
 * widget tree. onLoadData then wires the item factory, the click and long-click handlers and the
 * add button, scans the folder into categories and sets the item count. categories is the shared
 * state: the factory and both handlers index into it by position. Creating or deleting a category
 * rescans the folder and resets the count so positions stay in step with the folders. Tapping a
 * row hands its path to NoteListPage through a static field.
 */
package com.dradavik.foxnote;

import android.content.Context;

import java.util.ArrayList;

import textkit.common.strings.StringUtils;

import framework.core.base.ViewItem;
import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.BaseComponent;
import framework.core.base.ActivityLauncher;
import framework.core.base.ItemClickHandler;
import framework.core.base.ItemList;
import framework.core.base.Storage;
import framework.core.base.FileIO;

import toolkit.util.common.FileListUtils;

import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.InputDialog;
import lib.ui.dialog.ToastUtils;

public class CategoryListPage extends BaseComponent {

	public ItemList categoryList;
	public FrameContainer cardLayout;
	public FrameContainer listLayout;
	public FrameContainer contentLayout;
	public TextLabel emptyLabel;
	public TextLabel titleLabel;
	public ImageBox emptyIcon;
	public ImageBox addButton;
	public BoxLayout rootLayout;
	/**
	 * Holds the entries from the last folder scan, and list positions index into it. The list is
	 * only ever replaced by a fresh scan, never edited in place.
	 */
	public ArrayList<String> categories = new ArrayList<String>();

	public CategoryListPage(Context ctx) {
		super(ctx);
	}

	@Override
	public void onInit() {
		rootLayout = new BoxLayout(context);
		setLayout(rootLayout);

		
		contentLayout = new FrameContainer(context);
		cardLayout = new FrameContainer(context);
		titleLabel = new TextLabel(context);
		listLayout = new FrameContainer(context);
		emptyIcon = new ImageBox(context);
		emptyLabel = new TextLabel(context);
		categoryList = new ItemList(context);
		addButton = new ImageBox(context);

		
		
//布局-开始  

rootLayout.setWidth(-1);
rootLayout.setHeight(-1);

rootLayout.addComponent(contentLayout);

contentLayout.setWidth(-1);
contentLayout.setHeight(-1);
contentLayout.setBackgroundColor(0xfff7f7f7);

contentLayout.addComponent(cardLayout);

cardLayout.setWidth(-1);
cardLayout.setHeight(-2);
cardLayout.setBackgroundColor(0xffffffff);
cardLayout.setStyle(1);

cardLayout.addComponent(titleLabel);


cardLayout.setMargin(titleLabel, 12);

titleLabel.setBold(true);
titleLabel.setTextSize(24);
titleLabel.setTextColor(0xff000000);
titleLabel.setText("笔记分类");


contentLayout.addComponent(listLayout);

listLayout.setWidth(-1);
listLayout.setHeight(-1);
contentLayout.setWeight(listLayout, 1);

listLayout.addComponent(emptyIcon);

listLayout.setAlignCenterH(emptyIcon, true);

emptyIcon.setMinWidth(320);
emptyIcon.setMinHeight(170);
emptyIcon.setImageResource(R.drawable.ic_category_empty);
emptyIcon.setStyle(1);

// The picture and the text share the same upward offset, so the empty-state pair moves as one
// block.
emptyIcon.setOffsetY(-70);

listLayout.addComponent(emptyLabel);

listLayout.setAlignCenterH(emptyLabel, true);
listLayout.setWeight(emptyLabel, 1);

emptyLabel.setBold(true);
emptyLabel.setText("暂无分类，点击右下角创建");
emptyLabel.setTextColor(0xff747474);
emptyLabel.setTextSize(16);

listLayout.setPaddingTop(emptyLabel, 30);

emptyLabel.setOffsetY(-70);

// Selection is switched off, so rows respond only through the click and long-click listeners set
// in onLoadData.
listLayout.addComponent(categoryList);

categoryList.setSelectable(false);
categoryList.setMultiSelect(false);
categoryList.setSelectionMode(0);


listLayout.addComponent(addButton);

listLayout.setAlignRight(addButton, true);
listLayout.setAlignCenterV(addButton, true);

addButton.setImageResource(R.drawable.ic_category_add);
addButton.setMinWidth(56);
addButton.setMinHeight(56);




listLayout.setMargin(addButton, 10);

listLayout.setAlignCenterH(addButton, true);




//布局-结束  
		
		
		
		
		
	}

	@Override
	public void onLoadData() {
		
		
		
		
//数据和事件-开始  
categoryList.setItemFactory(new ItemList.ItemFactory(){
	@Override
	public BaseComponent dispatch(int position, BaseComponent view) {
		return createItemView(position, view);
	}
});

categoryList.setItemClickListener(new ItemClickHandler.ItemClickListener(){
	@Override
	public void dispatch(ViewItem v, int position) {
		openCategory(v, position);
	}
});

categoryList.setItemLongClickListener(new ItemClickHandler.ItemLongClickListener(){
	@Override
	public boolean dispatch(ViewItem v, int position) {
		return showDeleteDialog(v, position);
	}
});


addButton.setClickable(true);

addButton.setClickListener(new ViewItem.ClickListener() {
	@Override
	public void dispatch() {
		showCreateDialog();
	}
});


// The same scan-then-toggle sequence is repeated after a create and after a delete, so the three
// places must stay alike.
categories = FileListUtils.listDirs(FileIO.listEntries(Storage.getRootPath() + "/狐狸笔记/数据/分类/"));

// Both branches set the same count; they differ only in whether the empty picture and text are
// shown, which happens when the scan finds zero entries.
if (FileListUtils.count(categories) == 0) {
    emptyIcon.setVisible(true);
    emptyLabel.setVisible(true);
    categoryList.setItemCount(FileListUtils.count(categories));
} else {
    emptyIcon.setVisible(false);
    emptyLabel.setVisible(false);
    categoryList.setItemCount(FileListUtils.count(categories));
}



//数据和事件-结束  
		
	}

	//数据和事件-自定义方法-开始  
	private BaseComponent createItemView(int position, BaseComponent view) {
    // The recycled view argument is ignored. Each call builds a new row and labels it with the
    // base name of the entry at that position.
    CategoryItemView itemView = new CategoryItemView(context);
    itemView.nameLabel.setText(FileIO.getBaseName(FileListUtils.getItem(categories, position)));
    return itemView;
}

private void openCategory(ViewItem v, int position) {
    // The selected entry travels to NoteListPage through this static field, so it has to be set
    // before the activity is launched.
    EncryptedPayloads.encryptedFallback = FileListUtils.getItem(categories, position);
    ActivityLauncher.newActivity(getActivity(), NoteListPage.class);
}

private void showCreateDialog() {
    InputDialog inputDialog = new InputDialog();
    inputDialog.setStyle(4);
    inputDialog.setTitle("创建新分类");
    inputDialog.setMessage("请输入新分类名");
    inputDialog.setConfirmButtonText("创建");
    inputDialog.setCancelButtonText("取消");
    inputDialog.show();
    // The listener is attached after show(), and it reads the text through inputDialog.getInput()
    // rather than through its input parameter.
    inputDialog.setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
        @Override
        public boolean dispatch(String input) {
            // An exactly empty name and a name with a path separator are rejected here, so the new
            // folder stays directly inside 分类. Any other text goes on to the existence check.
            if (StringUtils.isEqual(inputDialog.getInput(), "")) {
                ToastUtils.showWarning("分类名为空", 2000);
            } else if (inputDialog.getInput().contains("/")) {
                ToastUtils.showWarning("分类名不能含有/", 2000);
            } else if (FileIO.exists(Storage.getRootPath() + "/狐狸笔记/数据/分类//" + inputDialog.getInput() + "/")) {
                ToastUtils.showWarning("该分类已存在", 2000);
            } else {
                FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/分类/" + inputDialog.getInput());
                ToastUtils.showSuccess("创建成功", 2000);
                // The folder is rescanned right after creation, so the new category gets a list
                // position and the empty state is hidden.
                categories = FileListUtils.listDirs(FileIO.listEntries(Storage.getRootPath() + "/狐狸笔记/数据/分类/"));
                if (FileListUtils.count(categories) == 0) {
                    emptyIcon.setVisible(true);
                    emptyLabel.setVisible(true);
                    categoryList.setItemCount(FileListUtils.count(categories));
                } else {
                    emptyIcon.setVisible(false);
                    emptyLabel.setVisible(false);
                    categoryList.setItemCount(FileListUtils.count(categories));
                }
            }
            return false;
        }
    });
}

private boolean showDeleteDialog(ViewItem v, final int position) {
    ConfirmDialog confirmDialog = new ConfirmDialog();
    confirmDialog.setStyle(4);
    confirmDialog.setTitle("删除此分类");
    confirmDialog.setMessage("是否删除此分类");
    confirmDialog.setPositiveText("删除");
    confirmDialog.setNegativeText("取消");
    confirmDialog.show();
    confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
        @Override
        public boolean dispatch() {
            // The position is the one captured when the row was long-pressed. The folder is
            // deleted before the rescan, so removing the last category brings the empty picture
            // and text back.
            FileIO.deleteDirectory(FileListUtils.getItem(categories, position));
            categories = FileListUtils.listDirs(FileIO.listEntries(Storage.getRootPath() + "/狐狸笔记/数据/分类/"));
            ToastUtils.showSuccess("分类删除成功", 2000);
            if (FileListUtils.count(categories) == 0) {
                emptyIcon.setVisible(true);
                emptyLabel.setVisible(true);
                categoryList.setItemCount(FileListUtils.count(categories));
            } else {
                emptyIcon.setVisible(false);
                emptyLabel.setVisible(false);
                categoryList.setItemCount(FileListUtils.count(categories));
            }
            return false;
        }
    });
    // Returns false right after showing the dialog; the delete runs later and only if the user
    // confirms.
    return false;
}

	//数据和事件-自定义方法-结束  
	
	
	
}
