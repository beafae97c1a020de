/*
 * Holds a list of user rows with id, nickName, head image address, points, grade name and
 * remaining cash, all as strings; getters return exactly what the setters stored, with no
 * conversion or checks.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class UserBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * userId is a string, so two ids must be compared with equals rather than ==.
         */
        private String userId;
        private String nickName;
        private String headimgurl;
        /**
         * userpoints and remainingCash are strings; a caller doing arithmetic must parse them and
         * handle null or non-numeric values.
         */
        private String userpoints;
        private String gradename;
        private String remainingCash;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getUserpoints() {
            return userpoints;
        }

        public void setUserpoints(String userpoints) {
            this.userpoints = userpoints;
        }

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public String getRemainingCash() {
            return remainingCash;
        }

        public void setRemainingCash(String remainingCash) {
            this.remainingCash = remainingCash;
        }
    }
}
