/*
 * Shows a fingerprint recovery screen with an icon and two hint labels, then starts fingerprint
 * authentication each time the screen is entered or returned to. On success it reads
 * EncryptedPayloads.encryptedNotes through FileIO, decrypts that text with the key "FoxNote", and
 * parses the result as JSON. It then shows the JSON "password" value in a dialog that cannot be
 * dismissed by tapping outside it. The dialog's copy button hands that value to DataCache and
 * closes the screen. Failures and errors show a toast and switch to lock-screen authentication.
 */
package com.dradavik.foxnote;

import org.json.JSONObject;

import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.DataCache;
import framework.core.base.FileIO;
import framework.core.base.EncodingUtils;
import framework.core.base.JsonUtils;

import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.ToastUtils;

import fingerprint.auth.FingerprintController;

public class FingerprintRecoverForm extends HostActivity
{

    /**
     * One controller serves the screen for its whole life; onEnter and onReturn each call init on
     * it before authenticating.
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

        // All widgets are created before any is configured or nested: the icon and promptPanel go
        // inside contentPanel, and both labels go inside promptPanel.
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
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_recover);
        fingerprintIcon.setVisibility(1);
        contentPanel.addComponent(promptPanel);

        promptPanel.setWidth(-1);
        promptPanel.setHeight(-1);
        // promptPanel is the only child given a weight, so it takes whatever space contentPanel
        // has left after the icon.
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

        // The three callbacks are registered before init and authenticateWithFingerprint, so an
        // authentication result always has a handler to reach.
        fingerprintAuth.setSuccessCallback(new FingerprintController.SuccessCallback() {
            @Override
            public void dispatch()
            {
                onRecoverSuccess();
            }
        });

        fingerprintAuth.setFailedCallback(new FingerprintController.FailedCallback() {
            @Override
            public void dispatch()
            {
                onRecoverFailed();
            }
        });

        fingerprintAuth.setErrorCallback(new FingerprintController.ErrorCallback() {
            @Override
            public void dispatch()
            {
                onRecoverError();
            }
        });

        // The result code is set to RESULT_OK on entry, before authentication runs, so a caller
        // sees that result whether or not the fingerprint succeeds.
        ActivityLauncher.setResultCode(this, RESULT_OK);
        ActivityLauncher.setStatusBarLight(this, true);
        fingerprintAuth.init(this);
        fingerprintAuth.authenticateWithFingerprint();
    }

    /**
     * Builds the dialog on the successful-authentication path: stored file text, then decryption,
     * then JSON, then the password value.
     */
    private void onRecoverSuccess()
    {
        // 读取密码
        String jsonString = FileIO.getString(EncryptedPayloads.encryptedNotes, "UTF-8");
        // The decrypted text must be a JSON object with a "password" key for the dialog and the
        // copy action to show a value.
        String content = EncodingUtils.decrypt(jsonString, "FoxNote", "UTF-8");
        // Declared final so the anonymous click listener below can read the same parsed object
        // that the dialog message used.
        final JSONObject passwordJson = JsonUtils.parseObject(content);

        // 指纹识别成功
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setType(4);
        dialog.setCancelable(false); //点击空白处不关闭
        dialog.setTitle("密码找回成功");
        dialog.setMessage("密码: " + JsonUtils.getJsonString(passwordJson, "password"));
        dialog.setPositiveButton("复制");
        dialog.show();

        // The listener is attached after show(), and the dialog cannot be cancelled, so the copy
        // button is the way this dialog closes the screen.
        dialog.setOnPositiveClickListener(new ConfirmDialog.OnPositiveClickListener() {
            @Override
            public boolean dispatch()
            {
                // 拷贝密码到剪变板
                DataCache.storeData(FingerprintRecoverForm.this, JsonUtils.getJsonString(passwordJson, "password"));

                // 关闭页面
                finish();
                return false;
            }
        });
    }

    private void onRecoverFailed()
    {
        ToastUtils.showToast("失败", 2000);
        // After a rejected fingerprint, authentication moves to the device lock screen rather than
        // asking for another fingerprint.
        fingerprintAuth.authenticateWithLockScreen();
    }

    private void onRecoverError()
    {
        // An error takes the same lock-screen route as a failure; only the toast style differs.
        ToastUtils.showErrorToast("错误", 2000);
        fingerprintAuth.authenticateWithLockScreen();
    }

    @Override
    public void onReturn()
    {
        // Returning to the screen repeats the init-then-authenticate order from onEnter, which
        // starts a fresh fingerprint scan.
        fingerprintAuth.init(this);
        fingerprintAuth.authenticateWithFingerprint();
    }

}
