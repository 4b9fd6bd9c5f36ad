/*
 * Fills each command row's SuperTextView with an icon and a label taken from the item's Code, Name
 * and type. Some codes replace Name with a fixed string resource, and two codes swap the icon when
 * type matches a given value.
 */
package com.welneren.geozoncare.adapter;

import com.allen.library.SuperTextView;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.utils.CaseData;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class CommandListAdapter extends BaseQuickAdapter<CommandListReturnModel.ItemsBean>
{

    public CommandListAdapter(int layoutResId, List data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListReturnModel.ItemsBean bean)
    {
        SuperTextView SuperTextView = (SuperTextView) helper.getView(R.id.BloodPreTest_stv);

        // Rows without a code show only their name, with no icon, so a recycled row keeps
        // nothing of the command it showed before.
        if (bean.Code == null)
        {
            SuperTextView.setLeftIcon(0);
            SuperTextView.setLeftString(bean.Name);
            return;
        }
        // Default icon for the code, which the branches below may replace.
        SuperTextView.setLeftIcon(new CaseData().returnCommandIconID(bean.Code));

        if (bean.Code.equals("0125"))
        {
            // Writes into the item itself, so the changed Name stays in the data list after this
            // row is drawn.
            bean.Name = mContext.getString(R.string.text_jiange);//间隔时间
        }
        else if (bean.Code.equals("0316"))
        {
            bean.Name = mContext.getString(R.string.text_jiuyi);//就医信息
        }
        else if (bean.Code.equals("2812"))
        {
            bean.Name = mContext.getString(R.string.text_not_disturb_mode);//勿扰模式
        }
        else if (bean.Code.equals("9013"))
        {
            bean.Name = mContext.getString(R.string.text_detect_HR_and_pressure);//检测心率和血压
        }
        else if (bean.Code.equals("0031"))
        {
            // type may be null, so it is checked before equals.
            if (bean.type != null)
            {
                if (bean.type.equals("RU_W3"))
                {
                    SuperTextView.setLeftIcon(R.mipmap.command_diedao);
                }
            }
        }
        else if (bean.Code.equals("0115"))
        {
            if (bean.type != null)
            {
                if (bean.type.equals("PT03"))
                {
                    SuperTextView.setLeftIcon(R.mipmap.command_flash_lamp);//手电筒
                }
            }
        }

        // Every item with a Code reaches this line. For codes without a branch, Name is shown as
        // given.
        SuperTextView.setLeftString(bean.Name);

        // Checked after the name is set, so this label takes its place.
        if (bean.Code.equals("00030"))
        {
            SuperTextView.setLeftString(mContext.getString(R.string.text_position));//定位
        }

    }
}
