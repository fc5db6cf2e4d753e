/*
 * Shows a static layout with a back icon. Tapping the icon closes the screen, and onCreate sets a
 * black status bar on Lollipop and later.
 */
package com.draveno.alrtsad.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;

public class VipIntrActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_intr);
        // Only the back icon's click handler is bound; the class has no view fields.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mContext = this;
    }

    @OnClick(R.id.ivUserInfoBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserInfoBack:
                finish();
                break;
        }
    }
}
