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
     * Res is not Serializable, so serializing a ConsumeResult with non-null res fails.
     */
    @Data
    public static class Res {
        private List<Charge> charge;
        private List<RedPacket> redPacket;
    }

    /**
     * Charge is not Serializable, while RedPacket is; lists of charges cannot be serialized.
     */
    @Data
    public static class Charge {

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
