package eRFI.Highway.commonfiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URLEncoder;

public class HTTPLoaderImage extends AsyncTask<String, Void, String> {
	public final Context context;
	private String json;
	/**
	 * Gets (endpoint, reply) once the post is done; the reply is null when it failed.
	 */
	private WebServiceConnect webServiceConnect;

	public HTTPLoaderImage(Context context, String json,
						   WebServiceConnect webServiceConnect) {
		this.context = context;
		this.json = json;
		this.webServiceConnect = webServiceConnect;

	}

	@Override
	protected void onPreExecute() {
		Log.w("Preexcute", "Inside");
	}

	@SuppressLint("LongLogTag")
	@Override
	protected String doInBackground(String... urls) {
		// The urls arguments are ignored, and the target is always the general-save endpoint built
		// from serverURL.
		String url = StaticValues.serverURL + StaticValues.creationGenrealSave;
        Log.d("", "URL"+url);
        String Response = null;
        try {
            // Any failure is only printed and leaves Response as null, which is then passed on to
            // onPostExecute. The JSON payload goes as the call's one value.
            Response = Util.postMethod(url + "?p=" + URLEncoder.encode(json, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

		return Response;
	}

	@SuppressLint("LongLogTag")
	@Override
	protected void onPostExecute(String en_data) {
		webServiceConnect.result(StaticValues.creationGenrealSave, en_data);
		try {
			// A null response makes trim throw, and the catch here swallows it; the callback
			// above has already been told of the failure.
			Log.w("---TraceResponse---", en_data.trim());

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	
	


}
