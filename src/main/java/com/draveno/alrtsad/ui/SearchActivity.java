/*
 * Shows a search screen with a free-text box and a grid of suggested words. The words arrive as a
 * JSON array in the intent extra "activityData". onCreate parses that array into mHotwordLists,
 * which both the span lookup and the grid adapter read. Tapping a grid word, or submitting
 * non-empty text, opens RingListActivity with the keyword type and the chosen text.
 */
package com.draveno.alrtsad.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.base.SpaceItemDecoration;
import com.draveno.alrtsad.listener.GridItemClickListener;
import com.draveno.alrtsad.response.home.HotwordList;
import com.draveno.alrtsad.ui.adapter.SearchGridListAdapter;
import com.draveno.alrtsad.utils.JsonUtil;
import com.draveno.alrtsad.utils.ToastUtil;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.ivSearchBack)
    ImageView ivSearchBack;
    @BindView(R.id.etSearchToolbar)
    EditText etSearchToolbar;
    @BindView(R.id.tvSearchToSearch)
    TextView tvSearchToSearch;
    @BindView(R.id.rvSearchEveryone)
    RecyclerView rvSearchEveryone;

    private SearchGridListAdapter mSearchGridListAdapter;
    /**
     * Null when the extra is missing or empty. The span lookup checks for null, and the value is
     * handed unchanged to the adapter.
     */
    private List<HotwordList> mHotwordLists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // mContext is set before the layout manager, decoration, adapter and toasts below use it.
        mContext = this;
        // Binding has to follow setContentView so that the annotated views can be found in the
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("activityData");
            if (!TextUtils.isEmpty(data)) {
                mHotwordLists = JsonUtil.fromJsonByArray(data, HotwordList.class);
            }
        }

        // Each row holds five spans. For example, three short words and one long word fill a row
        // exactly (1 + 1 + 1 + 2 = 5).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        // Hot words of five or more characters take two columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Without a list, or with a null entry or an empty name, the word takes a single
                // span.
                if (mHotwordLists != null && mHotwordLists.size() > 0 && mHotwordLists.size() >= position) {
                    HotwordList hotwordList = mHotwordLists.get(position);
                    if (hotwordList != null) {
                        String name = hotwordList.getName();
                        if (!TextUtils.isEmpty(name)) {
                            if (name.length() >= 5) {
                                return 2;
                            }
                        }
                    }
                }
                return 1;
            }
        });

        rvSearchEveryone.addItemDecoration(new SpaceItemDecoration(mContext, 2));
        rvSearchEveryone.setLayoutManager(gridLayoutManager);
        mSearchGridListAdapter = new SearchGridListAdapter(mContext, mHotwordLists);
        mSearchGridListAdapter.setOnGridItemClickListener(new GridItemClickListener() {
            @Override
            public void onGridItemClick(View view, Object item, int position) {
                // The listener receives the clicked item as Object, so this cast depends on the
                // adapter having been built from mHotwordLists.
                String name = ((HotwordList) item).getName();
                // Unlike the submit path, no finish() call follows here.
                startActivity(RingListActivity.class, name, AppContext.RING_LIST_TYPE_KEYWORD);
            }
        });
        rvSearchEveryone.setAdapter(mSearchGridListAdapter);
    }

    @OnClick({R.id.ivSearchBack, R.id.tvSearchToSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearchBack:
                finish();
                break;
            case R.id.tvSearchToSearch:
                // Text is used as typed. Input made only of spaces is not empty for
                // TextUtils.isEmpty, so it still starts a search.
                String searchContent = etSearchToolbar.getText().toString();
                if (TextUtils.isEmpty(searchContent)) {
                    // Empty input only shows a prompt toast and keeps the screen open.
                    ToastUtil.toast(mContext, "请输入搜索的内容");
                } else {
                    startActivity(RingListActivity.class, searchContent, AppContext.RING_LIST_TYPE_KEYWORD);
                    // The search screen closes once the list screen has been started.
                    finish();
                }
                break;
        }
    }
}
