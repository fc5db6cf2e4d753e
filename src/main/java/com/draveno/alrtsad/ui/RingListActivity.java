/*
 * Shows a paged ring list and lets the user set a tapped ring. The list is loaded either by search
 * keyword or by content id, chosen from the launching intent's activityType and activityData
 * extras. onCreate reads the intent and fires the first request, then wires SmartRefreshLayout:
 * pulling down reloads page 1 and pulling up asks for the page after the last one returned.
 * getRingListData routes to getKeywordList or getContentList, which replace or extend
 * mRingListInfos depending on isLoadMore and hand the list to the adapter. Item taps lead to
 * login, ordering or ring setting depending on the stored login state and user level, and every
 * subscription lives in mDisposable until onDestroy.
 */
package com.draveno.alrtsad.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.entity.UserPreferenceEntity;
import com.draveno.alrtsad.http.HttpManager;
import com.draveno.alrtsad.listener.AdapterChildClickListener;
import com.draveno.alrtsad.model.QueryContentParam;
import com.draveno.alrtsad.model.QueryListParam;
import com.draveno.alrtsad.response.RingItem;
import com.draveno.alrtsad.response.login.UserInfo;
import com.draveno.alrtsad.response.ringlist.RingListInfo;
import com.draveno.alrtsad.ui.adapter.RingListPageAdapter;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.RingSettingUtil;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;
import com.draveno.alrtsad.viewmodel.UserInfoViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RingListActivity extends BaseActivity {

    @BindView(R.id.ivSearchBack)
    ImageView ivSearchBack;
    @BindView(R.id.etSearchToolbar)
    EditText etSearchToolbar;
    @BindView(R.id.tvSearchToSearch)
    TextView tvSearchToSearch;
    @BindView(R.id.rvRingList)
    RecyclerView rvRingList;
    @BindView(R.id.refreshRingList)
    SmartRefreshLayout refreshRingList;

    private RingListPageAdapter mRingListPageAdapter;

    /**
     * Decides in onNext whether a response replaces the shown list (false) or is appended to it
     * (true); each trigger sets it just before a request goes out.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based page number sent with the next request; refresh and a new search reset it to 1, and
     * load-more sets it to the page after the one last returned.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;

    /**
     * Holds the whole accumulated list; load-more pages are added to its list in place, and its
     * page becomes the page the server last returned.
     */
    private RingListInfo mRingListInfos;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private int mRingListType;     //0:关键词搜索 其他：内容列表
    /**
     * Keyword sent by getKeywordList; it comes from the intent extra or, after a tap on search,
     * from the toolbar text.
     */
    private String mSearchKeyword;
    /**
     * Id sent by getContentList; it is only set from the activityData extra when the type is not
     * keyword.
     */
    private String mContentId;
    private UserInfoViewModel mUserInfoViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_list);
        mContext = this;
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        Intent intent = getIntent();
        // Without an intent no first request is sent.
        if (intent != null){
            // activityData is read as the keyword or as the content id depending on this type; a
            // missing type falls back to ACTIVITY_TYPE_DEFAULT.
            mRingListType = intent.getIntExtra("activityType",AppContext.ACTIVITY_TYPE_DEFAULT);
            if (mRingListType == AppContext.RING_LIST_TYPE_KEYWORD){
                mSearchKeyword = intent.getStringExtra("activityData");
                if (!TextUtils.isEmpty(mSearchKeyword)){
                    etSearchToolbar.setText(mSearchKeyword);
                }
            }else {
                mContentId = intent.getStringExtra("activityData");
            }

            // This fires before the adapter exists. The result is delivered through the
            // main-thread scheduler, so it arrives after onCreate has returned and
            // mRingListPageAdapter has been assigned.
            getRingListData();

        }

        refreshRingList.setRefreshHeader(new MaterialHeader(this));
        refreshRingList.setRefreshFooter(new ClassicsFooter(this));
        refreshRingList.setEnableRefresh(true);
        refreshRingList.setEnableLoadMore(true);
        refreshRingList.setEnableAutoLoadMore(true);
        refreshRingList.setEnablePureScrollMode(false);
        refreshRingList.setEnableNestedScroll(false);
        refreshRingList.setEnableOverScrollBounce(true);
        refreshRingList.setEnableScrollContentWhenLoaded(true);
        refreshRingList.setEnableHeaderTranslationContent(false);
        refreshRingList.setEnableFooterTranslationContent(true);
        refreshRingList.setEnableLoadMoreWhenContentNotFull(false);
        refreshRingList.setEnableFooterFollowWhenLoadFinished(false);
        refreshRingList.setEnableOverScrollDrag(true);
        refreshRingList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing isLoadMore makes the response replace mRingListInfos instead of being
                // appended, so the list starts again from page 1.
                isLoadMore = false;
                mPageIndex = 1;
                mPageSize = 20;
                getRingListData();
                // Closes the header after 2000 ms whatever the request does; closing is not tied
                // to the response.
                refreshRingList.finishRefresh(2000);
            }
        });
        refreshRingList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // The next page follows the last page the server reported, not mPageIndex. For
                // example, after page 1 is shown this asks for 2; if that request fails, the
                // stored page is still 1, so the next load-more asks for 2 again.
                mPageIndex = mRingListInfos.getPage() + 1;
                getRingListData();
                refreshRingList.finishLoadMore(2000);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRingList.setLayoutManager(linearLayoutManager);
        mRingListPageAdapter = new RingListPageAdapter(mContext);
        mRingListPageAdapter.setChildClickListener(new AdapterChildClickListener() {
            @Override
            public void onChildClickListener(View v, Object data, int position) {
                // Every tap first checks the stored login flag; a logged-out user only gets the
                // login dialog.
                boolean isLogin = (boolean) UserPreference.get(mContext,"user_is_login",false);
                if (!isLogin){
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), HomeFragment.class.getName());
                }else {
                    if (data == null)
                        return;
                    RingItem ringItem = (RingItem) data;
                    // The ring code depends on the stored phone type: 1 uses getMobile_code, 2
                    // uses getUnicom_code, and any other value, including the default 0, uses
                    // getTelecom_code.
                    int phoneType = (int) UserPreference.get(mContext,"user_phone_type",0);
                    String phoneCode;
                    if (phoneType == 1){
                        phoneCode = ringItem.getMobile_code();
                    }else if (phoneType == 2){
                        phoneCode = ringItem.getUnicom_code();
                    }else {
                        phoneCode = ringItem.getTelecom_code();
                    }
                    String ringName = ringItem.getName();

                    int userLevel = (int) UserPreference.get(mContext,"user_level",0);
                    // A user at user_level_notvip is shown OrderRingFragment with the code and
                    // name as arguments; any other level sets the ring directly.
                    if (userLevel == UserPreferenceEntity.user_level_notvip) {
                        OrderRingFragment orderRingFragment = new OrderRingFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("fragmentData", phoneCode);
                        bundle.putString("ringName",ringName);
                        orderRingFragment.setArguments(bundle);
                        orderRingFragment.show(getFragmentManager(), RingListActivity.class.getName());
                    }else {
                        // The returned disposable joins mDisposable, so the work is cancelled in
                        // onDestroy along with the list requests.
                        mDisposable.add(RingSettingUtil.setRing(getFragmentManager(),mContext,phoneCode,ringName));
                    }
                }
            }
        });
        rvRingList.setAdapter(mRingListPageAdapter);

        mUserInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // LiveData delivers changes only while this activity is started, and each change just
        // rebinds the current rows; the list data is not requested again.
        mUserInfoViewModel.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (mRingListPageAdapter != null){
                    mRingListPageAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ring_list_refresh setting is only read here, not reset, so while it stays true every
        // return to this screen rebinds the rows.
        boolean refresh = (boolean) SettingPreference.get(mContext, "ring_list_refresh", false);
        if (refresh && mRingListPageAdapter != null) {
            mRingListPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending list request and ring-setting job, so no callback runs against
        // this destroyed activity.
        mDisposable.clear();
    }

    /**
     * Routes by mRingListType. Both queries read the current page fields, so callers set
     * isLoadMore and mPageIndex before calling.
     */
    private void getRingListData(){
        if (mRingListType == AppContext.RING_LIST_TYPE_KEYWORD){
            getKeywordList();
        }else {
            getContentList();
        }
    }
    private void getKeywordList() {
        QueryListParam queryListParam = new QueryListParam();
        queryListParam.setKeyword(mSearchKeyword);
        queryListParam.setPage_index(mPageIndex);
        queryListParam.setPage_size(mPageSize);
        // The current time, formatted as HHmmss, is sent alongside the query parameters.
        String time = CommonUtil.dateFormat("HHmmss");
        Observable<RingListInfo> observable = HttpManager.getInstance().execute().queryListByKeyword(time, queryListParam);
        // The call runs on the IO scheduler and results come back on the main thread, where the
        // adapter and views are touched.
        mDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RingListInfo>() {
                    @Override
                    public void onNext(RingListInfo ringListInfo) {
                        if (ringListInfo != null) {
                            // Appending keeps one list object in mRingListInfos and only moves its
                            // page number forward, and load-more reads that number for the next
                            // index.
                            if (isLoadMore) {
                                mRingListInfos.getList().addAll(ringListInfo.getList());
                                mRingListInfos.setPage(ringListInfo.getPage());
                            }else {
                                mRingListInfos = ringListInfo;
                            }
                            // The whole accumulated list is handed to the adapter each time, for
                            // first pages and appended pages alike.
                            mRingListPageAdapter.setData(mRingListInfos.getList());
                        } else {
                            // A null body leaves the shown list and page untouched and only shows
                            // a toast.
                            ToastUtil.toast(mContext,"请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also leave mRingListInfos unchanged, so a failed page is
                        // requested again by the next load-more.
                        ToastUtil.toast(mContext,"网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same flow as getKeywordList, but it queries by mContentId through queryContent; the
     * replace-or-append handling is identical, so the two must be kept in step.
     */
    private void getContentList() {
        QueryContentParam queryContentParam = new QueryContentParam();
        queryContentParam.setId(mContentId);
        queryContentParam.setPage_index(mPageIndex);
        queryContentParam.setPage_size(mPageSize);
        String time = CommonUtil.dateFormat("HHmmss");
        Observable<RingListInfo> observable = HttpManager.getInstance().execute().queryContent(time, queryContentParam);
        mDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RingListInfo>() {
                    @Override
                    public void onNext(RingListInfo ringListInfo) {
                        if (ringListInfo != null) {
                            if (isLoadMore) {
                                mRingListInfos.getList().addAll(ringListInfo.getList());
                                mRingListInfos.setPage(ringListInfo.getPage());
                            }else {
                                mRingListInfos = ringListInfo;
                            }
                            mRingListPageAdapter.setData(mRingListInfos.getList());
                        } else {
                            ToastUtil.toast(mContext,"请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(mContext,"网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @OnClick({R.id.ivSearchBack, R.id.tvSearchToSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearchBack:
                finish();
                break;
            case R.id.tvSearchToSearch:
                // The toolbar text becomes the new keyword; an empty field only shows a toast and
                // leaves the current list and mode as they were.
                mSearchKeyword = etSearchToolbar.getText().toString();
                if (TextUtils.isEmpty(mSearchKeyword)){
                    ToastUtil.toast(mContext,"请输入搜索的内容");
                    return;
                }
                isLoadMore = false;
                mPageIndex = 1;
                // Switching the type to keyword makes later refresh and load-more use this search
                // too, even on a screen opened as a content list.
                mRingListType = AppContext.RING_LIST_TYPE_KEYWORD;
                getKeywordList();
                break;
        }
    }
}
