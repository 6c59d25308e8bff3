/*
 * Shows the user's favorited notes as a list built from the files in the 收藏 folder under the
 * storage root, with an image and text placeholder when that folder is empty. onInit builds the
 * view tree once, and onStart wires the list callbacks, starts refreshTask and does the first
 * load. Every load re-lists the folder into favoritePaths and sets the list's item count to its
 * size, so a list position indexes straight into favoritePaths. Each favorite file decrypts to
 * JSON whose "url" names a note file, and item building, clicks and long presses all follow that
 * link.
 */
package com.dradavik.foxnote;

import android.content.Context;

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
import toolkit.util.common.LoopTimer;
import framework.core.base.ItemClickHandler;
import framework.core.base.ItemList;
import framework.core.base.Storage;
import framework.core.base.FileIO;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

import toolkit.util.common.FileListUtils;

import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.InputDialog;
import lib.ui.dialog.ToastUtils;

public class FavoritesPage extends BaseComponent {

	public BoxLayout rootLayout;
	public FrameContainer contentPanel;
	public FrameContainer titleBar;
	public TextLabel titleLabel;
	public FrameContainer emptyPanel;
	public ImageBox emptyImage;
	public TextLabel emptyLabel;
	public ItemList favoriteList;

	/**
	 * Paths of the favorite files in listing order. Each load replaces the whole list rather than
	 * editing it, then sets the item count to its size.
	 */
	public ArrayList<String> favoritePaths = new ArrayList<String>();
	/**
	 * Started in onStart and calls reloadFavorites on each tick, so favorites added or removed
	 * elsewhere show up without reopening this page.
	 */
	public LoopTimer refreshTask = new LoopTimer();

	public FavoritesPage(Context ctx) {
		super(ctx);
	}

	@Override
	public void onInit() {
		rootLayout = new BoxLayout(context);
		setLayout(rootLayout);
		contentPanel = new FrameContainer(context);
		titleBar = new FrameContainer(context);
		titleLabel = new TextLabel(context);
		emptyPanel = new FrameContainer(context);
		emptyImage = new ImageBox(context);
		emptyLabel = new TextLabel(context);
		favoriteList = new ItemList(context);
		{
			//根布局
			rootLayout.setWidth(-1);
			rootLayout.setHeight(-1);
		}
		rootLayout.addComponent(contentPanel);
		{
			//内容容器
			contentPanel.setWidth(-1);
			contentPanel.setHeight(-1);
			contentPanel.setBackgroundColor(0xFFF7F7F7);
		}
		contentPanel.addComponent(titleBar);
		{
			//顶部标题栏
			titleBar.setWidth(-1);
			titleBar.setHeight(-2);
			titleBar.setBackgroundColor(0xFFFFFFFF);
			titleBar.setGravity(1);
		}
		titleBar.addComponent(titleLabel);
		{
			//标题文字
			titleBar.setChildMargin(titleLabel, 12);
			titleLabel.setBold(true);
			titleLabel.setTextSize(24);
			titleLabel.setTextColor(0xFF000000);
			titleLabel.setText("笔记收藏");
		}
		contentPanel.addComponent(emptyPanel);
		{
			//空列表提示容器
			emptyPanel.setWidth(-1);
			emptyPanel.setHeight(-1);
			contentPanel.setChildAlignment(emptyPanel,1);
		}
		emptyPanel.addComponent(emptyImage);
		{
			//空列表图片
			emptyPanel.setChildCentered(emptyImage, true);
			emptyImage.setWidthDp(320);
			emptyImage.setHeightDp(170);
			emptyImage.setImageResource(R.drawable.empty_favorites);
			emptyImage.setGravity(1);
			emptyImage.setTranslationY(-70);
		}
		emptyPanel.addComponent(emptyLabel);
		{
			//空列表提示文字
			emptyPanel.setChildCentered(emptyLabel, true);
			emptyPanel.setChildAlignment(emptyLabel,1);
			emptyLabel.setBold(true);
			emptyLabel.setText("暂无收藏，赶快添加几个吧ψ(｀∇´)ψ");
			emptyLabel.setTextColor(0xFF747474);
			emptyLabel.setTextSize(16);
			emptyPanel.setChildMarginTop(emptyLabel,30);
			emptyLabel.setTranslationY(-70);
		}
		// The list is a child of emptyPanel, not contentPanel, so hiding the placeholder hides
		// only emptyImage and emptyLabel and never the list itself.
		emptyPanel.addComponent(favoriteList);
		{
			//收藏列表
			favoriteList.setDividerEnabled(false);
			favoriteList.setScrollBarEnabled(false);
			favoriteList.setDividerHeight(0);
		}
	}

	@Override
	public void onStart() {
		favoriteList.setOnCreateItemListener(new ItemList.OnCreateItemListener() {
			@Override
			public BaseComponent dispatch(int position, BaseComponent convertView) {
				// 列表项视图构建回调
				return buildItemView(position, convertView);
			}
		});
		favoriteList.setOnItemClickListener(new ItemClickHandler.OnItemClickListener(){
			@Override
			public void dispatch(ViewItem bcom, int position) {
				onItemClick(bcom,position);
			}
		});
		favoriteList.setOnItemLongClickListener(new ItemClickHandler.OnItemLongClickListener(){
			@Override
			public boolean dispatch(ViewItem bcom,int position) {
				return onItemLongPress(bcom,position);
			}
		});
		refreshTask.setOnTickListener(new LoopTimer.OnTickListener() {
			@Override
			public void dispatch() {
				// 刷新收藏页面
				reloadFavorites();
			}
		});
		// Started before the first load below; each tick repeats the same folder scan and count
		// update.
		refreshTask.start(100);
		// Initial load: no files gives size 0, which shows the placeholder and sets zero items;
		// three files give count 3 and positions 0 to 2.
		favoritePaths = FileListUtils.toList(FileIO.listFiles(Storage.getRootPath() + "/狐狸笔记/数据/收藏/"));
		if (FileListUtils.size(favoritePaths) == 0) {
			emptyImage.setVisible(true);
			emptyLabel.setVisible(true);
			favoriteList.setItemCount(FileListUtils.size(favoritePaths));
		} else {
			emptyImage.setVisible(false);
			emptyLabel.setVisible(false);
			favoriteList.setItemCount(FileListUtils.size(favoritePaths));
		}
	}

	/**
	 * Builds each row as a fresh CacheSizeItem and does not reuse convertView. It decrypts the
	 * favorite file at position, follows its "url" to the note file, and fills the title from
	 * "name" and the size line from "Word_count", defaulting to 0; a count of 350 shows 总字数:350字.
	 * When the linked note file is gone, the row reads 该笔记不存在 and 错误, and the favorite file is not
	 * deleted here; onItemClick does that.
	 */
	private BaseComponent buildItemView(int position,
										BaseComponent convertView) {
		var date = new CacheSizeItem(context);
		JSONObject favoriteJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(FileListUtils.get(favoritePaths, position), "UTF-8"), "FoxNote", "UTF-8"));
		if (FileIO.exists(JsonUtils.getString(favoriteJson, "url"))) {
			JSONObject noteJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(JsonUtils.getString(favoriteJson, "url"), "UTF-8"), "FoxNote", "UTF-8"));
			date.titleText.setText(JsonUtils.getString(noteJson,"name"));
			date.sizeText.setText("总字数:" + JsonUtils.getInt(noteJson,"Word_count",0) + "字");
		} else {
			date.titleText.setText("该笔记不存在");
			date.sizeText.setText("错误");
		}
		return date;
	}

	/**
	 * Re-reads the favorite and note files instead of reusing what buildItemView read. A note
	 * whose "password" is an empty string opens NoteEditorPage directly, and any other note is
	 * gated by a password dialog. If the linked note file no longer exists, the favorite file is
	 * deleted and the list reloads at once, without waiting for the timer.
	 */
	private void onItemClick(ViewItem vi, final int position) {
		JSONObject favoriteJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(FileListUtils.get(favoritePaths, position), "UTF-8"), "FoxNote", "UTF-8"));
		if (FileIO.exists(JsonUtils.getString(favoriteJson, "url"))) {
			final JSONObject noteJson = JsonUtils.parse(EncodingUtils.decrypt(FileIO.readText(JsonUtils.getString(favoriteJson, "url"), "UTF-8"), "FoxNote", "UTF-8"));
			if (StringUtils.isEqual(JsonUtils.getString(noteJson,"password"),"")) {
				// The note path is stored in EncryptedPayloads.encryptedNotes before launching, so
				// it is set when NoteEditorPage starts.
				EncryptedPayloads.encryptedNotes = JsonUtils.getString(favoriteJson, "url");
				ActivityLauncher.newActivity(getActivity(), NoteEditorPage.class);
			} else {
				final InputDialog dialog = new InputDialog();
				{
					// 笔记密码弹窗
					dialog.setStyle(4);
					dialog.setTitle("此笔记设置了笔记密码");
					dialog.setMessage("请输入正确的密码");
					dialog.setConfirmText("进入");
					dialog.setNeutralText("忘记密码");
					dialog.setCancelText("取消");
				}
				dialog.show();
				dialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
					@Override
					public boolean dispatch(String text) {
						// Empty input only warns. Input equal to the note's password opens the
						// editor the same way as the unprotected path, and anything else shows
						// 密码错误.
						if (StringUtils.isEqual(dialog.getInputText(),"")) {
							ToastUtils.showWarning("密码为空",2000   );
						} else {
							if (StringUtils.isEqual(dialog.getInputText(),JsonUtils.getString(noteJson,"password"))) {
								EncryptedPayloads.encryptedNotes = JsonUtils.getString(favoriteJson, "url");
								ActivityLauncher.newActivity(getActivity(), NoteEditorPage.class);
							} else {
								ToastUtils.showError("密码错误",2000   );
							}
						}
						return false;
					}
				});
				dialog.setOnNeutralListener(new InputDialog.OnNeutralListener() {
					@Override
					public boolean dispatch(String text) {
						// Forgot-password path: the same note path is stored first, then
						// FingerprintRecoverForm is launched instead of the editor.
						EncryptedPayloads.encryptedNotes = JsonUtils.getString(favoriteJson, "url");
						ActivityLauncher.newActivity(getActivity(), FingerprintRecoverForm.class);
						return false;
					}
				});
			}
		} else {
			ToastUtils.showError("该笔记不存在，已自动清除！",2000);
			// Deletes using the pre-deletion list, then re-lists so favoritePaths and the item
			// count shrink together. Removing the last favorite brings the placeholder back.
			FileIO.delete(FileListUtils.get(favoritePaths, position));
			favoritePaths = FileListUtils.toList(FileIO.listFiles(Storage.getRootPath() + "/狐狸笔记/数据/收藏/"));
			if (FileListUtils.size(favoritePaths) == 0) {
				emptyImage.setVisible(true);
				emptyLabel.setVisible(true);
				favoriteList.setItemCount(FileListUtils.size(favoritePaths));
			} else {
				emptyImage.setVisible(false);
				emptyLabel.setVisible(false);
				favoriteList.setItemCount(FileListUtils.size(favoritePaths));
			}
		}
	}

	/**
	 * Asks for confirmation before removing a favorite. Pressing 移出 deletes only the favorite file
	 * at position, never the note file it points to, then reloads at once.
	 */
	private boolean onItemLongPress(ViewItem vi, final int position) {
		ConfirmDialog dialog = new ConfirmDialog();
		{
			// 长按菜单
			dialog.setStyle(4);
			dialog.setTitle("将此笔记移出收藏");
			dialog.setMessage("是否移出收藏");
			dialog.setPositiveText("移出");
			dialog.setNegativeText("取消");
		}
		dialog.show();
		dialog.setOnPositiveListener(new ConfirmDialog.OnPositiveListener() {
			@Override
			public boolean dispatch() {
				FileIO.delete(FileListUtils.get(favoritePaths, position));
				favoritePaths = FileListUtils.toList(FileIO.listFiles(Storage.getRootPath() + "/狐狸笔记/数据/收藏/"));
				ToastUtils.showSuccess("移出收藏成功",2000);
				if (FileListUtils.size(favoritePaths) == 0) {
					emptyImage.setVisible(true);
					emptyLabel.setVisible(true);
					favoriteList.setItemCount(FileListUtils.size(favoritePaths));
				} else {
					emptyImage.setVisible(false);
					emptyLabel.setVisible(false);
					favoriteList.setItemCount(FileListUtils.size(favoritePaths));
				}
				return false;
			}
		});
		return false;
	}

	/**
	 * Same steps as the initial load in onStart. When the folder goes from one file to none, the
	 * count becomes 0 and the placeholder shows again.
	 */
	private void reloadFavorites() {
		// 刷新收藏页面
		favoritePaths = FileListUtils.toList(FileIO.listFiles(Storage.getRootPath() + "/狐狸笔记/数据/收藏/"));
		if (FileListUtils.size(favoritePaths) == 0) {
			emptyImage.setVisible(true);
			emptyLabel.setVisible(true);
			favoriteList.setItemCount(FileListUtils.size(favoritePaths));
		} else {
			emptyImage.setVisible(false);
			emptyLabel.setVisible(false);
			favoriteList.setItemCount(FileListUtils.size(favoritePaths));
		}
	}

}
