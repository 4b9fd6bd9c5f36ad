package com.xiaochao.lcrapiddeveloplibrary.net;

/**
 * Stand-in for the network library's reply contract (the library is not served): XApi's
 * getApiTransformer() turns a reply that is null, an auth error or a business error into a
 * NetError.
 */
public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
