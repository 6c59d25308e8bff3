/*
 * Builds the home screen: a full-size content panel with a four-button toolbar pinned to its
 * bottom and a TabBar above it holding the note, category, favorite and settings pages. onInit
 * creates every view and the four page objects. bindEvents wires the toolbar clicks and the
 * page-selected listener, adds the pages to the TabBar as indices 0 to 3 and opens page 0.
 * loadData fills the first three pages with file names read from their data folders, and
 * SettingsPage calls it again after wiping data. The page index is the key shared by addPage
 * order, the four select*Tab helpers and selectTab, so all of them must stay in step.
 */
package com.dradavik.foxnote;

import framework.core.base.ViewItem;
import framework.core.base.TextLabel;
import framework.core.base.ImageBox;
import framework.core.base.BoxLayout;
import framework.core.base.FrameContainer;
import framework.core.base.TabBar;
import framework.core.base.ActivityLauncher;
import framework.core.base.HostActivity;
import framework.core.base.Storage;
import framework.core.base.FileIO;

import toolkit.util.common.FileListUtils;

public class MainPage extends HostActivity {

    // 嵌入的首页组件
    public NoteListView noteTab;
    /**
     * These page objects are also written directly by loadData, which sets their file lists,
     * empty-state views and list item counts through public fields.
     */
    public CategoryListPage categoryTab;
    public FavoritesPage favoriteTab;
    public SettingsPage settingsTab;

    public BoxLayout rootLayout;
    public FrameContainer contentPanel;
    public BoxLayout toolbarPanel;
    public BoxLayout noteButton;
    public ImageBox noteIcon;
    public TextLabel noteLabel;
    public BoxLayout categoryButton;
    public ImageBox categoryIcon;
    public TextLabel categoryLabel;
    public BoxLayout favoriteButton;
    public ImageBox favoriteIcon;
    public TextLabel favoriteLabel;
    public BoxLayout settingsButton;
    public ImageBox settingsIcon;
    public TextLabel settingsLabel;
    /**
     * Holds the four pages; the selected page index is the only value that decides which toolbar
     * button selectTab highlights.
     */
    public TabBar tabBar;

    @Override
    public void onInit() {
        //初始化首页
        noteTab=new NoteListView(this);
        categoryTab = new CategoryListPage(this);
        favoriteTab = new FavoritesPage(this);
        settingsTab = new SettingsPage(this);
        // setLayout receives rootLayout as it is assigned; every other view hangs off rootLayout
        // and then contentPanel.
        setLayout(rootLayout = new BoxLayout(this));
        contentPanel = new FrameContainer(this);
        toolbarPanel = new BoxLayout(this);
        noteButton = new BoxLayout(this);
        noteIcon = new ImageBox(this);
        noteLabel = new TextLabel(this);
        categoryButton = new BoxLayout(this);
        categoryIcon = new ImageBox(this);
        categoryLabel = new TextLabel(this);
        favoriteButton = new BoxLayout(this);
        favoriteIcon = new ImageBox(this);
        favoriteLabel = new TextLabel(this);
        settingsButton = new BoxLayout(this);
        settingsIcon = new ImageBox(this);
        settingsLabel = new TextLabel(this);
        tabBar = new TabBar(this);

        
        // The view tree is rootLayout, then contentPanel, which holds two children placed relative
        // to each other: the toolbar and the TabBar.
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentPanel);
        
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        contentPanel.setBackgroundColor(-526345);
        contentPanel.addComponent(toolbarPanel);
        
        toolbarPanel.setWidth(-1);
        toolbarPanel.setHeight(-2);
        // Pins the toolbar to the bottom edge of contentPanel, centred horizontally.
        contentPanel.setAlignParentBottom(toolbarPanel, true);
        contentPanel.setCenterHorizontal(toolbarPanel, true);
        toolbarPanel.setBackgroundColor(-1);
        // setAbove at the end of onInit refers to this id, so changing it means changing that call
        // too.
        toolbarPanel.setId(1);
        toolbarPanel.addComponent(noteButton);
        noteButton.setWidth(-1);
        noteButton.setHeightDp(56);
        // Each of the four buttons gets the same weight of 1.0, and each is a vertical box holding
        // a 28 dp icon over a 12-size bold label.
        toolbarPanel.setChildWeight(noteButton, 1.0);
        noteButton.setGravity(17);
        noteButton.setVertical(true);
        noteButton.addComponent(noteIcon);
        noteIcon.setWidthDp(28);
        noteIcon.setHeightDp(28);
        noteButton.addComponent(noteLabel);
        noteLabel.setTextSize(12);
        // The note label starts at -15432210 while the other three start at -16777216, which is
        // what selectTab(0) sets, because the notes page is shown first.
        noteLabel.setTextColor(-15432210);
        noteLabel.setText("笔记");
        noteLabel.setBold(true);
        noteLabel.setGravity(17);
        toolbarPanel.addComponent(categoryButton);
        categoryButton.setWidth(-1);
        categoryButton.setHeightDp(56);
        toolbarPanel.setChildWeight(categoryButton, 1.0);
        categoryButton.setGravity(17);
        categoryButton.setVertical(true);
        categoryButton.addComponent(categoryIcon);
        categoryIcon.setWidthDp(28);
        categoryIcon.setHeightDp(28);
        categoryButton.addComponent(categoryLabel);
        categoryLabel.setTextSize(12);
        categoryLabel.setText("分类");
        categoryLabel.setBold(true);
        categoryLabel.setTextColor(-16777216);
        categoryLabel.setGravity(17);
        toolbarPanel.addComponent(favoriteButton);
        favoriteButton.setWidth(-1);
        favoriteButton.setHeightDp(56);
        toolbarPanel.setChildWeight(favoriteButton, 1.0);
        favoriteButton.setGravity(17);
        favoriteButton.setVertical(true);
        favoriteButton.addComponent(favoriteIcon);
        favoriteIcon.setWidthDp(28);
        favoriteIcon.setHeightDp(28);
        favoriteButton.addComponent(favoriteLabel);
        favoriteLabel.setTextSize(12);
        favoriteLabel.setTextColor(-16777216);
        favoriteLabel.setBold(true);
        favoriteLabel.setText("收藏");
        favoriteLabel.setGravity(17);
        toolbarPanel.addComponent(settingsButton);
        settingsButton.setWidth(-1);
        settingsButton.setHeightDp(56);
        toolbarPanel.setChildWeight(settingsButton, 1.0);
        settingsButton.setGravity(17);
        settingsButton.setVertical(true);
        settingsButton.addComponent(settingsIcon);
        settingsIcon.setWidthDp(28);
        settingsIcon.setHeightDp(28);
        settingsButton.addComponent(settingsLabel);
        settingsLabel.setTextSize(12);
        settingsLabel.setTextColor(-16777216);
        settingsLabel.setBold(true);
        settingsLabel.setText("设置");
        settingsLabel.setGravity(17);
        
        contentPanel.addComponent(tabBar);
        tabBar.setWidth(-1);
        tabBar.setHeight(-1);
        // place the pages above the toolbar (id 1)
        contentPanel.setAbove(tabBar, 1);
    }

    @Override
    public void bindEvents() {
        // The page-selected listener is the only place that restyles the toolbar; the four click
        // handlers below only ask the TabBar for a page.
        tabBar.setOnPageSelected(new TabBar.PageSelectedListener() {
            @Override
            public void dispatch(int index) {
                selectTab(index);
            }
        });
        noteButton.setClickable(true);
        noteButton.setOnClick(new ViewItem.ClickListener() {
            @Override
            public void dispatch() {
                selectNoteTab();
            }
        });
        categoryButton.setClickable(true);
        categoryButton.setOnClick(new ViewItem.ClickListener() {
            @Override
            public void dispatch() {
                selectCategoryTab();
            }
        });
        favoriteButton.setClickable(true);
        favoriteButton.setOnClick(new ViewItem.ClickListener() {
            @Override
            public void dispatch() {
                selectFavoriteTab();
            }
        });
        settingsButton.setClickable(true);
        settingsButton.setOnClick(new ViewItem.ClickListener() {
            @Override
            public void dispatch() {
                selectSettingsTab();
            }
        });

        // The status bar gets the value -1, the same value as the toolbar background.
        ActivityLauncher.setLightStatusBar(this, true);
        ActivityLauncher.setStatusBarColor(this, -1);

        //添加标签与图标对应的情况
        noteIcon.setImage(AppIcons.noteIconSelected);
        // These starting icons match the index-0 state in selectTab: only the note icon uses its
        // selected image.
        categoryIcon.setImage(AppIcons.categoryIcon);
        favoriteIcon.setImage(AppIcons.favoriteIcon);
        settingsIcon.setImage(AppIcons.settingsIcon);
        
        // This addPage order fixes the page indices 0 to 3 that selectTab and the select*Tab
        // helpers hard-code; reordering these calls would pair highlights with the wrong pages.
        tabBar.addPage(noteTab);
        tabBar.addPage(categoryTab);
        tabBar.addPage(favoriteTab);
        tabBar.addPage(settingsTab);
        // Opens on the notes page.
        tabBar.setCurrentPage(0, true);
    }

    /**
     * Every branch writes all four icons and all four label colours, so no highlight from the
     * previous page survives. The chosen tab gets its selected image and -15432210, and the rest
     * get plain images and -16777216. For example, index 2 gives favoriteIconSelected and the
     * highlight value on the favorite label. An index outside 0 to 3 matches no branch and leaves
     * the toolbar as it was.
     */
    private void selectTab(int index) {
        if (index == 0) { 
            noteIcon.setImage(AppIcons.noteIconSelected);
            categoryIcon.setImage(AppIcons.categoryIcon);
            favoriteIcon.setImage(AppIcons.favoriteIcon);
            settingsIcon.setImage(AppIcons.settingsIcon);

            noteLabel.setTextColor(-15432210);
            categoryLabel.setTextColor(-16777216);
            favoriteLabel.setTextColor(-16777216);
            settingsLabel.setTextColor(-16777216);
        } else if (index == 1) { 
            noteIcon.setImage(AppIcons.noteIcon);
            categoryIcon.setImage(AppIcons.categoryIconSelected);
            favoriteIcon.setImage(AppIcons.favoriteIcon);
            settingsIcon.setImage(AppIcons.settingsIcon);

            categoryLabel.setTextColor(-15432210);
            noteLabel.setTextColor(-16777216);
            favoriteLabel.setTextColor(-16777216);
            settingsLabel.setTextColor(-16777216);
        } else if (index == 2) { 
            noteIcon.setImage(AppIcons.noteIcon);
            categoryIcon.setImage(AppIcons.categoryIcon);
            favoriteIcon.setImage(AppIcons.favoriteIconSelected);
            settingsIcon.setImage(AppIcons.settingsIcon);

            favoriteLabel.setTextColor(-15432210);
            noteLabel.setTextColor(-16777216);
            categoryLabel.setTextColor(-16777216);
            settingsLabel.setTextColor(-16777216);
        } else if (index == 3) {
            noteIcon.setImage(AppIcons.noteIcon);
            categoryIcon.setImage(AppIcons.categoryIcon);
            favoriteIcon.setImage(AppIcons.favoriteIcon);
            settingsIcon.setImage(AppIcons.settingsIconSelected);

            settingsLabel.setTextColor(-15432210);
            noteLabel.setTextColor(-16777216);
            favoriteLabel.setTextColor(-16777216);
            categoryLabel.setTextColor(-16777216);
        }
    }

    /**
     * Each of these four helpers maps one toolbar button to the page index set by the addPage
     * order in bindEvents.
     */
    private void selectNoteTab() {
        tabBar.setCurrentPage(0, true);
    }

    private void selectCategoryTab() {
        tabBar.setCurrentPage(1, true);
    }

    private void selectFavoriteTab() {
        tabBar.setCurrentPage(2, true);
    }

    private void selectSettingsTab() {
        tabBar.setCurrentPage(3, true);
    }
    //数据初始化
    @Override
    public void loadData() {
        // Each of the three blocks lists file names in one folder under Storage.getRootPath(),
        // stores the list in that page's public field, shows or hides the page's empty-state image
        // and text, and sets its list's item count to the list size. For example, an empty notes
        // folder gives size 0, so the empty views show and the note list gets 0 items, while three
        // files give 3 items and hidden empty views. It reads noteTab, categoryTab and
        // favoriteTab, which are null until onInit runs.
        noteTab.noteFiles=FileListUtils.asList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/笔记/"));
        if (FileListUtils.size(noteTab.noteFiles) == 0) {
            noteTab.emptyImage.setVisible(true);
            noteTab.emptyText.setVisible(true);
            noteTab.noteList.setItemCount(FileListUtils.size(noteTab.noteFiles));
        } else {
            noteTab.emptyImage.setVisible(false);
            noteTab.emptyText.setVisible(false);
            noteTab.noteList.setItemCount(FileListUtils.size(noteTab.noteFiles));
        }
        // Same steps for the category folder and the category page's list and empty views.
        categoryTab.categories=FileListUtils.asList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/分类/"));
        if(FileListUtils.size(categoryTab.categories)==0) {
            categoryTab.emptyIcon.setVisible(true);
            categoryTab.emptyLabel.setVisible(true);
            categoryTab.categoryList.setItemCount(FileListUtils.size(categoryTab.categories));
        } else {
            categoryTab.emptyIcon.setVisible(false);
            categoryTab.emptyLabel.setVisible(false);
            categoryTab.categoryList.setItemCount(FileListUtils.size(categoryTab.categories));
        }
        // Same steps for the favorites folder; the settings page takes no data here.
        favoriteTab.favoritePaths = FileListUtils.asList(FileIO.listFileNames(Storage.getRootPath()+"/狐狸笔记/数据/收藏/"));
        if (FileListUtils.size(favoriteTab.favoritePaths) == 0) {
            favoriteTab.emptyImage.setVisible(true);
            favoriteTab.emptyLabel.setVisible(true);
            favoriteTab.favoriteList.setItemCount(FileListUtils.size(favoriteTab.favoritePaths));
        } else {
            favoriteTab.emptyImage.setVisible(false);
            favoriteTab.emptyLabel.setVisible(false);
            favoriteTab.favoriteList.setItemCount(FileListUtils.size(favoriteTab.favoritePaths));
        }
        
        
    }
}
