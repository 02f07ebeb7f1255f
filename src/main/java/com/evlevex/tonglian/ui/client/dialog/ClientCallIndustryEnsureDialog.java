/*
 * Lets the user confirm a client's industry, price demand and area demand, with the current values
 * from the arguments shown beside editable fields. Typing in the industry field asks
 * IndustrySearchContract.Presenter for matches. The results arrive in showSearchIndustryResultView
 * and are listed in a drop-down PopupWindow, and tapping an item stores its three codes and names
 * in mYeTaiSelect and mYeTaiSelectName. The remind buttons copy a current value into its field and
 * set the matching isSame flag. On confirm the fields are checked, then a map of the picked codes
 * and of any price or area that differs from the copied value goes to the DialogCallback set
 * through setDialogCallback.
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

import androidx.annotation.Nullable;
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

public class ClientCallIndustryEnsureDialog extends AppCompatDialogFragment implements IndustrySearchContract.View {

    private TextView tvCurrentIndustry, tvCurrentPrice, tvCurrentArea;
    private EditText mEtIndustry, mEtPrice, mEtArea;
    private static final String EXTRA_KEY_CURRENT_INDUSTRY = "industry";
    private static final String EXTRA_KEY_CURRENT_PRICE = "price";
    private static final String EXTRA_KEY_CURRENT_AREA = "area";
    private static final String EXTRA_KEY_CODE_NAME1 = "code_name1";
    private static final String EXTRA_KEY_CODE_NAME2 = "code_name2";
    private static final String EXTRA_KEY_CODE_NAME3 = "code_name3";
    private DialogCallback callback;
    private IndustrySearchContract.Presenter mPresenter;
    private PopIndustrySearchAdapter mPopIndustryAdapter;

    private PopupWindow mIndustryPopupWindow;
    /**
     * Codes of the tapped search result, in the order code_1, code_2, code. Null until an item is
     * tapped, and set back to null when the field is emptied or a new search result arrives.
     */
    private Triple<Integer, Integer, Integer> mYeTaiSelect;
    /**
     * Names that match mYeTaiSelect, set and cleared together with it. The text watcher uses them
     * to tell the picked text apart from new typing.
     */
    private Triple<String, String, String> mYeTaiSelectName;
    /**
     * Set to true only by the remind buttons. While true and the field still holds the copied
     * current value, the matching value is left out of the map sent on confirm.
     */
    private boolean isSameIndustry, isSamePrice, isSameArea;

    /**
     * The keys put into the map are code_1, code_2, code_3, code_3_name, price_demand and
     * area_demand, and each is added only when its value is present.
     */
    public interface DialogCallback {
        void onConfirmIndustryClick(Map<String,Object> map);
    }

    /**
     * Only a bundle is built here. onViewCreated reads the values back from the fragment
     * arguments.
     */
    public static ClientCallIndustryEnsureDialog newInstance(String currentIndustry, String currentPrice, String currentArea, String codeName1, String codeName2, String codeName3) {
        ClientCallIndustryEnsureDialog dialog = new ClientCallIndustryEnsureDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_CURRENT_INDUSTRY, currentIndustry);
        bundle.putString(EXTRA_KEY_CURRENT_PRICE, currentPrice);
        bundle.putString(EXTRA_KEY_CURRENT_AREA, currentArea);
        bundle.putString(EXTRA_KEY_CODE_NAME1, codeName1);
        bundle.putString(EXTRA_KEY_CODE_NAME2, codeName2);
        bundle.putString(EXTRA_KEY_CODE_NAME3, codeName3);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Not cancelable, so back presses and outside touches leave the dialog open. It closes
        // only through the tvCurrent button or the confirm handler.
        setCancelable(false);
        mPresenter = new IndustrySearchPresenter(this);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_call_industry_ensure, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtIndustry = (EditText) view.findViewById(R.id.etIndustry);
        // Must come after mEtIndustry is looked up, because it adds the text watcher to that
        // field.
        initIndustrySearchPop();
        mEtPrice = (EditText) view.findViewById(R.id.etPrice);
        mEtArea = (EditText) view.findViewById(R.id.etArea);
        mEtPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mEtArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        tvCurrentIndustry = (TextView) view.findViewById(R.id.tvCurrentIndustry);
        tvCurrentPrice = (TextView) view.findViewById(R.id.tvCurrentPrice);
        tvCurrentArea = (TextView) view.findViewById(R.id.tvCurrentArea);
        TextView tvIndustryRemark = (TextView) view.findViewById(R.id.tvIndustryRemark);
        Bundle bundle = getArguments();
        String currentIndustry = bundle.getString(EXTRA_KEY_CURRENT_INDUSTRY);
        String currentPrice = bundle.getString(EXTRA_KEY_CURRENT_PRICE);
        String currentArea = bundle.getString(EXTRA_KEY_CURRENT_AREA);
        String code_name1 = bundle.getString(EXTRA_KEY_CODE_NAME1);
        String code_name2 = bundle.getString(EXTRA_KEY_CODE_NAME2);
        String code_name3 = bundle.getString(EXTRA_KEY_CODE_NAME3);

        // The names are joined in reverse order, name3-name2-name1. For example, "C-B-A" for names
        // A, B and C. With no name at all there is no current industry and the text stays empty.
        final StringBuilder sb = new StringBuilder();
        // Once any name is present, all three are joined, so an empty one still leaves its dash.
        // For example, name1 "A" with empty name2 and name3 gives "--A".
        if (!StringUtils.isEmpty(code_name1) || !StringUtils.isEmpty(code_name2) || !StringUtils.isEmpty(code_name3)) {
            sb.append(code_name3).append("-").append(code_name2).append("-").append(code_name1);
        }
        if (!StringUtils.isEmpty(sb.toString())) {
            tvCurrentIndustry.setText(String.format("当前：%s",sb.toString()));
        }
        if (!StringUtils.isEmpty(currentIndustry)) {
            tvIndustryRemark.setText(String.format("业态备注：%s",currentIndustry));
        }
        if (!StringUtils.isEmpty(currentPrice)) {
            tvCurrentPrice.setText(String.format("当前：%s",currentPrice));
        }
        if (!StringUtils.isEmpty(currentArea)) {
            tvCurrentArea.setText(String.format("当前：%s",currentArea));
        }
        view.findViewById(R.id.tvCurrent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Copying sb into the field also runs the text watcher, which may start a search for that
        // text.
        view.findViewById(R.id.tvRemindIndustry).setOnClickListener(v -> {
            if (!StringUtils.isEmpty(sb.toString())) {
                mEtIndustry.setText(sb.toString());
                isSameIndustry = true;
            }
        });
        view.findViewById(R.id.tvRemindPrice).setOnClickListener(v -> {
            if (!StringUtils.isEmpty(currentPrice)) {
                mEtPrice.setText(currentPrice);
                isSamePrice = true;
            }
        });
        view.findViewById(R.id.tvRemindArea).setOnClickListener(v -> {
            if (!StringUtils.isEmpty(currentArea)) {
                mEtArea.setText(currentArea);
                isSameArea = true;
            }
        });
        // A failed check shows a toast and returns before dismiss, so the dialog stays open for
        // correction. With no callback set, the dialog just closes.
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (callback != null) {
                // The industry counts as given either when an item was picked from the popup or
                // when the current industry was copied in and left as it is.
                if (mYeTaiSelect == null && !(isSameIndustry && mEtIndustry.getText().toString().equals(sb.toString()))) {
                    ToastUtils.showShort(getActivity(), "请选择具体业态");
                    return;
                }
                if (StringUtils.isEmpty(mEtPrice.getText().toString())) {
                    ToastUtils.showShort(getActivity(), "请输入价格需求");
                    return;
                }
                if (StringUtils.isEmpty(mEtArea.getText().toString())) {
                    ToastUtils.showShort(getActivity(), "请输入面积需求");
                    return;
                }

                Map<String,Object> map = new HashMap<>();
                // Both triples are set and cleared together, and the check on both guards the
                // code_3_name lookup. Each code comes from the tapped bean and is added only when
                // it is not null.
                if (mYeTaiSelect != null && mYeTaiSelectName != null) {
                    if (mYeTaiSelect.getFirst() != null)
                        map.put("code_1", mYeTaiSelect.getFirst());
                    if (mYeTaiSelect.getSecond() != null)
                        map.put("code_2", mYeTaiSelect.getSecond());
                    if (mYeTaiSelect.getThird() != null) {
                        map.put("code_3", mYeTaiSelect.getThird());
                        map.put("code_3_name", mYeTaiSelectName.getThird());
                    }
                }

                // Left out once the remind button has copied the current price in, unless it was
                // edited since.
                if (!StringUtils.isEmpty(mEtPrice.getText().toString()) && !(isSamePrice && mEtPrice.getText().toString().equals(currentPrice))) {
                    map.put("price_demand",mEtPrice.getText().toString());
                }
                // Same rule as price: area_demand is sent unless the field still holds the value
                // copied by tvRemindArea.
                if (!StringUtils.isEmpty(mEtArea.getText().toString()) && !(isSameArea && mEtArea.getText().toString().equals(currentArea))) {
                    map.put("area_demand",mEtArea.getText().toString());
                }
                callback.onConfirmIndustryClick(map);
            }
            dismiss();
        });
    }

    private void initIndustrySearchPop() {
        mEtIndustry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text starts a search unless it equals the picked names joined as
                // name1-name2-name3. For example, with names A, B and C, "A-B-C" starts no search
                // but "A-B" does. Empty text clears the pick, empties the adapter and closes the
                // popup.
                if (!StringUtils.isEmpty(s.toString())) {
                    if (mYeTaiSelectName != null) {
                        String code_1 = mYeTaiSelectName.component1();
                        String code_2 = mYeTaiSelectName.component2();
                        String code_3 = mYeTaiSelectName.component3();
                        if (!s.toString().equals(code_1 + "-" + code_2 + "-" + code_3)) {
                            mPresenter.searchIndustry(s.toString());
                        }
                    } else {
                        mPresenter.searchIndustry(s.toString());
                    }
                } else {
                    mYeTaiSelect = null;
                    mYeTaiSelectName = null;
                    if (mPopIndustryAdapter != null) {
                        mPopIndustryAdapter.emptyView();
                    }
                    if (mIndustryPopupWindow != null) {
                        mIndustryPopupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Emptying mEtIndustry runs the watcher, which drops the picked item and closes the popup. The
     * isSame flags keep their values.
     */
    public void clearText() {
        mEtIndustry.setText("");
        mEtPrice.setText("");
        mEtArea.setText("");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    @Override
    public void showSearchIndustryResultView(BaseResponse baseResponse) {
        // Only code "200" counts as success, and any other code shows the server message. Data
        // whose string form is "[]" returns at once and leaves the earlier pick and the popup as
        // they were.
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData().toString().equals("[]")) {//如果搜索结果为空
                return;
            }
            // The data is written to JSON and parsed back to get a typed List<IndustryBean>.
            String Json = GsonUtils.toJson(baseResponse.getData(), true);
            List<IndustryBean> listBeans = GsonUtils.fromJson(Json, new TypeToken<List<IndustryBean>>() {
            });
            // Each result drops any earlier pick, so confirm needs a tap on the new list unless
            // the current industry was copied in and left unchanged.
            mYeTaiSelect = null;
            mYeTaiSelectName = null;
            if (listBeans.size() > 0) {
                showPopDialog(listBeans);
            } else {
                if (mPopIndustryAdapter != null){
                    mPopIndustryAdapter.emptyView();
                }
            }
        } else {
            ToastUtils.showShort(getActivity(), baseResponse.getMsg());
        }
    }

    /**
     * A new content view and RecyclerView are inflated on every call. rcyPop gets the adapter only
     * when the adapter is first made, and the PopupWindow is built only once with its first view,
     * so later calls change the list through setData. The popup is 300dp wide and shows under
     * mEtIndustry, shifted 5dp to the left.
     */
    private void showPopDialog(List<IndustryBean> listBeans) {
        int width = DisplayUtil.dip2px(getActivity(), 300);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_agent_view, null);
        RecyclerView rcyPop = (RecyclerView) view.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mPopIndustryAdapter == null) {
            mPopIndustryAdapter = new PopIndustrySearchAdapter(listBeans);
            rcyPop.setAdapter(mPopIndustryAdapter);
        } else {
            mPopIndustryAdapter.setData(listBeans);
        }
        // The listener is set again on every call. bean1 is the text put into the field, and
        // setting it runs the text watcher, which skips a new search only when that text equals
        // the picked names joined as name1-name2-name3.
        mPopIndustryAdapter.setOnItemClickListener((bean, bean1) -> {
            mYeTaiSelect = new Triple<>(bean.getCode_1(), bean.getCode_2(), bean.getCode());
            mYeTaiSelectName = new Triple<>(bean.getName_1(), bean.getName_2(), bean.getName());
            if (!StringUtils.isEmpty(bean1)) {
                mEtIndustry.setText(bean1);
            }
            if (mIndustryPopupWindow != null) {
                mIndustryPopupWindow.dismiss();
            }
        });
        if (mIndustryPopupWindow == null) {
            mIndustryPopupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            mIndustryPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        }
        mIndustryPopupWindow.setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED lets the keyboard stay usable while the popup is shown, so typing
        // can go on.
        mIndustryPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mIndustryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mIndustryPopupWindow.showAsDropDown(mEtIndustry, -DisplayUtil.dip2px(getActivity(), 5), 0);
    }

    /**
     * Network errors, token failures and loading states reported by the presenter cause no change
     * in this dialog.
     */
    @Override
    public void showNetErrorView(String msg) {

    }

    @Override
    public void showTokenInvalidView(String msg, int errorCode, String operateType) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
