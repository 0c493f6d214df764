/*
 * Public-field holder for a story entry whose type appears twice: as loveStoryTypeId and as a
 * nested LoveStoryTypeBean.
 */
package com.velrilix.xunban.bean.dynamic;

public class LoveStoryBean {

    public String bannerUrl;

    public LoveStoryTypeBean loveStoryType;
    public String title;
    public Integer loveStoryTypeId;
    public Integer id;

    public static class LoveStoryTypeBean {
        public String loveStoryType;
        public Integer isEnable;
        public String loveStoryTypeUrl;
    }
}
