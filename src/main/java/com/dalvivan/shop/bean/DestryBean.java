/*
 * Data holder for a list of rows, each with an iId and a name, both Strings; rows stays null until
 * setRows is called.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class DestryBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String iId;
        private String name;

        public String getIId() {
            return iId;
        }

        public void setIId(String iId) {
            this.iId = iId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
