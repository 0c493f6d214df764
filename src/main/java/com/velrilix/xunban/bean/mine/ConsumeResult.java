package com.velrilix.xunban.bean.mine;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ConsumeResult implements Serializable {

    private String code;
    private String message;
    private Res res;

    /**
     * Res is Serializable, so a ConsumeResult with non-null res can be serialized.
     */
    @Data
    public static class Res implements Serializable {
        private List<Charge> charge;
        private List<RedPacket> redPacket;
    }

    /**
     * Charge is Serializable, like RedPacket; lists of charges can be serialized.
     */
    @Data
    public static class Charge implements Serializable {

        private float coin;
        private int price;
        private String des;
        private int productId;

        /**
         * Included in generated equals and hashCode, like the other checked flags.
         */
        private boolean checked = false;  //是否默认选中
    }

    @Data
    public static class RedPacket implements Serializable{

        private double cash;
        private int type;
        private boolean checked = false;  //是否默认选中

        private int redPacketId;       //红包ID

    }
}
