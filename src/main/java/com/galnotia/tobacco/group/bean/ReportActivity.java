/*
 * Collects what a member reports about an activity: the member id, one ActivityBean, the groups
 * taking part as GroupsBean entries and a list of image URL strings. Callers fill it through
 * setters before sending; nothing here validates, copies or orders the values.
 */
package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * Body of groups/activity/create/report; Gson writes the field names as the JSON keys.
 */
public class ReportActivity {
    private String memId;
    private ActivityBean activity;
    private List<GroupsBean> groups;
    /**
     * Stored and returned as the same list object; it is null until setImgUrl is called.
     */
    private List<String> imgUrl;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The activity itself: type "0" activity, "1" activity record, "2" check record; sort the pin
     * level 0-3.
     */
    public static class ActivityBean {
        private String name;
        /**
         * Both times are plain strings; nothing checks that startTime comes before endTime or that
         * either follows a format.
         */
        private String startTime;
        private String endTime;
        private String content;
        private String type;
        /**
         * An int rather than a string, so an unset sort is 0; setSort does not clamp, so
         * setSort(5) keeps 5, outside the 0-3 range.
         */
        private int sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * A group taking part.
     */
    public static class GroupsBean {
        /**
         * Has the same two fields as RalActGroup but is a separate type, so a RalActGroup must be
         * copied field by field into a GroupsBean before it can go in groups.
         */
        private String groupCode;
        private String groupName;

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
