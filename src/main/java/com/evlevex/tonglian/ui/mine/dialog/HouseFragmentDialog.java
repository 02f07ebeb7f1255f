/*
 * Lists house titles in a dialog and reports the house the user taps. newInstance packs the house
 * list and the initially selected index into the arguments. onCreate unpacks them and builds a
 * parallel list of titles for ReportTimeAdapter. The adapter's selection callback maps the tapped
 * index back to the full ShopRegisterHouse, reports it and dismisses. Both lists keep the same
 * order, so title i always belongs to house i.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterHouse;
import com.evlevex.tonglian.ui.home.adapter.ReportTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HouseFragmentDialog  extends AppCompatDialogFragment {

    /**
     * Argument keys for the serialized house list and the index highlighted at first.
     */
    public static final String HOUSE_KEY = "houseList";
    public static final String HOUSE_DEFAULT = "house_default_position";

    private RecyclerView mHouseListView;
    /**
     * Full house objects, indexed in the same way as mHouses.
     */
    private List<ShopRegisterHouse> mHouseList;
    /**
     * Titles only, derived from mHouseList in onCreate and shown by the adapter.
     */
    private List<String> mHouses;
    private int mSelectPosition;
    /**
     * Must be set before a row is tapped, because the tap handler calls it without a null check.
     */
    private HouseClickCallback mCallback;

    public static HouseFragmentDialog newInstance(ArrayList<ShopRegisterHouse> houses, int selectPosition) {
        HouseFragmentDialog dialog = new HouseFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(HOUSE_KEY,houses);
        args.putInt(HOUSE_DEFAULT,selectPosition);
        dialog.setArguments(args);
        return dialog;
    }

    public void setHouseClickListener(HouseClickCallback listener){
        mCallback = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Raw cast of the list stored by newInstance. A null list makes the following loop throw.
        mHouseList = (ArrayList)getArguments().getSerializable(HOUSE_KEY);
        mHouses = new ArrayList<>();
        for(ShopRegisterHouse house:mHouseList){
            mHouses.add(house.getTitle());
        }
        // getInt returns 0 when the key is absent, so the first row is then the default.
        mSelectPosition = getArguments().getInt(HOUSE_DEFAULT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_report_time, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHouseListView = (RecyclerView) view.findViewById(R.id.rcy_report_time);
        mHouseListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHouseListView.setAdapter(new ReportTimeAdapter(mHouses, mSelectPosition, new ReportTimeAdapter.ReportTimeAdapterCallback() {
            @Override
            public void timeSelect(int position,String title) {
                // The adapter position indexes mHouseList directly, which relies on mHouses having
                // been built in the same order.
                mCallback.houseClick(position,mHouseList.get(position));
                dismiss();
            }
        }));
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface HouseClickCallback{
        void houseClick(int position,ShopRegisterHouse houseStr);
    }

}
