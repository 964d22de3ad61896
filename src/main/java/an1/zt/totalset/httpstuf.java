/*
 * Sends HTTP requests through Apache HttpClient in several forms: a plain GET, a GET with two
 * fixed fields, a GET with a parameter list, and a form POST. Each call returns the response body
 * as a string. Every method follows the same steps: build a new client, execute, read the body
 * only on status 200, then shut down the client's connection manager. A failure or non-200 status
 * returns the fixed text "wrong,try again", so callers must test for that string rather than null.
 * The methods block, so they need to run off the main thread on Android.
 */
package an1.zt.totalset;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class httpstuf {
	httpstuf() {

	}

	public static httpstuf getthis = null;

	/**
	 * Created lazily. The object holds no state, so one shared instance serves every caller.
	 */
	public static httpstuf getthis() {
		if (getthis == null) {
			getthis = new httpstuf();
		}
		return getthis;
	}

	public String setbyget(String myurl) {
		String result = null;
		HttpGet get = new HttpGet(myurl);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = null;
		try {
			// Protocol and I/O errors are only printed. The response stays null, which leads to
			// the fixed error text below.
			httpResponse = httpClient.execute(get);
		} catch (ClientProtocolException e) {
			httpResponse = null;
			e.printStackTrace();
		} catch (IOException e) {
			httpResponse = null;
			e.printStackTrace();
		}
		// Only status 200 is read. Any other status, including a redirect the client did not
		// follow, returns "wrong,try again".
		if (httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200) {
			try {
				// If reading the body fails, result stays null and null is returned even though
				// the status was 200.
				result = EntityUtils.toString(httpResponse.getEntity());

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		}
		// Each call creates its own client and closes it here, so no connection is reused between
		// calls.
		httpClient.getConnectionManager().shutdown();

		return result;
	}

	/**
	 * Sends the two values as query parameters to one fixed endpoint and returns the body or the
	 * error text.
	 */
	public String setbyget(String purchaseData, String dataSignature) {
		String result = null;
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("purchaseData", purchaseData));
		params.add(new BasicNameValuePair("dataSignature", dataSignature));
		String url = "https://pay.gamesite.example/store/googlepay/callback.jsp";
		// Form-style UTF-8 encoding, so for example a space becomes "+".
		String paramsststr = URLEncodedUtils.format(params, "UTF-8");
		HttpGet get = new HttpGet(url + "?" + paramsststr);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(get);
		} catch (ClientProtocolException e) {
			httpResponse = null;
			e.printStackTrace();
		} catch (IOException e) {
			httpResponse = null;
			e.printStackTrace();
		}
		if (httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200) {
			try {
				result = EntityUtils.toString(httpResponse.getEntity());

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		}
		httpClient.getConnectionManager().shutdown();

		return result;
	}

	public String setbyget(String myurl, List<NameValuePair> params) {
		String result = null;
		String paramsstr = URLEncodedUtils.format(params, "UTF-8");
		// The "?" is always appended, so an empty list produces a URL ending in "?".
		HttpGet get = new HttpGet(myurl + "?" + paramsstr);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(get);
		} catch (ClientProtocolException e) {
			httpResponse = null;
			e.printStackTrace();
		} catch (IOException e) {
			httpResponse = null;
			e.printStackTrace();
		}
		if (httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200) {
			try {
				result = EntityUtils.toString(httpResponse.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		}
		httpClient.getConnectionManager().shutdown();
		return result;
	}

	public String setbypost(String myurl, List<NameValuePair> params) {
		String result = null;
		HttpPost post = new HttpPost(myurl);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = null;
		try {
			// UrlEncodedFormEntity can throw UnsupportedEncodingException, which is an
			// IOException, so the catch below handles it too.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));// 上传参数
			httpResponse = httpClient.execute(post);
		} catch (ClientProtocolException e) {
			httpResponse = null;
			e.printStackTrace();
		} catch (IOException e) {
			httpResponse = null;
			e.printStackTrace();
		}
		if (httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200) {
			try {
				result = EntityUtils.toString(httpResponse.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			LogShow.mykind().loginfo("httpstuf_setbyget", result);
		}
		httpClient.getConnectionManager().shutdown();
		return result;
	}

}
