/*
 * Describes guard details in three parts: an invite interval, the list of guard plans on offer and
 * the user's guard record. GuardConfigListBean holds one plan with its day count, cost, enabled
 * flag, profit and cowry strings, type and extend flag, and prints all of them through toString.
 * UserGuardRecordBean holds one record with its ids, day count, keeper id and start, end, create
 * and update times. Both nested classes are static, so they can be created without an outer
 * instance.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class GuardDetailsBean {

    /**
     * Starts at 0, so an instance whose setter is never called reports an interval of 0.
     */
    private int inviteGuardInterval = 0;
    /**
     * Null until setGuardConfigList is called; the getter returns the stored reference itself, so
     * changes made through it show up in this object.
     */
    private List<GuardConfigListBean> guardConfigList;
    /**
     * Null until setUserGuardRecord is called, so callers must check it before reading the
     * record's fields.
     */
    private UserGuardRecordBean userGuardRecord;

    public List<GuardConfigListBean> getGuardConfigList() {
        return guardConfigList;
    }

    public int getInviteGuardInterval() {
        return inviteGuardInterval;
    }

    public UserGuardRecordBean getUserGuardRecord() {
        return userGuardRecord;
    }

    public void setGuardConfigList(List<GuardConfigListBean> guardConfigList) {
        this.guardConfigList = guardConfigList;
    }

    public void setInviteGuardInterval(int inviteGuardInterval) {
        this.inviteGuardInterval = inviteGuardInterval;
    }

    public void setUserGuardRecord(UserGuardRecordBean userGuardRecord) {
        this.userGuardRecord = userGuardRecord;
    }

    public static class GuardConfigListBean {

        private int id;
        private int guardDay;
        private int cost;
        private int isEnable;
        private String createTime;
        /**
         * Kept as a String, unlike the int cost, so it is returned exactly as it was set.
         */
        private String ladyProfit;
        /**
         * Defaults to the empty string rather than null, so getCowry returns "" when it is never
         * set.
         */
        private String cowry= "";
        /**
         * guardType and extendGuard both default to 1 when their setters are never called, while
         * the other int fields default to 0.
         */
        private int guardType = 1;
        private int extendGuard = 1;

        public int getCost() {
            return cost;
        }

        public String getCowry() {
            return cowry;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getExtendGuard() {
            return extendGuard;
        }

        public int getGuardDay() {
            return guardDay;
        }

        public int getGuardType() {
            return guardType;
        }

        public int getId() {
            return id;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public String getLadyProfit() {
            return ladyProfit;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCowry(String cowry) {
            this.cowry = cowry;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExtendGuard(int extendGuard) {
            this.extendGuard = extendGuard;
        }

        public void setGuardDay(int guardDay) {
            this.guardDay = guardDay;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public void setLadyProfit(String ladyProfit) {
            this.ladyProfit = ladyProfit;
        }

        @Override
        public String toString() {
            // Prints every field of the plan and quotes the String ones; an unset cowry prints as
            // '' while an unset ladyProfit prints as 'null'.
            return "{" +
                    "id=" + id +
                    ", guardDay=" + guardDay +
                    ", cost=" + cost +
                    ", isEnable=" + isEnable +
                    ", createTime='" + createTime + '\'' +
                    ", ladyProfit='" + ladyProfit + '\'' +
                    ", cowry='" + cowry + '\'' +
                    ", guardType=" + guardType +
                    ", extendGuard=" + extendGuard +
                    '}';
        }
    }

    public static class UserGuardRecordBean {

        private int id;
        private int userId;
        /**
         * Times are kept as Strings and returned as given; this class does not parse or compare
         * them.
         */
        private String startTime;
        private String endTime;
        private int guardDay;
        private String createTime;
        private String updateTime;
        private int keeperId;

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getGuardDay() {
            return guardDay;
        }

        public int getId() {
            return id;
        }

        public int getKeeperId() {
            return keeperId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGuardDay(int guardDay) {
            this.guardDay = guardDay;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeeperId(int keeperId) {
            this.keeperId = keeperId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
