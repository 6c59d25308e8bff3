/*
 * In onInit, initialises the CrashHandler singleton first, then passes this application and a
 * fixed package string to TDRLogcatReader.onContext.
 */
package com.dradavik.foxnote;

import rn_477.rn_478.rn_479.rn_3373;

import tdr.util.CrashHandler;
import tdr.util.TDRLogcatReader;

public class TiecodeDebugApplication extends rn_3373 {

    @Override
    public void onInit() {
        CrashHandler.getInstance().init();
        TDRLogcatReader.onContext(this, "com.tiecode.develop");

    }
}
