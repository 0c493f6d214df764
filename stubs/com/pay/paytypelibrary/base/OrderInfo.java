// Stand-in for the SandPay cashier SDK (not served): the order the cashier hands back on success.
package com.pay.paytypelibrary.base;

public class OrderInfo {
    private final String productCode;
    private final String tokenId;
    private final String wxAppId;
    private final String ghOriId;
    private final String pathUrl;
    private final String miniProgramType;

    public OrderInfo(String productCode, String tokenId, String wxAppId, String ghOriId, String pathUrl,
                     String miniProgramType) {
        this.productCode = productCode;
        this.tokenId = tokenId;
        this.wxAppId = wxAppId;
        this.ghOriId = ghOriId;
        this.pathUrl = pathUrl;
        this.miniProgramType = miniProgramType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }
}
