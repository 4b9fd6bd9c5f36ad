/*
 * Fills each row of a family member list with the member's avatar, a "relation(username)" title
 * and the login name below it, using one SuperTextView per row.
 */
package com.welneren.geozoncare.adapter;

import com.allen.library.SuperTextView;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ShareListModel;
import com.welneren.geozoncare.ui.activity.ChangeMasterUserActivity;
import com.welneren.geozoncare.utils.DialogUtil;
import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class ChangeMasterUserAdapter extends BaseQuickAdapter<ShareListModel.ItemsBean>
{

    private final ChangeMasterUserActivity activity;
    private final DialogUtil dialogUtil;

    public ChangeMasterUserAdapter(int layoutResId, List data, ChangeMasterUserActivity activity)
    {
        super(layoutResId, data);
        this.activity = activity;
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListModel.ItemsBean bean)
    {
        SuperTextView SuperTextView = (SuperTextView) helper.getView(R.id.item_family_stv);

        // Glide loads Avatar into the left icon and shows the default head icon if loading fails.
        Glide.with(mContext).load(bean.Avatar).error(R.mipmap.head_default_icon).into(SuperTextView.getLeftIconIV());

        // For example, RelationName "A" and Username "B" give "A(B)".
        SuperTextView.setLeftTopString(bean.RelationName + "(" + bean.Username + ")");
        SuperTextView.setLeftBottomString(bean.LoginName);
    }


}
