/*
 * Mirrors the shop-side session holder from the manager's side: a list of ListBean items, each
 * with codes, names, status, a customer id and an unread count as text, and its latest message as
 * a LeavingMessage. Accessors store and return references unchanged, with no copies or checks.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

/**
 * A manager's chat sessions with shops.
 */
public class TobaccoLeavingMessageSession {
    /**
     * Null until setList is called; getList returns the stored list itself, so changes made to it
     * show up here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One session: sessionType "0" is titled by the shop's name; status "0" is open.
     */
    public static class ListBean {
        private String sessionCode;
        private String sessionName;
        private String sessionType;
        private String shopName;
        /**
         * Compared as text; null is not "0", so a session with no status fails that open test.
         */
        private String status;
        /**
         * Customer id kept as text, so any leading zeros in it survive.
         */
        private String custId;
        /**
         * Parsing this count throws on null or non-digit text, so a display needs a guard or a
         * default.
         */
        private String unreadNums;
        private LeavingMessage currentMessage;

        public String getSessionCode() {
            return sessionCode;
        }

        public void setSessionCode(String sessionCode) {
            this.sessionCode = sessionCode;
        }

        public String getSessionName() {
            return sessionName;
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }

        public String getSessionType() {
            return sessionType;
        }

        public void setSessionType(String sessionType) {
            this.sessionType = sessionType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getUnreadNums() {
            return unreadNums;
        }

        public void setUnreadNums(String unreadNums) {
            this.unreadNums = unreadNums;
        }

        public LeavingMessage getCurrentMessage() {
            return currentMessage;
        }

        public void setCurrentMessage(LeavingMessage currentMessage) {
            this.currentMessage = currentMessage;
        }
    }
}
