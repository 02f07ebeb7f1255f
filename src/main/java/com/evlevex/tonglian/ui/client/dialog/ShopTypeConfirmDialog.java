/*
 * Shows the shop's number and type name in the shared dialog_bargain layout and relabels both
 * buttons for this check. newInstance stores the house id and shop type in the fragment arguments,
 * onCreate copies them into fields, and onViewCreated formats them into the message. The values
 * therefore survive a recreated fragment, while the callback, a plain field set with
 * setDialogCallback, does not. The dialog changes nothing itself: editing the type or going on
 * with the report is left to the callback.
 */
package com.evlevex.tonglian.ui.client.dialog;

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

import com.evlevex.tonglian.R;

/**
 * Before a move-in (进场) is recorded, asks the agent to check the shop's type. "修改类型" and
 * "确认无误" each notify, then close the dialog.
 */
public class ShopTypeConfirmDialog extends AppCompatDialogFragment {

    /**
     * Argument keys; newInstance writes them and onCreate reads them back with the same names.
     */
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";
    private static final String EXTRA_KEY_SHOP_TYPE = "shop_type";

    private int mHouseId;
    private int mShopType;

    private DialogCallback mDialogCallback;

    public static ShopTypeConfirmDialog newInstance(int houseId, int shopType) {
        ShopTypeConfirmDialog fragment = new ShopTypeConfirmDialog();
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_HOUSE_ID, houseId);
        args.putInt(EXTRA_KEY_SHOP_TYPE, shopType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Without arguments both fields stay 0, so the dialog shows shop number 0 with type 商场.
        if (getArguments() != null) {
            mHouseId = getArguments().getInt(EXTRA_KEY_HOUSE_ID);
            mShopType = getArguments().getInt(EXTRA_KEY_SHOP_TYPE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bargain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        // For example, newInstance(1024, 1) shows 商铺编号：1024, then 商铺类型：街铺, then the check prompt,
        // each on its own line.
        tvTips.setText(String.format("商铺编号：%d\n商铺类型：%s\n请核对商铺类型是否正确", mHouseId, getShopTypeName(mShopType)));

        TextView tvNo = view.findViewById(R.id.tvNo);
        tvNo.setText("修改类型");
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button reports through onShopTypeEditClick and then closes; without a
                // callback it only closes.
                if (mDialogCallback != null) {
                    mDialogCallback.onShopTypeEditClick();
                }
                dismiss();
            }
        });
        TextView tvYes = view.findViewById(R.id.tvYes);
        tvYes.setText("确认无误");
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming goes to onShopReport; as with edit, a missing callback leaves only
                // the close.
                if (mDialogCallback != null) {
                    mDialogCallback.onShopReport();
                }
                dismiss();
            }
        });
    }

    /**
     * Shop types as the shop detail page names them: 0 商场, 1 街铺, 2 美广.
     */
    private String getShopTypeName(int shopType) {
        switch (shopType) {
            case 0:
                return "商场";
            case 1:
                return "街铺";
            case 2:
                return "美广";
            default:
                // Any other code, such as 3 or -1, shows 未知 instead of failing.
                return "未知";
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    public interface DialogCallback {
        void onShopTypeEditClick();

        void onShopReport();
    }
}
