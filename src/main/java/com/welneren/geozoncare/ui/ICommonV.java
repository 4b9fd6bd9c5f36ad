/*
 * View contract bound to LoginPresent, with one callback that takes a LoginUserInfoModel and
 * another that takes a NetError.
 */
package com.welneren.geozoncare.ui;

import com.welneren.geozoncare.model.LoginUserInfoModel;
import com.welneren.geozoncare.present.LoginPresent;
import com.xiaochao.lcrapiddeveloplibrary.mvp.IView;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public interface ICommonV extends IView<LoginPresent> {
    void showData(LoginUserInfoModel data);
    void showError(NetError error);
}
