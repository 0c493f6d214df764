/*
 * Groups car and gift lists with their uri strings. The gifts and vipGifts lists share the Gift
 * type.
 */
package com.velrilix.xunban.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftData implements Serializable {
    private List<Car> cars;
    private String caruri;
    private List<Gift> gifts;
    private String gifturi;
    private List<Gift> vipGifts;
}
