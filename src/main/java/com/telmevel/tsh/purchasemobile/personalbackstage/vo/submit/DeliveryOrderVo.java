/*
 * Carries a shipment's logistics number, carrier name, carrier id and freight, all as Strings,
 * through getter/setter pairs. It is Serializable, so it can be passed as a single value object.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit;

import java.io.Serializable;

public class DeliveryOrderVo implements Serializable {
	private static final long serialVersionUID = -192280199738391351L;
	
	/**
	 * Accessors may come before the field declarations, because member order inside a class has no
	 * effect.
	 */
	public String getLogisticsid() {
		return logisticsid;
	}

	public void setLogisticsid(String logisticsid) {
		this.logisticsid = logisticsid;
	}

	private String logisiceNumber;//物流单号
	private String logisticsName;//物流公司名称
	private String logisticsid;//物流公司id
	/**
	 * Kept as text, so nothing here parses or adds it. Any arithmetic on freight must first
	 * convert it to a number.
	 */
	private String freight;//运费
	
	public String getLogisiceNumber() {
		return logisiceNumber;
	}

	public void setLogisiceNumber(String logisiceNumber) {
		this.logisiceNumber = logisiceNumber;
	}

	public String getLogisticsName() {
		return logisticsName;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}
}
