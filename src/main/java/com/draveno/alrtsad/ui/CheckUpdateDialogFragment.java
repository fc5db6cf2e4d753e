/*
 * Shows a full-screen transparent update prompt and, when the user confirms, passes a download
 * link from the fragment arguments to DowmloadUpdateService. onCreateDialog builds the dialog and
 * binds its views once. On every call it then re-reads the "downloadUrl" argument and sets the
 * prompt text. The click handler starts the service only for the confirm view, and dismisses the
 * dialog for the confirm, cancel and background views.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.service.DowmloadUpdateService;

/**
 * Module:   用于检查更新
 */

public class CheckUpdateDialogFragment extends DialogFragment {
    /**
     * Read from the "downloadUrl" argument. It stays null when the fragment has no arguments, and
     * becomes the empty string when the key is missing.
     */
    private String downloadUrl;//下载链接
    private Dialog dialog;
    @BindView(R.id.tvTipsTitle)
    TextView tvTipsTitle;
    @BindView(R.id.tvTipsDesc)
    TextView tvTipsDesc;
    @BindView(R.id.tvTipsConfirm)
    TextView tvTipsConfirm;
    @BindView(R.id.tvTipsCancel)
    TextView tvTipsCancel;
    @BindView(R.id.rlTipsLayout)
    RelativeLayout rlTipsLayout;
    private Context mContext;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its bound views are kept on the fragment, so later calls reuse them
        // instead of inflating and binding again.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_checkupdate, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            downloadUrl = bundle.getString("downloadUrl", "");
        }
        tvTipsTitle.setText("版本更新");
        tvTipsDesc.setText("发现新版本，马上更新！");
        return dialog;
    }

    private void startDownload(String downloadUrl) {
        Intent intent = new Intent(getActivity(), DowmloadUpdateService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        getActivity().startService(intent);
    }

    @OnClick({R.id.tvTipsConfirm, R.id.tvTipsCancel, R.id.rlTipsLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTipsConfirm:
                // The service gets the link under the same "downloadUrl" key the argument used.
                startDownload(downloadUrl);
                dismiss();
                break;
            case R.id.tvTipsCancel:
                dismiss();
                break;
            case R.id.rlTipsLayout:
                dismiss();
                break;
        }
    }
}
