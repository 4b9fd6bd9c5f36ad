/*
 * Request with a token, empty by default, and one file id.
 */
package com.welneren.geozoncare.model;

public class UpdateFileForReadModel {
    public String Token = "";
    //文件ID
    public int FileId;
}
