/*
 * Holds a list of statistics rows, each pairing a nickName and mobile with total, received and
 * createdOn strings; the bean only stores what its setters receive and returns that same list from
 * getRows.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class StatisticsListeBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String nickName;
        private String mobile;
        /**
         * total and received are strings, not numbers, so comparing or summing them needs parsing
         * by the caller.
         */
        private String total;
        private String received;
        /**
         * createdOn is kept as given; no date parsing or format check happens here.
         */
        private String createdOn;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }
    }
}
