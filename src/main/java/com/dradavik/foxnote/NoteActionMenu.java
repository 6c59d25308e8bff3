/*
 * Builds, in onInit, a header made of an icon, a title and a second text, above four menu entries
 * whose labels mean "Set password", "Move to category", "Move to favorites" and "Delete note".
 * rootLayout wraps spacer, spacer wraps headerRow, and headerRow holds headerContent and menuList,
 * which contains the four rows. All twenty components are created and stored in public fields
 * first, then configured and linked. Callers reach the rows and labels through these fields, which
 * are assigned only inside onInit.
 */
package com.dradavik.foxnote;

import android.content.Context;

import rn_477.rn_478.rn_479.rn_2173;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3178;
import rn_477.rn_478.rn_479.rn_3237;

public class NoteActionMenu extends rn_3237 {
    public rn_3105 rootLayout;
    public rn_3178 spacer;
    public rn_3119 headerRow;
    public rn_3119 headerContent;
    public rn_2265 headerIcon;
    public rn_2173 headerTitle;
    public rn_2173 headerSubtitle;
    public rn_3105 menuList;
    public rn_3105 setPasswordRow;
    public rn_2265 setPasswordIcon;
    public rn_2173 setPasswordText;
    public rn_3105 moveCategoryRow;
    public rn_2265 moveCategoryIcon;
    public rn_2173 moveCategoryText;
    public rn_3105 favoriteRow;
    public rn_2265 favoriteIcon;
    public rn_2173 favoriteText;
    public rn_3105 deleteRow;
    public rn_2265 deleteIcon;
    public rn_2173 deleteText;

    public NoteActionMenu(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        setLayout(rootLayout = new rn_3105(context));
        spacer = new rn_3178(context);
        headerRow = new rn_3119(context);
        headerContent = new rn_3119(context);
        headerIcon = new rn_2265(context);
        headerTitle = new rn_2173(context);
        headerSubtitle = new rn_2173(context);
        menuList = new rn_3105(context);
        setPasswordRow = new rn_3105(context);
        setPasswordIcon = new rn_2265(context);
        setPasswordText = new rn_2173(context);
        moveCategoryRow = new rn_3105(context);
        moveCategoryIcon = new rn_2265(context);
        moveCategoryText = new rn_2173(context);
        favoriteRow = new rn_3105(context);
        favoriteIcon = new rn_2265(context);
        favoriteText = new rn_2173(context);
        deleteRow = new rn_3105(context);
        deleteIcon = new rn_2265(context);
        deleteText = new rn_2173(context);
        rootLayout.rn_2065(-1);
        rootLayout.rn_2069(-1);
        rootLayout.rn_1917(17);
        rootLayout.addComponent(spacer);
        spacer.rn_2065(-1);
        spacer.rn_2069(-2);
        spacer.rn_3181(0);
        spacer.rn_3179(20);
        rootLayout.rn_3077(spacer, 4);
        spacer.rn_2130(-1);
        spacer.addComponent(headerRow);
        headerRow.rn_2065(-1);
        headerRow.rn_2069(-2);
        // From here to the subtitle, the calls repeat CacheSizeItem's contentRow setup, with
        // headerContent in contentRow's place. The differences are the extra headerRow level with
        // its rn_3077 of 8, headerContent's own rn_2063 number, headerIcon's rn_3123, 4 instead of
        // 3 in both rn_3135 calls, and -16777216 instead of -12434878 for the second text.
        headerRow.addComponent(headerContent);
        headerContent.rn_2065(-1);
        headerContent.rn_2069(-2);
        headerRow.rn_3077(headerContent, 8);
        // The number 1 is used twice, once per container. headerContent is 1 inside headerRow,
        // which matches headerRow.rn_3144(menuList, 1) below. headerIcon is also 1, but inside
        // headerContent, where it matches the rn_3138 and rn_3153 calls on the two texts.
        headerContent.rn_2063(1);
        headerContent.addComponent(headerIcon);
        headerIcon.rn_2067(40);
        headerIcon.rn_2071(40);
        headerContent.rn_3077(headerIcon, 8);
        headerContent.rn_3120(headerIcon, true);
        headerContent.rn_3129(headerIcon, true);
        headerIcon.rn_2266(R.drawable.ic_note_header);
        headerIcon.rn_2063(1);
        headerContent.rn_3123(headerIcon, true);
        headerContent.addComponent(headerTitle);
        headerContent.rn_3138(headerTitle, 1);
        headerContent.rn_3153(headerTitle, 1);
        headerTitle.rn_2178(true);
        headerTitle.rn_2182(18);
        headerTitle.rn_2063(2);
        headerTitle.rn_2184(-16777216);
        headerContent.rn_3135(headerTitle, 4);
        headerTitle.rn_2071(25);
        headerContent.rn_3120(headerTitle, false);
        headerTitle.rn_1917(8388627);
        headerContent.rn_3086(headerTitle, 5);
        headerTitle.rn_2205(true);
        headerContent.addComponent(headerSubtitle);
        headerContent.rn_3138(headerSubtitle, 1);
        headerContent.rn_3144(headerSubtitle, 2);
        headerSubtitle.rn_2182(12);
        headerSubtitle.rn_2184(-16777216);
        headerSubtitle.rn_2178(true);
        headerContent.rn_3156(headerSubtitle, 0);
        headerSubtitle.rn_1917(8388627);
        // headerSubtitle starts as "0.00MB", the same text as CacheSizeItem's sizeText.
        headerSubtitle.rn_1911("0.00MB");
        headerContent.rn_3135(headerSubtitle, 4);
        headerSubtitle.rn_2205(true);
        headerContent.rn_3086(headerSubtitle, 5);
        headerRow.addComponent(menuList);
        menuList.rn_2065(-1);
        // menuList gets 58 through rn_2071, while each of its rows gets 56, and it takes the
        // number 3 through rn_2063.
        menuList.rn_2071(58);
        menuList.rn_2130(-1);
        menuList.rn_2063(3);
        headerRow.rn_3144(menuList, 1);
        // All four rows below receive the same calls: -1 and 56 through rn_2065 and rn_2071, 1.0
        // through menuList.rn_3109, and 17 and true through rn_1917 and rn_3107. Each row also
        // gets a 28 by 28 icon and a text set with rn_2182(12), rn_2184(-15432210), rn_2178(true)
        // and rn_1917(17). Only the drawable and the label differ, so a new entry should copy a
        // whole block.
        menuList.addComponent(setPasswordRow);
        setPasswordRow.rn_2065(-1);
        setPasswordRow.rn_2071(56);
        menuList.rn_3109(setPasswordRow, 1.0);
        setPasswordRow.rn_1917(17);
        setPasswordRow.rn_3107(true);
        setPasswordRow.addComponent(setPasswordIcon);
        setPasswordIcon.rn_2067(28);
        setPasswordIcon.rn_2071(28);
        setPasswordIcon.rn_2266(R.drawable.ic_lock);
        setPasswordRow.addComponent(setPasswordText);
        setPasswordText.rn_2182(12);
        setPasswordText.rn_2184(-15432210);
        // The label reads "Set password".
        setPasswordText.rn_1911("设置密码");
        setPasswordText.rn_2178(true);
        setPasswordText.rn_1917(17);
        menuList.addComponent(moveCategoryRow);
        moveCategoryRow.rn_2065(-1);
        moveCategoryRow.rn_2071(56);
        menuList.rn_3109(moveCategoryRow, 1.0);
        moveCategoryRow.rn_1917(17);
        moveCategoryRow.rn_3107(true);
        moveCategoryRow.addComponent(moveCategoryIcon);
        moveCategoryIcon.rn_2067(28);
        moveCategoryIcon.rn_2071(28);
        moveCategoryIcon.rn_2266(R.drawable.ic_move_category);
        moveCategoryRow.addComponent(moveCategoryText);
        moveCategoryText.rn_2182(12);
        // The label reads "Move to category", matching MoveCategoryLayout's title. The calls here
        // come in a different order than in the other rows, but they set the same values.
        moveCategoryText.rn_1911("移至分类");
        moveCategoryText.rn_2178(true);
        moveCategoryText.rn_2184(-15432210);
        moveCategoryText.rn_1917(17);
        menuList.addComponent(favoriteRow);
        favoriteRow.rn_2065(-1);
        favoriteRow.rn_2071(56);
        menuList.rn_3109(favoriteRow, 1.0);
        favoriteRow.rn_1917(17);
        favoriteRow.rn_3107(true);
        favoriteRow.addComponent(favoriteIcon);
        favoriteIcon.rn_2067(28);
        favoriteIcon.rn_2071(28);
        favoriteIcon.rn_2266(R.drawable.ic_favorite);
        favoriteRow.addComponent(favoriteText);
        favoriteText.rn_2182(12);
        favoriteText.rn_2184(-15432210);
        favoriteText.rn_2178(true);
        // The label reads "Move to favorites".
        favoriteText.rn_1911("移至收藏");
        favoriteText.rn_1917(17);
        menuList.addComponent(deleteRow);
        deleteRow.rn_2065(-1);
        deleteRow.rn_2071(56);
        menuList.rn_3109(deleteRow, 1.0);
        deleteRow.rn_1917(17);
        deleteRow.rn_3107(true);
        deleteRow.addComponent(deleteIcon);
        deleteIcon.rn_2067(28);
        deleteIcon.rn_2071(28);
        deleteIcon.rn_2266(R.drawable.ic_delete);
        deleteRow.addComponent(deleteText);
        deleteText.rn_2182(12);
        deleteText.rn_2184(-15432210);
        deleteText.rn_2178(true);
        // The label reads "Delete note".
        deleteText.rn_1911("删除笔记");
        deleteText.rn_1917(17);
    }
}
