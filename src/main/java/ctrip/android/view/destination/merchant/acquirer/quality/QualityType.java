/*
 * Certification kinds. The code is sent when a form is submitted and, minus one, indexes the
 * certification list.
 */
package ctrip.android.view.destination.merchant.acquirer.quality;

public enum QualityType {
	COMPANY(1, "企业认证"), GUIDE(2, "导游证认证"), DRIVER(3, "驾驶证认证");
	
	int code;
	String label;
	
	QualityType(int code, String label){
		this.code = code;
		this.label = label;
	}
}
