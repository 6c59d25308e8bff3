/*
 * Runs the start menu: onInit builds a clickable banner area above a list, and rn_3455 wires the
 * list's row factory, its item click handler and the banner click, then sets the row count from
 * menuItems. Each row is a MenuItemView titled from menuItems at its index and given the shared
 * itemIcon. Tapping the banner opens a web page through rn_3376.rn_3441, and tapping a row leads
 * to showContentDialog, which builds a dialog for position 0.
 */
package com.dradavik.foxnote;

import java.util.ArrayList;

import org.json.JSONObject;

import rn_477.rn_478.rn_479.rn_2058;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3178;
import rn_477.rn_478.rn_479.rn_3237;
import rn_477.rn_478.rn_479.rn_3376;
import rn_477.rn_478.rn_479.rn_3453;
import rn_477.rn_478.rn_479.rn_4359;
import rn_477.rn_478.rn_479.rn_4376;
import rn_477.rn_478.rn_479.rn_4403;
import rn_477.rn_478.rn_479.rn_4769;
import rn_477.rn_478.rn_479.rn_4990;
import rn_477.rn_478.rn_479.rn_5038;

import rn_517.rn_518.rn_519.rn_1185;
import rn_517.rn_518.rn_519.rn_1411;

public class MenuPage extends rn_3453 {
	public rn_3105 rootLayout;
	public rn_3119 contentLayout;
	public rn_3119 chatPanel;
	public rn_3178 inputArea;
	public rn_3119 bottomBar;
	public rn_2265 logoView;
	public rn_4403 menuList;
	/**
	 * Row titles in display order; the list's size becomes the row count in rn_3455, and its
	 * single entry corresponds to case 0 in showContentDialog.
	 */
	public ArrayList<String> menuItems = rn_1185.rn_1187(new String[] {"基础TTS"});
	public int itemIcon = R.drawable.rn_6277;

	@Override
	public void onInit() {
		setLayout(rootLayout = new rn_3105(this));
		contentLayout = new rn_3119(this);
		chatPanel = new rn_3119(this);
		inputArea = new rn_3178(this);
		bottomBar = new rn_3119(this);
		logoView = new rn_2265(this);
		menuList = new rn_4403(this);

		rootLayout.rn_2065(-1);
		rootLayout.rn_2069(-1);
		rootLayout.addComponent(contentLayout);
		contentLayout.rn_2065(-1);
		contentLayout.rn_2069(-1);
		contentLayout.rn_2130(-526345);
		contentLayout.addComponent(chatPanel);
		chatPanel.rn_2065(-1);
		chatPanel.rn_2069(-2);
		chatPanel.rn_2130(-1);
		chatPanel.rn_2063(1);
		chatPanel.addComponent(inputArea);
		inputArea.rn_2065(-1);
		inputArea.rn_2071(180);
		chatPanel.rn_3077(inputArea, 8);
		inputArea.rn_3181(0);
		inputArea.rn_3179(20);
		inputArea.addComponent(bottomBar);
		bottomBar.rn_2065(-1);
		bottomBar.rn_2069(-1);
		bottomBar.rn_2130(-15432210);
		bottomBar.addComponent(logoView);
		logoView.rn_2065(-1);
		logoView.rn_2069(-1);
		logoView.rn_2266(R.drawable.rn_6314);
		contentLayout.addComponent(menuList);
		contentLayout.rn_3144(menuList, 1);
		menuList.rn_4389(false);
		menuList.rn_4393(false);
		menuList.rn_4395(0);
	}

	@Override
	public void rn_3455() {
		menuList.rn_4411_s(new rn_4403.rn_4411_r() {
			@Override
			public rn_3237 dispatch(int index, rn_3237 convertView) {
				return createMenuItem(index, convertView);
			}
		});
		menuList.rn_4379_s(new rn_4376.rn_4379_r() {
			@Override
			public void dispatch(rn_2058 currentComponent, int position) {
				showContentDialog(currentComponent, position);
			}
		});
		inputArea.rn_2145(true);
		inputArea.rn_2157_s(new rn_2058.rn_2157_r() {
			@Override
			public void dispatch() {
				openHomepage();
			}
		});
		rn_3376.rn_3386(this, -1);
		rn_3376.rn_3390(this, true);
		menuList.rn_4409(rn_1185.rn_1151(this.menuItems));
	}

	private rn_3237 createMenuItem(int index, rn_3237 convertView) {
		MenuItemView menuItem = new MenuItemView(this);
		menuItem.titleLabel.rn_1911(rn_1185.rn_1189(menuItems, index));
		menuItem.iconView.rn_2266(itemIcon);

		return menuItem;
	}

	private void openHomepage() {
		rn_3376.rn_3441(this, "https://pd.qq.com/s/example?businessType=9");
	}

	/**
	 * Only position 0 is handled; any other index leaves the switch without building a dialog. The
	 * dialog is declared final because the listener created inside refers to it.
	 */
	private void showContentDialog(rn_2058 currentComponent, final int index) {
		switch (index) {
			case 0:
				final rn_4359 dialog = new rn_4359(this);
				dialog.rn_4374_s(new rn_4359.rn_4374_r() {
					@Override
					public void dispatch(boolean isConfirm) {
						// isConfirm is never read, so the listener does the same work for either
						// value.
						dialog.rn_4364(rn_1411.rn_1412);
						// Read the stored payload, decrypt it and speak the body that its "text" field holds or names
						String ecrypto = rn_4769.rn_4815(EncryptedPayloads.encryptedNotes, "UTF-8");
						// Uses the same FoxNote and UTF-8 arguments that ChatPage.resetChat passes
						// to rn_5017 when saving.
						String decryptTxt = rn_4990.rn_5021(ecrypto,"FoxNote","UTF-8");
						JSONObject obj = rn_5038.rn_5039(decryptTxt);
						String text = rn_5038.rn_5054(obj,"text");
						// A text value naming an existing file is replaced by that file's contents
						// after rn_5021; any other value is passed to rn_4367 as it stands,
						// without rn_5021.
						dialog.rn_4367(rn_4769.exists(text) ? rn_4990.rn_5021(rn_4769.rn_4815(text, "UTF-8"), "FoxNote", "UTF-8") : text);
					};
				});
		}
	}
}
