/*
 * Holds a list of rows that each carry a single total string; no summing or parsing happens here,
 * and rows is null until set.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class StatisticsPriceBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
