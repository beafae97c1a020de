/*
 * Plain data holder: rows is a list of entries, each with an id, title, img, show and launch
 * value, all Strings that start null.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class BannerBean {

    /**
     * Null until setRows is called; callers that loop over getRows must check for null.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String id;
        private String title;
        /**
         * Kept as a String; nothing here checks whether it is a URL or a file path.
         */
        private String img;
        private String show;
        private String launch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }
    }
}
