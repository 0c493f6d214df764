/*
 * Lombok bean holding three float amounts: coin, cowry and redPacket.
 */
package com.velrilix.xunban.bean.home;

import lombok.Data;

@Data
public class SignCoin {
    private float coin;
    private float cowry;
    private float redPacket;
}
