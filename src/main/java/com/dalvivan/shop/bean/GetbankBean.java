/*
 * Plain data holder for a store's payout account: bank, branch, account holder, contact phone,
 * Alipay account, account number, store id and creation time. Every field is a String reached
 * through a getter and setter pair, with no checks, defaults or conversion, so a value never set
 * stays null.
 */
package com.dalvivan.shop.bean;

public class GetbankBean {

    private String saId;
    private String bankName;
    private String openingBranch;
    private String accountHolder;
    private String contactTel;
    private String alipayAccount;
    private String storeId;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String createdOn;
    /**
     * A String keeps the digits exactly as given, including leading zeros, which a numeric type
     * would drop.
     */
    private String bankAccount;

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOpeningBranch() {
        return openingBranch;
    }

    public void setOpeningBranch(String openingBranch) {
        this.openingBranch = openingBranch;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }
}
