/*
 * Builds one row of the category list: a white container holding a left icon, a bold name label
 * placed after it and a right-aligned arrow icon. CategoryListPage creates one of these for each
 * list position and writes the category name into nameLabel. The fields are public so that page
 * can reach the label. onInit must have run before the label is used.
 */
package com.dradavik.foxnote;

import android.content.Context;

import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ScrollArea;
import framework.core.base.BaseComponent;

public class CategoryItemView extends BaseComponent {

	/**
	 * CategoryListPage sets this label's text right after constructing the view, so onInit must
	 * have assigned it by then or that call would hit null.
	 */
	public TextLabel nameLabel;
	public FrameContainer rowLayout;
	public BoxLayout itemRoot;
	public ImageBox arrowIcon;
	public ScrollArea rowContainer;
	public ImageBox iconView;

	public CategoryItemView(Context ctx) {
		super(ctx);
	}

	@Override
	public void onInit() {
		// The root is installed first; every other widget hangs beneath it, so the rest of onInit
		// only attaches children to it.
		itemRoot = new BoxLayout(context);
		setLayout(itemRoot);

		
		rowContainer = new ScrollArea(context);
		rowLayout = new FrameContainer(context);
		iconView = new ImageBox(context);
		nameLabel = new TextLabel(context);
		arrowIcon = new ImageBox(context);

		
		
//布局-开始  

itemRoot.setWidth(-1);
itemRoot.setHeight(-1);
itemRoot.setGravity(0x11);

// The nesting is itemRoot, then rowContainer, then rowLayout, and rowLayout receives its three
// children in order: icon, name, then arrow.
itemRoot.addComponent(rowContainer);

rowContainer.setWidth(-1);
rowContainer.setHeight(-2);
rowContainer.setScrollX(0);
rowContainer.setScrollY(20);

itemRoot.setMargin(rowContainer, 4);

rowContainer.setBackgroundColor(0xffffffff);

rowContainer.addComponent(rowLayout);

rowLayout.setWidth(-1);
rowLayout.setMinHeight(58);

rowLayout.addComponent(iconView);

iconView.setMinWidth(32);
iconView.setMinHeight(32);



rowLayout.setMargin(iconView, 8);

rowLayout.setAlignCenterH(iconView, true);
rowLayout.setAlignLeft(iconView, true);

iconView.setImageResource(R.drawable.ic_category_item);
iconView.setStyle(1);

rowLayout.addComponent(nameLabel);

// The label is positioned relative to the icon added just before it, so this call depends on
// iconView already being in rowLayout.
rowLayout.setToRightOf(nameLabel, 1);
rowLayout.setPaddingLeft(nameLabel, 1);

nameLabel.setBold(true);
nameLabel.setTextSize(16);
nameLabel.setStyle(2);
nameLabel.setTextColor(0xff000000);

rowLayout.setMarginLeft(nameLabel, 3);

rowLayout.setPaddingRight(nameLabel, 1);
nameLabel.setGravity(0x800013);

rowLayout.addComponent(arrowIcon);

arrowIcon.setMinHeight(32);
arrowIcon.setMinWidth(14);



// The arrow is pinned by alignment to the right edge rather than by following the label, so a long
// name does not push it out of place.
rowLayout.setAlignCenterH(arrowIcon, true);
rowLayout.setAlignRight(arrowIcon, true);

rowLayout.setMargin(arrowIcon, 8);

arrowIcon.setImageResource(R.drawable.ic_category_arrow);
arrowIcon.setStyle(3);



//布局-结束  
		
		
	}

}
