/*
 * Holds a product listing response whose public fields also have getters and setters, so each
 * value can be read either way. codes and error_description carry the status.
 */
package com.kr.android.channel.kuro.model.pay;

import java.util.List;

public class ProductList {

    public Integer codes;
    /**
     * paies holds the product entries. It stays null on a new instance, so iterate only after a
     * null check.
     */
    public List<Product> paies;
    /**
     * zyCoin is a nullable Double; unboxing it while null throws NullPointerException.
     */
    public Double zyCoin;
    public String payServerDesc;
    public String error_description;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public Integer getCodes() {
        return codes;
    }

    public void setCodes(Integer codes) {
        this.codes = codes;
    }

    public List<Product> getPaies() {
        return paies;
    }

    public void setPaies(List<Product> paies) {
        this.paies = paies;
    }

    public Double getZyCoin() {
        return zyCoin;
    }

    public void setZyCoin(Double zyCoin) {
        this.zyCoin = zyCoin;
    }

    public String getPayServerDesc() {
        return payServerDesc;
    }

    public void setPayServerDesc(String payServerDesc) {
        this.payServerDesc = payServerDesc;
    }

    /**
     * One product entry with its name, id, type, description and server id, all nullable.
     */
    public static class Product {

        public String name;
        public Integer id;
        public String type;
        public String desc;
        public String serverId;
    }
}
