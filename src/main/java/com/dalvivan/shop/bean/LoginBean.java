/*
 * Login result holder; LoginActivity saves roleId and storeId to SharedPreferences after a
 * successful login.
 */
package com.dalvivan.shop.bean;

public class LoginBean {

    private String roleId;
    private String storeId;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
