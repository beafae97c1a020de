/*
 * Holds one remainingCash value as a String, null until set.
 */
package com.dalvivan.shop.bean;

public class PresentBean {

    private String remainingCash;

    public String getRemainingCash() {
        return remainingCash;
    }

    public void setRemainingCash(String remainingCash) {
        this.remainingCash = remainingCash;
    }
}
