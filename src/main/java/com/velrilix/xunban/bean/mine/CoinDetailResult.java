/*
 * Code-and-message response carrying a list of coin entries; Lombok @Data supplies accessors, and
 * both classes implement Serializable.
 */
package com.velrilix.xunban.bean.mine;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CoinDetailResult implements Serializable {

    private String code;
    private String message;
    private List<CoinDetail> res;

    @Data
    public static class CoinDetail implements Serializable {

        private int id;
        private long userId;
        private long time;
        /**
         * Amounts are floats, so fractional coin and cowry values are stored approximately.
         */
        private float coin;
        private float coinTotal;
        private String des;
        private float cowry;
        private float cowryTotal;
        private int oppositeId;
        private String oppositeName;
    }
}
