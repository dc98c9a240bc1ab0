package eRFI.Highway.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBean implements Parcelable {

	
	public NotificationBean() {

	}

	/**
	 * The read order must match writeToParcel exactly, since a Parcel has no field names and
	 * reordering either side would shift every value.
	 */
	protected NotificationBean(Parcel in) {
		// id, noOfitem and qty are written as values, so a null Integer comes back null.
		id = (Integer) in.readValue(null);
		invoiceNo = in.readString();
		invoiceDate = in.readString();
		invoiceAmount = in.readString();
		noOfitem = (Integer) in.readValue(null);
		qty = (Integer) in.readValue(null);
		customerCode = in.readString();
		customerName = in.readString();
		address1 = in.readString();
		address2 = in.readString();
		citypincode = in.readString();
		contactno = in.readString();
		deliverydate = in.readString();
		deliveryboyEmployeeId = in.readString();
		deliveryStatus = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(invoiceNo);
		dest.writeString(invoiceDate);
		dest.writeString(invoiceAmount);
		// Ints and strings are mixed in this sequence, and it must stay in step with the
		// constructor that reads the Parcel above.
		dest.writeValue(noOfitem);
		dest.writeValue(qty);
		dest.writeString(customerCode);
		dest.writeString(customerName);
		dest.writeString(address1);
		dest.writeString(address2);
		dest.writeString(citypincode);
		dest.writeString(contactno);
		dest.writeString(deliverydate);
		dest.writeString(deliveryboyEmployeeId);
		dest.writeString(deliveryStatus);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android requires a public static CREATOR field with exactly this name to unparcel the class,
	 * so it must not be renamed.
	 */
	public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
		@Override
		public NotificationBean createFromParcel(Parcel in) {
			return new NotificationBean(in);
		}

		@Override
		public NotificationBean[] newArray(int size) {
			return new NotificationBean[size];
		}
	};

	/**
	 * This only exposes CREATOR through a getter, and the Parcel machinery still looks up the
	 * static field directly.
	 */
	public static Creator<NotificationBean> getCREATOR() {
		return CREATOR;
	}

	/**
	 * @return the deliveryStatus
	 */
	public String getDeliveryStatus() {
		return deliveryStatus;
	}

	/**
	 * @param deliveryStatus the deliveryStatus to set
	 */
	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	/**
	 * @return the address1
	 */
	public String getAddress1() {
		return address1;
	}

	/**
	 * @param address1 the address1 to set
	 */
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	/**
	 * @return the address2
	 */
	public String getAddress2() {
		return address2;
	}

	/**
	 * @param address2 the address2 to set
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	/**
	 * @return the citypincode
	 */
	public String getCitypincode() {
		return citypincode;
	}

	/**
	 * @param citypincode the citypincode to set
	 */
	public void setCitypincode(String citypincode) {
		this.citypincode = citypincode;
	}
	private String address1;
	private String address2;
	private String citypincode;
	/**
	 * @return the contactno
	 */
	public String getContactno() {
		return contactno;
	}

	/**
	 * @param contactno the contactno to set
	 */
	public void setContactno(String contactno) {
		this.contactno = contactno;
	}

	/**
	 * @return the customerCode
	 */
	public String getCustomerCode() {
		return customerCode;
	}

	/**
	 * @param customerCode the customerCode to set
	 */
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @param customerName the customerName to set
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	
	/**
	 * @return the deliveryboyEmployeeId
	 */
	public String getDeliveryboyEmployeeId() {
		return deliveryboyEmployeeId;
	}

	/**
	 * @param deliveryboyEmployeeId the deliveryboyEmployeeId to set
	 */
	public void setDeliveryboyEmployeeId(String deliveryboyEmployeeId) {
		this.deliveryboyEmployeeId = deliveryboyEmployeeId;
	}

	/**
	 * @return the deliverydate
	 */
	public String getDeliverydate() {
		return deliverydate;
	}

	/**
	 * @param deliverydate the deliverydate to set
	 */
	public void setDeliverydate(String deliverydate) {
		this.deliverydate = deliverydate;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the invoiceAmount
	 */
	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	/**
	 * @param invoiceAmount the invoiceAmount to set
	 */
	public void setInvoiceAmount(String invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	/**
	 * @return the invoiceDate
	 */
	public String getInvoiceDate() {
		return invoiceDate;
	}

	/**
	 * @param invoiceDate the invoiceDate to set
	 */
	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	/**
	 * @return the invoiceNo
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}

	/**
	 * @param invoiceNo the invoiceNo to set
	 */
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	/**
	 * @return the noOfitem
	 */
	public Integer getNoOfitem() {
		return noOfitem;
	}

	/**
	 * @param noOfitem the noOfitem to set
	 */
	public void setNoOfitem(Integer noOfitem) {
		this.noOfitem = noOfitem;
	}

	/**
	 * @return the qty
	 */
	public Integer getQty() {
		return qty;
	}

	/**
	 * @param qty the qty to set
	 */
	public void setQty(Integer qty) {
		this.qty = qty;
	}
	private String contactno;
	private String customerCode;
	private String customerName;
	private String deliveryboyEmployeeId;
	private String deliverydate;
	private String deliveryStatus;
	private Integer id;
	private String invoiceAmount;
	private String invoiceDate;
	private String invoiceNo;
	private Integer noOfitem;
	private Integer qty;

	/**
	 * The argument order is alphabetical and differs from the Parcel order, so parameters of the
	 * same type can easily be swapped by mistake.
	 */
	public NotificationBean(String address1, String address2,
			String citypincode, String contactno, String customerCode,
			String customerName, String deliveryboyEmployeeId,
			String deliverydate, String deliveryStatus, Integer id,
			String invoiceAmount, String invoiceDate, String invoiceNo,
			Integer noOfitem, Integer qty) {
		super();
		this.address1 = address1;
		this.address2 = address2;
		this.citypincode = citypincode;
		this.contactno = contactno;
		this.customerCode = customerCode;
		this.customerName = customerName;
		this.deliveryboyEmployeeId = deliveryboyEmployeeId;
		this.deliverydate = deliverydate;
		this.deliveryStatus = deliveryStatus;
		this.id = id;
		this.invoiceAmount = invoiceAmount;
		this.invoiceDate = invoiceDate;
		this.invoiceNo = invoiceNo;
		this.noOfitem = noOfitem;
		this.qty = qty;
	}

}
