/*
 * Shows a full-screen transparent dialog asking the user to agree. The close icon and the disagree
 * button only dismiss it, while the agree button opens MusicActivity and then dismisses. The
 * dialog is built once per view in onCreateDialog and released, together with its click bindings,
 * in onDestroyView.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draveno.alrtsad.R;

public class UserAuthFragment extends DialogFragment {

    Unbinder unbinder;

    private Dialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built once per view; later calls return the same dialog until the view is destroyed.
        if (mDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_auth, null);
            // Only click handlers are bound here; the class has no view fields.
            unbinder = ButterKnife.bind(this, view);
            mDialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            mDialog.setContentView(view);
        }
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Resetting the dialog makes the next onCreateDialog inflate a fresh view, instead of
        // returning a dialog whose bindings have been removed.
        mDialog = null;
    }

    @OnClick({R.id.ivCloseDialog, R.id.btnDisagree, R.id.btnAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCloseDialog:
            case R.id.btnDisagree:
                dismiss();
                break;
            case R.id.btnAgree:
                // getActivity() serves as the Intent's context, so this needs the fragment to
                // still be attached to its activity.
                Intent intent = new Intent(getActivity(), MusicActivity.class);
                startActivity(intent);
                dismiss();
                break;
        }
    }
}
