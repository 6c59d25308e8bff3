/*
 * Holds drawable resource ids for four bottom tabs (notes, categories, favorites and settings),
 * each as a plain and a selected pair, in public static fields that any code can read or reassign.
 */
package com.dradavik.foxnote;

/**
 * Drawables of the bottom-tab icons.
 */
public class AppIcons {

    public static int noteIcon = R.drawable.tab_note;
    public static int noteIconSelected = R.drawable.tab_note_selected;
    public static int categoryIcon = R.drawable.tab_category;
    public static int categoryIconSelected = R.drawable.tab_category_selected;
    public static int favoriteIcon = R.drawable.tab_favorite;
    public static int favoriteIconSelected = R.drawable.tab_favorite_selected;
    public static int settingsIcon = R.drawable.tab_settings;
    public static int settingsIconSelected = R.drawable.tab_settings_selected;

}
