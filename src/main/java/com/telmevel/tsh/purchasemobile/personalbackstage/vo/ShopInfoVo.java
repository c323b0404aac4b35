/*
 * Holds a shop's profile in one Serializable object: ids, account and code, two name fields, an
 * auth status, a contact person and phone, and a contact address from province down to village
 * plus a detail line. It also holds the owner's real name and id number, six image fields and a
 * nested receiving address. Each getter returns exactly what its setter stored, with no checks.
 * The nested LogisticsVo is Serializable too, which lets the whole profile, address included, be
 * written out as one piece.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：店铺资料（店铺信息、提交审核回显、收货地址等共用）
 */
public class ShopInfoVo implements Serializable {

    /**
     * Serialization compares this value when reading an object back, so changing it makes objects
     * written before the change fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so id and areaId can be null. Passing either where a long is expected unboxes it
     * and throws NullPointerException.
     */
    private Long id; // 店铺id
    private Long areaId; // 区域id
    private String shopAccount; // 店铺账号
    private String shopNo; // 店铺编码
    private String shopName; // 店铺名称
    /**
     * A second name field, separate from shopName. Setting one never changes the other, so each
     * screen must read the one it means.
     */
    private String shopLastName; // 店铺名称（注册填写）
    /**
     * Only 3 means certified. Both 0 and -1 mean not certified, and an unset int reads 0, so a
     * default object is uncertified. Test for certification with status == 3, not with status > 0.
     */
    private int status; // 店铺状态 3:已认证 0/-1:未认证
    private String contact; // 联系人
    private String contactTel; // 联系电话
    /**
     * These three hold the broader levels of the contact address. Together with contactPlace,
     * contactVillage and contactAddress they give six levels, from province down to the detail
     * line, each set on its own.
     */
    private String contactProvince;
    private String contactCity;
    private String contactArea;
    private String contactPlace; // 乡镇
    private String contactVillage; // 村
    private String contactAddress; // 详细地址
    /**
     * The real name and id number are personal identity data held as plain Strings. They go along
     * whenever the object is serialized.
     */
    private String realName; // 真实姓名
    private String idCard; // 身份证号
    /**
     * These image fields are Strings, not Bitmaps as in ImageItemVo, so they carry a reference to
     * each picture rather than its pixels.
     */
    private String shopImg; // 门头照
    private String shopPersonImg; // 店铺头像
    private String busLicenseImg; // 营业执照
    private String contractImg; // 合同照片
    private String cardFrontImg; // 身份证正面
    private String cardOppositeImg; // 身份证反面
    /**
     * Null until it is set. Code reading logistics.getProvince() or any other part must check it
     * first, or a NullPointerException follows.
     */
    private LogisticsVo logistics; // 收货地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getShopAccount() {
        return shopAccount;
    }

    public void setShopAccount(String shopAccount) {
        this.shopAccount = shopAccount;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLastName() {
        return shopLastName;
    }

    public void setShopLastName(String shopLastName) {
        this.shopLastName = shopLastName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactProvince() {
        return contactProvince;
    }

    public void setContactProvince(String contactProvince) {
        this.contactProvince = contactProvince;
    }

    public String getContactCity() {
        return contactCity;
    }

    public void setContactCity(String contactCity) {
        this.contactCity = contactCity;
    }

    public String getContactArea() {
        return contactArea;
    }

    public void setContactArea(String contactArea) {
        this.contactArea = contactArea;
    }

    public String getContactPlace() {
        return contactPlace;
    }

    public void setContactPlace(String contactPlace) {
        this.contactPlace = contactPlace;
    }

    public String getContactVillage() {
        return contactVillage;
    }

    public void setContactVillage(String contactVillage) {
        this.contactVillage = contactVillage;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopPersonImg() {
        return shopPersonImg;
    }

    public void setShopPersonImg(String shopPersonImg) {
        this.shopPersonImg = shopPersonImg;
    }

    public String getBusLicenseImg() {
        return busLicenseImg;
    }

    public void setBusLicenseImg(String busLicenseImg) {
        this.busLicenseImg = busLicenseImg;
    }

    public String getContractImg() {
        return contractImg;
    }

    public void setContractImg(String contractImg) {
        this.contractImg = contractImg;
    }

    public String getCardFrontImg() {
        return cardFrontImg;
    }

    public void setCardFrontImg(String cardFrontImg) {
        this.cardFrontImg = cardFrontImg;
    }

    public String getCardOppositeImg() {
        return cardOppositeImg;
    }

    public void setCardOppositeImg(String cardOppositeImg) {
        this.cardOppositeImg = cardOppositeImg;
    }

    /**
     * Returns the stored nested object itself, so setters called on the result change this shop's
     * address directly.
     */
    public LogisticsVo getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsVo logistics) {
        this.logistics = logistics;
    }

    /**
     * 店铺收货地址
     */
    public static class LogisticsVo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The class is static nested, so it holds no reference to an outer ShopInfoVo and can be
         * created on its own with new ShopInfoVo.LogisticsVo(). It must stay Serializable;
         * otherwise a ShopInfoVo with a non-null address fails to serialize.
         */
        private String logisticsContact; // 收货人
        private String telPhone; // 收货电话
        /**
         * This address stops at area and has no township or village level, unlike the contact
         * address of the outer class.
         */
        private String province;
        private String city;
        private String area;
        private String address; // 详细地址
        /**
         * Kept as text, so leading zeros survive; an int would drop them.
         */
        private String postalCode; // 邮编

        public String getLogisticsContact() {
            return logisticsContact;
        }

        public void setLogisticsContact(String logisticsContact) {
            this.logisticsContact = logisticsContact;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }
    }
}
