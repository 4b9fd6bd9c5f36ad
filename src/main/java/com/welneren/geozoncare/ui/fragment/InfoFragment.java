/*
 * Shows a paged, pull-to-refresh list of exception messages for the logged-in user and lets the
 * user select and delete some of them. init builds the list request and the delete request from
 * SharedPref values, initView wires the SpringView and the adapter, and initData asks the
 * presenter for a page. The presenter answers through showData, showDelResult or showError, which
 * update exceptionList and the adapter and step PageNo back when a page brings nothing. The
 * Edit/Cancel/Delete button belongs to the parent MessageFragment, so listener only acts while
 * this fragment is nested in it, and its action depends on whether deleteIdList holds any IDs.
 */
package com.welneren.geozoncare.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.ExceptionMessageAdapter;
import com.welneren.geozoncare.model.DelMessageModel;
import com.welneren.geozoncare.model.ExceptionMessageListModel;
import com.welneren.geozoncare.model.ExceptionMessageListRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.InfoFragmentPresent;
import com.welneren.geozoncare.ui.activity.AddDviceActivity;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类中的异常信息为用户下所有设备的异常信息
 */
public class InfoFragment extends XFragment<InfoFragmentPresent> implements SpringView.OnFreshListener {
    /**
     * Filled by InfoFragment_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    //是否正在显示删除--true显示，false不显示
    private boolean isShowDelete = false;
    /**
     * Receives this fragment as well as exceptionList, and its isShowDelete flag is set from the
     * edit button handler.
     */
    private ExceptionMessageAdapter quickAdapter;
    //异常消息：已经选中删除的异常消息ID集合
    public List<String> deleteIdList = new ArrayList<>();
    /**
     * Backing list for the adapter: a first page replaces this reference, later pages append to
     * it, and a successful delete removes entries from it.
     */
    private List<ExceptionMessageListModel.ItemsBean> exceptionList = new ArrayList<>();
    private SharedPref sp;
    /**
     * PageNo is the page last asked for; onLoadmore advances it and showData or showError steps it
     * back when that page brings nothing.
     */
    private ExceptionMessageListRequestModel exceptionMessageListRequestModel;
    /**
     * Ids is rebuilt from deleteIdList each time the Delete button is pressed.
     */
    private DelMessageModel delMessageModel;
    /**
     * Shown while a delete request is in flight; showDelResult hides it or shows the failure
     * message.
     */
    private ProgressView progressView;

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView=new ProgressView(context);
        sp.getInt("exception", -1);
        exceptionMessageListRequestModel = new ExceptionMessageListRequestModel();
        // Id and UserID both take the stored UserId, or -1 when none is stored.
        exceptionMessageListRequestModel.Id = sp.getInt("UserId", -1);
        exceptionMessageListRequestModel.TypeID = Constant.LoginType_User;
        exceptionMessageListRequestModel.UserID = sp.getInt("UserId", -1);

        delMessageModel = new DelMessageModel();
        delMessageModel.TypeId = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void initView() {
        // Pulling down calls onRefresh and pulling up calls onLoadmore on this fragment.
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        springview.setFooter(new MeituanFooter(context, Constant.refreshAnimSrcs));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        quickAdapter = new ExceptionMessageAdapter(R.layout.item_exception_list, exceptionList, this);
        recyclerView.setAdapter(quickAdapter);
    }

    @Override
    public void initListener() {
        listener();
    }

    /**
     * Sets the parent's button text from the current state, then installs its click handler; it
     * returns at once when there is no parent fragment. No selection in delete mode shows Cancel,
     * no selection outside it shows Edit, and any selection shows Delete. MessageFragment calls
     * this again each time the exception page is shown.
     */
    public void listener() {
        if (getParentFragment() == null) {
            return;
        }
        if (deleteIdList.isEmpty() && isShowDelete) {
            ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Cancel);
        } else if (deleteIdList.isEmpty() && !isShowDelete) {
            ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Edit);
        } else {
            ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Delete);
        }

        ((MessageFragment) getParentFragment()).edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle comes first; with no selection it decides the new mode, and with a
                // selection the branch below forces it back to false.
                isShowDelete = !isShowDelete;
                if (deleteIdList.isEmpty()) {
                    if (isShowDelete) {
                        ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Cancel);
                        quickAdapter.isShowDelete = true;
                    } else {
                        ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Edit);
                        quickAdapter.isShowDelete = false;
                    }
                } else {
                    //点击了删除按钮
                    ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Edit);
                    quickAdapter.isShowDelete = false;
                    isShowDelete = false;
                    // IDs are joined with a trailing comma, so ["3", "7"] gives "3,7,".
                    String delIds = "";
                    for (int i = 0; i < deleteIdList.size(); i++) {
                        delIds = delIds + deleteIdList.get(i) + ",";
                    }
                    delMessageModel.Ids = delIds;
                    progressView.show();
                    // An empty token is sent when none is stored; the answer arrives in
                    // showDelResult.
                    getP().delAlertExceptionList(sp.getString("Access_Token", ""), delMessageModel);
                }
                // Redraws so each row picks up the adapter's new isShowDelete.
                quickAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load asks for whatever page number the new request model holds.
        getData(exceptionMessageListRequestModel.PageNo);
    }

    /**
     * Stores pageIndex as PageNo before the request so showData can tell a first page from a later
     * one; does nothing while sp is still unset.
     */
    public void getData(int pageIndex) {
        if (sp != null) {
            exceptionMessageListRequestModel.PageNo = pageIndex;
            getP().getAlertExceptionList(sp.getString("Access_Token", ""), exceptionMessageListRequestModel);
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so showData replaces the list instead of appending.
        getData(1);
    }

    @Override
    public void onLoadmore() {
        // Advances before asking; if the page is empty or fails it is stepped back, so 2 becomes 3
        // and then 2 again, and the next pull asks for 3 again.
        exceptionMessageListRequestModel.PageNo = exceptionMessageListRequestModel.PageNo + 1;
        getData(exceptionMessageListRequestModel.PageNo);
    }

    @Override
    public InfoFragmentPresent newP() {
        return new InfoFragmentPresent();
    }

    /**
     * State 0 means the delete worked: every selected ID is parsed as an int and matched against
     * ExceptionID, matching rows are removed and the selection is cleared. Any other state shows
     * the server message and keeps the selection.
     */
    public void showDelResult(StateModel stateModel) {
        if (stateModel.State == 0) {
            progressView.hide();
            //遍历要删除的异常消息ID集合
            for (int i = 0; i < deleteIdList.size(); i++) {
                //遍历报警列表
                for (int j = 0; j < exceptionList.size(); j++) {
                    // Integer.parseInt throws NumberFormatException if a selected ID is not a
                    // decimal number.
                    if (Integer.parseInt(deleteIdList.get(i)) == exceptionList.get(j).ExceptionID) {
                        exceptionList.remove(j);
                    }
                }
            }
            // Clearing the selection makes the next button press toggle Edit and Cancel again
            // instead of deleting.
            deleteIdList.clear();
            quickAdapter.notifyDataSetChanged();
        } else {
            progressView.failed(stateModel.Message);
            // Back to delete mode with the selection kept, so the button reads Delete again.
            isShowDelete = true;
            quickAdapter.isShowDelete = true;
            ((MessageFragment) getParentFragment()).edit_tv.setText(R.string.App_Delete);
            quickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * DeviceCount 0 shows the add-device screen instead of the list; -1, meaning not stored, does
     * not.
     */
    public void showData(ExceptionMessageListModel exceptionMessageListModel) {
        // Stops the refresh or load-more animation before any branch, including the early return
        // for the add-device screen.
        springview.onFinishFreshAndLoad();
        int deviceCount = sp.getInt("DeviceCount", -1);
        Log.i("DeviceCount", "DeviceCount=" + deviceCount);
        if (deviceCount == 0) {//用户账号下无设备显示去添加
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), Constant.ERROR_TITLE_ADD, Constant.ERROR_CONTEXT_ADD, Constant.ERROR_BUTTON_ADD, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去添加设备
                    Router.newIntent(context).to(AddDviceActivity.class).launch();
                }
            });
            return;
        }
        // State 0 is a good page, Constant.State_100 is treated as no data, and any other state as
        // a failure.
        if (exceptionMessageListModel.State == 0) {
            ((MessageFragment) getParentFragment()).edit_tv.setVisibility(View.VISIBLE);
            progressActivity.showContent();
            // Page 1 replaces the list reference and hands it to the adapter; later pages append,
            // so 10 items plus a page of 10 gives 20.
            if (exceptionMessageListRequestModel.PageNo == 1) {
                exceptionList = exceptionMessageListModel.Items;
                quickAdapter.setNewData(exceptionList);
                quickAdapter.notifyDataSetChanged();
            } else {
                exceptionList.addAll(exceptionMessageListModel.Items);
                quickAdapter.notifyDataSetChanged();
            }
        } else if (exceptionMessageListModel.State == Constant.State_100) {
            // Only an empty first page hides the edit button and shows the empty view; an empty
            // later page leaves the rows already shown.
            if (exceptionMessageListRequestModel.PageNo == 1) {
                ((MessageFragment) getParentFragment()).edit_tv.setVisibility(View.INVISIBLE);
                progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.loading_failed), "", Constant.EMPTY_CONTEXT);
            } else {
                // Undoes the step from onLoadmore so the next pull asks for the same page again.
                exceptionMessageListRequestModel.PageNo--;
                quickAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed page is undone the same way, keeping PageNo on the last page that loaded.
            exceptionMessageListRequestModel.PageNo = exceptionMessageListRequestModel.PageNo - 1;
            quickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the network error view with a retry button that reloads from page 1, then stops the
     * spring animation and steps PageNo back as a failed page does.
     */
    public void showError(NetError error) {
        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exceptionMessageListRequestModel.PageNo = 1;
                getData(exceptionMessageListRequestModel.PageNo);
            }
        });
        springview.onFinishFreshAndLoad();
        // From page 1 this leaves 0, so the next load-more asks for page 1; the retry button sets
        // it to 1 itself.
        exceptionMessageListRequestModel.PageNo = exceptionMessageListRequestModel.PageNo - 1;
    }
}
