/*
 * Lombok @Data bean for one operation entry. local starts at 1 and localIcon at -1 rather than 0.
 */
package com.velrilix.xunban.bean.home;

import lombok.Data;

@Data
public class OperationClearResult {
    private int id;
    private int htmlId;
    private String icon;
    private String resourcesUrl;
    private int residenceTime;
    private int pageType;
    private int local = 1;
    private int localIcon = -1;
}
