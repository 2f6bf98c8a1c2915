package com.seltevel.imagecropper;

public final class R {
    private R() {
    }

    //drawable文件下
    public static final class drawable {
        private drawable() {
            //类似上面，先private 一下
        }

        //launcher打开icon
        public static final int ic_launcher = 2131230848;

        //src_image
        public static final int src_image = 2131230877;

        //view_click_bg
        public static final int view_click_bg = 2131230881;

        //view_click_selector
        public static final int view_click_selector = 2131230882;

        public static final int ic_crop_drag_x = 2131230844;

        public static final int ic_crop_drag_y = 2131230845;
    }

    //id文件下
    public static final class id {


        private id() {
        }

        public static final int CropWindow = 2131296262;

    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int icon_camera_close = 2131558410;

        public static final int icon_camera_ok = 2131558411;
    }


    //layout文件下
    public static final class layout {
        private layout() {
        }

        public static final int activity_cropimage = 2131492895;

    }

    //string文件
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131623964;

        public static final int reset = 2131623998;

        public static final int back = 2131623965;

        public static final int loading = 2131623988;

        public static final int rotate = 2131624000;

        public static final int crop = 2131623977;

        public static final int save = 2131624001;

        public static final int saving = 2131624002;

        public static final int title = 2131624026;
    }


    //style
    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131689477;
        public static final int AppTheme = 2131689479;

    }

    //dimen
    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131165264;
        public static final int activity_vertical_margin = 2131165265;
    }
}
