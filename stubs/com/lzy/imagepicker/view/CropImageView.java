// Stand-in for ImagePicker (com.lzy.imagepicker): only the crop box's shape is used, and the crop itself is done
// by ImageGridActivity.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style { RECTANGLE }
}
