/*
 * Shows a three-tab screen for notices, the public library and the private library. It has a
 * pull-to-refresh list and a WebView that slides in to show the detail of a clicked entry.
 * isSelLeft (1, 2 or 3) picks the active tab, and every request path, list refill and detail
 * display branches on it. Each tab keeps its own page counter. Requests go out through
 * MTRequestUtil with the SlidingActivity context. refresh() and showDetail() are public and read
 * the lists and detail text held in View1Logic, relying on isSelLeft, index and info set earlier
 * here. The private tab is reached only after a password check, which is skipped for 300000 ms (5
 * minutes) after the last successful check. doBack() closes overlays one at a time.
 */
package com.jallazo.MicroTech1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.ShowWebImageActivity;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.adapter.View1Adapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.InfoEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshBase;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.DialogBulder;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公告栏、公共库、私有库列表及详情显示
 */
public class View1 extends LinearLayout implements View.OnClickListener
{
    /**
     * btnLeft is both the "more" and the "back" button: showDetail switches its text to back, and
     * doBack switches it back to more.
     */
    private Button btnLeft, btnRight;
    private TextView title; // 标题
    private LinearLayout searchView; // 查询view
    private TextView txtSearch; // 查询类别文本框
    private TextView txtLeft, txtCenter, txtRight; // 最上面三个选择按钮

    /**
     * Wraps listview; its header and footer listeners drive page reset and page loading for the
     * active tab.
     */
    private PullToRefreshListView pull;
    private ListView listview;
    private View1Adapter adapter;
    /**
     * The adapter is built with this exact instance, so refresh() clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<InfoEntity> list; // listview 适配器显示集合
    /**
     * Read only by the password check, to fetch the stored login record.
     */
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;
    /**
     * Holds the category names of the dialog opened last. The item callback reads arr[index] and
     * the same index into View1Logic's type list, so both must keep the same order until a choice
     * is made.
     */
    private String[] arr;
    private int size;

    private String titleName;
    private WebView detailView; // 详情显示控件

    /**
     * 1 means notices, 2 the public library, 3 the private library. Every branch tests 1 and 2 and
     * sends any other value down the private path.
     */
    private int isSelLeft = 1; // 用来判断现在是那部分的url
    /**
     * Set on each list item click and later used by showDetail to mark the matching View1Logic
     * entry as read.
     */
    private int index; // 现在点击了集合中的哪个info
    /**
     * The clicked entry; showDetail reads its title and digest, and the share buttons read its
     * title and url, so they need an item click to have happened first.
     */
    private InfoEntity info; // 现在点击的info
    private Bundle bundle;

    /**
     * Set true by any tab tap so that refresh() scrolls back to the top. Set false before a footer
     * load so the view keeps its position.
     */
    private boolean isChanged = false; // onfooterRefresh使用，看是否是刚切换list所点最后一条
    /**
     * Cleared to an empty string on every tab tap, header refresh for tabs 1 and 2, and dialog
     * opening. It is set from the chosen category id. The private list request does not send it.
     */
    private String typeId; // 做分类选择的id
    /**
     * Page counters per tab (pageNum for notices, pageNum_2 for the public library, pageNum_3 for
     * the private library), each starting at 1 and moving independently so switching tabs keeps
     * the other tabs' counters.
     */
    private int pageNum = 1;
    private int pageNum_2 = 1;
    private int pageNum_3 = 1;

    private LinearLayout imgWB;
    private LinearLayout imgQQWB;
    private LinearLayout imgWX;
    private LinearLayout imgWXcircle;
    private LinearLayout imgShare;

    /**
     * Password panel that gates the private tab. Its background, the cancel button and the confirm
     * button are all handled in onClick.
     */
    private RelativeLayout loginLayout;
    private EditText etPwd;
    private Button btnSure, btnCancel;

    public View1(Context context, AttributeSet attrs)
    {
        // The layout is inflated into this view itself. The list is created before initView
        // because the adapter constructor takes it, and initView runs before initData because
        // initData writes to the views it finds.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view1, this);
        list = new ArrayList<InfoEntity>();

        initView();
        initData();
    }

    public void initData()
    {
        // userInfo comes from the DataHandle singleton and is used by every request here, so it
        // must already be set when this view is built.
        manager = new SQLiteDataBaseManager(getContext());
        userInfo = DataHandle.getIns().getUserInfo();

        new SQLiteDataBaseManager(getContext()).getTableUpdateInfo(userInfo.getFactoryId());

        // Title and tab labels are filled only while the title is empty, so a later call to
        // initData keeps them and only reloads data.
        if (StringUtil.isStringEmpty(title.getText().toString()))
        {
            titleName = userInfo.getShort_name_cj();

            title.setText(titleName);
            txtLeft.setText(R.string.gonggaolan);
            txtCenter.setText(R.string.gonggongku); // 表头中的“公共库”
            txtRight.setText(R.string.siyouku);
            searchView.setVisibility(View.VISIBLE);
        }

        // 获取公告类别成功后不需要再次请求
        if (View1Logic.getIns().getTypeList_gg() == null || View1Logic.getIns().getTypeList_gg().size() == 0)
        {
            reqNotictypeList(); // 获取公告的类别
        }
        // Only the notice page is reset here; reqList requests whichever tab isSelLeft names,
        // using that tab's own counter.
        pageNum = 1;
        reqList();
    }

    // 初始化布局控件
    private void initView()
    {
        btnLeft = (Button) findViewById(R.id.btnLeft2);
        btnRight = (Button) findViewById(R.id.btnRight);
        title = (TextView) findViewById(R.id.txtTitle);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(R.string.more);

        searchView = (LinearLayout) findViewById(R.id.searchView);
        txtSearch = (TextView) findViewById(R.id.txtLei);
        txtSearch.setOnClickListener(this);

        txtLeft = (TextView) findViewById(R.id.top_text_bar31);
        txtCenter = (TextView) findViewById(R.id.top_text_bar32);
        txtRight = (TextView) findViewById(R.id.top_text_bar33);
        txtLeft.setOnClickListener(this);
        txtCenter.setOnClickListener(this);
        txtRight.setOnClickListener(this);

        // 公共列表集合
        pull = (PullToRefreshListView) findViewById(R.id.list);
        listview = pull.getRefreshableView();
        adapter = new View1Adapter(getContext(), list);
        listview.setAdapter(adapter);

        // 共列表子项点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
            {
                // position indexes list directly, and info keeps the entry so showDetail can use
                // it once the detail response has arrived.
                index = position; // 记录点击的时哪个view
                info = list.get(index);
                // Each branch asks for the detail of the clicked id from the matching source,
                // passing true in the same slot where the category requests pass false.
                if (isSelLeft == 1)
                {
                    // 公告详情
                    MTRequestUtil.getIns()
                        .reqNoticRead(
                            info.getId(),
                            userInfo.getId(),
                            (SlidingActivity) getContext(),
                            true,
                            userInfo.getPlatform(),
                            userInfo.getRole());
                }
                else if (isSelLeft == 2)
                { // 公共库详情
                    MTRequestUtil.getIns()
                        .reqKnowledgeDetail_GG(
                            userInfo.getId(),
                            info.getId(),
                            (SlidingActivity) getContext(),
                            true,
                            userInfo.getPlatform(),
                            userInfo.getRole());
                }
                else
                {
                    // 私有库
                    MTRequestUtil.getIns()
                        .reqKnowledgeDetail_SY(
                            userInfo.getId(),
                            info.getId(),
                            (SlidingActivity) getContext(),
                            true,
                            userInfo.getPlatform(),
                            userInfo.getRole());
                }

            }
        });

        // 下拉刷新
        pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-down restarts the active tab at page 1. Tabs 1 and 2 also drop the category
                // filter and clear its label. The private tab has no filter, so only its page is
                // reset.
                if (isSelLeft == 1)
                {
                    pageNum = 1;
                    txtSearch.setText("");
                    typeId = "";
                }
                else if (isSelLeft == 2)
                {
                    pageNum_2 = 1;
                    txtSearch.setText("");
                    typeId = "";
                }
                else
                {
                    pageNum_3 = 1;
                }
                reqList();
                // Called straight after sending the request, so the header closes without waiting;
                // refresh() calls it again when data arrives.
                pull.onRefreshComplete();
            }
        });

        // 上拉加载
        pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // 没数据或页码已经是第List.get(0).gettotalPage()页时提示没有更多
                int pg =
                    isSelLeft == 1 ? pageNum : (isSelLeft == 2 ? pageNum_2 : pageNum_3);

                // Paging stops when the first entry's totalPage text equals the current page as
                // text. For example, with totalPage "3" and pg 2, "2" differs, so page 3 is
                // requested; at pg 3 the strings match and the "no more" toast shows. An empty
                // list always shows the toast.
                if (list != null && list.size() != 0 && !list.get(0).getTotalPage().equals(pg + ""))
                {
                    // False keeps refresh() from jumping back to the top after a page is loaded.
                    isChanged = false; // 置否表示加载更多
                    if (isSelLeft == 1)
                    {
                        pageNum++;
                    }
                    else if (isSelLeft == 2)
                    {
                        pageNum_2++;
                    }
                    else
                    {
                        pageNum_3++;
                    }
                    reqList();
                }
                else
                {
                    LayoutUtil.toast(R.string.nomore);

                }
                pull.onRefreshComplete();
            }
        });

        // 详情显示控件
        detailView = (WebView) findViewById(R.id.detailView);
        // Share panel with four targets; tapping the panel itself closes it.
        imgShare = (LinearLayout) findViewById(R.id.include_share);
        imgShare.setOnClickListener(this);
        imgWB = (LinearLayout) findViewById(R.id.imgWB);
        imgQQWB = (LinearLayout) findViewById(R.id.imgQQWB);
        imgWX = (LinearLayout) findViewById(R.id.imgWX);
        imgWXcircle = (LinearLayout) findViewById(R.id.imgWXcircle);
        imgShare.setOnClickListener(this);
        imgWB.setOnClickListener(this);
        imgQQWB.setOnClickListener(this);
        imgWX.setOnClickListener(this);
        imgWXcircle.setOnClickListener(this);

        // The panel's own click listener makes a tap on its background behave like the cancel
        // button.
        loginLayout = (RelativeLayout) findViewById(R.id.loginView);
        loginLayout.setOnClickListener(this);
        etPwd = (EditText) findViewById(R.id.etPwd);
        btnSure = (Button) findViewById(R.id.btnSure_login);
        btnCancel = (Button) findViewById(R.id.btnCancel_login);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // A tab tap always sets isChanged first, so the list returns to the top whether the tab is
        // new or already active.
        switch (v.getId())
        {
            case R.id.top_text_bar31: // 公告栏
                isChanged = true;
                // Tapping the tab that is already active only clears the filter and reloads page
                // 1, without restyling.
                if (isSelLeft == 1)
                {
                    txtSearch.setText("");
                    typeId = "";
                    pageNum = 1;
                    reqList();
                    break;
                }
                // 刚切换list时就设置change表示为true使刷新后滚动条返回至初始位置
                isSelLeft = 1;
                txtLeft.setBackgroundResource(R.drawable.check_11);
                txtCenter.setBackgroundResource(R.drawable.check_32);
                txtRight.setBackgroundResource(R.drawable.check_22);

                txtLeft.setTextColor(Color.WHITE);
                // Tab styling uses three background drawables and colours. The active tab gets the
                // filled drawable and white text, and the other two get blue text.
                txtCenter.setTextColor(getResources().getInteger(R.color.blue));
                txtRight.setTextColor(getResources().getInteger(R.color.blue));
                searchView.setVisibility(View.VISIBLE);

                txtSearch.setText("");
                typeId = "";
                pageNum = 1;
                reqList();
                break;

            case R.id.top_text_bar32: // 公共库
                isChanged = true;

                if (isSelLeft == 2)
                {
                    txtSearch.setText("");
                    typeId = "";
                    pageNum_2 = 1;
                    reqList();
                    break;
                }
                isSelLeft = 2;
                txtLeft.setBackgroundResource(R.drawable.check_12);
                txtCenter.setBackgroundResource(R.drawable.check_31);
                txtRight.setBackgroundResource(R.drawable.check_22);
                txtLeft.setTextColor(getResources().getInteger(R.color.blue));
                txtCenter.setTextColor(Color.WHITE);
                txtRight.setTextColor(getResources().getInteger(R.color.blue));
                searchView.setVisibility(View.VISIBLE);

                txtSearch.setText("");
                typeId = "";
                pageNum_2 = 1;
                reqList();
                // 公共库类别尚未获取时请求类别
                if (View1Logic.getIns().getTypeList() == null
                        || View1Logic.getIns().getTypeList().size() == 0)
                {
                    reqCPtype();
                }
                break;

            case R.id.top_text_bar33: // 私有库
                isChanged = true;

                // Re-tapping the private tab reloads page 1 with no password check, because the
                // tab could only be active after a check passed.
                if (isSelLeft == 3)
                {
                    pageNum_3 = 1;
                    reqList();
                    break;
                }
                // 5分钟内未输入过登录密码时先显示密码面板，确认后再显示私有库
                if (System.currentTimeMillis() - MySharedPreferences.getClickTime() > 300000)
                {
                    loginLayout.setVisibility(View.VISIBLE);
                    break;
                }
                isSelLeft = 3;
                txtLeft.setBackgroundResource(R.drawable.check_12);
                txtCenter.setBackgroundResource(R.drawable.check_32);
                txtRight.setBackgroundResource(R.drawable.check_21);
                txtLeft.setTextColor(getResources().getInteger(R.color.blue));
                txtCenter.setTextColor(getResources().getInteger(R.color.blue));
                txtRight.setTextColor(Color.WHITE);
                // The category search box is hidden for the private tab, so the txtLei case never
                // runs while isSelLeft is 3.
                searchView.setVisibility(View.GONE);

                txtSearch.setText("");
                typeId = "";
                pageNum_3 = 1;
                reqList();
                break;

            case R.id.txtLei: // 查询框类别选择

                // Only tabs 1 and 2 have categories; with no cached categories the toast shows and
                // no dialog opens.
                if (isSelLeft == 1)
                { // 公告栏

                    if (View1Logic.getIns().getTypeList_gg() == null
                            || View1Logic.getIns().getTypeList_gg().size() <= 0)
                    {
                        LayoutUtil.toast("暂无类别");
                        return;
                    }
                    // The filter and label are cleared as soon as the dialog opens. The list
                    // itself reloads only when a category is chosen.
                    typeId = "";
                    txtSearch.setText("");

                    // arr is built in the same order as the type list, so the dialog index maps
                    // straight to the category id read in the callback.
                    size = View1Logic.getIns().getTypeList_gg().size();
                    arr = new String[size];
                    for (int i = 0; i < size; i++)
                    {
                        arr[i] = View1Logic.getIns().getTypeList_gg().get(i).getName();
                    }

                    DialogBulder builder = new DialogBulder(getContext(), true);
                    builder.setTitle(getResources().getString(R.string.leibie_));
                    builder.setItems(arr, new DialogBulder.OnDialogItemClickListener()
                    {

                        @Override
                        public void onDialogItemClick(
                            Context context, DialogBulder builder, Dialog dialog, int index)
                        {
                            txtSearch.setText(arr[index]);

                            // Choosing a category sets the filter id, restarts the notice list at
                            // page 1 and requests it.
                            typeId = View1Logic.getIns().getTypeList_gg().get(index).getId();
                            pageNum = 1;
                            reqList();
                        }
                    });
                    builder.setButtons("取  消", "", null);
                    builder.create();
                    builder.show();

                }
                else if (isSelLeft == 2)
                { // 公共库
                    // Same flow as the notice branch, but it reads View1Logic's public library
                    // type list and resets pageNum_2.
                    if (View1Logic.getIns().getTypeList() == null
                            || View1Logic.getIns().getTypeList().size() <= 0)
                    {
                        LayoutUtil.toast("暂无类别");
                        return;
                    }
                    typeId = "";
                    txtSearch.setText("");

                    size = View1Logic.getIns().getTypeList().size();
                    arr = new String[size];
                    for (int i = 0; i < size; i++)
                    {
                        arr[i] = View1Logic.getIns().getTypeList().get(i).getName();
                    }
                    DialogBulder builder = new DialogBulder(getContext(), true);
                    builder.setTitle(getResources().getString(R.string.leibie_));
                    builder.setItems(arr, new DialogBulder.OnDialogItemClickListener()
                    {

                        @Override
                        public void onDialogItemClick(
                            Context context, DialogBulder builder, Dialog dialog, int index)
                        {
                            txtSearch.setText(arr[index]);
                            typeId = View1Logic.getIns().getTypeList().get(index).getId();
                            pageNum_2 = 1;
                            reqList();
                        }
                    });
                    builder.setButtons("取  消", "", null);
                    builder.create();
                    builder.show();
                }
                break;

            // Each share button sends the clicked entry's title and url to the SlidingActivity
            // handler under PAGE_CHANGED.SHARE. Only the type number differs: imgWB sends 3,
            // imgQQWB 4, imgWX 1, imgWXcircle 2.
            case R.id.imgWB:
                bundle = new Bundle();
                bundle.putString("title", info.getTitle());
                bundle.putString("url", info.getUrl());
                bundle.putInt("type", 3);
                SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHARE, bundle);
                break;

            case R.id.imgQQWB:
                bundle = new Bundle();
                bundle.putString("title", info.getTitle());
                bundle.putString("url", info.getUrl());
                bundle.putInt("type", 4);
                SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHARE, bundle);
                break;

            case R.id.imgWX:

                bundle = new Bundle();
                bundle.putString("title", info.getTitle());
                bundle.putString("url", info.getUrl());
                bundle.putInt("type", 1);
                SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHARE, bundle);
                break;

            case R.id.imgWXcircle:
                bundle = new Bundle();
                bundle.putString("title", info.getTitle());
                bundle.putString("url", info.getUrl());
                bundle.putInt("type", 2);
                SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHARE, bundle);
                break;

            case R.id.include_share: // 分享面板
                imgShare.setVisibility(View.GONE);
                break;

            // doBack returns true only when nothing was left to close; only then is message 109
            // posted to SlidingActivity.
            case R.id.btnLeft2: // topView的返回键
                if (doBack())
                {
                    SlidingActivity.sendHandlerMessage(109, null);
                }
                break;

            case R.id.btnRight: // 分享键
                imgShare.setVisibility(View.VISIBLE);
                break;
            // Tapping the panel background and pressing cancel share this path: the typed password
            // is cleared, the panel hidden and the keyboard closed.
            case R.id.loginView: // 登录界面
            case R.id.btnCancel_login: // 登录取消按钮
                etPwd.setText("");
                loginLayout.setVisibility(View.GONE);
                LayoutUtil.hideSoftInputBoard(getContext(), loginLayout);
                break;
            case R.id.btnSure_login: // 登录界面确认按钮
                // Inside this case, the local info Map hides the InfoEntity field. The stored
                // login record is looked up with "1" for a visitor and "0" otherwise.
                Map<String, String> info = manager.getLoginInfo(MySharedPreferences.getIsVisitor() ? "1" : "0");
                String pwd = info.get("password");
                // Only a remembered password (type "1") is kept as typed; others are hashed.
                if ("1".equals(info.get("type")) ? etPwd.getText().toString().equals(pwd)
                        : StringUtil.passwordMatches(etPwd.getText().toString(), pwd))
                {
                    // On a match this applies the same tab switch as the private-tab case above.
                    // It then stores the current time, which starts a new 300000 ms window with no
                    // password prompt.
                    LayoutUtil.hideSoftInputBoard(getContext(), loginLayout);
                    loginLayout.setVisibility(View.GONE);
                    isSelLeft = 3;
                    txtLeft.setBackgroundResource(R.drawable.check_12);
                    txtCenter.setBackgroundResource(R.drawable.check_32);
                    txtRight.setBackgroundResource(R.drawable.check_21);
                    txtLeft.setTextColor(getResources().getInteger(R.color.blue));
                    txtCenter.setTextColor(getResources().getInteger(R.color.blue));
                    txtRight.setTextColor(Color.WHITE);
                    searchView.setVisibility(View.GONE);

                    txtSearch.setText("");
                    typeId = "";
                    pageNum_3 = 1;
                    reqList(); // 请求私有库列表
                    MySharedPreferences.setClickTime(System.currentTimeMillis());
                }
                else
                {
                    LayoutUtil.toast("密码输入有误！");
                }
                // The password field is cleared whether the check passed or failed.
                etPwd.setText("");
                break;
            default:
                break;
        }
    }

    // 请求相关数据
    private void reqList()
    {
        LogUtil.i("reqList=" + isSelLeft);
        // The active tab picks both the request and the page counter. Notices and the public
        // library send the factory id and the category filter, while the private list sends only
        // the user id and pageNum_3.
        if (isSelLeft == 1)
        {
            MTRequestUtil.getIns()
                .reqNoticList(
                    userInfo.getFactoryId(),
                    userInfo.getId(),
                    typeId,
                    pageNum,
                    (SlidingActivity) getContext(),
                    true,
                    userInfo.getPlatform(),
                    userInfo.getRole());
        }
        else if (isSelLeft == 2)
        {
            MTRequestUtil.getIns()
                .reqKnowledgeList_GG(
                    userInfo.getFactoryId(),
                    userInfo.getId(),
                    typeId,
                    pageNum_2,
                    (SlidingActivity) getContext(),
                    true,
                    userInfo.getPlatform(),
                    userInfo.getRole());
        }
        else
        {
            MTRequestUtil.getIns()
                .reqKnowledgeList_SY(
                    userInfo.getId(),
                    pageNum_3,
                    (SlidingActivity) getContext(),
                    true,
                    userInfo.getPlatform(),
                    userInfo.getRole());
        }
    }

    // 请求公告的类别
    private void reqNotictypeList()
    {
        // Passes false where the list and detail requests pass true. The result is read later
        // through View1Logic.getTypeList_gg().
        MTRequestUtil.getIns()
            .reqNoticTypeList(
                userInfo.getFactoryId(),
                (SlidingActivity) getContext(),
                false,
                userInfo.getPlatform(),
                userInfo.getRole());
    }

    // 请求公共库类别
    private void reqCPtype()
    {
        // Same shape as the notice category request. The result is read through
        // View1Logic.getTypeList() when the category dialog opens.
        MTRequestUtil.getIns()
            .reqKnowledgeType_GG(
                userInfo.getFactoryId(),
                (SlidingActivity) getContext(),
                false,
                userInfo.getPlatform(),
                userInfo.getRole());
    }

    // 展示三种不同的列表数据
    public void refresh()
    {

        LogUtil.i("=refresh=" + View1Logic.getIns().getGgList().size() + "==" + isSelLeft);
        // The source list is chosen by isSelLeft at the moment refresh runs, not by the tab that
        // sent the request. addAll copies references, so list and View1Logic's list share the same
        // InfoEntity objects.
        list.clear();

        if (isSelLeft == 1)
        {
            list.addAll(View1Logic.getIns().getGgList());
        }
        else if (isSelLeft == 2)
        {
            list.addAll(View1Logic.getIns().getGkList());
        }
        else
        {
            list.addAll(View1Logic.getIns().getSkList());
        }
        adapter.notifyDataSetChanged();
        pull.onRefreshComplete(); // 保证注销了下拉刷新
        // Only a tab tap leaves isChanged true, so only then is the list scrolled back to the
        // first row.
        if (isChanged)
        {
            listview.setSelection(0);
        }
    }

    // 根据公告，公共，私有等解析数据的不同显示不同类型的详情
    public void showDetail()
    {
        // Switches the top bar into detail mode: the left button becomes back, and doBack restores
        // it and the title.
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(R.string.back);
        detailView.setVisibility(View.VISIBLE);

        MyAnimationUtil.animationRightIn(detailView, 500);
        title.setText(info.getTitle());

        // Notices display the clicked entry's own digest, while both libraries display the detail
        // text stored in View1Logic. In every case the entry at index in View1Logic's list is
        // marked read, and because list holds the same objects, notifyDataSetChanged shows the
        // mark.
        if (isSelLeft == 1)
        {
            showWebViewCanClick(detailView, info.getDigest());
            View1Logic.getIns().getGgList().get(index).setRead(true); // 记录本条消息为已读
        }
        else if (isSelLeft == 2)
        {
            showWebViewCanClick(detailView, View1Logic.getIns().getDetailInfo());
            View1Logic.getIns().getGkList().get(index).setRead(true);
            // Only public library details show the share button; doBack hides it again.
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(R.string.share);
            LogUtil.i("===========");
        }
        else
        {
            showWebViewCanClick(detailView, View1Logic.getIns().getDetailInfo());
            View1Logic.getIns().getSkList().get(index).setRead(true);
        }
        adapter.notifyDataSetChanged();
    }

    // 对各种控件做返回的游戏规则控制
    public boolean doBack()
    {
        // Closes one layer per call, in a fixed order: share panel first, then the detail view,
        // then the password panel. Only when none is visible does it return true, letting the
        // caller handle back itself.
        boolean flag = false;
        LayoutUtil.hideSoftInputBoard(getContext(), this); // 点击返回关闭软键盘
        if (imgShare.getVisibility() == View.VISIBLE)
        {
            imgShare.setVisibility(View.GONE);
        }
        else
        {
            if (detailView.getVisibility() == View.VISIBLE)
            {
                MyAnimationUtil.animationRightOut(detailView, 350);
                title.setText(titleName);
                btnLeft.setText(R.string.more);
                LogUtil.i("===isGone?===" + btnRight.getVisibility());

                btnRight.setVisibility(View.GONE);
                // Tells SlidingActivity through its handler that the detail is closing, using
                // PAGE_CHANGED.SHOW.
                SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null); // 通过handler通知SlidingActivity
            }
            else if (loginLayout.getVisibility() == View.VISIBLE)
            {
                loginLayout.setVisibility(View.GONE);
            }
            else
            {
                flag = true;
            }
        }
        return flag;
    }

    private void showWebViewCanClick(WebView mWebView, String body)
    {
        // JavaScript must be on for the image-click script injected in onPageFinished to run.
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        // From KitKat on, images load at once. Below it they start off, and
        // MyWebViewClient.onPageFinished turns image loading on once the page is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
        else
        {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        s.setBuiltInZoomControls(true); // 设置显示缩放按钮
        // The body is loaded as an HTML string with UTF-8 encoding and a null base URL, so
        // relative links in it have no base.
        mWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        // The name "webtest" must match window.webtest in the script that onPageFinished injects.
        // Every call adds a new interface and client instance to the same WebView.
        mWebView.addJavascriptInterface(new MyJavascriptInterface(getContext()), "webtest");
        mWebView.setWebViewClient(new MyWebViewClient(getContext()));

    }



    /**
     * 图片点击的回调接口
     */
    public static class MyJavascriptInterface
    {
        /**
         * Kept so openImage can start ShowWebImageActivity from the page's click callback.
         */
        private Context context;

        public MyJavascriptInterface(Context context)
        {
            this.context = context;
        }

        @Override
        @JavascriptInterface
        public String toString()
        {
            return "webtest";
        }

        /**
         * The annotation is what makes this method callable from page JavaScript on Android 4.2
         * and later. It receives the clicked image's src and passes it as the "imgurl" extra.
         */
        @JavascriptInterface
        public void openImage(String img)
        {
            Log.i("songe", "被点击的图片地址为：" + img);
            Intent intent = new Intent();
            intent.putExtra("imgurl", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    /**
     * 自定义继承WebViewclient的类
     */
    public static class MyWebViewClient extends WebViewClient
    {

        /**
         * Stored by the constructor; none of the callbacks below read it.
         */
        private Context con;

        public MyWebViewClient(Context con)
        {
            this.con = con;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // JavaScript is enabled again at page start and at page finish, so the injected script
            // can run even if the setting was changed in between.
            WebSettings s = view.getSettings();
            s.setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
            Log.i("songe", "webclient :  onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            WebSettings s = view.getSettings();
            s.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Turning image loading on here completes the pre-KitKat path set up in
            // showWebViewCanClick; on newer versions it is already on.
            s.setLoadsImagesAutomatically(true); // KitKat以下加载时先不加载图片，页面完成后再加载
            Log.i("songe", "webclient : onPageFinished");
            // 为页面中的图片绑定点击事件，回调openImage
            view.loadUrl("javascript:(function(){  var objs = document.getElementsByTagName(\"img\");  "
                + " for(var i=0;i<objs.length;i++){     objs[i].onclick=function(){"
                + "          window.webtest.openImage(this.src);     "
                +
                "  }\t }})()");
        }

    }

}
