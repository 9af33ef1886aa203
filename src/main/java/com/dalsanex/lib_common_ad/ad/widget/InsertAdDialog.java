/*
 * Shows a view given through setView as a full-screen dialog, with a transparent, undimmed window
 * that ignores outside touches and the back key. show and dismiss both skip saved-state checks.
 * show first sets DialogFragment's own shown flags by reflection, then adds the fragment under the
 * tag, removing any fragment already under it.
 */
package com.dalsanex.lib_common_ad.ad.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import app.net.Logger;

import java.lang.reflect.Field;

public class InsertAdDialog extends DialogFragment {
    public NativeUnifiedADData nativeAd;
    public View view;

    public static InsertAdDialog newInstance() {
        return new InsertAdDialog();
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void dismiss() {
        // Dismissing without state-loss checks avoids the IllegalStateException that plain dismiss
        // throws after the host has saved its state.
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content is whatever setView stored, so setView has to be called before showing; the
        // inflater is not used.
        return this.view;
    }


    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            //没有该代码，无法主动拦截事件
            dialog.setCanceledOnTouchOutside(false);
            // Returns true to consume the back key's down event; every other key and action
            // returns false and goes on to the dialog.
            dialog.setOnKeyListener((di, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN

            );
            // Window size and dim are set before super.onStart, which shows the dialog, so it
            // opens full-screen at once.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setDimAmount(0);
            window.setAttributes(lp);


        }

        super.onStart();
        Logger.print(" ----------------------- onStart " + getActivity());
        // If the host activity is already finishing, the dialog is dismissed right after it
        // starts.
        if (getActivity() != null && getActivity().isFinishing()){
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        try {
            // getSuperclass is DialogFragment only while the instance is exactly this class.
            // Setting mDismissed to false and mShownByMe to true matches what DialogFragment.show
            // sets itself. If the fields cannot be reached, the error is printed and the fragment
            // is still added.
            Field dismissedField = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shownByMeField = getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissedField.setAccessible(true);
            shownByMeField.setAccessible(true);
            dismissedField.setBoolean(this, false);
            shownByMeField.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            //清除当前的fragment
            transaction.remove(prev);
        }
        transaction.add(this, tag);
        // Allowing state loss lets show run after the host has saved its state, but such a
        // transaction is not kept if the state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
