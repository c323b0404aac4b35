/*
 * A plain serializable holder whose setters store values unchecked. The int fields start at 0, so
 * by the class comment an unset vipCard reads as no member card and an unset status reads as a
 * lost card.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

/**
 * 会员信息。vipCard 1 为会员卡会员（有 cardID、balance）；status 0 表示会员卡已挂失。
 * 金额为文本（元）。
 */
public class MemberInfoVo implements Serializable {

    /**
     * A fixed id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;//会员id
    private String userId;//用户id
    private String memberName;
    private String mobileNumber;
    private int vipCard;
    private String cardID;
    /**
     * Amount as text, such as "12.50". Utils.moneyComp can compare it and counts null or blank as
     * 0.
     */
    private String balance;
    private int points;//积分
    /**
     * Only 0 has a meaning here, the lost-card case in the class comment. Other values are stored
     * as given.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getVipCard() {
        return vipCard;
    }

    public void setVipCard(int vipCard) {
        this.vipCard = vipCard;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
