/*
 * Declares loading a property for editing, committing it, adding and scrapping number items, and
 * two image calls. Position arguments given to the item requests come back with their View
 * results, so the view can find the matching row. Every request returns void, so results come back
 * only through the View callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface EditPropertyContract {
    interface View extends BaseView{

        void showGetPropertyResultView(BaseResponse response);

        /**
         * Carries a position, like the one addNumberItem takes.
         */
        void showAddNumberItemResultView(BaseResponse response,int position);

        /**
         * parentPosition and childPosition are carried through from scrapNumberItem, which ties
         * the result to that item.
         */
        void showScrapNumberItemResultView(BaseResponse response,int parentPosition,int childPosition);

        void showCommitResultView(BaseResponse response);

        /**
         * Gets a key and an image list along with the upload result, though uploadImage itself
         * takes only the MediaFile list.
         */
        void showUploadImageView(BaseResponse response, String key, List<UploadmageBean> images);


    }

    interface Presenter extends BasePresenter{
        /**
         * storeId is an int, but isStore is passed as a String.
         */
        void getPropertyDetail(int storeId,String isStore,String token);

        void commit(Map<String, Object> map);

        void addNumberItem(Map<String, Object> map, int position);

        void scrapNumberItem(Map<String, Object> map, int parentPosition, int childPosition);

        void uploadImage(ArrayList<MediaFile> images);

        /**
         * Takes a body map plus a list of UploadmageBean, while uploadImage takes raw MediaFile
         * items.
         */
        void uploadPicUrl(Map<String, Object> body, List<UploadmageBean> files);
    }
}
