/*
 * Data holder for a list of rows with id, name, sort and createTime, all Strings; rows stays null
 * until setRows is called.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class GetStoreClassBean {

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
         * sort is a String, so ordering by it as text puts "10" before "9"; parse it to order
         * numerically.
         */
        private String sort;
        private String createTime;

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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
