/*
 * Builds a header strip for a home screen: a full-size root layout holds a scrolling bar, which
 * holds one row with an icon on each side of a bold label. Everything is created, sized and nested
 * inside onInit. The parts are kept in public fields so the owning code can reach them after init.
 * No text and no listeners are set here.
 */
package com.dradavik.foxnote;

import android.content.Context;
import android.view.Gravity;

import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ScrollArea;
import framework.core.base.BaseComponent;
import framework.core.base.TextLabel;

public class HomeHeaderPage extends BaseComponent {
    // Layout
    public BoxLayout rootLayout;
    public ScrollArea headerBar;
    public FrameContainer headerRow;
    public ImageBox leftIcon;
    public TextLabel headerLabel;
    public ImageBox rightIcon;


    public HomeHeaderPage(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The root layout is assigned inline while it is installed, so every later call in this
        // method can use rootLayout. All these fields stay null until onInit has run.
        setLayout(rootLayout = new BoxLayout(context));

        // 创建组件
        headerBar = new ScrollArea(context);
        headerRow = new FrameContainer(context);
        leftIcon = new ImageBox(context);
        headerLabel = new TextLabel(context);
        rightIcon = new ImageBox(context);

        // 设置属性
        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.setGravity(Gravity.CENTER);

        // 添加组件
        rootLayout.addComponent(headerBar);
        headerBar.setLayoutWidth(-1);
        headerBar.setLayoutHeight(-2);
        headerBar.setScrollX(0);
        headerBar.setScrollY(20);
        // The child gap belongs to rootLayout but is set per child, so it only takes effect after
        // headerBar has been added to the root layout.
        rootLayout.setChildGap(headerBar, 4);
        headerBar.setBackgroundColor(-1);
        headerBar.addComponent(headerRow);
        headerRow.setLayoutWidth(-1);
        headerRow.setHeight(58);
        headerRow.addComponent(leftIcon);
        leftIcon.setWidth(32);
        leftIcon.setHeight(32);
        headerRow.setChildGap(leftIcon, 8);
        headerRow.setFillX(leftIcon, true);
        headerRow.setFillY(leftIcon, true);
        leftIcon.setImageResource(R.drawable.ic_header_left);
        // leftIcon, headerLabel and rightIcon get ids 1, 2 and 3, so each child of headerRow has
        // its own id.
        leftIcon.setId(1);
        headerRow.addComponent(headerLabel);
        headerRow.setRowStart(headerLabel, 1);
        headerRow.setColumnStart(headerLabel, 1);
        headerLabel.setBold(true);
        headerLabel.setTextSize(16);
        headerLabel.setId(2);
        headerLabel.setTextColor(-16777216);
        headerRow.setRowSpan(headerLabel, 3);
        headerRow.setColumnSpan(headerLabel, 1);
        // headerLabel gets its style, size, spans and gravity here but no text, so it shows
        // nothing until something sets its text through the public field.
        headerLabel.setGravity(8388627);
        headerRow.addComponent(rightIcon);
        rightIcon.setHeight(32);
        rightIcon.setWidth(14);
        headerRow.setFillX(rightIcon, true);
        headerRow.setAlignY(rightIcon, true);
        headerRow.setChildGap(rightIcon, 8);
        rightIcon.setImageResource(R.drawable.ic_header_right);
        rightIcon.setId(3);
    }

}
