/*
 * Data holder for a list of rows, each with storeName, sdcNo, createdOn, amount, payWay, status
 * and remark, all Strings that start null; rows is null until setRows is called.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class PresentListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String storeName;
        private String sdcNo;
        private String createdOn;
        /**
         * amount is text; sums over rows must parse each value first, since "100" + "50" as
         * Strings gives "10050".
         */
        private String amount;
        /**
         * payWay and status are free Strings; nothing here limits or maps their values, so callers
         * compare them as text.
         */
        private String payWay;
        private String status;
        /**
         * remark stays null when never set; concatenating it then shows "null".
         */
        private String remark;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getSdcNo() {
            return sdcNo;
        }

        public void setSdcNo(String sdcNo) {
            this.sdcNo = sdcNo;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
