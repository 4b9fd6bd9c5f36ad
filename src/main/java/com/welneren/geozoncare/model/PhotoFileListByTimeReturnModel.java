/*
 * File-list response in which State starts at -1 and Items at an empty list, so Items can be
 * iterated before any data is parsed.
 */
package com.welneren.geozoncare.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoFileListByTimeReturnModel {

    public int State = -1;

    public List<PhotoFileListByTimeModel> Items = new ArrayList<>();

}
