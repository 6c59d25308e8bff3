package com.dradavik.foxnote;

/**
 * Raw resource ids of the bottom-tab icons (pinned in res/values/public.xml).
 */
public class AppIcons {

    public static int noteIcon = 2131165453;
    public static int noteIconSelected = 2131165454;
    public static int categoryIcon = 2131165455;
    public static int categoryIconSelected = 2131165456;
    public static int favoriteIcon = 2131165457;
    public static int favoriteIconSelected = 2131165458;
    public static int settingsIcon = 2131165459;
    public static int settingsIconSelected = 2131165460;

}
