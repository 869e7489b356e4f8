/*
 * Carries the logged-in user's memberId, cell, shopQRCode and role as plain strings with getters
 * and setters. Nothing is checked or derived.
 */
package com.seltanix.common.bean;

/**
 * The logged-in merchant user, kept as JSON in ACache under "user".
 */
public class User {

    private String memberId;
    private String cell;
    private String shopQRCode;
    /**
     * role is stored as given; no set of allowed values is enforced here.
     */
    private String role;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
