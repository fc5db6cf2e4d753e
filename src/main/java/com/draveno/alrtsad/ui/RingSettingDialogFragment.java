/*
 * Presents choices to apply the audio file named by the "path" argument as the phone ringtone,
 * alarm or notification sound through RingUtil. Cancel, the outer layout and the Crbt option only
 * close it. onCreateDialog builds and binds the dialog view and reads the argument, onClick acts
 * on taps on the bound views, and onDestroyView drops the cached dialog so the next creation
 * builds a new one.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.utils.RingUtil;

public class RingSettingDialogFragment extends DialogFragment {

    @BindView(R.id.tvRingsettingPhone)
    TextView tvRingsettingPhone;
    @BindView(R.id.tvRingsettingAlarm)
    TextView tvRingsettingAlarm;
    @BindView(R.id.tvRingsettingSms)
    TextView tvRingsettingSms;
    @BindView(R.id.tvRingsettingCancel)
    TextView tvRingsettingCancel;
    @BindView(R.id.rlRingSetting)
    RelativeLayout rlRingSetting;
    @BindView(R.id.tvRingsettingCrbt)
    TextView tvRingsettingCrbt;

    private String mFilePath;
    /**
     * Cached dialog whose view holds the bound fields; it is null until the first onCreateDialog
     * and again after onDestroyView.
     */
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its bound views are built once per view and reused if the fragment creates
        // its dialog again; a later show builds them for the activity it is shown in then.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ring_setting, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty path, and without arguments mFilePath keeps its
            // previous value, which is null on a new instance.
            mFilePath = bundle.getString("path","");
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog = null;
    }

    @OnClick({R.id.tvRingsettingAlarm, R.id.tvRingsettingSms, R.id.tvRingsettingPhone, R.id.tvRingsettingCancel, R.id.tvRingsettingCrbt, R.id.rlRingSetting})
    public void onClick(View view) {
        // ring type: 0 phone, 1 sms, 2 alarm
        switch (view.getId()) {
            case R.id.tvRingsettingPhone:
                // Setting a ring does not close the dialog; only the cancel, background and Crbt
                // choices call dismiss.
                RingUtil.getInstance().setRing(getActivity(), RingUtil.RINGTONES,mFilePath);
                break;
            case R.id.tvRingsettingAlarm:
                RingUtil.getInstance().setRing(getActivity(), RingUtil.ALARMS,mFilePath);
                break;
            case R.id.tvRingsettingSms:
                RingUtil.getInstance().setRing(getActivity(), RingUtil.NOTIFICATIONS,mFilePath);
                break;
            case R.id.tvRingsettingCancel:
            // A tap on the outer layout counts as cancel.
            case R.id.rlRingSetting:
                dismiss();
                break;
            case R.id.tvRingsettingCrbt:
                dismiss();
                break;
            default:
                break;
        }
    }
}
