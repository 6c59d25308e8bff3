/*
 * Builds one menu-list row: a root layout holds a content layout whose row layout carries an icon,
 * a title label and a trailing arrow image, added in that order. MenuPage.createMenuItem
 * constructs it, then sets the title text and replaces the icon drawable through the public
 * fields.
 */
package com.dradavik.foxnote;

import android.content.Context;

import rn_477.rn_478.rn_479.rn_2173;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3178;
import rn_477.rn_478.rn_479.rn_3237;

public class MenuItemView extends rn_3237 {
	public rn_3105 rootLayout;
	public rn_3178 contentLayout;
	public rn_3119 rowLayout;
	public rn_2265 iconView;
	public rn_2173 titleLabel;
	public rn_2265 arrowView;

	public MenuItemView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		setLayout(rootLayout = new rn_3105(context));
		contentLayout = new rn_3178(context);
		rowLayout = new rn_3119(context);
		iconView = new rn_2265(context);
		titleLabel = new rn_2173(context);
		arrowView = new rn_2265(context);

		rootLayout.rn_2065(-1);
		rootLayout.rn_2069(-1);
		rootLayout.rn_1917(17);
		rootLayout.addComponent(contentLayout);
		contentLayout.rn_2065(-1);
		contentLayout.rn_2069(-2);
		contentLayout.rn_3181(0);
		contentLayout.rn_3179(20);
		rootLayout.rn_3077(contentLayout, 4);
		contentLayout.rn_2130(-1);
		contentLayout.addComponent(rowLayout);
		rowLayout.rn_2065(-1);
		rowLayout.rn_2071(58);
		rowLayout.addComponent(iconView);
		iconView.rn_2067(32);
		iconView.rn_2071(32);
		rowLayout.rn_3077(iconView, 8);
		rowLayout.rn_3120(iconView, true);
		rowLayout.rn_3129(iconView, true);
		// This drawable is only a default; MenuPage.createMenuItem replaces it with
		// MenuPage.itemIcon on every row it builds.
		iconView.rn_2266(R.drawable.rn_6289);
		iconView.rn_2063(1);
		rowLayout.addComponent(titleLabel);
		// The title takes 1 through rn_3138 and rn_3153 and 3 through rn_3135, the same values
		// that rn_2063 gives iconView and arrowView.
		rowLayout.rn_3138(titleLabel, 1);
		rowLayout.rn_3153(titleLabel, 1);
		titleLabel.rn_2178(true);
		titleLabel.rn_2182(16);
		titleLabel.rn_2063(2);
		titleLabel.rn_2184(-16777216);
		rowLayout.rn_3135(titleLabel, 3);
		rowLayout.rn_3156(titleLabel, 1);
		titleLabel.rn_1917(8388627);
		rowLayout.addComponent(arrowView);
		arrowView.rn_2071(32);
		arrowView.rn_2067(14);
		rowLayout.rn_3120(arrowView, true);
		rowLayout.rn_3132(arrowView, true);
		rowLayout.rn_3077(arrowView, 8);
		arrowView.rn_2266(R.drawable.rn_6290);
		arrowView.rn_2063(3);
	}
}
