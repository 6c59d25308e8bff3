/*
 * Builds the settings page: a rounded banner card at the top and, below it, a menu list with one
 * HomeHeaderPage row per entry in menuItems. onInit builds the views; bindEvents wires the row
 * factory, row clicks and banner click, and sets the row count. Row position is the shared key:
 * menuItems, the itemIcon fields, createMenuItem and onMenuClick all use the same indices 0 to 6.
 * A row click opens a link or an activity, runs a home-password flow kept in Prefs under the key
 * "password", or deletes all app data and asks the host activity to reload its lists.
 */
package com.dradavik.foxnote;

import android.content.Context;

import java.util.ArrayList;

import textkit.common.strings.StringUtils;

import framework.core.base.ViewItem;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.ScrollArea;
import framework.core.base.BaseComponent;
import framework.core.base.ActivityLauncher;
import framework.core.base.ItemClickHandler;
import framework.core.base.ItemList;
import framework.core.base.DataCache;
import framework.core.base.Storage;
import framework.core.base.FileIO;
import framework.core.base.Prefs;

import toolkit.util.common.FileListUtils;

import lib.ui.dialog.ConfirmDialog;
import lib.ui.dialog.InputDialog;
import lib.ui.dialog.ToastUtils;

public class SettingsPage extends BaseComponent {

    public BoxLayout rootLayout;
    public FrameContainer contentPanel;
    public FrameContainer cardPanel;
    public ScrollArea bannerScroll;
    public FrameContainer bannerBackground;
    public ImageBox bannerImage;
    public ItemList menuList;

    /**
     * Row labels in display order: official channel, smart assistant, home password, about us,
     * sponsor us, feedback, clear data. The size of this list sets the row count, so a new entry
     * also needs an icon field, a branch in createMenuItem and a branch in onMenuClick.
     */
    public ArrayList<String> menuItems = FileListUtils.asList(new String[]{
        "官方频道",
        "智能助手",
        "首页密码",
        "关于我们",
        "赞助我们",
        "反馈我们",
        "数据清空"
    });

    /**
     * Icon resource for each row, numbered by row position in menuItems.
     */
    public int itemIcon0 = R.drawable.icon_channel;
    public int itemIcon1 = R.drawable.icon_assistant;
    public int itemIcon2 = R.drawable.icon_password;
    public int itemIcon3 = R.drawable.icon_about;
    public int itemIcon4 = R.drawable.icon_sponsor;
    public int itemIcon5 = R.drawable.icon_feedback;
    public int itemIcon6 = R.drawable.icon_clear_data;

    public SettingsPage(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The view tree is rootLayout, then contentPanel, which holds the banner card and the menu
        // list placed below it.
        setLayout(rootLayout = new BoxLayout(context));
        contentPanel = new FrameContainer(context);
        cardPanel = new FrameContainer(context);
        bannerScroll = new ScrollArea(context);
        bannerBackground = new FrameContainer(context);
        bannerImage = new ImageBox(context);
        menuList = new ItemList(context);

        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentPanel);
        
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        contentPanel.setBackgroundColor(-526345);
        contentPanel.addComponent(cardPanel);
        
        cardPanel.setWidth(-1);
        cardPanel.setHeight(-2);
        cardPanel.setBackgroundColor(-1);
        // setBelow in onInit places the menu list using this id, so the two values must match.
        cardPanel.setId(1);
        cardPanel.addComponent(bannerScroll);
        bannerScroll.setWidth(-1);
        // The banner is 180 dp tall with an 8 margin, corner radius 20 and no elevation; the image
        // fills a background box set to -15432210, the same value MainPage uses to highlight a
        // tab.
        bannerScroll.setHeightDp(180);
        cardPanel.setChildMargin(bannerScroll, 8);
        bannerScroll.setCardElevation(0);
        bannerScroll.setCornerRadius(20);
        bannerScroll.addComponent(bannerBackground);
        bannerBackground.setWidth(-1);
        bannerBackground.setHeight(-1);
        bannerBackground.setBackgroundColor(-15432210);
        bannerBackground.addComponent(bannerImage);
        bannerImage.setWidth(-1);
        bannerImage.setHeight(-1);
        bannerImage.setImage(R.drawable.settings_banner);
        
        contentPanel.addComponent(menuList);
        // place the menu below the card (id 1)
        contentPanel.setBelow(menuList, 1);
        menuList.setScrollBarEnabled(false);
        menuList.setOverScrollEnabled(false);
        menuList.setDividerHeight(0);
    }

    @Override
    public void bindEvents() {
        // The list asks the provider for each row by position, passed as section.
        menuList.setItemViewProvider(new ItemList.ItemViewProvider() {
            @Override
            public BaseComponent dispatch(int section, BaseComponent convertView) {
                return createMenuItem(section, convertView);
            }
        });
        menuList.setOnItemClick(new ItemClickHandler.ItemClickListener() {
            @Override
            public void dispatch(ViewItem item, int pos) {
                onMenuClick(item, pos);
            }
        });

        bannerScroll.setClickable(true);
        bannerScroll.setOnClick(new ViewItem.ClickListener() {
            @Override
            public void dispatch() {
                openSupportLink();
            }
        });

        // The row count comes from menuItems, which has 7 entries here; createMenuItem and
        // onMenuClick have branches only for indices 0 to 6.
        menuList.setItemCount(FileListUtils.size(menuItems));
    }
    /**
     * Builds a new HomeHeaderPage for each request. The header text comes from menuItems at the
     * row position, and the icon comes from the itemIcon field with the same number. For example,
     * section 4 gets the label for sponsoring and itemIcon4.
     */
    private BaseComponent createMenuItem(int section, BaseComponent convertView) {
    
        HomeHeaderPage view;
    
        view = new HomeHeaderPage(this.context);
        view.headerLabel.setText(FileListUtils.get(menuItems, section));

        if (section == 0) { 
           view.leftIcon.setImage(itemIcon0);
        } else if (section == 1) { 
           view.leftIcon.setImage(itemIcon1);
        } else if (section == 2) { 
           view.leftIcon.setImage(itemIcon2);
        } else if (section == 3) { 
           view.leftIcon.setImage(itemIcon3);
        } else if (section == 4) { 
           view.leftIcon.setImage(itemIcon4);
        } else if (section == 5) { 
           view.leftIcon.setImage(itemIcon5);
        } else if (section == 6) { 
           view.leftIcon.setImage(itemIcon6);
        }

        return view;
    }
    
    /**
     * Dispatches on row position in menuItems order. Rows 0, 3, 4 and 5 open external addresses,
     * row 1 starts ChatPage, row 2 runs the password flow and row 6 asks before deleting all data.
     */
    private void onMenuClick(ViewItem item, int index) {
    
    if(index == 0) {
        ActivityLauncher.openUrl(this.getActivity(), "https://channel.example/official");
    } else if(index==1) {
        ActivityLauncher.newActivity(this.getActivity(), ChatPage.class);
    } else if(index == 2) {
        // An empty stored value, which is also the default when the key is missing, counts as
        // having no password and shows the set dialog; any other value shows the change dialog.
        if(StringUtils.isEqual(Prefs.getString("password", ""), "")){
            //没有密码
            //引入对话框
            InputDialog setPasswordDialog = new InputDialog();
            setPasswordDialog.setStyle(4);
            setPasswordDialog.setTitle("设置首页密码");
            setPasswordDialog.setMessage("请输入要设置的密码");
            setPasswordDialog.setConfirmText("设置密码");
            setPasswordDialog.setCancelText("取消");
            setPasswordDialog.show();
            // The listener reads the text from the captured dialog rather than its argument. Empty
            // text only shows a warning and stores nothing; any other text becomes the stored
            // password.
            setPasswordDialog.setOnConfirm(new InputDialog.ConfirmListener()  {
                @Override
                public boolean dispatch(String input) {
                    // 处理用户输入的内容
                    if(StringUtils.isEqual(setPasswordDialog.getInputText(),"")) {
                        ToastUtils.showWarning("密码为空",2000);
                    } else {
                        Prefs.putString("password", setPasswordDialog.getInputText());
                        ToastUtils.showSuccess("首页密码设置成功",2000);
                    }
                    return false;
                }
            });
        } else {
            //设置了密码
            InputDialog changePasswordDialog = new InputDialog();
            changePasswordDialog.setStyle(4);
            changePasswordDialog.setTitle("首页密码已被设置");
            changePasswordDialog.setMessage("请输入正确的密码来修改新密码");
            changePasswordDialog.setConfirmText("修改");
            changePasswordDialog.setNeutralText("忘记密码");
            changePasswordDialog.setCancelText("取消");
            changePasswordDialog.show();
            // The typed text must equal the stored password before a third dialog for the new one
            // opens. Empty text warns, and a mismatch shows an error and changes nothing.
            changePasswordDialog.setOnConfirm(new InputDialog.ConfirmListener()  {
                @Override
                public boolean dispatch(String input) {
                    // 处理用户输入的内容
                    if(StringUtils.isEqual(changePasswordDialog.getInputText(),"")) {
                        ToastUtils.showWarning("密码为空",2000);
                    } else if(StringUtils.isEqual(changePasswordDialog.getInputText(), Prefs.getString("password", ""))) {
                        InputDialog newPasswordDialog = new InputDialog();
                        newPasswordDialog.setStyle(4);
                        newPasswordDialog.setTitle("为此笔记设置新笔记密码");
                        newPasswordDialog.setMessage("请输入要设置的新密码");
                        newPasswordDialog.setConfirmText("设置新密码");
                        newPasswordDialog.setCancelText("取消");
                        newPasswordDialog.show();
                        newPasswordDialog.setOnConfirm(new InputDialog.ConfirmListener()  {
                            @Override
                            public boolean dispatch(String newInput) {
                            // An empty new password stores the empty string, which the check at
                            // the top of this branch treats as no password, so the next tap on the
                            // row offers to set one again.
                            if(StringUtils.isEqual(newPasswordDialog.getInputText(),"")) {
                                Prefs.putString("password", "");
                                ToastUtils.showSuccess("密码已重置",2000);
                            } else {
                                Prefs.putString("password", newPasswordDialog.getInputText());
                                ToastUtils.showSuccess("首页密码设置成功",2000);
                            }
                            return false;
                        }
                    });
                    } else {
                        //密码错误
                        ToastUtils.showError("密码错误",2000);
                    }
                    return false;
                }
            });
            // The neutral button opens FingerprintUnlockForm without checking the typed text.
            changePasswordDialog.setOnNeutral(new InputDialog.NeutralListener()  {
                @Override
                public boolean dispatch(String neutralAction) {
                
                // 用户选择了中立按钮（忘记密码）
                    ActivityLauncher.newActivity(SettingsPage.this.getActivity(), FingerprintUnlockForm.class);
                    return false;
                }
            });
        }
    } else if(index == 3) {
        ActivityLauncher.openUrl(this.getActivity(), "https://profile.example/team");
    } else if(index == 4) {
        ActivityLauncher.openUrl(this.getActivity(), "https://sponsor.example/team");
    } else if(index == 5) {
        ActivityLauncher.openUrl(this.getActivity(), "https://survey.example/feedback");
    } else if(index == 6){
        
        // Nothing is deleted unless the positive button is pressed; cancelling leaves files and
        // DataCache untouched.
        ConfirmDialog confirmDialog=new ConfirmDialog();
        confirmDialog.setStyle(4);
        confirmDialog.setTitle("数据清空");
        confirmDialog.setMessage("是否清空所有数据？");
        confirmDialog.setPositiveText("清空");
        confirmDialog.setNegativeText("取消");
        confirmDialog.show();
        confirmDialog.setOnPositiveClick(new ConfirmDialog.PositiveClickListener()  {
            @Override
            public boolean dispatch() {
                // Deletes the app folder under the storage root, which holds the note, category
                // and favorite folders that MainPage.loadData lists, clears DataCache, and then
                // has the host reload those lists, so the tabs on screen show their empty states.
                FileIO.deleteDirectory(Storage.getRootPath()+"/狐狸笔记/");
                DataCache.clear();
                getHostActivity().loadData();
                return false;
            }
        });
    }
    }
    
    /**
     * The banner tap target; it opens the same address as menu row 0.
     */
    private void openSupportLink() {
        ActivityLauncher.openUrl(this.getActivity(), "https://channel.example/official");
    }
}
