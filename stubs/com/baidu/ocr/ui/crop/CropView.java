// Stand-in for the Baidu OCR UI library, which is not served here: an ImageView showing a file.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the picture at path; null clears the view. */
    public void setFilePath(String path) {
        if (path == null) {
            setImageDrawable(null);
        } else {
            setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
