package eRFI.Highway.commonfiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class HTTPLoaderImage extends AsyncTask<String, Void, String> {
	public final Context context;
	private String json;
	/**
	 * The callback is kept here, but neither result method in this class calls it.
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
            // onPostExecute.
            Response = Util.postMethod(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

		return Response;
	}

	@SuppressLint("LongLogTag")
	@Override
	protected void onPostExecute(String en_data) {
		try {
			// A null response makes trim throw, and the catch here swallows it, so a failed
			// request only shows up as a stack trace.
			Log.w("---TraceResponse---", en_data.trim());

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	
	


}
