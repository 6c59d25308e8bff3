/*
 * Builds a fixed component tree in onInit. rootLayout holds headerRow, and headerRow holds both
 * titleText and bodyRow, so the body is nested inside the header row rather than placed beside it
 * under rootLayout. bodyRow holds bannerImage and categoryList. All of these are public fields
 * that are assigned only when onInit runs.
 */
package com.dradavik.foxnote;

import android.content.Context;

import rn_477.rn_478.rn_479.rn_2173;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3237;
import rn_477.rn_478.rn_479.rn_4403;

public class MoveCategoryLayout extends rn_3237 {
    public rn_3105 rootLayout;
    public rn_3119 headerRow;
    public rn_2173 titleText;
    public rn_3119 bodyRow;
    public rn_2265 bannerImage;
    public rn_4403 categoryList;

    public MoveCategoryLayout(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        setLayout(rootLayout = new rn_3105(context));
        headerRow = new rn_3119(context);
        titleText = new rn_2173(context);
        bodyRow = new rn_3119(context);
        bannerImage = new rn_2265(context);
        categoryList = new rn_4403(context);
        rootLayout.rn_2065(-1);
        rootLayout.rn_2069(-1);
        rootLayout.rn_1917(17);
        rootLayout.addComponent(headerRow);
        headerRow.rn_2065(-1);
        headerRow.rn_2069(-2);
        rootLayout.rn_3077(headerRow, 4);
        headerRow.rn_2130(-1);
        headerRow.addComponent(titleText);
        titleText.rn_2178(true);
        titleText.rn_2182(24);
        titleText.rn_2184(-16777216);
        // The label reads "Move to category", the same string NoteActionMenu sets on
        // moveCategoryText.
        titleText.rn_1911("移至分类");
        headerRow.rn_3077(titleText, 12);
        headerRow.rn_3120(titleText, true);
        headerRow.rn_3129(titleText, true);
        titleText.rn_2063(1);
        headerRow.rn_3123(titleText, true);
        headerRow.addComponent(bodyRow);
        bodyRow.rn_2065(-1);
        bodyRow.rn_2069(-2);
        // This 1 equals the number rn_2063 gave titleText above, and titleText is the only child
        // of headerRow numbered 1.
        headerRow.rn_3144(bodyRow, 1);
        bodyRow.addComponent(bannerImage);
        bodyRow.rn_3120(bannerImage, true);
        bannerImage.rn_2067(320);
        bannerImage.rn_2071(130);
        bannerImage.rn_2266(R.drawable.img_banner);
        bannerImage.rn_2063(2);
        bodyRow.addComponent(categoryList);
        // categoryList is the only rn_4403 in these files. It takes two false flags and a 0, then
        // -1 and 240 through the same rn_2065 and rn_2071 calls used on the other components.
        categoryList.rn_4389(false);
        categoryList.rn_4393(false);
        categoryList.rn_4395(0);
        categoryList.rn_2065(-1);
        categoryList.rn_2071(240);
    }
}
