/*
 * Holds the parameters of one payment order as twenty String fields with plain getters and
 * setters, and a toString that prints all of them. Field names keep their underscores, and the
 * accessors reuse those names as written, for example getMer_order_no.
 */
package com.velrilix.xunban.bean;

public class OrderShanDeResult {

    /**
     * Every value, including amounts and times, is a String, so setting one triggers no numeric or
     * date check.
     */
    private String version;
    private String accsplit_flag;
    private String sign_type;
    private String create_time;
    /**
     * mer_order_no and mer_no are separate fields, and nothing here links or checks them against
     * each other.
     */
    private String mer_order_no;
    private String clear_cycle;
    /**
     * sign is stored as given; this class neither computes nor verifies it from the other fields.
     */
    private String sign;
    private String store_id;
    /**
     * order_amt is kept as text, so callers must parse it before any arithmetic; an empty or null
     * value is stored and returned unchanged.
     */
    private String order_amt;
    /**
     * limit_pay, clear_cycle and accsplit_flag are free-form Strings, and no set of allowed values
     * is enforced.
     */
    private String limit_pay;
    /**
     * expire_time and create_time are never compared, so an expiry earlier than the creation time
     * is accepted.
     */
    private String expire_time;
    /**
     * meta_option and pay_extra are plain Strings here, even though toString prints them without
     * quotes.
     */
    private String meta_option;
    /**
     * notify_url, return_url and jump_scheme are stored as given, with no format check.
     */
    private String notify_url;
    private String pay_extra;
    private String create_ip;
    private String jump_scheme;
    private String product_code;
    private String return_url;
    private String mer_no;
    private String goods_name;

    public String getVersion() {
        return version;
    }

    public String getAccsplit_flag() {
        return accsplit_flag;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMer_order_no() {
        return mer_order_no;
    }

    public String getClear_cycle() {
        return clear_cycle;
    }

    public String getSign() {
        return sign;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getOrder_amt() {
        return order_amt;
    }

    public String getLimit_pay() {
        return limit_pay;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getMeta_option() {
        return meta_option;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPay_extra() {
        return pay_extra;
    }

    public String getCreate_ip() {
        return create_ip;
    }

    public String getJump_scheme() {
        return jump_scheme;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getReturn_url() {
        return return_url;
    }

    public String getMer_no() {
        return mer_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAccsplit_flag(String accsplit_flag) {
        this.accsplit_flag = accsplit_flag;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMer_order_no(String mer_order_no) {
        this.mer_order_no = mer_order_no;
    }

    public void setClear_cycle(String clear_cycle) {
        this.clear_cycle = clear_cycle;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setOrder_amt(String order_amt) {
        this.order_amt = order_amt;
    }

    public void setLimit_pay(String limit_pay) {
        this.limit_pay = limit_pay;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setMeta_option(String meta_option) {
        this.meta_option = meta_option;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setPay_extra(String pay_extra) {
        this.pay_extra = pay_extra;
    }

    public void setCreate_ip(String create_ip) {
        this.create_ip = create_ip;
    }

    public void setJump_scheme(String jump_scheme) {
        this.jump_scheme = jump_scheme;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setMer_no(String mer_no) {
        this.mer_no = mer_no;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, starting with version and
        // mer_no and ending with sign, meta_option and pay_extra. Most values are quoted, but
        // meta_option and pay_extra are printed bare, so a null in either shows as null with no
        // quotes.
        return "OrderShanDeResult{" +
                "version='" + version + '\'' +
                ", mer_no='" + mer_no + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", mer_order_no='" + mer_order_no + '\'' +
                ", create_time='" + create_time + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", order_amt='" + order_amt + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", return_url='" + return_url + '\'' +
                ", create_ip='" + create_ip + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", store_id='" + store_id + '\'' +
                ", product_code='" + product_code + '\'' +
                ", clear_cycle='" + clear_cycle + '\'' +
                ", accsplit_flag='" + accsplit_flag + '\'' +
                ", jump_scheme='" + jump_scheme + '\'' +
                ", sign='" + sign + '\'' +
                ", meta_option=" + meta_option +
                ", pay_extra=" + pay_extra +
                '}';
    }
}
