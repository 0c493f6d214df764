/*
 * Holds a reply made of a code, a message and a list of Rule entries. Each Rule describes one
 * withdrawal option by its amounts, type, vip level, picture and shop id. The outer object only
 * carries the list; all per-option data lives in Rule.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawRule {
    /**
     * 提现规则
     * */
    private String code;
    private String message;
    /**
     * getRes returns this same list, not a copy, and it stays null until setRes is called.
     */
    private List<Rule> res;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Rule> getRes() {
        return res;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(List<Rule> res) {
        this.res = res;
    }


    /**
     * Static, so a Rule keeps no reference to the outer reply. Only Rule implements Serializable,
     * so single entries can be serialized while WithdrawRule itself cannot.
     */
    public static class Rule implements Serializable{

        private int cash;//现金


        private int coin;//钻石

        private int cowry;//贝壳

        private int cowryShopId;

        private String pic;

        /**
         * type and withdrawType are separate ints, and nothing here checks one against the other.
         */
        private int type;

        private int vip;

        private int withdrawType;

        public int getCash() {
            return cash;
        }

        public int getCoin() {
            return coin;
        }

        public int getCowry() {
            return cowry;
        }

        public int getCowryShopId() {
            return cowryShopId;
        }

        public String getPic() {
            return pic;
        }

        public int getType() {
            return type;
        }

        public int getVip() {
            return vip;
        }

        public int getWithdrawType() {
            return withdrawType;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCowry(int cowry) {
            this.cowry = cowry;
        }

        public void setCowryShopId(int cowryShopId) {
            this.cowryShopId = cowryShopId;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setWithdrawType(int withdrawType) {
            this.withdrawType = withdrawType;
        }
    }

}
