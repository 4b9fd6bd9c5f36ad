/*
 * Upload result built only through its three-argument constructor, which stores item, message and
 * state as given. toString wraps the strings in quotes, so nulls show as 'null'.
 */
package com.welneren.geozoncare.model;

/**
 * 文件上传成功的返回结果
 */
public class UploadFileModel {

    public String Item; // 文件地址

    public String Message;

    public int State;

    public UploadFileModel(String item, String message, int state) {
        Item = item;
        Message = message;
        State = state;
    }

    @Override
    public String toString() {
        return "UploadFileModel{" +
                "Item='" + Item + '\'' +
                ", Message='" + Message + '\'' +
                ", State=" + State +
                '}';
    }
}
