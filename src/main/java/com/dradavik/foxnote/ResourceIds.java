package com.dradavik.foxnote;

/**
 * Raw resource ids.
 */
public class ResourceIds {

    public static int imageResourceId1 = 2131165453;
    public static int imageResourceId2 = 2131165454;
    public static int imageResourceId3 = 2131165455;
    public static int imageResourceId4 = 2131165456;
    public static int imageResourceId5 = 2131165457;
    public static int imageResourceId6 = 2131165458;
    public static int imageResourceId7 = 2131165459;
    public static int imageResourceId8 = 2131165460;

}
