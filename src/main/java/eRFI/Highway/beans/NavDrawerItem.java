package eRFI.Highway.beans;

/**
 * One row of a spinner (title and id) or of the notification list.
 */
public class NavDrawerItem {
	private String title, id, userName, status, date, time;

	/**
	 * Spinner row: the notification fields stay null.
	 */
	public NavDrawerItem(String title, String id) {
		this.title = title;
		this.id = id;
	}

	/**
	 * Notification row: title and id stay null, so a spinner would show no title for it.
	 */
	public NavDrawerItem(String userName, String status, String date, String time) {
		this.userName = userName;
		this.status = status;
		this.date = date;
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public String getUserName() {
		return userName;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}
}
