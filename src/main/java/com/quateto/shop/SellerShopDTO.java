/*
 * Carries one seller shop's data: identity numbers, names, address and coordinates, phone, status
 * codes, licence and credential pictures, insurance details, and ranking fields such as distance
 * and sort order. Every field is a String or Integer with a plain getter and setter, so an unset
 * value reads back as null, and nothing is validated or converted. Field and accessor names keep
 * their underscores, e.g. getShop_no. That spelling is the property name any bean-based binding
 * sees.
 */
package com.quateto.shop;

import java.io.Serializable;

public class SellerShopDTO implements Serializable {
    /**
     * A fixed serial version lets serialized instances still load after compatible field changes.
     * Changing it stops older serialized data from loading into this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and shop_no are kept as separate identifiers; nothing here derives one from the other.
     */
    private Integer id;
    private String doorplate;//门牌号
    private String doorplate_picture;//门头照

    private String operator;
    /**
     * Stored as an Integer code rather than a boolean; this class does not define what its values
     * mean.
     */
    private Integer is_delete;

    /**
     * The type code and its display name travel as a pair, but setting one does not update the
     * other.
     */
    private Integer shop_type_no;//店铺类型
    private String shop_type_name;//店铺类型名

    private String shop_logo;//店铺logo
    /**
     * business_license_number and business_license are separate strings set independently; neither
     * is derived from the other.
     */
    private String business_license_number;//营业执照
    private Integer company_no;//公司编号
    private String company_name;//公司名

    private Integer shop_no;//编号
    private String shop_name;//店铺名
    private Integer seller_no;//所属卖家
    private String seller_name;
    private String main_products;//主要产品

    private String tag;//标签

    private String shop_address;//地址
    /**
     * Coordinates are kept as a single string and are not parsed into numbers here.
     */
    private String coordinate;//地址坐标
    private String shop_phone;//电话
    /**
     * This field, insure_status and credentials_status are raw Integer codes, with no constants or
     * checks in this class.
     */
    private Integer shop_status;//状态
    private String business_license;//营业执照
    /**
     * create_time is a String here, while ShopCatalogueDTO keeps its creation time as a Date.
     */
    private String create_time;//创建时间

    /**
     * distance, position, position_name and sort_no are plain values with no calculation here;
     * getDistance returns whatever was set.
     */
    private Integer distance;
    private Integer position;
    private String position_name;
    private Integer sort_no;

    /**
     * insure is set separately from insure_picture, insure_status and insure_effective; none of
     * them changes when another does.
     */
    private Integer insure;
    private String insure_picture;
    private String credentials_picture;//证件照

    /**
     * The credential type is a String code, paired with the display name below, unlike the Integer
     * shop type code.
     */
    private String credentials_type;//证件类型
    private String credentials_type_name;//证件类型名

    private Integer insure_status;//保险单状态
    /**
     * The insurance validity period is a string, so no date parsing or expiry check happens here.
     */
    private String insure_effective;//保险单有效期限

    private Integer credentials_status;//证件状态


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getShop_no() {
        return shop_no;
    }

    public void setShop_no(Integer shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public Integer getSeller_no() {
        return seller_no;
    }

    public void setSeller_no(Integer seller_no) {
        this.seller_no = seller_no;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMain_products() {
        return main_products;
    }

    public void setMain_products(String main_products) {
        this.main_products = main_products;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public Integer getShop_status() {
        return shop_status;
    }

    public void setShop_status(Integer shop_status) {
        this.shop_status = shop_status;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getSort_no() {
        return sort_no;
    }

    public void setSort_no(Integer sort_no) {
        this.sort_no = sort_no;
    }

    public Integer getCompany_no() {
        return company_no;
    }

    public void setCompany_no(Integer company_no) {
        this.company_no = company_no;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Integer getShop_type_no() {
        return shop_type_no;
    }

    public void setShop_type_no(Integer shop_type_no) {
        this.shop_type_no = shop_type_no;
    }

    public String getShop_type_name() {
        return shop_type_name;
    }

    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }

    public String getBusiness_license_number() {
        return business_license_number;
    }

    public void setBusiness_license_number(String business_license_number) {
        this.business_license_number = business_license_number;
    }

    public Integer getInsure() {
        return insure;
    }

    public void setInsure(Integer insure) {
        this.insure = insure;
    }

    public String getInsure_picture() {
        return insure_picture;
    }

    public void setInsure_picture(String insure_picture) {
        this.insure_picture = insure_picture;
    }

    public String getCredentials_picture() {
        return credentials_picture;
    }

    public void setCredentials_picture(String credentials_picture) {
        this.credentials_picture = credentials_picture;
    }

    public String getCredentials_type() {
        return credentials_type;
    }

    public void setCredentials_type(String credentials_type) {
        this.credentials_type = credentials_type;
    }


    /**
     * The accessors follow a different order from the fields; each still reads and writes only its
     * own field.
     */
    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getDoorplate_picture() {
        return doorplate_picture;
    }

    public void setDoorplate_picture(String doorplate_picture) {
        this.doorplate_picture = doorplate_picture;
    }

    public String getCredentials_type_name() {
        return credentials_type_name;
    }

    public void setCredentials_type_name(String credentials_type_name) {
        this.credentials_type_name = credentials_type_name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getInsure_status() {
        return insure_status;
    }

    public void setInsure_status(Integer insure_status) {
        this.insure_status = insure_status;
    }

    public String getInsure_effective() {
        return insure_effective;
    }

    public void setInsure_effective(String insure_effective) {
        this.insure_effective = insure_effective;
    }

    public Integer getCredentials_status() {
        return credentials_status;
    }

    /**
     * Like every setter here, this one accepts null and stores it as is.
     */
    public void setCredentials_status(Integer credentials_status) {
        this.credentials_status = credentials_status;
    }
}
