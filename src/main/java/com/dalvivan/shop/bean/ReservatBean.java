/*
 * One reservation order: an id, headimgurl, nickName, mobile, orderTime, a refuse value and the
 * list of reserved products. ReservationDetailAdapter takes getPros directly as its backing list.
 */
package com.dalvivan.shop.bean;

import java.util.List;

public class ReservatBean {

    private String id;
    private String headimgurl;
    private String nickName;
    private String mobile;
    private String orderTime;
    /**
     * refuse is a String; nothing here gives it fixed values.
     */
    private String refuse;
    /**
     * pros is handed out by reference: a null list makes ReservationDetailAdapter.getCount throw,
     * and editing the list changes what that adapter shows.
     */
    private List<ProsBean> pros;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public List<ProsBean> getPros() {
        return pros;
    }

    public void setPros(List<ProsBean> pros) {
        this.pros = pros;
    }

    /**
     * One product line of the order; name, num and price are Strings that ReservationDetailAdapter
     * prints as "x" + num and "¥" + price.
     */
    public static class ProsBean {

        private String name;
        private String num;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
