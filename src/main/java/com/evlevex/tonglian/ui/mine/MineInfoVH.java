/*
 * Fills the profile header row from a MineInfoCell with the avatar, loaded through the shared
 * Glide manager, the name, a phone line with the account ID, a line of level, store and city, and
 * a line of title, role and grade. A tap on the row reports code 0 and a tap on the setting button
 * reports code 1 to the shared click listener, and MineFragment2 uses that code to open personal
 * info or settings.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class MineInfoVH extends MultiVH {

    private final AppCompatTextView userName;

    private final AppCompatTextView userPhone;

    private final AppCompatTextView userBranch;

    private final AppCompatTextView userTitle;

    private final ShapeableImageView userAvatar;

    public MineInfoVH(View itemView, MultiSupport support) {
        super(itemView, support);
        this.userName = itemView.findViewById(R.id.userName);
        this.userPhone = itemView.findViewById(R.id.userPhone);
        this.userBranch = itemView.findViewById(R.id.userBranch);
        this.userTitle = itemView.findViewById(R.id.userTitle);
        this.userAvatar = itemView.findViewById(R.id.userAvatar);
        AppCompatImageView buttonSetting = itemView.findViewById(R.id.buttonSetting);
        // getCell() is read when the tap happens, so the click reports whichever cell is bound at
        // that moment.
        itemView.setOnClickListener(v -> support.getOnclickListener().onCellClickListener(getCell(), 0));
        buttonSetting.setOnClickListener(v -> support.getOnclickListener().onCellClickListener(getCell(), 1));
    }

    @Override
    public void bind(MultiCell cell, @Nullable List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof MineInfoCell) {
            AgentInfo agentInfo = ((MineInfoCell) cell).getAgentInfo();
            // The head icon shows while the image loads and also when the load fails, for example
            // with a null or broken image address.
            getSupport().getGlide().load(agentInfo.getImg()).placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(this.userAvatar);
            this.userName.setText(agentInfo.getName());
            // %d needs getId to return an integer type; for example, phone "123" and id 42 give
            // "123，账号ID：42".
            this.userPhone.setText(String.format("%s，账号ID：%d", agentInfo.getPhone(), agentInfo.getId()));
            StringBuilder branch = new StringBuilder();
            String levelName = agentInfo.getLevel_name();
            // Null or empty parts are skipped, and a separator goes only between parts that are
            // present: level "A" with store "B" gives "A\t\tB", and store "B" alone gives "B".
            if (levelName != null && !levelName.isEmpty()) {
                branch.append(levelName);
            }
            String storeName = agentInfo.getStore_name();
            if (storeName != null && !storeName.isEmpty()) {
                if (branch.length() > 0) {
                    branch.append("\t\t");
                }
                branch.append(storeName);
            }
            String city = UserInfoUtils.getLocationCity(this.itemView.getContext());
            // The city is always appended, even when it is empty, and the four-tab separator comes
            // before it only if a level or store was added.
            if (branch.length() > 0) {
                branch.append("\t\t\t\t");
            }
            branch.append(city);
            this.userBranch.setText(branch);
            StringBuilder title = new StringBuilder();
            // The title label is always written, with an empty value when the position name is
            // null, so title is never empty and each later part gets a four-tab separator.
            title.append("职称：").append(agentInfo.getPosition_name() != null ? agentInfo.getPosition_name() : "");
            String authGroupName = agentInfo.getAuth_group_name();
            if (authGroupName != null && !authGroupName.isEmpty()) {
                if (title.length() > 0) {
                    title.append("\t\t\t\t");
                }
                title.append("角色：").append(authGroupName);
            }
            String gradeName = agentInfo.getGrade_name();
            if (gradeName != null && !gradeName.isEmpty()) {
                if (title.length() > 0) {
                    title.append("\t\t\t\t");
                }
                title.append("级别：").append(gradeName);
            }
            this.userTitle.setText(title);
        }
    }
}
