/*
 * Holds a response with a code, a message and a nested Res payload. The accessors are hand-written
 * plain getters and setters that store and return references as given, with no checks or defaults.
 */
package com.velrilix.xunban.bean.home;

import java.util.List;

public class HeadLineRes {

    private String code;
    private String message;
    private Res res;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    /**
     * Static nested, so it can be created without a HeadLineRes instance. realList and fakeList
     * are separate lists of the same HeadlinesInfo type, and both stay null until set.
     */
    public static class Res {

        private int intervalTime;
        private List<HeadlinesInfo> realList;
        private List<HeadlinesInfo> fakeList;

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public List<HeadlinesInfo> getRealList() {
            return realList;
        }

        public void setRealList(List<HeadlinesInfo> realList) {
            this.realList = realList;
        }

        public List<HeadlinesInfo> getFakeList() {
            return fakeList;
        }

        public void setFakeList(List<HeadlinesInfo> fakeList) {
            this.fakeList = fakeList;
        }
    }
}
