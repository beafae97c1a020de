/*
 * Data holder for a list of recharge records; ChargeListAdapter shows each RowsBean's nickName,
 * mobile, money and createdOn in one row.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class ChargeListBean {

    /**
     * Null until setRows is called.
     */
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
         * A String, not a number, so the adapter prints it exactly as stored and no arithmetic is
         * done on it.
         */
        private String money;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }
    }
}
