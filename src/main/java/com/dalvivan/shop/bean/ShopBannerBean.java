/*
 * Holds a list of rows, each with one img string; rows is null until setRows runs, and getRows
 * hands back that same list, not a copy.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class ShopBannerBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
