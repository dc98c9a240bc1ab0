package eRFI.Highway.commonfiles;

import android.os.AsyncTask;
import android.util.Log;

import java.net.URLEncoder;

/**
 * Posts the values, in order, to serverURL + endpoint and hands (endpoint, reply) to result on the
 * main thread; the reply is null when the call failed.
 */
public class WebServiceCall extends AsyncTask<Void, Void, String> {
	private final WebServiceConnect connect;
	private final String endpoint;
	private final String[] values;

	/**
	 * The last value is the endpoint.
	 */
	public WebServiceCall(WebServiceConnect connect, String... values) {
		this.connect = connect;
		// values needs at least the endpoint; an empty call throws ArrayIndexOutOfBoundsException
		// here.
		this.endpoint = values[values.length - 1];
		this.values = java.util.Arrays.copyOf(values, values.length - 1);
	}

	/**
	 * Sends the password first, then the email.
	 */
	public WebServiceCall(String password, String email, String endpoint, WebServiceConnect connect) {
		this(connect, password, email, endpoint);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			StringBuilder url = new StringBuilder(StaticValues.serverURL).append(endpoint);
			for (int i = 0; i < values.length; i++) {
				// Every value goes under the same name p, in order: ("a b", "x") gives ?p=a+b&p=x.
				// A null value throws and yields a null reply.
				url.append(i == 0 ? "?" : "&").append("p=").append(URLEncoder.encode(values[i], "UTF-8"));
			}
			return Util.postMethod(url.toString());
		} catch (Exception e) {
			Log.e("WebServiceCall", endpoint, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		connect.result(endpoint, reply);
	}
}
