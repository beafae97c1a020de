/*
 * Data holder for a list of rows, each carrying a discount and a userCommission value kept as
 * Strings.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class FastBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Both are Strings, so any caller doing arithmetic must parse them itself; a null or
         * non-numeric value fails at that point.
         */
        private String discount;
        private String userCommission;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getUserCommission() {
            return userCommission;
        }

        public void setUserCommission(String userCommission) {
            this.userCommission = userCommission;
        }
    }
}
