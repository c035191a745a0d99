/*
 * Wraps Apache HttpClient for an Android app: a singleton offers GET and POST calls that return
 * the response body as a string or as a status/body pair, image downloads that return raw bytes,
 * and a connectivity check. Each request builds its own client through createHttpClient and shuts
 * that client's connection manager down in finally, so no connection is reused between calls. The
 * outcome is also written to the shared resultCode field: OK_CODE when a 200 response yielded a
 * body, NET_ERROR_CODE when an exception was thrown. Cookie variants send every stored cookie
 * through attachCookies before executing and record Set-Cookie headers through saveCookies
 * afterward, using one static map. Query strings and form bodies come from jsonListParamsAndUrl
 * and buildJsonString.
 */
package com.renberix.topnews.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.cert.CertificateException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Only INSTANCE exists, because the constructor is private, so every caller shares resultCode and
 * the cookie map.
 */
public class HttpHelper {
	private static final String ENCODING = "UTF-8";// 编码格式
	private static final HttpHelper INSTANCE = new HttpHelper();
	/**
	 * Keyed by cookie name, so a later Set-Cookie with the same name replaces the stored value; it
	 * is a plain HashMap shared by all callers and nothing shown removes entries.
	 */
	private static Map<String, String> cookies = new HashMap<String, String>();
	/**
	 * Holds the code of the last request that wrote it. Most request methods write it only on
	 * success or on an exception, so after a non-200 response it keeps the previous call's value;
	 * the two Pair-returning postRequestWithJson methods preset it to NET_ERROR_CODE.
	 */
	public int resultCode = OK_CODE;
	public static final int OK_CODE = 200;
	/**
	 * Written after any exception during a request; being above 599, it cannot be mistaken for an
	 * HTTP status.
	 */
	public static final int NET_ERROR_CODE = 10234;

	// 网络判断是否连接可用
	public boolean isHasNet(final Context context) {
		// 是否有网络
		boolean bool = false;
		// A null context is treated as connected and returns true without asking the system.
		if (context == null) {
			bool = true;
		}
		else {
			// 获得网络状态管理器
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 建立网络数组
			NetworkInfo[] net_info = null;
			if (connectivityManager != null) {
				// 获取所有网络连接的信息
				net_info = connectivityManager.getAllNetworkInfo();
			}
			// Returns true as soon as any network reports CONNECTED; a missing manager, a null
			// array or an empty array all give false.
			if (net_info != null) {
				for (int i = 0; i < net_info.length; i++) {
					// 判断获得的网络状态是否是处于连接状态
					if (net_info[i].getState() == NetworkInfo.State.CONNECTED) {
						bool = true;
						break;
					}
				}
			}
		}
		return bool;
	}

	public static HttpHelper getInstance() {
		return INSTANCE;
	}

	private HttpHelper() {
	};

	/**
	 * Synchronized on the singleton; any exception while building the client is printed and null
	 * is returned.
	 */
	private synchronized DefaultHttpClient createHttpClient() {
		DefaultHttpClient ret = null;
		try {
			SSLSocketFactory sf = null;

			SSLContext sslContext = SSLContext.getInstance("TLS");

			// Null arguments make the context use the platform's default key managers, trust
			// managers and random source.
			sslContext.init(null, null, null);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// With expect-continue on, requests that carry a body first send an Expect:
			// 100-continue header.
			HttpProtocolParams.setUseExpectContinue(params, true);
			// Every request presents this fixed mobile browser user agent string.
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
			// 超时设置
			/* 从连接池中取连接的超时时间 */
			ConnManagerParams.setTimeout(params, 2500);
			/* 连接超时 */
			HttpConnectionParams.setConnectionTimeout(params, 7500);
			/* 请求超时 */
			HttpConnectionParams.setSoTimeout(params, 6000);

			KeyStore localTrustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			sf = new SSLSocketFactory(localTrustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			// Maps the http and https schemes to ports 80 and 443 for connections made through
			// this client's manager.
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			// create an HttpClient with the ThreadSafeClientConnManager.
			// This connection manager must be used if more than one thread will
			// be using the HttpClient.
			ret = new DefaultHttpClient(manager, params);
			// Zero retries and no resend of already-sent requests, so an IOException reaches the
			// caller's catch on its first occurrence.
			ret.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
					0, false));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ret;
	}

	/**
	 * Sends a GET with postParams encoded into the query string; tag prefixes the error log line.
	 */
	public String getRequest(String url, List<NameValuePair> postParams,
			String tag) {
		String result = null;
		HttpClient httpClient = createHttpClient();
		try {
			if (url != null && !url.endsWith("?") && postParams != null
					&& postParams.size() > 0) {
				url = url + "?";
			}
			url = jsonListParamsAndUrl(postParams, url);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Only a 200 response's body is read; other statuses are logged and null is returned.
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp(tag + "广告请求错误码为:"
						+ Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			// Closes every connection of this call's client, whether the request succeeded or
			// threw.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	public String getRequestWithCookie(String url,
			List<NameValuePair> postParams) {
		String result = null;
		HttpClient httpClient = createHttpClient();
		try {
			url = jsonListParamsAndUrl(postParams, url);
			Logger.eHttp("get请求地址==>" + url);
			HttpGet httpGet = new HttpGet(url);
			attachCookies(httpGet); // 添加cookie
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// Cookies are stored before the status is checked, so those set on a non-200 response
			// are kept too.
			saveCookies(httpResponse); // 保存cookie
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * The parameters are not sent as separate form fields but folded into one form field named
	 * "json" built by buildJsonString.
	 */
	public String postRequest(String url, List<NameValuePair> postParams) {
		String result = null;
		HttpClient httpClient = createHttpClient();
		try {
			// The logged text joins the parameters onto the url only for reading; the POST itself
			// goes to the unchanged url.
			Logger.eHttp("post请求地址==>"
					+ jsonListParamsAndUrl(postParams, url));
			List<NameValuePair> realPostParams = new ArrayList<NameValuePair>();
			// For id=5 and name=ab the form body carries json={id:5,name:ab}, URL-encoded as
			// UTF-8.
			realPostParams.add(new BasicNameValuePair("json",
					buildJsonString(postParams)));
			HttpEntity entity = new UrlEncodedFormEntity(realPostParams,
					HTTP.UTF_8);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				}
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Sends jsonString as the value of the form field "json" and returns resultCode paired with
	 * the body, which is null unless a 200 response had an entity.
	 */
	public Pair<Integer, String> postRequestWithJson(String url,
			String jsonString) {
		String result = null;
		// Presetting the error code means a non-200 response reports NET_ERROR_CODE rather than a
		// code left from an earlier call.
		resultCode = NET_ERROR_CODE;
		HttpClient httpClient = createHttpClient();
		try {
			// A null jsonString is sent as an empty "json" field instead of failing.
			if (jsonString == null) {
				jsonString = "";
			}
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("json", jsonString));
			HttpEntity entity = new UrlEncodedFormEntity(parameters,
					HTTP.UTF_8);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				}
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Runs after finally, so failed requests are logged too, with a null result.
		HttpLogger.printResponse(url, jsonString, result);
		return new Pair<Integer, String>(resultCode, result);
	}

	/**
	 * Sends jsonString as the raw request body with content type application/json, adds the
	 * caller's headers and logs each step under tag.
	 */
	public Pair<Integer, String> postRequestWithJson(String url,
			String jsonString, String tag, List<Pair<String, String>> headers) {
		Logger.eHttp("请求服务器json==>" + tag + ": " + jsonString);
		String result = null;
		resultCode = NET_ERROR_CODE;
		HttpClient httpClient = createHttpClient();
		try {
			if (jsonString == null) {
				jsonString = "";
			}
			StringEntity entity = new StringEntity(jsonString, HTTP.UTF_8);
			entity.setContentEncoding(HTTP.UTF_8);
			entity.setContentType("application/json");
			HttpPost httpPost = new HttpPost(url);
			// A null headers list throws inside the try and is reported as NET_ERROR_CODE;
			// setHeader replaces an earlier header of the same name, so with duplicate names the
			// last pair wins.
			for (Pair<String, String> header : headers) {
				Logger.eHttp("请求header==>" + tag + ": " + header.first
						+ "==>" + header.second);
				httpPost.setHeader(header.first, header.second);
			}
			httpPost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				}
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp("请求错误码为:" + tag + ": "
						+ Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		HttpLogger.printResponse(url, jsonString, result);
		Logger.eHttp("服务器响应==>" + tag + ": " + resultCode + "==>" + result);
		return new Pair<Integer, String>(resultCode, result);
	}

	/**
	 * Unlike postRequest, the parameters go out as ordinary form fields, with stored cookies
	 * attached and new ones saved.
	 */
	public String postRequestWithCookie(String url,
			List<NameValuePair> postParams) {
		String result = null;
		HttpClient httpClient = createHttpClient();
		try {
			Logger.eHttp("post请求地址==>"
					+ jsonListParamsAndUrl(postParams, url));
			HttpEntity entity = new UrlEncodedFormEntity(postParams, HTTP.UTF_8);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(entity);
			attachCookies(httpPost); // 添加cookie
			HttpResponse httpResponse = httpClient.execute(httpPost);
			saveCookies(httpResponse); // 保存cookie
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				}
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Posts jsonObject.toString() as the body without setting a content type here; a null
	 * jsonObject throws inside the try and sets NET_ERROR_CODE.
	 */
	public String postRequestWithJson(String url, JSONObject jsonObject) {
		String result = null;

		HttpClient httpclient = createHttpClient();

		// Built before the try, so an invalid url throws to the caller instead of setting
		// NET_ERROR_CODE.
		HttpPost httppost = new HttpPost(url);

		try {
			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), HTTP.UTF_8);
			httppost.setEntity(stringEntity);

			// Execute HTTP Post Request

			HttpResponse response = httpclient.execute(httppost);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = response.getEntity();
				if (httpEntity != null) {
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				}
				if (result != null) {
					resultCode = OK_CODE;
				}
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}

		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 下载全屏图片（带cookie）
	 */
	public byte[] downLoadPhotoWithCokie(String url, Context context) {
		byte[] photo = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		HttpClient httpClient = createHttpClient();
		try {
			url = url.replace('\\', '/');
			Logger.error("demoapp",
					"全屏图片下载地址:===>" + url);
			HttpGet httpGet = new HttpGet(url);
			attachCookies(httpGet); // 添加cookie
			HttpResponse httpResponse = httpClient.execute(httpGet);
			saveCookies(httpResponse); // 保存cookie
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();
				// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
				byte[] buffer = new byte[1024];
				baos = new ByteArrayOutputStream();
				int temp = 0;
				while ((temp = is.read(buffer, 0, buffer.length)) > 0) {
					baos.write(buffer, 0, temp);
				}
				// An empty 200 body still yields a zero-length array, not null, but leaves
				// resultCode unchanged.
				if (is != null && baos.size() > 0) {
					resultCode = OK_CODE;
				}
				photo = baos.toByteArray();
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			// Shuts the client down first, then closes both streams; if a close throws, shutdown
			// is called again and the error printed.
			try {
				httpClient.getConnectionManager().shutdown();
				if (baos != null) {
					baos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				httpClient.getConnectionManager().shutdown();
				e.printStackTrace();
			}
		}
		return photo;
	}

	/**
	 * 下载全屏图片
	 */
	public byte[] downLoadPhoto(String url) {
		// Same download as the cookie variant, without sending or storing cookies.
		byte[] photo = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		HttpClient httpClient = createHttpClient();
		try {
			url = url.replace('\\', '/');
			Logger.error("demoapp",
					"全屏图片下载地址:===>" + url);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();
				byte[] buffer = new byte[1024];
				baos = new ByteArrayOutputStream();
				int temp = 0;
				while ((temp = is.read(buffer, 0, buffer.length)) > 0) {
					baos.write(buffer, 0, temp);
				}
				if (is != null && baos.size() > 0) {
					resultCode = OK_CODE;
				}
				photo = baos.toByteArray();
			} else {
				Logger.eHttp("请求错误码为:" + Integer.toString(statusCode));
			}
		} catch (Exception e) {
			resultCode = NET_ERROR_CODE;
			e.printStackTrace();
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
				if (baos != null) {
					baos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				httpClient.getConnectionManager().shutdown();
				e.printStackTrace();
			}
		}
		return photo;
	}

	// 保存cookie
	private void saveCookies(HttpResponse httpResponse) {
		// Collects every Set-Cookie header of the response, each handled as one cookie.
		Header[] headers = httpResponse
				.getHeaders("Set-Cookie");
		if (headers.toString() != null) {
			for (int i = 0; i < headers.length; i++) {
				// A header sets one cookie, "name=value"; the parts after ";" are its attributes
				// (path, expires ...), and the value may itself hold "=".
				String[] tempStr = headers[i].getValue().split(";");
				// The limit of 2 keeps later "=" in the value, e.g. "sid=a=b; Path=/" stores name
				// "sid" with value "a=b".
				String[] cookie = tempStr[0].split("=", 2);
				String cookieName = cookie[0].trim();
				String cookieValue = "";
				// A header without "=", such as "flag; Path=/", is stored with an empty value.
				if (cookie.length > 1) {
					cookieValue = cookie[1].trim();
				}
				// Attributes such as expiry and path are dropped, so the cookie is sent on later
				// cookie requests to any host.
				cookies.put(cookieName, cookieValue);
			}
		}
	}

	// 添加cookie
	private void attachCookies(HttpRequest httpRequest) {
		// Builds "a=1;b=2;" with a trailing semicolon and no spaces, in the map's iteration order,
		// which HashMap does not define.
		StringBuilder sb = new StringBuilder();
		Iterator<Entry<String, String>> iter = cookies.entrySet().iterator(); // 获得存储cookie的Map对象
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String name = entry.getKey();
			String value = entry.getValue();
			sb.append(name);
			sb.append('=');
			sb.append(value);
			sb.append(';');
		}
		// The header is added even when no cookies are stored, with an empty value.
		httpRequest.addHeader("cookie", sb.toString());
	}

	/**
	 * Appends name=value pairs joined by "&" directly to url, URL-encoding only the values; the
	 * caller supplies any "?".
	 */
	public static String jsonListParamsAndUrl(List<NameValuePair> postParams,
			String url) throws UnsupportedEncodingException {
		String strParampt = "";
		StringBuilder sb = new StringBuilder();
		// A null or empty list leaves url unchanged apart from the trim below.
		if (postParams != null && postParams.size() > 0) {
			Iterator<NameValuePair> iterator = postParams.iterator();
			while (iterator.hasNext()) {
				NameValuePair valuePair = iterator.next();
				sb.append("&").append(valuePair.getName()).append("=")
						.append(URLEncoder.encode(valuePair.getValue(), HTTP.UTF_8));
			}
			// Drops the leading "&" added before the first pair, e.g. "&a=1&b=2" becomes
			// "a=1&b=2".
			strParampt = sb.substring(1, sb.length());
		}
		url = url + strParampt;
		// Trimming removes whitespace at both ends of the whole url, including any the caller
		// passed in.
		return url.trim();
	}

	/**
	 * Writes each pair as name:value between braces without quoting or escaping, e.g. a=1 and b=x
	 * give "{a:1,b:x}".
	 */
	private String buildJsonString(List<NameValuePair> postParams) {
		String params = "";
		Iterator<NameValuePair> iterator = postParams.iterator();
		while (iterator.hasNext()) {
			NameValuePair valuePair = iterator.next();
			params += (valuePair.getName() + ":" + valuePair.getValue() + ",");
		}
		// Removes the trailing comma; an empty list makes substring(0, -1) throw, and inside
		// postRequest that ends as NET_ERROR_CODE.
		params = params.substring(0, params.length() - 1);
		params = "{" + params + "}";
		return params;
	}

}
