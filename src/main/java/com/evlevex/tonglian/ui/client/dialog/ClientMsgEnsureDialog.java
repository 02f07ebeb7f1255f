/*
 * Shows a dialog that the user cannot cancel, in which they confirm a client's name, business type
 * (industry), price demand and area demand. Each of these can be copied from the current value
 * passed in at creation. Typing in the industry field sends the text to the search presenter,
 * whose result comes back through showSearchIndustryResultView and fills a drop-down list; picking
 * a row stores its three codes and names. On confirm the fields are checked in order, and a map
 * holding only new or changed values goes to the callback before the dialog closes. The remind
 * buttons, the isSame flags and the current values together decide which fields count as
 * unchanged.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.client.clientnew.IndustrySearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.IndustryBean;
import com.evlevex.tonglian.presenter.client.clientnew.IndustrySearchPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopIndustrySearchAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

public class ClientMsgEnsureDialog extends AppCompatDialogFragment implements IndustrySearchContract.View {

    private static final String EXTRA_KEY_CURRENT_NAME = "name";
    private static final String EXTRA_KEY_CURRENT_INDUSTRY = "industry";
    private static final String EXTRA_KEY_CURRENT_PRICE = "price";
    private static final String EXTRA_KEY_CURRENT_AREA = "area";
    private static final String EXTRA_KEY_CODE_NAME1 = "code_name1";
    private static final String EXTRA_KEY_CODE_NAME2 = "code_name2";
    private static final String EXTRA_KEY_CODE_NAME3 = "code_name3";

    private EditText mEtName;
    private TextView tvCurrentName;
    private EditText mEtIndustry;
    private TextView tvCurrentIndustry;
    private EditText mEtPrice;
    private TextView tvCurrentPrice;
    private EditText mEtArea;
    private TextView tvCurrentArea;
    private TextView tvIndustryRemark;


    private String mName;
    private String mIndustry;
    private String mPrice;
    private String mArea;
    /**
     * Each flag is set when its remind button copies the current value into its field, and nothing
     * clears it. On confirm, a field counts as unchanged only while its text still equals that
     * current value.
     */
    private boolean isSameName;
    private boolean isSameIndustry;
    private boolean isSamePrice;
    private boolean isSameArea;
    private DialogCallback callback;
    /**
     * Created in onCreate with this dialog as its view, so search results arrive in
     * showSearchIndustryResultView.
     */
    private IndustrySearchContract.Presenter mPresenter;

    /**
     * Built on the first non-empty search result and reused afterwards; it is closed when the
     * industry text is cleared or a row is picked.
     */
    private PopupWindow mIndustryPopupWindow;
    private PopIndustrySearchAdapter mPopIndustryAdapter;
    // 业态-代码
    private Triple<Integer, Integer, Integer> mYeTaiSelect;
    // 业态-名称
    private Triple<String, String, String> mYeTaiSelectName;
    //业态备注
    private String mIndustryRemark;


    /**
     * Stores the seven values as fragment arguments, which onViewCreated reads back. The industry
     * value is shown as the remark, while industry1 to industry3 make up the current industry
     * text.
     */
    public static ClientMsgEnsureDialog newInstance(String name, String industry,
            String price, String area, String industry1,
            String industry2, String industry3) {
        ClientMsgEnsureDialog dialog = new ClientMsgEnsureDialog();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_CURRENT_NAME, name);
        bundle.putString(EXTRA_KEY_CURRENT_INDUSTRY, industry);
        bundle.putString(EXTRA_KEY_CURRENT_PRICE, price);
        bundle.putString(EXTRA_KEY_CURRENT_AREA, area);
        bundle.putString(EXTRA_KEY_CODE_NAME1, industry1);
        bundle.putString(EXTRA_KEY_CODE_NAME2, industry2);
        bundle.putString(EXTRA_KEY_CODE_NAME3, industry3);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,0);
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // confirm button.
        setCancelable(false);
        mPresenter = new IndustrySearchPresenter(this);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        callback = dialogCallback;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container
            , Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_msg_ensure,container,false);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtName = view.findViewById(R.id.etName);
        tvCurrentName = view.findViewById(R.id.tvCurrentName);
        TextView tvCurrentNameBtn = view.findViewById(R.id.tvRemindName);
        mEtIndustry = view.findViewById(R.id.etIndustry);
        tvCurrentIndustry = view.findViewById(R.id.tvCurrentIndustry);
        tvIndustryRemark=view.findViewById(R.id.tvIndustryRemark);
        TextView tvCurrentIndustryBtn = view.findViewById(R.id.tvRemindIndustry);
        mEtPrice = view.findViewById(R.id.etPrice);
        // setFilters replaces the field's whole filter array, so this DecimalDigitsInputFilter is
        // the only filter on price, and the same holds for area below.
        mEtPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        tvCurrentPrice = view.findViewById(R.id.tvCurrentPrice);
        TextView tvCurrentPriceBtn = view.findViewById(R.id.tvRemindPrice);
        mEtArea = view.findViewById(R.id.etArea);
        mEtArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        tvCurrentArea = view.findViewById(R.id.tvCurrentArea);
        TextView tvCurrentAreaBtn = view.findViewById(R.id.tvRemindArea);

        mName = getArguments().getString(EXTRA_KEY_CURRENT_NAME);
        // The value stored under the industry key becomes the remark line, not the current
        // industry.
        mIndustryRemark = getArguments().getString(EXTRA_KEY_CURRENT_INDUSTRY);
        mPrice = getArguments().getString(EXTRA_KEY_CURRENT_PRICE);
        mArea = getArguments().getString(EXTRA_KEY_CURRENT_AREA);
        String code1 = getArguments().getString(EXTRA_KEY_CODE_NAME1);
        String code2 = getArguments().getString(EXTRA_KEY_CODE_NAME2);
        String code3 = getArguments().getString(EXTRA_KEY_CODE_NAME3);
        // The current industry joins the three names in reverse order: code1 "A", code2 "B", code3
        // "C" gives "C-B-A". It stays null when all three are empty, which makes the industry
        // remind button do nothing.
        mIndustry = (StringUtils.isEmpty(code1) && StringUtils.isEmpty(code2) && StringUtils.isEmpty(code3))
                ? null : code3+"-" + code2+"-" + code1;

        // Each current-value line is filled only when its value is non-empty; otherwise the
        // layout's own text stays.
        if(!StringUtils.isEmpty(mName)) {
            tvCurrentName.setText(String.format("当前：%s", mName));
        }
        if(!StringUtils.isEmpty(mIndustry)) {
            tvCurrentIndustry.setText(String.format("当前：%s", mIndustry));
        }


        if(!StringUtils.isEmpty(mIndustryRemark)) {
            tvIndustryRemark.setText(String.format("业态备注：%s", mIndustryRemark));
        }

        if(!StringUtils.isEmpty(mPrice)) {
            tvCurrentPrice.setText(String.format("当前：%s", mPrice));
        }
        if(!StringUtils.isEmpty(mArea)) {
            tvCurrentArea.setText(String.format("当前：%s", mArea));
        }

        tvCurrentNameBtn.setOnClickListener(new MyClick());
        tvCurrentIndustryBtn.setOnClickListener(new MyClick());
        tvCurrentPriceBtn.setOnClickListener(new MyClick());
        tvCurrentAreaBtn.setOnClickListener(new MyClick());
        view.findViewById(R.id.tvSure).setOnClickListener(new MyClick());

        // Nothing above sets the industry field's text, so attaching the watcher here starts no
        // search.
        initIndustrySearchPop();
    }

    @Override
    public void showLoading( String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * Emptying the industry field also runs the watcher's empty branch, which drops any picked
     * industry and closes the popup. The isSame flags are left as they are.
     */
    public void clearText() {
        mEtName.setText("");
        mEtIndustry.setText("");
        mEtPrice.setText("");
        mEtArea.setText("");
    }

    @Override
    public void showSearchIndustryResultView(BaseResponse response) {
        // Only a code of "200" counts as success; any other code shows the server message as a
        // toast.
        if(response.getCode().equals("200")){

            // An empty JSON array, detected through the data's toString, skips everything below,
            // leaving the earlier pick and list in place.
            if (!response.getData().toString().equals("[]")) {
                // New results drop any earlier pick, so confirm then needs a fresh choice from the
                // list or the unchanged current industry.
                mYeTaiSelect = null;
                mYeTaiSelectName = null;
                // The data is serialized back to JSON and parsed again to turn the untyped payload
                // into IndustryBean objects.
                List<IndustryBean> industryKeyWord = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true),
                        new TypeToken<List<IndustryBean>>() {});
                if(industryKeyWord.size()>0){
                    showPopDialog(industryKeyWord);
                }else {
                    if(mPopIndustryAdapter != null) {
                        // With no rows, the existing list is emptied through the adapter instead
                        // of showing the popup.
                        mPopIndustryAdapter.emptyView();
                    }
                }

            }

        }else {
            ToastUtils.showShort(getActivity(),response.getMsg());
        }
    }

    @Override
    public void showNetErrorView( String msg) {

    }

    @Override
    public void showTokenInvalidView( String msg, int errorCode, String operateType) {

    }

    /**
     * Receives only the fields that differ from the current values, keyed by the server field
     * names.
     */
    public interface DialogCallback {
        void onClientMsgConfirmClick( Map<String, Object> map);
    }

    public class MyClick implements View.OnClickListener {

        @Override
        public void onClick( View v) {
            switch (v.getId()) {
                // Each remind button copies the current value into its field and marks that field
                // as same; with an empty current value it does nothing.
                case R.id.tvRemindName:
                    if(!StringUtils.isEmpty(mName)) {
                        mEtName.setText(mName);
                        isSameName = true;
                    }
                    break;
                case R.id.tvRemindIndustry:
                    if(!StringUtils.isEmpty(mIndustry)) {
                        mEtIndustry.setText(mIndustry);
                        isSameIndustry = true;
                    }
                    break;
                case R.id.tvRemindPrice:
                    if(!StringUtils.isEmpty(mPrice)) {
                        mEtPrice.setText(mPrice);
                        isSamePrice = true;
                    }
                    break;
                case R.id.tvRemindArea:
                    if(!StringUtils.isEmpty(mArea)) {
                        mEtArea.setText(mArea);
                        isSameArea = true;
                    }
                    break;
                case R.id.tvSure:
                    // Without a callback the checks are skipped and the dialog simply closes.
                    if (null != callback) {
                        if(StringUtils.isEmpty(mEtName.getText().toString())){
                            ToastUtils.showShort(getActivity(),"请输入真实姓名");
                            // Each failed check returns before dismiss, so the dialog stays open
                            // with the message shown.
                            return;
                        }else if(mYeTaiSelect == null && !(isSameIndustry && mEtIndustry.getText().toString().equals(mIndustry))){
                            ToastUtils.showShort(getActivity(),"请选择具体业态");
                            return;
                        }
                        else if(StringUtils.isEmpty(mEtPrice.getText().toString())){
                            ToastUtils.showShort(getActivity(),"请输入价格需求");
                            return;
                        }else if(StringUtils.isEmpty(mEtArea.getText().toString())){
                            ToastUtils.showShort(getActivity(),"请输入面积需求");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        // The name is sent only when it was typed or edited; a copied current
                        // value that is still unchanged is left out. Price and area below follow
                        // the same rule.
                        if (!StringUtils.isEmpty(mEtName.getText().toString()) && !(isSameName && mEtName.getText().toString().equals(mName)))
                            map.put("user_name", mEtName.getText().toString());

                        // When the industry passed only as the unchanged current value, no code
                        // keys are added.
                        if (null != mYeTaiSelect && null != mYeTaiSelectName) {
                            if (mYeTaiSelect.getFirst() != null)
                                map.put("code_1", mYeTaiSelect.getFirst());
                            if (mYeTaiSelect.getSecond() != null)
                                map.put("code_2", mYeTaiSelect.getSecond());
                            // code_3_name goes in only together with code_3.
                            if (mYeTaiSelect.getThird() != null) {
                                map.put("code_3", mYeTaiSelect.getThird());
                                map.put("code_3_name", mYeTaiSelectName.getThird());
                            }
                        }

                        if (!StringUtils.isEmpty(mEtPrice.getText().toString()) && !(isSamePrice && mEtPrice.getText().toString().equals(mPrice)))
                            map.put("price_demand", mEtPrice.getText().toString());
                        if (!StringUtils.isEmpty(mEtArea.getText().toString()) && !(isSameArea && mEtArea.getText().toString().equals(mArea)))
                            map.put("area_demand", mEtArea.getText().toString());

                        callback.onClientMsgConfirmClick(map);
                    }
                    dismiss();
                    break;
            }
        }
    }

    private void initIndustrySearchPop() {
        mEtIndustry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // Non-empty text starts a search unless it equals the picked names joined as
                // first-second-third. This way, text that matches the current pick does not start
                // a search whose result would clear that pick.
                if (!StringUtils.isEmpty(s.toString())) {
                    if (mYeTaiSelectName != null) {
                        String code1 = mYeTaiSelectName.getFirst();
                        String code2 = mYeTaiSelectName.getSecond();
                        String code3 = mYeTaiSelectName.getThird();
                        if (!s.toString().equals(code1 + "-" + code2 + "-" + code3))
                            mPresenter.searchIndustry(s.toString());
                    } else {
                        mPresenter.searchIndustry(s.toString());
                    }

                } else {
                    // Clearing the text drops the pick, empties the list and closes the popup.
                    mYeTaiSelect = null;
                    mYeTaiSelectName = null;
                    if (null != mPopIndustryAdapter) {
                        mPopIndustryAdapter.emptyView();
                    }
                    if(mIndustryPopupWindow!= null)
                        mIndustryPopupWindow.dismiss();
                }
            }
        });
    }

    private void showPopDialog(List<IndustryBean> industryKeyWord) {

        // A fresh layout is inflated on each call, while the adapter and the popup window are each
        // built only once and then reused; later calls pass new rows through setData.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_agent_view, null);
        RecyclerView rcy_pop = view.findViewById(R.id.rcy_pop);
        rcy_pop.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (mPopIndustryAdapter == null) {
            mPopIndustryAdapter = new PopIndustrySearchAdapter(industryKeyWord);
            rcy_pop.setAdapter(mPopIndustryAdapter);

        } else {
            mPopIndustryAdapter.setData(industryKeyWord);
        }

        // The listener is set again on each call. A pick stores the row's three codes and names,
        // using the row's own code and name as the third level.
        mPopIndustryAdapter.setOnItemClickListener(new PopIndustrySearchAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick( IndustryBean industryBean, String industryText) {
                mYeTaiSelect = new Triple<>(industryBean.getCode_1(), industryBean.getCode_2(), industryBean.getCode());
                mYeTaiSelectName = new Triple<>(industryBean.getName_1(), industryBean.getName_2(), industryBean.getName());
                // Filling the field runs the text watcher; afterTextChanged decides whether this
                // starts another search.
                if (!StringUtils.isEmpty(industryText)) {
                    mEtIndustry.setText(industryText);
                }
                if(mIndustryPopupWindow!= null)
                    mIndustryPopupWindow.dismiss();
            }
        });

        if (mIndustryPopupWindow == null) {
            // The popup is 300 dp wide and gets a transparent background drawable, which lets the
            // outside-touchable setting below close it on outside taps.
            mIndustryPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(getActivity(),300), ViewGroup.LayoutParams.WRAP_CONTENT);
            mIndustryPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(),android.R.color.transparent)));
        }
        mIndustryPopupWindow.setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the list shows under the field.
        mIndustryPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mIndustryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Drops the list below the industry field, shifted 5 dp to the left.
        mIndustryPopupWindow.showAsDropDown(mEtIndustry, -DisplayUtil.dip2px(getActivity(), 5f),0);
    }
}
