/*
 * Wraps the list of sessions in one holder. Each ListBean keeps its codes, names, status and
 * unread count as text and carries its latest message as a LeavingMessage object. Accessors store
 * and return references without copying or checking, so a caller that changes the list or the
 * message changes what this object holds.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

/**
 * The shop's chat sessions with its tobacco customer manager.
 */
public class MerchantLeavingMessageSession {
    /**
     * Null until setList is called; getList returns the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One session: sessionType "0" is titled by the manager's name, others by sessionName; status or sessionType "1" makes it read-only.
     */
    public static class ListBean {
        private String sessionCode;
        private String sessionName;
        /**
         * Compared as text, for example "0" against "1", so equals is needed rather than identity.
         */
        private String sessionType;
        private String managerName;
        private String status;
        /**
         * Unread count kept as text; showing it as a number needs parsing, which throws on null or
         * non-digit text.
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

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
