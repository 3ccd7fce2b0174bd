/*
 * Serializable holder for an activity result: the request and result codes plus the purchase data
 * and signature strings, which convert to and from Intent extras.
 */
package com.valvirio.Android_dqmsuperlight;

import android.content.Intent;

import java.io.Serializable;

public class AppRequestedData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	int requestCode;
	int resultCode;
	String purchaseData;
	String dataSignature;
	
	
	void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	int getRequestCode() {
		return this.requestCode;
	}
	
	void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	int getResultCode() {
		return this.resultCode;
	}
	
	void setPurchaseData(String purchaseData) {
		this.purchaseData = purchaseData;
	}
	String getPurchaseData() {
		return this.purchaseData;
	}
	
	void setDataSignature(String dataSignature) {
		this.dataSignature = dataSignature;
	}
	String getDataSignature() {
		return this.dataSignature;
	}
	
	/**
	 * data must be non-null; a missing extra leaves the matching field null.
	 */
	void setData(Intent data) {
		this.setPurchaseData(data.getStringExtra("INAPP_PURCHASE_DATA"));
		this.setDataSignature(data.getStringExtra("INAPP_DATA_SIGNATURE"));
	}
	/**
	 * Builds a new Intent that carries only the two strings, so the request and result codes must
	 * travel separately.
	 */
	Intent getData() {
		Intent data = new Intent();
		data.putExtra("INAPP_PURCHASE_DATA", this.purchaseData);
		data.putExtra("INAPP_DATA_SIGNATURE", this.dataSignature);
		return data;
	}
	
}
