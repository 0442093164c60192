/*
 * Holds seven text fields for one team entry: a code, logo, small logo, banner, brand id, name and
 * discount. The empty constructor leaves all fields null, and the full constructor takes them in
 * declaration order. No value is checked or converted.
 */
package com.jaltaren.shopping.vo;

public class TeamBean {
    private String code;
    private String juLogo;
    private String juSlogo;
    private String juBanner;
    private String juBrand_id;
    private String name;
    /**
     * The discount is text, so the caller must parse it before any arithmetic.
     */
    private String juDiscount;

    public TeamBean() {

    }

    /**
     * Seven String parameters in a row mean the compiler cannot catch two swapped arguments, such
     * as the logo and the small logo.
     */
    public TeamBean(String code, String juLogo, String juSlogo, String juBanner, String juBrand_id, String name, String juDiscount) {
        this.code = code;
        this.juLogo = juLogo;
        this.juSlogo = juSlogo;
        this.juBanner = juBanner;
        this.juBrand_id = juBrand_id;
        this.name = name;
        this.juDiscount = juDiscount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJuLogo() {
        return juLogo;
    }

    public void setJuLogo(String juLogo) {
        this.juLogo = juLogo;
    }

    public String getJuSlogo() {
        return juSlogo;
    }

    public void setJuSlogo(String juSlogo) {
        this.juSlogo = juSlogo;
    }

    public String getJuBanner() {
        return juBanner;
    }

    public void setJuBanner(String juBanner) {
        this.juBanner = juBanner;
    }

    public String getJuBrand_id() {
        return juBrand_id;
    }

    public void setJuBrand_id(String juBrand_id) {
        this.juBrand_id = juBrand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJuDiscount() {
        return juDiscount;
    }

    public void setJuDiscount(String juDiscount) {
        this.juDiscount = juDiscount;
    }
}
