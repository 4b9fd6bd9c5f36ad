/*
 * Wraps three server calls for the user's watches: loading the list, sending a command and binding
 * a checked watch to the user. Each call builds a JSON body with Gson, attaches the stored access
 * token, and subscribes through post, which applies the library's API and scheduler transformers.
 * personDeviceList writes the selected watch's details into SharedPref, and sendCommand later
 * reads them from there. A command therefore reaches the intended watch only after a list has
 * loaded. Listeners are optional and are read when a reply arrives.
 */
package com.welneren.geozoncare.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.AddDeviceAndUserGroupModel;
import com.welneren.geozoncare.model.DeviceListModel;
import com.welneren.geozoncare.model.PersonDeviceListRequestModel;
import com.welneren.geozoncare.model.SendCommandModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.AddDviceActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Loads the user's watches and keeps the selected one in SharedPref under the Constant.Device
 * keys; sends the commands to that watch. Replies come on the main thread after the call has
 * returned, so listeners may be set after it. It may be called from any thread.
 */
public class DeviceListUtil {
    /**
     * The device id that the add-watch check step leaves for addDevice.
     */
    public static final String CheckDeviceId = "CheckDeviceId";

    /**
     * Used for resources, toasts and starting activities from the callbacks.
     */
    private Context context;
    /**
     * This is touched only when showPage is true, so it may be null otherwise.
     */
    private ProgressActivity progressActivity;
    private boolean showPage;
    private SharedPref sp;
    /**
     * Set only by personDeviceList, clamped to the loaded list.
     */
    private int position;
    private OnDeviceListListener onDeviceListListener;
    private OnSendCommandListener onSendCommandListener;

    public DeviceListUtil(Context context) {
        // Without page handling, load failures are silent and progressActivity is never used.
        this(context, null, false);
    }

    /**
     * With showPage, progressActivity shows the "add a watch" page for an empty list and the
     * network-error page when the list cannot be loaded.
     */
    public DeviceListUtil(Context context, ProgressActivity progressActivity, boolean showPage) {
        this.context = context;
        this.progressActivity = progressActivity;
        this.showPage = showPage;
        sp = SharedPref.getInstance(context);
    }

    public interface OnDeviceListListener {
        void deviceList(List<DeviceListModel.ItemsBean> items);
    }

    /**
     * state is the server's State (0 sent, 1803 queued for an offline watch), or -1 when the
     * server could not be reached.
     */
    public interface OnSendCommandListener {
        void SendSuccess(int state);
    }

    public void setOnDeviceListListener(OnDeviceListListener onDeviceListListener) {
        this.onDeviceListListener = onDeviceListListener;
    }

    public void setOnSendCommandListener(OnSendCommandListener onSendCommandListener) {
        this.onSendCommandListener = onSendCommandListener;
    }

    /**
     * Index of the selected watch in the last loaded list.
     */
    public int getPosition() {
        return position;
    }

    public DeviceListUtil personDeviceList() {
        PersonDeviceListRequestModel model = new PersonDeviceListRequestModel();
        // If no user is stored, the request carries UserId -1.
        model.UserId = sp.getInt(Constant.User.UserId, -1);
        post(Api.getGankService().personDeviceList(token(), body(model)), new ApiSubcriber<DeviceListModel>() {
            @Override
            protected void onFail(NetError error) {
                showNetworkError(Constant.ERROR_CONTEXT);
            }

            @Override
            public void onNext(DeviceListModel deviceListModel) {
                // A non-zero State shows the error page with the server's message. The listener is
                // not called, so callers receive no list on any failure.
                if (deviceListModel.State != Constant.State_0) {
                    showNetworkError(deviceListModel.Message);
                    return;
                }
                // A null item list is treated as an empty one.
                List<DeviceListModel.ItemsBean> items = deviceListModel.Items == null ? new ArrayList<DeviceListModel.ItemsBean>() : deviceListModel.Items;
                // The stored position is reused so the same watch stays selected. If the list
                // shrank, a stored 3 with only two watches falls back to 0.
                position = sp.getInt(Constant.Device.SelectorPosition, 0);
                if (position < 0 || position >= items.size()) {
                    position = 0;
                }
                sp.putInt(Constant.Device.DeviceCount, items.size());
                // With no watches the previous selection stays in SharedPref, and only DeviceCount
                // shows 0.
                if (items.size() > 0) {
                    select(items.get(position));
                } else if (showPage) {
                    progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), Constant.ERROR_TITLE_ADD, Constant.ERROR_CONTEXT_ADD, Constant.ERROR_BUTTON_ADD, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, AddDviceActivity.class));
                        }
                    });
                }
                if (onDeviceListListener != null) {
                    onDeviceListListener.deviceList(items);
                }
            }
        });
        return this;
    }

    private void select(DeviceListModel.ItemsBean item) {
        // All of the item's details are written together with the position, so later calls read
        // values from one watch.
        sp.putInt(Constant.Device.SelectorPosition, position);
        sp.putInt(Constant.Device.DeviceID, item.Id);
        sp.putString(Constant.Device.IMEI, item.SerialNumber);
        sp.putString(Constant.Device.SIM, item.Sim);
        sp.putString(Constant.Device.Type, item.Type);
        sp.putInt(Constant.Device.TypeValue, item.TypeValue);
        sp.putString(Constant.Device.NickName, item.NickName);
        sp.putString(Constant.Device.DeviceHeadImage, item.Avatar);
        // This value uses a literal key rather than a Constant.Device key, so readers must use the
        // same string.
        sp.putInt("DeviceType", item.DeviceType);
    }

    private void showNetworkError(String message) {
        // Without showPage, errors are only dropped.
        if (showPage) {
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, message, Constant.ERROR_BUTTON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying reloads the list and, on success, selects the watch again and
                    // notifies the listener.
                    personDeviceList();
                }
            });
        }
    }

    /**
     * Sends a command to the selected watch. Its State goes to the listener set on this util, or,
     * when there is none, the server's message is shown.
     */
    public DeviceListUtil sendCommand(String cmdCode, String params) {
        SendCommandModel model = new SendCommandModel();
        model.UserId = sp.getInt(Constant.User.UserId, -1);
        // If no watch has been selected yet, DeviceId is -1.
        model.DeviceId = sp.getInt(Constant.Device.DeviceID, -1);
        model.CmdCode = cmdCode;
        model.Params = params;
        model.DeviceModel = sp.getString(Constant.Device.Type, "");
        post(Api.getGankService().sendCommand(token(), body(model)), new ApiSubcriber<StateModel>() {
            @Override
            protected void onFail(NetError error) {
                // A network failure reports -1 to the listener, or toasts ERROR_TITLE when there
                // is none.
                sent(-1, Constant.ERROR_TITLE);
            }

            @Override
            public void onNext(StateModel stateModel) {
                sent(stateModel.State, stateModel.Message);
            }
        });
        return this;
    }

    private void sent(int state, String message) {
        if (onSendCommandListener != null) {
            onSendCommandListener.SendSuccess(state);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the watch that the check step left under CheckDeviceId to the user, then returns to
     * the main screen.
     */
    public void addDevice(String relationName, String info) {
        AddDeviceAndUserGroupModel model = new AddDeviceAndUserGroupModel();
        model.UserId = sp.getInt(Constant.User.UserId, -1);
        // If the check step stored nothing, -1 is sent.
        model.DeviceId = sp.getInt(CheckDeviceId, -1);
        model.RelationName = relationName;
        model.Info = info;
        post(Api.getGankService().addDevice(token(), body(model)), new ApiSubcriber<StateModel>() {
            @Override
            protected void onFail(NetError error) {
                Toast.makeText(context, Constant.ERROR_TITLE, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(StateModel stateModel) {
                // The server's message is toasted whatever the State.
                Toast.makeText(context, stateModel.Message, Toast.LENGTH_SHORT).show();
                if (stateModel.State == Constant.State_0) {
                    // CLEAR_TOP finishes any screens above an existing MainActivity, so the
                    // add-watch screens close.
                    context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
    }

    private String token() {
        // If no token is stored, the header is sent as an empty string.
        return sp.getString(Constant.User.Access_Token, "");
    }

    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }

    private <T extends IModel> void post(Observable<T> request, ApiSubcriber<T> subscriber) {
        // The library's API transformer comes first, then its scheduler, and the result is
        // delivered to the subscriber's onNext or onFail.
        request.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .subscribe(subscriber);
    }
}
