/*
 * Holds a user's login state: login count, status, network flag, simple-password, certification
 * and binding flags, token, device IMEI and master account id. It only stores these values and
 * checks none of them.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class UserVo implements Serializable {

	private int loginCount;
    private int status;
    /**
     * isNet is a String, not a boolean, and this class gives its values no meaning.
     */
    private String isNet;
    private boolean simplePwd;
    private boolean isCertificate;
    private boolean isbinding;
    private String token;
    private String imei;
    private String masteraccId;
	public int getLoginCount() {
		return loginCount;
	}
	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}
	public String getMasteraccId() {
		return masteraccId;
	}
	public void setMasteraccId(String masteraccId) {
		this.masteraccId = masteraccId;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * Accessor names decide the bean property names: isIsbinding gives the property isbinding, and
	 * isCertificate with setCertificate gives certificate rather than the field name.
	 */
	public boolean isIsbinding() {
		return isbinding;
	}
	public void setIsbinding(boolean isbinding) {
		this.isbinding = isbinding;
	}
	public boolean isCertificate() {
		return isCertificate;
	}
	public void setCertificate(boolean isCertificate) {
		this.isCertificate = isCertificate;
	}
	public boolean isSimplePwd() {
		return simplePwd;
	}
	public void setSimplePwd(boolean simplePwd) {
		this.simplePwd = simplePwd;
	}
	public String getIsNet() {
		return isNet;
	}
	public void setIsNet(String isNet) {
		this.isNet = isNet;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
