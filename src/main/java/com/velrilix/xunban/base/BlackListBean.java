/*
 * Wraps a public list of BlackBean entries with value equality: two instances are equal when both
 * lists are null or the lists are equal, and the hash follows the list.
 */
package com.velrilix.xunban.base;

import com.velrilix.xunban.bean.BlackBean;

import java.util.List;

public class BlackListBean {
    public List<BlackBean> list;

    protected boolean canEqual(Object other) {
        return other instanceof BlackListBean;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BlackListBean)) {
            return false;
        }
        BlackListBean other = (BlackListBean) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain BlackListBean, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        List<BlackBean> this$list = getList();
        List<BlackBean> other$list = other.getList();
        if (this$list == null) {
            if (other$list != null) {
                return false;
            }
        } else if (!this$list.equals(other$list)) {
            return false;
        }
        return true;
    }

    public List<BlackBean> getList() {
        return this.list;
    }

    public int hashCode() {
        List<BlackBean> $list = getList();
        // A null list hashes to 59 + 43 = 102, otherwise 59 plus the list's hash.
        int result = 59 + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    public void setList(List<BlackBean> list) {
        this.list = list;
    }

    public String toString() {
        return "BlackListBean(list=" + getList() + ")";
    }
}
