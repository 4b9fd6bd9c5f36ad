package com.welneren.geozoncare.model;

import com.xiaochao.lcrapiddeveloplibrary.net.IModel;

/**
 * Base of the reply models. It holds no fields; the screens read State themselves, so no reply
 * counts as an error here.
 */
public class BaseModel implements IModel {
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return "";
    }
}
