/*
 * Holds one row of the certification list: a title, a QualityType and a numeric status, whose
 * display text is derived once in the constructor.
 */
package ctrip.android.view.destination.merchant.acquirer.quality;

public class CertificationItem{
	final QualityCertificationFragment owner;
	int status;
	QualityType type;
	String title, statusText;
	
	public CertificationItem(QualityCertificationFragment owner, String title, QualityType type, int status) {
		super();
		this.owner = owner;
		this.status = -1;
		this.type = type;
		this.title = title;
		this.status = status;
		// Status 0 maps to "未认证", 1 to "审核中" and 2 to "已认证"; the list screen later overwrites both
		// fields when a submission returns.
		switch(this.status){
		case 0:
			this.statusText = "未认证";
			break;
		case 1:
			this.statusText = "审核中";
			break;
		case 2:
			this.statusText = "已认证";
			break;
		default:
			new IllegalStateException("Oh,This is a illegal status...");
			break;
		}
		
	}	
}
