/*
 * Stand-in for the app framework's page: an Activity that calls onInit to build its layout, then
 * its set-up hooks; loadData each time it comes to the front, onReturn when it comes back after
 * another screen, and onPermissionResult with the answer to a permission request.
 */
package framework.core.base;

import android.app.Activity;
import android.os.Bundle;

import lib.ui.dialog.DialogHost;

public class HostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHost.init(this);
        onInit();
        onLoad();
        bindEvents();
        onEnter();
        onPageReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogHost.init(this);
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onReturn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onPermissionResult(requestCode, permissions, grantResults);
    }

    public void setLayout(ViewItem layout) {
        setContentView(layout.getView());
    }

    public void onInit() {
    }

    public void onLoad() {
    }

    public void bindEvents() {
    }

    public void onEnter() {
    }

    public void onPageReady() {
    }

    public void loadData() {
    }

    public void onReturn() {
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
