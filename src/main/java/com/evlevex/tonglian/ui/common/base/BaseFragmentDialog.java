/*
 * Dialog fragment base whose show adds it under its simple class name as the tag. Both show and
 * dismiss allow state loss, so neither throws after the activity has saved its state.
 */
package com.evlevex.tonglian.ui.common.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragmentDialog extends AppCompatDialogFragment {

    public void show(AppCompatActivity baseActivity) {
        FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(this, getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
