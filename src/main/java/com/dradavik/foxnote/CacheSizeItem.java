/*
 * Builds one row of components in onInit: rootLayout wraps spacer, spacer wraps contentRow, and
 * contentRow holds leftIcon, titleText, sizeText and rightIcon in that order. Every child is
 * created and stored in a public field before any of them is configured. Callers reach the pieces
 * through these fields, which are assigned only inside onInit. A child is always passed to
 * addComponent before any parent call that takes it as an argument, and edits should keep that
 * order.
 */
package com.dradavik.foxnote;

import android.content.Context;

import rn_477.rn_478.rn_479.rn_2173;
import rn_477.rn_478.rn_479.rn_2265;
import rn_477.rn_478.rn_479.rn_3105;
import rn_477.rn_478.rn_479.rn_3119;
import rn_477.rn_478.rn_479.rn_3178;
import rn_477.rn_478.rn_479.rn_3237;

public class CacheSizeItem extends rn_3237 {
    public rn_3105 rootLayout;
    public rn_3178 spacer;
    public rn_3119 contentRow;
    public rn_2265 leftIcon;
    public rn_2173 titleText;
    public rn_2173 sizeText;
    public rn_2265 rightIcon;

    public CacheSizeItem(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The field and the layout handed to setLayout are the same object, because the assignment
        // happens inside the call.
        setLayout(rootLayout = new rn_3105(context));
        spacer = new rn_3178(context);
        contentRow = new rn_3119(context);
        leftIcon = new rn_2265(context);
        titleText = new rn_2173(context);
        sizeText = new rn_2173(context);
        rightIcon = new rn_2265(context);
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
        spacer.addComponent(contentRow);
        contentRow.rn_2065(-1);
        contentRow.rn_2069(-2);
        contentRow.addComponent(leftIcon);
        leftIcon.rn_2067(40);
        leftIcon.rn_2071(40);
        contentRow.rn_3077(leftIcon, 8);
        contentRow.rn_3120(leftIcon, true);
        contentRow.rn_3129(leftIcon, true);
        leftIcon.rn_2266(R.drawable.ic_cache);
        // leftIcon, titleText and rightIcon get the numbers 1, 2 and 3 through rn_2063, and these
        // same values appear later as the second argument of contentRow's calls. For example,
        // sizeText's rn_3144 gets 2 (titleText's number) and both texts' rn_3135 gets 3
        // (rightIcon's number). Renumbering one component means updating those calls too.
        leftIcon.rn_2063(1);
        contentRow.addComponent(titleText);
        contentRow.rn_3138(titleText, 1);
        contentRow.rn_3153(titleText, 1);
        titleText.rn_2178(true);
        titleText.rn_2182(18);
        titleText.rn_2063(2);
        titleText.rn_2184(-16777216);
        contentRow.rn_3135(titleText, 3);
        titleText.rn_2071(25);
        contentRow.rn_3120(titleText, false);
        titleText.rn_1917(8388627);
        titleText.rn_2205(true);
        contentRow.rn_3086(titleText, 5);
        contentRow.addComponent(sizeText);
        contentRow.rn_3138(sizeText, 1);
        contentRow.rn_3144(sizeText, 2);
        sizeText.rn_2182(12);
        sizeText.rn_2184(-12434878);
        sizeText.rn_2178(true);
        contentRow.rn_3156(sizeText, 0);
        sizeText.rn_1917(8388627);
        // sizeText starts as "0.00MB". Unlike the other three children of contentRow, it gets no
        // rn_2063 number.
        sizeText.rn_1911("0.00MB");
        contentRow.rn_3135(sizeText, 3);
        sizeText.rn_2205(true);
        contentRow.rn_3086(sizeText, 5);
        contentRow.addComponent(rightIcon);
        rightIcon.rn_2071(32);
        rightIcon.rn_2067(14);
        contentRow.rn_3120(rightIcon, true);
        contentRow.rn_3132(rightIcon, true);
        contentRow.rn_3077(rightIcon, 8);
        rightIcon.rn_2266(R.drawable.ic_arrow_right);
        rightIcon.rn_2063(3);
    }
}
