package com.draveno.alrtsad.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseFragment;
import com.draveno.alrtsad.http.HttpManager;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.model.BaseRequestParam;
import com.draveno.alrtsad.response.category.CategoryItems;
import com.draveno.alrtsad.response.category.CategoryList;
import com.draveno.alrtsad.response.category.CategoryPageInfo;
import com.draveno.alrtsad.ui.adapter.CategoryPageListAdapter;
import com.draveno.alrtsad.ui.adapter.CategoryTopListAdapter;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.StandbyDeviceIdUtil;
import com.draveno.alrtsad.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 全部分类：第一个分类的条目在上方，其余分类逐个列在下面，点击条目打开它的铃音列表
 */
public class CategoryFragment extends BaseFragment {

    @BindView(R.id.rvCategoryTop)
    RecyclerView rvCategoryTop;
    @BindView(R.id.rvCategoryPage)
    RecyclerView rvCategoryPage;
    Unbinder unbinder;

    private CategoryTopListAdapter mTopListAdapter;
    private CategoryPageListAdapter mPageListAdapter;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        AdapterItemClickListener itemClickListener = new AdapterItemClickListener() {
            @Override
            public void onItemClick(String type, View v, Object object, int position) {
                String id = ((CategoryItems) object).getId();
                startActivity(RingListActivity.class, id, AppContext.RING_LIST_TYPE_ID);
            }
        };
        mTopListAdapter = new CategoryTopListAdapter(mContext);
        mTopListAdapter.setAdapterItemClickListener(itemClickListener);
        rvCategoryTop.setNestedScrollingEnabled(false);
        rvCategoryTop.setLayoutManager(new LinearLayoutManager(mContext));
        rvCategoryTop.setAdapter(mTopListAdapter);

        mPageListAdapter = new CategoryPageListAdapter(mContext);
        mPageListAdapter.setAdapterItemClickListener(itemClickListener);
        rvCategoryPage.setNestedScrollingEnabled(false);
        rvCategoryPage.setLayoutManager(new LinearLayoutManager(mContext));
        rvCategoryPage.setAdapter(mPageListAdapter);

        getCategoryList();
        return view;
    }

    private void getCategoryList() {
        BaseRequestParam param = new BaseRequestParam();
        param.setImei(StandbyDeviceIdUtil.getIMEI(mContext));
        param.setImsi(StandbyDeviceIdUtil.getIMSI(mContext));
        String ver = CommonUtil.dateFormat("HHmmss");
        mDisposable.add(HttpManager.getInstance().execute().queryCategoryList(ver, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CategoryPageInfo>() {
                    @Override
                    public void onNext(CategoryPageInfo categoryPageInfo) {
                        List<CategoryList> list = categoryPageInfo.getList();
                        if (list != null && !list.isEmpty()) {
                            // 第一个分类的条目在上方，CategoryPageListAdapter 自己跳过第一个分类
                            mTopListAdapter.setData(list.get(0).getItems());
                            mPageListAdapter.setData(list);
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
    public void onDestroyView() {
        super.onDestroyView();
        mDisposable.clear();
        unbinder.unbind();
    }
}
