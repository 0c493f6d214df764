/*
 * Plain coin-and-money pair with a selection flag; Lombok @Data supplies accessors.
 */
package com.velrilix.xunban.bean.mine;

import lombok.Data;

@Data
public class CoinMoney {

    private int id;
    private int coin;
    private int money;

    private boolean checked = false;  //是否默认选中

}
