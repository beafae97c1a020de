/*
 * Data holder for a list of rows, each with id, title, img, shows, type and createdOn, all Strings
 * that start null; rows is null until setRows is called.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class NewsBean {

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
        private String img;
        private String shows;
        /**
         * type is a free String; nothing here limits its values.
         */
        private String type;
        /**
         * createdOn is kept as text with no date parsing, so it shows in whatever format it was
         * set.
         */
        private String createdOn;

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

        public String getShows() {
            return shows;
        }

        public void setShows(String shows) {
            this.shows = shows;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }
    }
}
