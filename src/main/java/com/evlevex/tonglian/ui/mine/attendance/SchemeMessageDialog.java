/*
 * Shows a saved day remark read-only. The date, content, author and creation time go into
 * newInstance and are kept in the fragment arguments. When the view is created, each value is
 * written after its label into one of four text views. The window has no title bar and uses the
 * translucent dialog style, and the close button dismisses it.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

/**
 * 考勤月历-查看标记：显示某天的标记日期、内容、标记人和标记时间。
 */
public class SchemeMessageDialog extends AppCompatDialogFragment {

    /**
     * One argument key per shown field; newInstance and onViewCreated must use the same four keys.
     */
    private static final String EXTRA_KEY_DATE = "remark_date";
    private static final String EXTRA_KEY_REMARK = "clock_remark";
    private static final String EXTRA_KEY_NAME = "operation_name";
    private static final String EXTRA_KEY_TIME = "create_time";

    /**
     * Values are shown exactly as passed, each after its label; nothing is formatted or checked
     * here.
     */
    public static SchemeMessageDialog newInstance(String remarkDate, String remark, String operationName, String createTime) {
        SchemeMessageDialog dialog = new SchemeMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_DATE, remarkDate);
        bundle.putString(EXTRA_KEY_REMARK, remark);
        bundle.putString(EXTRA_KEY_NAME, operationName);
        bundle.putString(EXTRA_KEY_TIME, createTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area; onCreateDialog supplies the window itself.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scheme_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // create it through newInstance.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_date)).setText("标记日期：" + args.getString(EXTRA_KEY_DATE));
        ((TextView) view.findViewById(R.id.tv_remark)).setText("标记内容：" + args.getString(EXTRA_KEY_REMARK));
        ((TextView) view.findViewById(R.id.tv_name)).setText("标记人：" + args.getString(EXTRA_KEY_NAME));
        ((TextView) view.findViewById(R.id.tv_time)).setText("标记时间：" + args.getString(EXTRA_KEY_TIME));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
