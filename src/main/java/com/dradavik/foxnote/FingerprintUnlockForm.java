/*
 * Fingerprint gate for the app's entry: it builds the same icon-and-hints layout as the recovery
 * screen and starts fingerprint authentication on entry and on return. On success it reads the
 * "password" preference, shows it in a non-cancellable dialog, and the copy button hands it to
 * DataCache, opens MainPage and closes this screen. Failure or error shows a toast and falls back
 * to lock-screen authentication. Pressing back reopens LaunchPage instead of returning to the
 * previous screen.
 */
package com.dradavik.foxnote;

import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.DataCache;
import framework.core.base.Prefs;

import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.ToastUtils;

import fingerprint.auth.FingerprintController;

// 这是指纹用于解密首页

public class FingerprintUnlockForm extends HostActivity
{

    /**
     * A single controller is kept for the screen; onEnter and onReturn both call init before
     * starting a scan.
     */
    public FingerprintController fingerprintAuth = new FingerprintController();

    public BoxLayout rootLayout;
    public FrameContainer contentPanel;
    public ImageBox fingerprintIcon;
    public FrameContainer promptPanel;
    public TextLabel primaryHint;
    public TextLabel secondaryHint;

    @Override
    public void onInit()
    {
        // 设置主布局
        setLayout(rootLayout = new BoxLayout(this));

        contentPanel = new FrameContainer(this);
        fingerprintIcon = new ImageBox(this);
        promptPanel = new FrameContainer(this);
        primaryHint = new TextLabel(this);
        secondaryHint = new TextLabel(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentPanel);

        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        contentPanel.setAlignment(-1);
        contentPanel.addComponent(fingerprintIcon);

        contentPanel.setChildExpand(fingerprintIcon, true);

        fingerprintIcon.setMinWidth(120);
        fingerprintIcon.setMinHeight(120);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_unlock);
        fingerprintIcon.setVisibility(1);
        contentPanel.addComponent(promptPanel);

        promptPanel.setWidth(-1);
        promptPanel.setHeight(-1);
        // promptPanel is the only weighted child, so it fills the space contentPanel has left
        // below the icon.
        contentPanel.setWeight(promptPanel, 1);
        contentPanel.setGravity(promptPanel, 4);
        promptPanel.addComponent(primaryHint);

        promptPanel.setChildExpand(primaryHint, true);

        primaryHint.setText("指纹识别找回密码");
        primaryHint.setBold(true);
        primaryHint.setTextSize(25);
        primaryHint.setTextColor(-15592942);
        primaryHint.setVisibility(1);
        promptPanel.addComponent(secondaryHint);

        promptPanel.setChildExpand(secondaryHint, true);
        promptPanel.setSpacing(secondaryHint, 1);

        secondaryHint.setText("请将手指指纹放在指纹识别处");
        secondaryHint.setTextSize(18);
        secondaryHint.setTextColor(-12171706);
    }

    @Override
    public void onEnter()
    {

        // Callbacks are set before init and authenticateWithFingerprint, so a result from the
        // first scan is already routed to these handlers.
        fingerprintAuth.setSuccessCallback(new FingerprintController.SuccessCallback() {
            @Override
            public void dispatch()
            {
                onUnlockSuccess();
            }
        });

        fingerprintAuth.setFailedCallback(new FingerprintController.FailedCallback() {
            @Override
            public void dispatch()
            {
                onUnlockFailed();
            }
        });

        fingerprintAuth.setErrorCallback(new FingerprintController.ErrorCallback() {
            @Override
            public void dispatch()
            {
                onUnlockError();
            }
        });

        // RESULT_OK is set on entry, before any authentication outcome is known.
        ActivityLauncher.setResultCode(this, RESULT_OK);
        ActivityLauncher.setStatusBarLight(this, true);
        fingerprintAuth.init(this);
        fingerprintAuth.authenticateWithFingerprint();
    }

    private void onUnlockSuccess()
    {
        // 指纹识别成功
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setType(4);
        dialog.setCancelable(false); //点击空白处不关闭
        dialog.setTitle("密码找回成功");
        // The empty-string default means that, with no stored "password" preference, the dialog
        // shows the label with nothing after it.
        dialog.setMessage("密码: " + Prefs.getString("password", ""));
        dialog.setPositiveButton("复制");
        dialog.show();

        // The dialog cannot be cancelled, so this button is how the user leaves it and continues
        // to MainPage.
        dialog.setOnPositiveClickListener(new ConfirmDialog.OnPositiveClickListener() {
            @Override
            public boolean dispatch()
            {
                // 拷贝密码到剪变板
                DataCache.storeData(FingerprintUnlockForm.this, Prefs.getString("password", ""));

                // 进入主页并关闭当前页面
                ActivityLauncher.newActivity(FingerprintUnlockForm.this, MainPage.class);
                finish();
                return false;
            }
        });
    }

    private void onUnlockFailed()
    {
        ToastUtils.showToast("失败", 2000);
        // A rejected fingerprint switches to device lock-screen authentication instead of retrying
        // the fingerprint.
        fingerprintAuth.authenticateWithLockScreen();
    }

    private void onUnlockError()
    {
        // An error goes to the same lock-screen fallback as a failure, with an error-style toast.
        ToastUtils.showErrorToast("错误", 2000);
        fingerprintAuth.authenticateWithLockScreen();
    }

    @Override
    public void onReturn()
    {
        // Coming back to this screen repeats onEnter's init-then-authenticate order to start a new
        // scan.
        fingerprintAuth.init(this);
        fingerprintAuth.authenticateWithFingerprint();
    }

    /**
     * super.onBackPressed() is not called, so back always restarts the launch flow by opening
     * LaunchPage and closing this screen.
     */
    @Override
    public void onBackPressed()
    {
        // 重新启动程序启动页面
        ActivityLauncher.newActivity(this, LaunchPage.class);
        finish();
    }

}
