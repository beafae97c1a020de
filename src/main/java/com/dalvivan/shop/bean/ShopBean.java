/*
 * Holds a list of shop rows, each a flat set of string properties with plain getters and setters
 * and no validation. getRows returns the stored list itself, so changes a caller makes to it show
 * up in the bean; it is null until setRows is called.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class ShopBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Any field here is null until its setter is called.
         */
        private String name;
        private String address;
        private String remark;
        private String specialty;
        private String imgUrl;
        private String contactName;
        private String contactWay;
        /**
         * Kept as a string, so any arithmetic on the discount needs the caller to parse it first.
         */
        private String discount;
        /**
         * Its accessors are getIId and setIId; under JavaBeans naming the property they form is
         * IId, not iId.
         */
        private String iId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactWay() {
            return contactWay;
        }

        public void setContactWay(String contactWay) {
            this.contactWay = contactWay;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getIId() {
            return iId;
        }

        public void setIId(String iId) {
            this.iId = iId;
        }
    }
}
