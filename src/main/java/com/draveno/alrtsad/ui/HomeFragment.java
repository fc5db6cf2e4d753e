/*
 * Builds the home screen. onCreateView binds the layout, wires the ring list adapter's callbacks
 * and starts two requests at once: the home page data over RxJava and the advert list over an HTTP
 * callback. Both replies meet in showBanner, which fills the banner only once the page info and
 * the advert list are both stored, so either reply may arrive first. Adapter callbacks open a ring
 * list for a grid item, reload one row's page through getItemData, or set a ring after login and
 * membership checks. Every Rx subscription goes into mDisposable, which onDestroyView clears along
 * with the user info observer and the view bindings.
 */
package com.draveno.alrtsad.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseFragment;
import com.draveno.alrtsad.entity.UserPreferenceEntity;
import com.draveno.alrtsad.http.HttpManager;
import com.draveno.alrtsad.listener.AdapterChildClickListener;
import com.draveno.alrtsad.listener.GridItemClickListener;
import com.draveno.alrtsad.listener.ItemRefreshListener;
import com.draveno.alrtsad.model.AdvertModel;
import com.draveno.alrtsad.model.BaseModel;
import com.draveno.alrtsad.model.HomeRequestParam;
import com.draveno.alrtsad.model.QueryIndexListParam;
import com.draveno.alrtsad.player.MediaPlayerClient;
import com.draveno.alrtsad.response.RingItem;
import com.draveno.alrtsad.response.home.BannerList;
import com.draveno.alrtsad.response.home.ChannelList;
import com.draveno.alrtsad.response.home.HomePageInfo;
import com.draveno.alrtsad.response.home.Items;
import com.draveno.alrtsad.response.login.UserInfo;
import com.draveno.alrtsad.response.ringlist.RingListInfo;
import com.draveno.alrtsad.ui.adapter.HomeListAdapter;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.HttpUtil;
import com.draveno.alrtsad.utils.RingSettingUtil;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.StandbyDeviceIdUtil;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;
import com.draveno.alrtsad.utils.ValueUtil;
import com.draveno.alrtsad.viewmodel.HotwordViewModel;
import com.draveno.alrtsad.viewmodel.UserInfoViewModel;
import com.draveno.alrtsad.views.BannerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 首页界面
 */

public class HomeFragment extends BaseFragment implements BannerView.OnBannerItemClickListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.bvHomeBanner)
    BannerView bvHomeBanner;
    @BindView(R.id.rvHomeList)
    RecyclerView rvHomeList;
    @BindView(R.id.llHomeToSearch)
    LinearLayout llHomeToSearch;
    private HomeListAdapter mHomeListAdapter;

    private HomePageInfo mHomePageInfo;
    /**
     * Only checked for null in showBanner; the banner images themselves come from advertModelList.
     */
    private List<BannerList> mBannerLists;
    private List<ChannelList> mChannelLists;
    private HotwordViewModel mHotwordViewModel;
    /**
     * Null until the advert reply succeeds. Its order is also the banner's position order, which
     * onClick relies on.
     */
    private List<AdvertModel> advertModelList;//广告图集合

    /**
     * 绑定资源管理器
     */
    Unbinder unbinder;
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can accept the subscriptions
     * of a recreated view.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private UserInfoViewModel mUserInfoViewModel;
    /** Observes the activity's user info while this fragment's view lives. */
    private Observer<UserInfo> mUserInfoObserver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's layout attributes from the XML; the
        // fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);

        mContext = getActivity();

        // Both ViewModels are scoped to the hosting MainActivity, so other fragments of that
        // activity share the same hot word and user info instances. Any other host fails on the
        // cast.
        mHotwordViewModel = ViewModelProviders.of((MainActivity) getActivity()).get(HotwordViewModel.class);
        mUserInfoViewModel = ViewModelProviders.of((MainActivity) getActivity()).get(UserInfoViewModel.class);
        // The observer is tied to the activity's lifecycle, not this view's, so it would outlive
        // the view unless onDestroyView removes it. The field keeps the reference needed for that.
        mUserInfoViewModel.getUserInfo().observe((MainActivity) getActivity(), mUserInfoObserver = new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                // On a user change, playback stops and every row is redrawn so ring states follow
                // the new user. Before the adapter exists there is nothing to redraw.
                if (mHomeListAdapter != null) {
                    MediaPlayerClient.getInstance().release();
                    mHomeListAdapter.notifyDataSetChanged();
                    SettingPreference.put(mContext, "ring_list_refresh", false);
                }
            }
        });

        rvHomeList.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that adapter changes never resize the list itself, so it
        // can skip a full layout on item updates.
        rvHomeList.setHasFixedSize(true);
        rvHomeList.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeList.setLayoutManager(layoutManager);
        mHomeListAdapter = new HomeListAdapter(mContext);
        mHomeListAdapter.setOnGridItemClickListener(new GridItemClickListener() {
            @Override
            public void onGridItemClick(View view, Object item, int childPos) {
                // Grid items are cast to Items, and their id is forwarded to RingListActivity
                // together with the ring list type id.
                String index_id = ((Items) item).getId();
                startActivity(RingListActivity.class, index_id, AppContext.RING_LIST_TYPE_ID);
            }
        });
        mHomeListAdapter.setOnItemRefreshListener(new ItemRefreshListener() {
            @Override
            public void onItemRefresh(String index_id, int refreshPos, int current_page) {
                // An empty row id has nothing to query, so the refresh is dropped.
                if (!TextUtils.isEmpty(index_id)) {
                    getItemData(index_id, refreshPos, current_page);
                }
            }
        });

        mHomeListAdapter.setChildClickListener(new AdapterChildClickListener() {
            @Override
            public void onChildClickListener(View view, Object item, int pPos) {
                int viewId = view.getId();
                // Only the ring setting button is handled; clicks on other child views do nothing.
                if (viewId == R.id.tvRingItemSetting) {
                    boolean isLogin = (boolean) UserPreference.get(mContext, "user_is_login", false);
                    if (!isLogin) {
                        new LoginFragment().show(getFragmentManager(), HomeFragment.class.getName());
                    } else {
                        // This check comes only after the login check, so a logged-out user gets
                        // the login dialog even without an item.
                        if (item == null) return;
                        RingItem ringItem = (RingItem) item;
                        int user_phone_type = (int) UserPreference.get(mContext, "user_phone_type", 0);
                        String ringId = "";
                        // The stored phone type picks the carrier code: 1 gives the mobile code, 2
                        // the unicom code, and any other value, including the default 0, gives the
                        // telecom code.
                        switch (user_phone_type) {
                            case 1:
                                ringId = ringItem.getMobile_code();
                                break;
                            case 2:
                                ringId = ringItem.getUnicom_code();
                                break;
                            default:
                                ringId = ringItem.getTelecom_code();
                                break;
                        }
                        String ringName = ringItem.getName();

                        int userLevel = (int) UserPreference.get(mContext, "user_level", 0);
                        // Non-members get an order dialog that carries the ring id under
                        // fragmentData plus the ring name. Members set the ring straight away, and
                        // that subscription is cleared with the view.
                        if (userLevel == UserPreferenceEntity.user_level_notvip) {
                            OrderRingFragment dialog = new OrderRingFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("fragmentData", ringId);
                            bundle.putString("ringName", ringName);
                            dialog.setArguments(bundle);
                            dialog.show(getFragmentManager(), HomeFragment.class.getName());
                        } else {
                            mDisposable.add(RingSettingUtil.setRing(getFragmentManager(), mContext, ringId, ringName));
                        }
                    }
                }
            }
        });

        rvHomeList.setAdapter(mHomeListAdapter);

        // 1、获取主页的接口
        HomeRequestParam homeRequestParam = new HomeRequestParam();
        homeRequestParam.setImei(StandbyDeviceIdUtil.getIMEI(mContext));
        homeRequestParam.setImsi(StandbyDeviceIdUtil.getIMSI(mContext));
        homeRequestParam.setLast_update_time(CommonUtil.dayDate(-1));
        // The advert request is fired here, before the home page request, and does not wait for
        // it.
        getAdvertise();

        String ver = CommonUtil.dateFormat("HHmmss");
        Observable<HomePageInfo> observable = HttpManager.getInstance()
                .execute().getHomePage(ver, homeRequestParam);
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they touch views and the adapter.
        mDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HomePageInfo>() {
                    @Override
                    public void onNext(HomePageInfo homePageInfo) {
                        if (homePageInfo != null) {
                            mHomePageInfo = homePageInfo;
                            // Hot words go to the activity-scoped ViewModel so its observers
                            // receive them. The banner then tries to show, which does nothing yet
                            // if the adverts have not arrived.
                            mHotwordViewModel.setHotwordData(homePageInfo.getHotword_list());
                            showBanner();
                            showHomePageInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a toast and nothing retries, so the list stays empty
                        // until the view is created again.
                        ToastUtil.toast(mContext, "网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return view;
    }

    private void showBanner() {
        mBannerLists = mHomePageInfo.getBanner_list();
        List<String> imgUrlList = new ArrayList<>();
        // the advert request runs in parallel: whichever of the two replies comes last shows the banner
        if (mBannerLists == null || advertModelList == null) {
            return;
        }
        // Example: with three adverts the banner receives their three image URLs in list order, so
        // banner position 2 maps back to advert 2 in onClick.
        int size = advertModelList.size();
        for (int i = 0; i < size; i++) {
            imgUrlList.add(advertModelList.get(i).getAdvertImgUrl());
        }
        bvHomeBanner.setOnBannerItemClickListener(this);
        bvHomeBanner.setData(imgUrlList);
    }

    private void showHomePageInfo() {
        // the first channel is not shown in the list
        mChannelLists = mHomePageInfo.getChannel_list();
        // A non-null channel list must hold at least one entry, since remove(0) on an empty list
        // throws IndexOutOfBoundsException. A null list is passed to the adapter as it is.
        if (mChannelLists != null) {
            mChannelLists.remove(0);
        }
        mHomeListAdapter.setData(mChannelLists);
    }

    /**
     * Fetches page current_page of the row whose id is index_id and hands the rings to the adapter
     * for row refreshPos. A null reply leaves the row as it was, and failures only show a toast.
     */
    private void getItemData(String index_id, int refreshPos, int current_page) {
        QueryIndexListParam param = new QueryIndexListParam();
        param.setId(index_id);
        param.setPage_index(current_page);

        String ver = CommonUtil.dateFormat("HHmmss");
        Observable<RingListInfo> observable = HttpManager.getInstance()
                .execute().queryIndexList(ver, param);
        mDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RingListInfo>() {
                    @Override
                    public void onNext(RingListInfo ringListInfo) {
                        if (ringListInfo != null) {
                            // 刷新当前行数据
                            List<RingItem> ringList = ringListInfo.getList();
                            mHomeListAdapter.setItemRingData(ringList, refreshPos, current_page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(mContext, "网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHomeListAdapter != null) {
            // Redraws the row the player reports as its parent index, so the play state shown
            // matches the player after returning to this screen.
            mHomeListAdapter.notifyItemChanged(MediaPlayerClient.getInstance().getParentIndex());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach unbound views; the next view asks again.
        mDisposable.clear();
        // Removal is needed because the observer follows the activity's lifecycle and would
        // otherwise keep running against a destroyed view.
        mUserInfoViewModel.getUserInfo().removeObserver(mUserInfoObserver);
        unbinder.unbind();
    }

    @OnClick(R.id.llHomeToSearch)
    public void onViewClicked() {
        // Before the home page reply arrives, the list is null and Gson writes the string null,
        // which is what gets passed on.
        List hotWordInfos = null;
        if (mHomePageInfo != null) {
            hotWordInfos = mHomePageInfo.getHotword_list();
        }
        String infoJson = new Gson().toJson(hotWordInfos);
        startActivity(SearchActivity.class, infoJson);
    }

    @Override
    public void onClick(int position) {
        // Banner positions index advertModelList directly, matching the order showBanner used for
        // the image URLs. An empty download URL means the click opens nothing.
        String advertDownUrl = advertModelList.get(position).getAdvertDownUrl();
        Log.i(TAG, "onClick: " + position + advertDownUrl);
        if (!ValueUtil.StringEmpty(advertDownUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(advertDownUrl));
            startActivity(intent);
        }
    }

    private void getAdvertise() {
        String url = "http://ads.example:8207/apps/query/queryAdvert";
        url = url + "?appType=" + "liulianZYAD";

        // On failure the handler only logs, leaving advertModelList null so the banner stays
        // unset. Success accepts only a non-empty body whose code is 000000 and whose data is
        // non-null.
        HttpUtil.get(mContext, url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i(TAG, "onFailure: " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.i(TAG, "onSuccess: getAdvertise" + responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    BaseModel baseModel = JSON.parseObject(responseString, BaseModel.class);
                    if (baseModel != null && baseModel.getData() != null && baseModel.getCode().equals("000000")) {
                        advertModelList = baseModel.getData();
                        // once the view is destroyed there is no banner to fill
                        if (mHomePageInfo != null && bvHomeBanner != null) {
                            showBanner();
                        }
                    }
                }
            }
        });
    }
}
