package app.network;

import android.content.res.Resources;
import android.os.Build;

import app.session.SessionPrefs;

import com.google.android.gms.internal.measurement.s3_2;
import com.telvatix.elibrary.android.R;

import http.InterceptorChain;

import httpclient.HttpRequest;
import httpclient.HttpResponse;
import httpclient.RequestInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;

import text.StringUtils;
import text.TextCharsets;

import util.CloseableUtil;

/**
 * Adds auth, device, app and IP headers to every request before passing it down the chain.
 */
public final class AppHeadersInterceptor implements RequestInterceptor {

	@Override
	public HttpResponse intercept(InterceptorChain chain) throws IOException {
		String str;

		Resources resources = SessionPrefs.getAppContext().getResources();

		str = SessionPrefs.getBearerToken();
		String bearerToken = str;

		HttpRequest request = chain.request;

		HttpRequest.Builder builder = new HttpRequest.Builder(request);
		// The token is sent as stored, and no prefix is added here.
		builder.headers.add("Authorization", bearerToken);

		str = SessionPrefs.getPref("pref_uuid");
		// An empty stored id is treated as missing and replaced by a new random one. The call on
		// length means the stored value must not be null.
		if (str.length() == 0) {
			// First request on this install: create and persist a device id.
			str = UUID.randomUUID().toString();
			SessionPrefs.prefs.edit().putString("pref_uuid", str).apply();
		}
		builder.headers.add("deviceuid", str);

		builder.headers.add("appname", resources.getString(R.string.app_name_alias));
		builder.headers.add("appid", resources.getString(R.string.app_id));
		builder.headers.add("appversion", resources.getString(R.string.app_version));
		builder.headers.add("os", resources.getString(R.string.app_os));
		builder.headers.add("osversion", Build.VERSION.RELEASE);
		builder.headers.add("devicename", Build.BRAND);
		builder.headers.add("devicemodel", Build.MODEL);

		String token = SessionPrefs.getNotificationToken();
		builder.headers.add("notificationToken", token);

		// Look up the public IP address; any failure leaves it unknown.
		str = null;
		// Blocking network lookup made on every request. Any exception is printed and swallowed,
		// and the header then gets "unknown".
		try {
			InputStream inputStream = new URL(
					"https://api64.ipify.org?format=text"
			).openStream();
			Charset charset = TextCharsets.DEFAULT;
			byte[] arrBuffer;
			try {
				arrBuffer = s3_2.e(inputStream);
			} catch (Throwable throwable) {
				// Closes the stream, passing the original failure along, then rethrows it to the
				// outer catch.
				CloseableUtil.closeFinally(inputStream, throwable);
				throw throwable;
			}
			CloseableUtil.closeFinally(inputStream, null);
			// Trimming drops surrounding whitespace, such as a trailing newline, from the response
			// text.
			str = StringUtils.trim(new String(arrBuffer, charset)).toString();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String thisIpAddress = str;
		if (thisIpAddress == null) {
			thisIpAddress = "unknown";
		}
		builder.headers.add("ipaddress", thisIpAddress);

		HttpRequest newRequest = builder.build();
		return chain.proceed(newRequest);
	}
}
