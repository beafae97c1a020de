/*
 * Data holder for a list of product rows, each with id, name, classId, className, stock, original,
 * price, img and remarks. Every field is a String and starts null, and rows is null until setRows
 * is called.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class GetProByClassBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String id;
        private String name;
        /**
         * classId and className sit on each row, so products of several classes can share one
         * list.
         */
        private String classId;
        private String className;
        /**
         * stock, original and price are Strings; compared as text, "10" sorts before "9.50", so
         * callers must parse them before comparing or summing.
         */
        private String stock;
        private String original;
        private String price;
        private String img;
        private String remarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
