/*
 * Nests three levels of public-field data: a page with paging counters, a list of entries, and
 * user info for each entry. Every field is public and boxed, so any of them may be null and must
 * be checked before unboxing. newlyNums is the only field that starts at 0 instead of null.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class SeenMeBean {
    public PageInfoBean pageInfo;
    /**
     * Starts at 0, so reading it cannot unbox a null unless something later assigns null.
     */
    public Integer newlyNums = 0;

    public static class PageInfoBean {
        public Boolean hasNextPage;
        public Boolean hasPreviousPage;
        public Boolean isLastPage;
        public Boolean isFirstPage;
        public Integer nextPage;
        public Integer pages;
        public Integer pageNum;
        public Integer pageSize;
        public Integer prePage;
        public Integer size;
        public Integer total;
        public List<ListBean> list;

        public static class ListBean {
            public String createTime;
            public Integer type;
            public Integer browseId;
            public Integer coverBrowseId;
            public Integer id;
            public Integer newly;
            /**
             * num and dynamicNums are strings, unlike the Integer counters beside them, so any
             * numeric use means parsing them first.
             */
            public String num;
            public String updateTime;
            public String dynamicNums;
            public BrowsUserInfoBean browsUserInfo;

            public static class BrowsUserInfoBean {
                public Integer tSex;
                public String remarkName;
                public Integer onlineStatus;
                public String tNickName;
                public String vocation;
                public Integer height;
                public String monolog;
                public Integer tUserId;
                public String tVipExpirationTime;
                public Integer tIdentification;
                public String tHandImg;
                public Integer tAge;
                public Integer tVipStatus;
            }
        }
    }
}
