/*
 * Splash screen: shows the logo and title, waits for one timer tick, then requests permissions.
 * When the result for request code 1 arrives, it creates the app's data folders under the storage
 * root. If no home password is stored in Prefs it goes straight to MainPage, and otherwise it
 * shows a password dialog first. checkHomePassword repeats that password gate as a separate entry
 * point.
 */
package com.dradavik.foxnote;

import textkit.common.strings.StringUtils;

import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.TextLabel;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.Storage;
import framework.core.base.FileIO;
import framework.core.base.Prefs;

import toolkit.util.common.LoopTimer;

import lib.ui.dialog.DialogHost;
import lib.ui.dialog.InputDialog;
import lib.ui.dialog.ToastUtils;

public class LaunchPage extends HostActivity {

	public BoxLayout rootLayout;
	public FrameContainer contentPanel;
	public ImageBox logoImage;
	public TextLabel titleLabel;

	/**
	 * Fires once, because its tick handler stops it before requesting permissions and so later
	 * intervals never run.
	 */
	public LoopTimer delayTimer = new LoopTimer();
	
	public int splashTheme = R.style.防白屏;

	@Override
	public void onInit() {
		rootLayout = new BoxLayout(this);
		setLayout(rootLayout);
		contentPanel = new FrameContainer(this);
		logoImage = new ImageBox(this);
		titleLabel = new TextLabel(this);
		{
			//LaunchPage
			rootLayout.setWidth(-1);
			rootLayout.setHeight(-1);
		}
		rootLayout.addComponent(contentPanel);
		{
			//启动画面
			contentPanel.setWidth(-1);
			contentPanel.setHeight(-1);
			contentPanel.setBackgroundColor(0xFF1485EE);
		}
		contentPanel.addComponent(logoImage);
		{
			//启动图标
			contentPanel.setChildCentered(logoImage,true);
			logoImage.setWidthDp(150);
			logoImage.setHeightDp(150);
			logoImage.setImageResource(R.drawable.app_logo);
			logoImage.setGravity(1);
		}
		contentPanel.addComponent(titleLabel);
		{
			//启动标题
			contentPanel.setChildCentered(titleLabel,true);
			contentPanel.setChildAlignment(titleLabel,1);
			contentPanel.setChildMargin(titleLabel,0);
			titleLabel.setBold(true);
			titleLabel.setText("FOXNOTE");
			titleLabel.setTextSize(40);
			titleLabel.setTextColor(0xFFFFFFFF);
			titleLabel.setGravity(2);
		}
	}

	@Override
	public void onLoad() {
		delayTimer.setOnTickListener(new LoopTimer.OnTickListener(){
			@Override
			public void dispatch() {
				delayTimer.stop();
				requestStoragePermission();
			}
		});
		ActivityLauncher.setFullScreen(this, true);
		// Set up before the timer starts, because the permission callback later shows InputDialog
		// and reads the stored password from Prefs.
		DialogHost.init(this);
		Prefs.init(this,"password");
		// The first tick comes after 1000 in the timer's units; the handler's stop() means only
		// that tick matters.
		delayTimer.start(1000L,1000L);
	}

	private void requestStoragePermission() {
		ActivityLauncher.requestPermissions(this, 1);
	}

	@Override
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handles only request code 1, the code requestStoragePermission sends. grantResults are
		// not read before the folders are created.
		if (requestCode == 1) {
			// Creates the six data folders, including the 收藏 folder that FavoritesPage lists.
			FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/笔记/");
			FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/源笔记/");
			FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/分类/");
			FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/收藏/");
			FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/配置/");
			FileIO.createDirectory(Storage.getRootPath() + "/狐狸笔记/数据/智能助手_历史对话/");
			// An absent or empty stored password (default "") skips the dialog. finish() closes
			// the splash, so going back from MainPage does not return here.
			if(StringUtils.isEqual(Prefs.getString("password",""),"")){
				ActivityLauncher.newActivity(this, MainPage.class);
				finish();
			}else{
				final InputDialog dialog = new InputDialog();
				{
					// 密码弹窗
					dialog.setStyle(4);
					dialog.setTitle("本应用设置了首页密码");
					dialog.setMessage("请输入正确的密码");
					dialog.setConfirmText("进入");
					dialog.setNeutralText("忘记密码");
					dialog.setCancelText("取消");

				}
				dialog.show();
				dialog.setOnConfirmListener(new InputDialog.OnConfirmListener(){
					@Override
					public boolean dispatch(String text) {
						// Empty input only warns. A match with the stored password opens MainPage
						// and closes the splash, and any other input shows 密码错误.
						if(StringUtils.isEqual(dialog.getInputText(),"")){
							ToastUtils.showWarning("密码为空",2000);
						}else{
							if(StringUtils.isEqual(dialog.getInputText(),Prefs.getString("password",""))){
								ActivityLauncher.newActivity(LaunchPage.this, MainPage.class);
								finish();
							}else{
								ToastUtils.showError("密码错误",2000);
							}
						}
						return false;
					}
				});
				dialog.setOnNeutralListener(new InputDialog.OnNeutralListener(){
					@Override
					public boolean dispatch(String text) {
						// Forgot-password path: opens FingerprintUnlockForm and closes the splash.
						ActivityLauncher.newActivity(LaunchPage.this, FingerprintUnlockForm.class);
						finish();
						return false;
					}
				});
			}
		}
	}

	/**
	 * Same password gate as in onPermissionResult, but it creates no folders. Its forgot-password
	 * path launches FingerprintUnlockForm without calling finish(), so LaunchPage is not closed on
	 * that path.
	 */
	public void checkHomePassword() {
		if(StringUtils.isEqual(Prefs.getString("password",""),"")){
			ActivityLauncher.newActivity(this, MainPage.class);
			finish();
		}else{
			final InputDialog dialog = new InputDialog();
			{
				// 密码弹窗
				dialog.setStyle(4);
				dialog.setTitle("本应用设置了首页密码");
				dialog.setMessage("请输入正确的密码");
				dialog.setConfirmText("进入");
				dialog.setNeutralText("忘记密码");
				dialog.setCancelText("取消");
			}
			dialog.show();
			dialog.setOnConfirmListener(new InputDialog.OnConfirmListener(){
				@Override
				public boolean dispatch(String text) {
					if(StringUtils.isEqual(dialog.getInputText(),"")){
						ToastUtils.showWarning("密码为空",2000);
					}else{
						if(StringUtils.isEqual(dialog.getInputText(),Prefs.getString("password",""))){
							ActivityLauncher.newActivity(LaunchPage.this, MainPage.class);
							finish();
						}else{
							ToastUtils.showError("密码错误",2000);
						}
					}
					return false;
				}
			});
			dialog.setOnNeutralListener(new InputDialog.OnNeutralListener(){
				@Override
				public boolean dispatch(String text) {
					ActivityLauncher.newActivity(LaunchPage.this, FingerprintUnlockForm.class);
					return false;
				}
			});
		}
	}
	
}
