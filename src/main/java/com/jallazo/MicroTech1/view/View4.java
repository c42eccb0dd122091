/*
 * Drives an Android screen that lists contact entries (LianluodanEntity) beside a sliding form,
 * and reuses that one form to create, edit, view and audit a single entry. List and audit requests
 * go out through MTRequestUtil with the hosting activity as context. refresh() copies whatever the
 * shared View4Logic singleton holds into the list adapter, and the photo, type and auditor data
 * are also read from that singleton. Behaviour forks on the user's platform code ("2" or "1"), on
 * the relation flag in MySharedPreferences, and on isShenhe, which picks the review list or the
 * user's own list. initData() must run after construction and before any interaction, because most
 * handlers read userInfo, which only initData assigns.
 */
package com.jallazo.MicroTech1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.ZoomImageActivity;
import com.jallazo.MicroTech1.adapter.ImgAdapter;
import com.jallazo.MicroTech1.adapter.View4Adapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.LianluodanEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshBase;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.DialogBulder;
import com.jallazo.MicroTech1.util.DialogUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Compound LinearLayout that inflates R.layout.view4 into itself and sends its header buttons,
 * filter tabs, type picker and audit buttons through one onClick switch.
 */
public class View4 extends LinearLayout implements View.OnClickListener {

    private TextView title;
    private Button btnLeft2, btnRight;
    private LinearLayout checkView;
    private TextView txt1, txt2, txt3, txt4;
    private ScrollView addView;
    private TextView txtType;
    private EditText etContent;
    private LinearLayout ideaView, ideaView2;
    private EditText etIdea, etIdea2;
    private LinearLayout ideaAddView;
    private Button btnN, btnY;
    private RelativeLayout ideaManView;
    private TextView txtIdeaMan;
    private LinearLayout photoView;
    public TextView txtImg;
    private NoScrollGridView gridView;
    private ImgAdapter imgAdapter;
    private PullToRefreshListView pull;
    private ListView listView;
    private View4Adapter adapter;
    /**
     * False while the form holds a new entry or an editable own entry, true for a read-only
     * detail; the image grid uses it to choose between deleting an image and previewing it.
     */
    private boolean isShowDetail;
    private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
    private List<LianluodanEntity> list = new ArrayList<LianluodanEntity>();
    /**
     * typeId filters list requests and is set back to empty on every tab tap and header refresh;
     * typeId_add holds the category picked in the form for create or modify; level carries the tab
     * filter, one of "", "1", "2" or "3".
     */
    private String staffId, typeId, typeId_add, level;
    /**
     * 0 means the form holds a new entry; 1 to 9 come from the tapped entry's platform, role and
     * deal codes in the list item handler; doNew sends a request only for 0 and 1.
     */
    private int state;
    /**
     * One-based page index sent with each list request; the footer pull advances it, while tab
     * taps, the header pull and reqList(true) put it back to 1.
     */
    private int pageNum = 1;
    /**
     * arr and size hold the type names offered in the category dialog, rebuilt from View4Logic's
     * type list on each tap.
     */
    private String[] arr;
    private int size;
    /**
     * Entry last opened from the list; showDetail, the audit requests and the modify request read
     * its id, type and codes.
     */
    private LianluodanEntity info;
    private String titleName;
    /**
     * True shows the review list and false the user's own list; doNew switches it to false and the
     * back handlers switch it back to true.
     */
    private boolean isShenhe = true;
    /**
     * Index of the highlighted filter tab, 1 to 4, kept so a tap on the tab already selected only
     * reloads without restyling.
     */
    private int isSelLeft = 1;
    /**
     * Set by tab taps and cleared by the footer pull, so refresh() jumps to the top after a new
     * filter but keeps the scroll position when a further page arrives.
     */
    public boolean isChanged = false;
    private SQLiteDataBaseManager manager;
    private UserInfo userInfo;

    /**
     * Inflates the layout with this view as parent and wires the listeners; no user or list
     * request happens here, that is left to initData().
     */
    public View4(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view4, this);
        initView();
    }

    private void initView() {
        // Seeds from what View4Logic already holds, so a recreated view shows cached rows before
        // any request.
        list.clear();
        list.addAll(View4Logic.getIns().getList());

        title = (TextView) findViewById(R.id.txtTitle);

        btnLeft2 = (Button) findViewById(R.id.btnLeft2);
        btnRight = (Button) findViewById(R.id.btnRight);
        btnLeft2.setOnClickListener(this);

        btnRight.setOnClickListener(this);
        checkView = (LinearLayout) findViewById(R.id.check_layout);
        checkView.setOnClickListener(this);


        txt1 = (TextView) findViewById(R.id.top_text_bar1);
        txt2 = (TextView) findViewById(R.id.top_text_bar2);
        txt3 = (TextView) findViewById(R.id.top_text_bar3);
        txt4 = (TextView) findViewById(R.id.top_text_bar4);
        txt1.setOnClickListener(this);
        txt2.setOnClickListener(this);
        txt3.setOnClickListener(this);
        txt4.setOnClickListener(this);
        txt4.setVisibility(View.GONE);
        findViewById(R.id.line3).setVisibility(View.GONE);

        addView = (ScrollView) findViewById(R.id.addView);
        addView.setOnClickListener(this);
        txtType = (TextView) findViewById(R.id.txtType);
        txtType.setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.etContent);

        ideaView = (LinearLayout) findViewById(R.id.idea_view);
        etIdea = (EditText) findViewById(R.id.et_idea_feedback);

        ideaView2 = (LinearLayout) findViewById(R.id.idea_view2);
        etIdea2 = (EditText) findViewById(R.id.et_idea_feedback2);

        ideaAddView = (LinearLayout) findViewById(R.id.auditView);
        btnN = (Button) findViewById(R.id.btnN);
        btnY = (Button) findViewById(R.id.btnY);
        btnN.setOnClickListener(this);
        btnY.setOnClickListener(this);

        ideaManView = (RelativeLayout) findViewById(R.id.idea_man_view);
        txtIdeaMan = (TextView) findViewById(R.id.txtIdeaMan);

        photoView = (LinearLayout) findViewById(R.id.photoView);
        txtImg = (TextView) findViewById(R.id.txtImg);
        gridView = (NoScrollGridView) findViewById(R.id.feedback_add_grid);
        // The grid adapter gets imgList itself; a new ImgAdapter is built wherever the images or
        // isShowDetail change.
        imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 3);
        gridView.setAdapter(imgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With n images, a tap at position n (the cell after the last image), or any tap
                // on an empty grid, opens the photo picker; e.g. with 2 images, positions 0 and 1
                // delete in edit mode or preview in detail mode, and position 2 picks a new photo.
                if (imgList == null || imgList.size() == 0 || position == imgList.size()) {
                    DialogUtil.selectPhoto((SlidingActivity) getContext());
                } else {
                    if (imgList.size() > 0 && position < imgList.size()) {
                        if (!isShowDetail) {
                            toDelete(position);
                        } else {
                            //预览大图
                            toShow(position);
                        }
                    }
                }
            }
        });

        pull = (PullToRefreshListView) findViewById(R.id.list);
        listView = pull.getRefreshableView();
        adapter = new View4Adapter(getContext(), list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Opening from the list always starts in detail mode with the form scrolled back
                // to its top.
                isShowDetail = true;
                addView.smoothScrollTo(0, 0);
                info = list.get(position);
                // Maps the entry's codes to state: platform "2" gives 1, 2, 3 for deal "-1", "0",
                // "1"; platform "1" gives 4 to 6 with role "0" and 7 to 9 with role "1"; anything
                // else gives 1. E.g. platform "1", role "1", deal "0" yields 8. A matched platform
                // and role with any other deal value leaves state as it was.
                if (info.getPlatform().equals("2")) {
                    if (info.getDeal().equals("-1")) {
                        state = 1;
                    } else if (info.getDeal().equals("0")) {
                        state = 2;
                    } else if (info.getDeal().equals("1")) {
                        state = 3;
                    }
                } else if (info.getPlatform().equals("1") && info.getRole().equals("0")) {
                    if (info.getDeal().equals("-1")) {
                        state = 4;
                    } else if (info.getDeal().equals("0")) {
                        state = 5;
                    } else if (info.getDeal().equals("1")) {
                        state = 6;
                    }
                } else if (info.getPlatform().equals("1") && info.getRole().equals("1")) {
                    if (info.getDeal().equals("-1")) {
                        state = 7;
                    } else if (info.getDeal().equals("0")) {
                        state = 8;
                    } else if (info.getDeal().equals("1")) {
                        state = 9;
                    }
                } else {
                    state = 1;
                }

                // showDetail reads info and state, so both are set before it runs.
                showDetail();

                // Marks the singleton's copy as read at the same position, which lines up because
                // refresh() copies that list in order.
                View4Logic.getIns().getList().get(position).setIsRead("1");
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Deletion is offered only for entries with platform "2" or an empty platform
                // whose deal is still "-1", and only to a platform "2" user without the relation
                // flag or to anyone viewing their own list (isShenhe false).
                if ((list.get(position).getPlatform().equals("2") || StringUtil.isStringEmpty(list.get(position).getPlatform()))
                        && list.get(position).getDeal().equals("-1")) {
                    if ((userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationLianluo())
                            || !isShenhe) {//普通账号，或提报账号；
                        DialogUtil.showMsg(getContext(), "提示", "是否要删除这条联络单信息？", new DialogBulder.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(Context context, DialogBulder bulder, Dialog dialog, int id, int which, EditText editText) {
                                // The confirm callback only sends the delete request; the local
                                // list is not changed here.
                                MTRequestUtil.getIns().reqLianluoDel(list.get(position).getId(), (SlidingActivity) getContext());
                            }
                        }, true);
                    }
                }
                // Returns true even when no dialog was shown, so the long press never also fires
                // the item click that opens the detail.
                return true;
            }
        });


        pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {
            @Override
            public void onRefresh() {
                // Header pull goes back to page 1 and drops the type filter but keeps the current
                // tab's level.
                pageNum = 1;
                typeId = "";
                reqList(false);
                // The pull indicator is closed as soon as the request has been issued.
                pull.onRefreshComplete();
            }
        });
        pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {
            @Override
            public void onRefresh() {
                // A further page is requested only while pageNum differs from the total page count
                // reported by the first entry; e.g. totalPage 3 and pageNum 2 loads page 3, and
                // the next pull then shows the no-more toast. An empty list never pages.
                if (list != null && list.size() != 0 && list.get(0).getTotalPage() != pageNum) {
                    pageNum = pageNum + 1;
                    // Cleared so refresh() keeps the scroll position when the appended page comes
                    // in.
                    isChanged = false;
                    reqList(false);
                } else {
                    LayoutUtil.toast(R.string.nomore);
                }
                pull.onRefreshComplete();
            }
        });


    }

    /**
     * Loads userInfo, asks the database manager for the factory's table and brand data, sets up
     * the header once, requests the type list, and fetches list data only when nothing is cached.
     */
    public void initData() {
        LogUtil.i("=View4=initData");
        userInfo = DataHandle.getIns().getUserInfo();
        manager = new SQLiteDataBaseManager(getContext());
        manager.getTableUpdateInfo(userInfo.getFactoryId());
        manager.getBrandBigList(userInfo.getFactoryId());
        manager.getBrandSmallList(userInfo.getFactoryId());
        manager.getBrandList(userInfo.getFactoryId());
        manager.getBrandNormsList(userInfo.getAgentId());
        // An empty title marks the first call; later calls skip the header setup and keep the
        // current labels and mode.
        if (StringUtil.isStringEmpty(title.getText().toString())) {
            titleName = userInfo.getShort_name_cj();
            title.setText(titleName);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(R.string.tianjia);
            txtImg.setText("上传图片（最多" + userInfo.getApplyPhotoQuota() + "张，建议在wifi、4G、3G下使用)");
            txt1.setText(R.string.quanbu);
            txt4.setText(R.string.changjiachuli);

            // Header labels and buttons depend on platform "2" with or without the relation flag,
            // versus any other platform.
            if (userInfo.getPlatform().equals("2")) {//经销商
                txt3.setText(R.string.quyujingli);
                if (MySharedPreferences.getRelationLianluo()) {//提报账号；
                    btnLeft2.setVisibility(View.GONE);
                    btnRight.setText(R.string.wodelianluodan);
                    txt2.setText(R.string.wodeshenhe);
                } else {//经销商普通账号；
                    btnRight.setVisibility(View.VISIBLE);
                    btnLeft2.setVisibility(View.GONE);
                    txt2.setText(R.string.zhuguanshenhe);
                }
            } else {//厂家；
                btnRight.setVisibility(View.GONE);
                txt2.setText(R.string.wodeshenhe);
                txt3.setText(R.string.xiajishenhe);
            }
        }


        // Asks for the category list on every call; the type picker in the form reads that list
        // from View4Logic.
        MTRequestUtil.getIns().reqLianluoType(userInfo.getFactoryId(), (SlidingActivity) getContext());

        // Skips the list request when View4Logic already holds rows, so re-entering the page
        // reuses the cache.
        if (View4Logic.getIns().getList() == null || View4Logic.getIns().getList().size() == 0)
            reqList(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tabs 1 to 4 send level "", "1", "2" and "3". Each tap empties the list, sets
            // isChanged and reloads page 1 without a type filter; only a tap on a different tab
            // also moves the large text size to the tapped tab.
            case R.id.top_text_bar1:
                clearListData();
                isChanged = true;
                if (isSelLeft == 1) {
                    pageNum = 1;
                    typeId = "";
                    level = "";
                    reqList(false);
                } else {
                    isSelLeft = 1;
                    txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
                    txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    pageNum = 1;
                    typeId = "";
                    level = "";
                    reqList(false);
                }
                break;
            case R.id.top_text_bar2:
                clearListData();
                isChanged = true;
                if (isSelLeft == 2) {
                    pageNum = 1;
                    typeId = "";
                    level = "1";
                    reqList(false);
                } else {
                    isSelLeft = 2;
                    txt1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt2.setTextSize(getResources().getDimension(R.dimen.text_size_10));
                    txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    pageNum = 1;
                    typeId = "";
                    level = "1";
                    reqList(false);
                }
                break;
            case R.id.top_text_bar3:
                clearListData();
                isChanged = true;
                if (isSelLeft == 3) {
                    pageNum = 1;
                    typeId = "";
                    level = "2";
                    reqList(false);
                } else {
                    isSelLeft = 3;
                    txt1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt3.setTextSize(getResources().getDimension(R.dimen.text_size_10));
                    txt4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    pageNum = 1;
                    typeId = "";
                    level = "2";
                    reqList(false);
                }
                break;
            case R.id.top_text_bar4:
                clearListData();
                isChanged = true;
                if (isSelLeft == 4) {
                    pageNum = 1;
                    typeId = "";
                    level = "3";
                    reqList(false);
                } else {
                    isSelLeft = 4;
                    txt1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
                    txt4.setTextSize(getResources().getDimension(R.dimen.text_size_10));
                    pageNum = 1;
                    typeId = "";
                    level = "3";
                    reqList(false);
                }
                break;

            case R.id.txtType:
                // The picker needs the type list requested in initData; while none is loaded a
                // toast is shown. Opening it clears the current choice first, so cancelling leaves
                // the type empty and checkInput then refuses the save.
                if (View4Logic.getIns().getTypeList().size() > 0) {
                    txtType.setText("");
                    typeId_add = "";
                    size = View4Logic.getIns().getTypeList().size();
                    arr = new String[size];
                    for (int i = 0; i < size; i++) {
                        arr[i] = View4Logic.getIns().getTypeList().get(i).getName();
                    }

                    final DialogBulder builder = new DialogBulder(getContext(), true);
                    builder.setTitle(R.string.leibie_);
                    builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(Context context, DialogBulder bulder, Dialog dialog, int which) {
                            txtType.setText(arr[which]);
                            // which indexes arr and the type list alike, since arr was filled in
                            // the same order.
                            typeId_add = View4Logic.getIns().getTypeList().get(which).getId();
                        }
                    });
                    builder.setButtons("取  消", "", null);
                    builder.create();
                    builder.show();
                } else {
                    LayoutUtil.toast("厂家未创建联络单类别，暂时无法新建。");
                }
                break;
            // btnN sends a rejection ("0") and btnY an approval ("1") for the open entry.
            case R.id.btnN:
                reqLianluoModify("0");
                break;
            case R.id.btnY:
                reqLianluoModify("1");
                break;

            case R.id.btnLeft2:
                doBack();
                break;
            case R.id.btnRight:
                doNew();
                break;
        }
    }

    /**
     * 审核；
     *
     * @param state 0：不通过；1：通过；
     */
    private void reqLianluoModify(String state) {
        // The parameter hides the state field. A rejection needs a comment in the box for the
        // user's platform, etIdea for "2" and etIdea2 for "1"; an approval may go out with an
        // empty comment. Users of any other platform send nothing.
        if (userInfo.getPlatform().equals("2")) {//经销商
            if (state.equals("0") && StringUtil.isStringEmpty(etIdea.getText().toString())) {
                LayoutUtil.toast(R.string.jianyi_);
            } else {
                MTRequestUtil.getIns().reqLianluoModifyByDirector(info.getId(), etIdea.getText().toString(), state, (SlidingActivity) getContext());
            }
        } else if (userInfo.getPlatform().equals("1")) {//厂家
            if (state.equals("0") && StringUtil.isStringEmpty(etIdea2.getText().toString())) {
                LayoutUtil.toast(R.string.jianyi_);
            } else {
                // The platform "1" request also carries the user's factory id and review level.
                MTRequestUtil.getIns().reqLianluoModifyByFactory(info.getId(), userInfo.getFactoryId(), userInfo.getReview(), etIdea2.getText().toString(), state, (SlidingActivity) getContext());
            }
        }
    }


    /**
     * With isAdd true it first resets the page, both filters and the tab styling to tab 1; the
     * back handlers and doNew use this when switching between review and own lists.
     */
    public void reqList(boolean isAdd) {
        if (isAdd) {
            pageNum = 1;
            typeId = "";
            level = "";
            isSelLeft = 1;
            txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
            txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
            txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
            txt4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
        }
        // Picks the request by platform and mode: platform "2" with the relation flag gets the
        // director list in review mode and the staff list by own id otherwise; platform "2"
        // without the flag always gets the staff list; platform "1" gets the factory list; any
        // other platform sends nothing.
        if ((userInfo.getPlatform().equals("2") && MySharedPreferences.getRelationLianluo())) {//经销商提报账号；
            if (isShenhe) {
                MTRequestUtil.getIns().reqLianluoListByDirector(staffId, typeId, level, pageNum, (SlidingActivity) getContext());
            } else {
                MTRequestUtil.getIns().reqLianluoListByStaff(userInfo.getId(), typeId, level, pageNum, (SlidingActivity) getContext());
            }
        } else if (userInfo.getPlatform().equals("2") && (!MySharedPreferences.getRelationLianluo())) {//经销商普通账号；
            MTRequestUtil.getIns().reqLianluoListByStaff(userInfo.getId(), typeId, level, pageNum, (SlidingActivity) getContext());
        } else if (userInfo.getPlatform().equals("1")) {//厂家
            MTRequestUtil.getIns().reqLianluoListByFactory(staffId, typeId, level, pageNum, (SlidingActivity) getContext());
        }
    }

    /**
     * 检验新建输入
     *
     * @return 通过/不通过
     */
    private boolean checkInput() {
        // Checks the type before the content, so only the first missing field is toasted; when the
        // content is missing, focus moves to the content box.
        boolean pass = false;
        if (StringUtil.isStringEmpty(txtType.getText().toString())) {
            LayoutUtil.toast(R.string.leibie_);
        } else if (StringUtil.isStringEmpty(etContent.getText().toString())) {
            LayoutUtil.toast(R.string.lianluocontent);
            etContent.requestFocus();
        } else {
            pass = true;
        }
        return pass;
    }

    /**
     * Empties the rows at once so the old filter's entries are not shown while the new request is
     * pending, and closes any running pull indicator.
     */
    private void clearListData() {
        list.clear();
        adapter.notifyDataSetChanged();
        pull.onRefreshComplete();
    }

    /**
     * Refills in place because the adapter holds this same list object; assigning a new list to
     * the field would leave the adapter on the old one.
     */
    public void refresh() {
        list.clear();
        list.addAll(View4Logic.getIns().getList());
        adapter.notifyDataSetChanged();
        // Jumps to the first row only after a filter change.
        if (isChanged)
            listView.setSelection(0);
    }


    /**
     * Resets every form field, the local image list and the shared upload photo list, so the next
     * opening of the form starts blank.
     */
    private void initAddView() {
        etContent.setText("");
        txtType.setText("");
        typeId_add = "";
        etIdea.setText("");
        etIdea.setHint(R.string.shenheyijian_);
        etIdea2.setText("");
        txtIdeaMan.setText("");
        txtImg.setText("上传图片（最多" + userInfo.getApplyPhotoQuota() + "张，建议在wifi、4G、3G下使用）");
        imgList.clear();
        // The grid adapter is rebuilt so it picks up the current isShowDetail and the emptied
        // list.
        imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 3);
        gridView.setAdapter(imgAdapter);
        View4Logic.getIns().getPhotoList().clear();
    }


    /**
     * Steps back one level and reports whether the page itself may be left. An open form is closed
     * and cleared; otherwise own-list mode returns to review mode and reloads. It returns true
     * only when the form is closed and isShenhe is already true.
     */
    public boolean doBack() {
        boolean isExit = false;
        LayoutUtil.hideSoftInputBoard(getContext(), this);
        // Closing the form restores the title and header buttons for the current mode and
        // platform.
        if (addView.getVisibility() == View.VISIBLE) {
            MyAnimationUtil.animationRightOut(addView, 350);
            if (isShenhe)
                title.setText(titleName);
            else
                title.setText(R.string.wodelianluodan);
            initAddView();
            // SHOW is sent when the form closes, HINT when it opens in
            // doNew() and showDetail().
            SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
            if (userInfo.getPlatform().equals("2")) {
                btnRight.setVisibility(View.VISIBLE);
                if (!MySharedPreferences.getRelationLianluo()) {
                    btnLeft2.setVisibility(View.GONE);
                    btnRight.setText(R.string.tianjia);
                } else {
                    if (isShenhe) {
                        btnRight.setText(R.string.wodelianluodan);
                        btnLeft2.setVisibility(View.GONE);
                    } else {
                        btnLeft2.setText(R.string.back);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText(R.string.tianjia);
                    }
                }
            } else {
                btnRight.setVisibility(View.GONE);
                btnLeft2.setVisibility(View.GONE);
            }
        } else {
            // Leaving own-list mode restores the review labels and reloads from page 1 through
            // reqList(true).
            if (!isShenhe) {
                btnRight.setText(R.string.wodelianluodan);
                btnLeft2.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                title.setText(titleName);
                isShenhe = true;
                txt2.setText(R.string.wodeshenhe);
                reqList(true);
            } else {
                isExit = true;
            }
        }
        return isExit;
    }

    /**
     * Runs the same steps as doBack, for the system back key, and returns true in the same single
     * case.
     */
    public boolean onBackPressed() {
        boolean isExit = false;
        LayoutUtil.hideSoftInputBoard(getContext(), this);
        if (addView.getVisibility() == View.VISIBLE) {
            MyAnimationUtil.animationRightOut(addView, 350);
            if (isShenhe)
                title.setText(titleName);
            else
                title.setText(R.string.wodelianluodan);
            initAddView();
            SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
            if (userInfo.getPlatform().equals("2")) {
                btnRight.setVisibility(View.VISIBLE);
                if (!MySharedPreferences.getRelationLianluo()) {
                    btnLeft2.setVisibility(View.GONE);
                    btnRight.setText(R.string.tianjia);
                } else {
                    if (isShenhe) {
                        btnRight.setText(R.string.wodelianluodan);
                        btnLeft2.setVisibility(View.GONE);
                    } else {
                        btnLeft2.setText(R.string.back);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText(R.string.tianjia);
                    }
                }
            } else {
                btnRight.setVisibility(View.GONE);
                btnLeft2.setVisibility(View.GONE);
            }
        } else {
            if (!isShenhe) {
                btnRight.setText(R.string.wodelianluodan);
                btnLeft2.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                title.setText(titleName);
                isShenhe = true;
                txt2.setText(R.string.wodeshenhe);
                reqList(true);
            } else {
                isExit = true;
            }
        }
        return isExit;
    }

    /**
     * 新建提交；
     */
    private void doNew() {
        // The right button does three things: with the form open it saves; in review mode with a
        // non-empty relation list it switches to own-list mode; otherwise it opens an empty form.
        if (addView.getVisibility() == View.VISIBLE) {
            if (checkInput()) {//新建联络单；
                // state 0 creates a new entry and state 1 resubmits the opened entry; any other
                // state sends nothing.
                if (state == 0) {//直接新建
                    MTRequestUtil.getIns().reqLianluoCreateByStaff(typeId_add, etContent.getText().toString(), View4Logic.getIns().getPhotoList(), (SlidingActivity) getContext());
                } else if (state == 1) {//修改已有的联络单后提交；
                    // Keeps the entry's existing type when no new type was picked in this form.
                    MTRequestUtil.getIns().reqLianluoModifyByStaff(info.getId(), StringUtil.isStringEmpty(typeId_add) ? info.getTypeId() : typeId_add, etContent.getText().toString(), View4Logic.getIns().getPhotoList(), (SlidingActivity) getContext());
                }
            }
        } else {
            // A non-empty relation list from DataHandle is what makes the button switch to the
            // user's own list instead of opening the form.
            if (isShenhe
                    && DataHandle.getIns().getRelationList_lianluo() != null
                    && DataHandle.getIns().getRelationList_lianluo().size() != 0) {
                btnLeft2.setText(R.string.back);
                btnLeft2.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(R.string.tianjia);
                title.setText(R.string.wodelianluodan);
                isShenhe = false;
                txt2.setText(R.string.zhuguanshenhe);
                reqList(true);
            } else {

                // New-entry form: fields become editable, the photo area shows, the audit areas
                // hide, state becomes 0, and both photo lists are emptied before the grid is
                // rebuilt.
                addView.smoothScrollTo(0, 0);
                refreshInputState(true);
                addView.setVisibility(View.VISIBLE);
                MyAnimationUtil.animationRightIn(addView, 500);
                btnRight.setText(R.string.baocun);
                title.setText(R.string.xinjianlianluodan);
                btnLeft2.setVisibility(View.VISIBLE);
                btnLeft2.setText(R.string.back);
                photoView.setVisibility(View.VISIBLE);
                ideaView.setVisibility(View.GONE);
                ideaAddView.setVisibility(View.GONE);
                ideaManView.setVisibility(View.GONE);
                isShowDetail = false;
                state = 0;
                View4Logic.getIns().getPhotoList().clear();
                imgList.clear();
                imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 3);
                gridView.setAdapter(imgAdapter);
                SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
            }
        }
    }

    /**
     * 删除图片；
     */
    private void toDelete(int pos) {
        // Removes the image at pos from the local grid list and the same index from the shared
        // upload list, so the two lists must stay aligned index for index.
        imgList.remove(imgList.get(pos));
        imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 3);
        gridView.setAdapter(imgAdapter);
        LogUtil.i("==size==" + View4Logic.getIns().getPhotoList().size());
        View4Logic.getIns().getPhotoList().remove(pos);
        LogUtil.i("==size==" + View4Logic.getIns().getPhotoList().size());
        LogUtil.i("=index=" + pos);
        for (PhotoInfo img : View4Logic.getIns().getPhotoList()) {
            LogUtil.i("==imgs==" + img.getUrl());
        }
    }

    /**
     * 预览大图；
     */
    private void toShow(int pos) {
        // The full image URL is the Constant.HTTP_URL.IMG prefix plus the stored url of the shared
        // photo list entry at the tapped index.
        Intent intent = new Intent(getContext(), ZoomImageActivity.class);
        intent.putExtra("imgurl", Constant.HTTP_URL.IMG + View4Logic.getIns().getPhotoList().get(pos).getUrl());
        getContext().startActivity(intent);
    }

    /**
     * 上传图片；
     */
    public void refreshGridview(Bitmap bitmap) {
        // Adds the picked bitmap only to the local grid list; the shared upload list is not
        // changed here.
        PhotoInfo info = new PhotoInfo();
        info.setBitmap(bitmap);
        imgList.add(info);
        imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 3);
        gridView.setAdapter(imgAdapter);
    }

    public void refreshGridview_detail() {
        // Syncs the grid with View4Logic's photo list and auditor for the open entry. Because &&
        // binds tighter than ||, a non-empty photo list alone shows the area; otherwise it needs
        // state 1 with own-list mode or a platform "2" user without the relation flag. E.g. state
        // 1, isShenhe false and no photos shows the upload hint with an editable grid; state 3
        // with no photos hides the area.
        if (View4Logic.getIns().getPhotoList() != null && View4Logic.getIns().getPhotoList().size() != 0
                || state == 1 && (!isShenhe || (state == 1
                && userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationLianluo()))) {
            photoView.setVisibility(View.VISIBLE);
            if (state == 1 && (userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationLianluo()
                    || !isShenhe)) {
                txtImg.setText("上传图片（最多" + userInfo.getApplyPhotoQuota() + "张，建议在wifi、4G、3G下使用）");
            } else {
                txtImg.setText(R.string.img_lianluo);
            }
        } else {
            photoView.setVisibility(View.GONE);
        }
        // The local list is replaced with the shared one, so grid images and upload photos line up
        // by index.
        imgList.clear();
        imgList.addAll(View4Logic.getIns().getPhotoList());
        // Under the same state-1 rule the grid is editable (isShowDetail false), so taps delete
        // images; otherwise taps preview them.
        if (state == 1 && (userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationLianluo()
                || !isShenhe)) {
            isShowDetail = false;
        } else {
            isShowDetail = true;
        }
        imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 3);
        gridView.setAdapter(imgAdapter);
        txtIdeaMan.setText(View4Logic.getIns().getAuditor());
    }

    private void refreshInputState(boolean able) {
        // txtType is switched through clickable rather than touch focus because it opens the
        // category dialog instead of taking typed text.
        txtType.setFocusable(able);
        txtType.setClickable(able);

        etContent.setFocusable(able);
        etContent.setFocusableInTouchMode(able);

        etIdea.setFocusable(able);
        etIdea.setFocusableInTouchMode(able);

        etIdea2.setFocusable(able);
        etIdea2.setFocusableInTouchMode(able);
    }

    /**
     * 显示联络单详情
     */
    private void showDetail() {
        // Fills the form from info and chooses which audit areas, buttons and edit rights show,
        // based on the user's platform, the relation flag, isShenhe and the entry's deal code.
        LogUtil.i("==state==" + state);
        title.setText(R.string.lianluodan);
        txtType.setText(DataUtil.getLianluoTypeNameById(info.getTypeId()));
        etContent.setText(info.getContent());
        addView.setVisibility(View.VISIBLE);
        MyAnimationUtil.animationRightIn(addView, 500);
        btnLeft2.setVisibility(View.VISIBLE);
        btnLeft2.setText(R.string.back);
        // Reports the entry as read, passing its reviewer id along with its id.
        MTRequestUtil.getIns().reqLianluoRead(info.getId(), info.getReviewUserId(), (SlidingActivity) getContext());
        etIdea.setText(info.getAdvice());
        // A different hint is used when the entry has no audit advice yet.
        if (StringUtil.isStringEmpty(etIdea.getText().toString()))
            etIdea.setHint(R.string.shenheyijian__);
        if (userInfo.getPlatform().equals("2")) {//经销商
            if (MySharedPreferences.getRelationLianluo()) {//提报账号
                btnRight.setVisibility(View.GONE);
                // A deal other than "-1" or empty means the entry is already decided, so the form
                // is read-only with the advice and the auditor shown.
                if (!info.getDeal().equals("-1") && !StringUtil.isStringEmpty(info.getDeal())) {
                    if (info.getDeal().equals("0")) {//不通过；
                        refreshInputState(false);
                        ideaView.setVisibility(View.VISIBLE);
                        ideaManView.setVisibility(View.VISIBLE);
                        ideaAddView.setVisibility(View.GONE);
                    } else {//通过；
                        refreshInputState(false);
                        ideaView.setVisibility(View.VISIBLE);
                        ideaManView.setVisibility(View.VISIBLE);
                        ideaAddView.setVisibility(View.GONE);
                    }
                } else {
                    // For an undecided entry, review mode makes only the advice box editable and
                    // shows the approve and reject buttons; own-list mode makes the whole form
                    // editable and turns the right button into save.
                    if (isShenhe) {//审核
                        etIdea.setHint(R.string.shenheyijian_);
                        title.setText(R.string.shenhelianluodan);
                        refreshInputState(false);
                        ideaView.setVisibility(View.VISIBLE);
                        etIdea.setFocusable(true);
                        etIdea.setFocusableInTouchMode(true);
                        ideaManView.setVisibility(View.GONE);
                        ideaAddView.setVisibility(View.VISIBLE);
                    } else {//待审、自己的
                        title.setText(R.string.xiugailianluodan);
                        refreshInputState(true);
                        ideaView.setVisibility(View.GONE);
                        ideaManView.setVisibility(View.GONE);
                        ideaAddView.setVisibility(View.GONE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText(R.string.baocun);
                    }
                }
            } else {
                ideaAddView.setVisibility(View.GONE);
                if (!info.getDeal().equals("-1") && !StringUtil.isStringEmpty(info.getDeal())) {
                    if (info.getDeal().equals("0")) {//审核不通过；
                        btnRight.setVisibility(View.GONE);
                        refreshInputState(false);
                        ideaView.setVisibility(View.VISIBLE);
                        ideaManView.setVisibility(View.VISIBLE);
                    } else {//审核通过；
                        btnRight.setVisibility(View.GONE);
                        refreshInputState(false);
                        ideaView.setVisibility(View.VISIBLE);
                        ideaManView.setVisibility(View.VISIBLE);
                    }
                } else {//待审核；
                    title.setText(R.string.xiugailianluodan);
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText(R.string.baocun);
                    refreshInputState(true);
                    ideaView.setVisibility(View.GONE);
                    ideaManView.setVisibility(View.GONE);
                }
            }
        } else if (userInfo.getPlatform().equals("1") && !userInfo.getRole().equals("0")) {//上级（厂家、办事处）
            btnRight.setVisibility(View.GONE);
            refreshInputState(false);
            ideaView.setVisibility(View.VISIBLE);
            // A further audit is allowed only when the entry has role "1", deal "1" and a lower
            // review level than the user; e.g. user review "3" against entry review "2" opens
            // etIdea2 and the audit buttons. Both reviews must be numeric strings, or
            // Integer.valueOf throws NumberFormatException.
            if (info.getRole().equals("1") && info.getDeal().equals("1") && Integer.valueOf(userInfo.getReview()) > Integer.valueOf(info.getReview())) {
                etIdea2.setFocusable(true);
                etIdea2.setFocusableInTouchMode(true);
                ideaAddView.setVisibility(View.VISIBLE);
                ideaView2.setVisibility(View.VISIBLE);
                if (info.getPlatform().equals("1")) {//厂家、办事处账号
                    ideaView.setVisibility(View.VISIBLE);
                    ideaManView.setVisibility(View.VISIBLE);
                } else {//经销商上级，没有自己的审核、获取审批人的功能；
                    ideaView.setVisibility(View.GONE);
                    ideaManView.setVisibility(View.GONE);
                }
            } else {
                if (info.getDeal().equals("0")) {//不通过
                    ideaManView.setVisibility(View.VISIBLE);
                    ideaView.setVisibility(View.VISIBLE);
                } else {
                    ideaManView.setVisibility(View.VISIBLE);
                    ideaView.setVisibility(View.VISIBLE);
                }
                ideaAddView.setVisibility(View.GONE);
                ideaView2.setVisibility(View.GONE);
            }
        }
        SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
    }
}
