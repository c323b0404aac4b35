/*
 * Serializable record of one tracking event. It holds several String ids, an external and an
 * internal message, mailno, nodecode, isdriver, and a creation time as a long. Plain accessors
 * store and return each field unchanged, and toString prints every field for logging.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; any change to the
 * members changes it and makes earlier serialized forms unreadable.
 */
public class LogisticsDetailsItemVo implements Serializable {
    private String branchid;
    /**
     * Primitive long, so an unset value reads as 0.
     */
    private long createdate;
    private String customerid;
    private String externalmsg;
    private String id;
    private String internalmsg;
    /**
     * Int flag with no fixed values in this class; an unset flag reads as 0.
     */
    private int isdriver;
    private String mailno;
    private int nodecode;
    private String useraccount;
    private String userid;
    private String username;

    public String getBranchid() {
        return branchid;
    }

    public void setBranchid(String branchid) {
        this.branchid = branchid;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getExternalmsg() {
        return externalmsg;
    }

    public void setExternalmsg(String externalmsg) {
        this.externalmsg = externalmsg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInternalmsg() {
        return internalmsg;
    }

    public void setInternalmsg(String internalmsg) {
        this.internalmsg = internalmsg;
    }

    public int getIsdriver() {
        return isdriver;
    }

    public void setIsdriver(int isdriver) {
        this.isdriver = isdriver;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public int getNodecode() {
        return nodecode;
    }

    public void setNodecode(int nodecode) {
        this.nodecode = nodecode;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists all twelve fields in declaration order, with Strings in single quotes and numbers
     * without them. A fresh object therefore prints branchid='null', createdate=0 and so on. A new
     * field appears here only if added by hand.
     */
    @Override
    public String toString() {
        return "LogisticsDetailsItemVo{" +
                "branchid='" + branchid + '\'' +
                ", createdate=" + createdate +
                ", customerid='" + customerid + '\'' +
                ", externalmsg='" + externalmsg + '\'' +
                ", id='" + id + '\'' +
                ", internalmsg='" + internalmsg + '\'' +
                ", isdriver=" + isdriver +
                ", mailno='" + mailno + '\'' +
                ", nodecode=" + nodecode +
                ", useraccount='" + useraccount + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
