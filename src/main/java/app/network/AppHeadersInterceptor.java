/*
 * Adds identifying headers to each request this OkHttp interceptor sees, then passes the rebuilt
 * request down the chain. The values come from SessionPrefs (the bearer token, the notification
 * token and a per-install device id), from string resources (app name, id, version and OS), from
 * Build (OS release, brand and model), and from a public IP lookup made over the network. The
 * device id is stored under "pref_uuid" the first time it is needed, so later calls reuse the same
 * value.
 */
package app.network;

import android.content.res.Resources;
import android.os.Build;

import app.session.SessionPrefs;

import kotlin.io.ByteStreamsKt;
import com.telvatix.elibrary.android.R;

import com.telvatix.elibrary.android.services.JNIProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.io.CloseableKt;

public final class AppHeadersInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// str is reused in turn for the token, the device id and the IP lookup result.
		String str;

		Resources resources = SessionPrefs.getAppContext().getResources();

		str = SessionPrefs.getBearerToken();
		String bearerToken = str;

		Request request = chain.request();

		Request.Builder builder = request.newBuilder();
		builder.addHeader("Authorization", bearerToken);

		str = SessionPrefs.getPref("pref_uuid");
		// An empty stored value counts as no id yet; apply() keeps the new value in the
		// preferences at once but writes it to disk asynchronously.
		if (str.length() == 0) {
			// First request on this install: create and persist a device id.
			str = UUID.randomUUID().toString();
			SessionPrefs.prefs.edit().putString("pref_uuid", str).apply();
		}
		builder.addHeader("deviceuid", str);

		builder.addHeader("appname", resources.getString(R.string.app_name_alias));
		builder.addHeader("appid", resources.getString(R.string.app_id));
		builder.addHeader("appversion", resources.getString(R.string.app_version));
		builder.addHeader("os", resources.getString(R.string.app_os));
		builder.addHeader("osversion", Build.VERSION.RELEASE);
		builder.addHeader("devicename", Build.BRAND);
		builder.addHeader("devicemodel", Build.MODEL);

		String token = SessionPrefs.getNotificationToken();
		builder.addHeader("notificationToken", token);

		// Look up the public IP address; any failure leaves it unknown.
		str = null;
		// The lookup is a blocking read done on every call, before the request proceeds.
		try {
			// The lookup address is a setting, resolved against the backend's base URL.
			InputStream inputStream = new URL(
					new URL(JNIProvider.getBaseUrl()), resources.getString(R.string.public_ip_url)
			).openStream();
			Charset charset = Charsets.UTF_8;
			byte[] arrBuffer;
			// readBytes reads the whole stream into memory; closeFinally closes the stream on
			// failure without hiding the original exception, as Kotlin's use does.
			try {
				arrBuffer = ByteStreamsKt.readBytes(inputStream);
			} catch (Throwable throwable) {
				CloseableKt.closeFinally(inputStream, throwable);
				throw throwable;
			}
			CloseableKt.closeFinally(inputStream, null);
			str = StringsKt.trim(new String(arrBuffer, charset)).toString();
		} catch (Exception e2) {
			// Any exception (bad URL, I/O error, decoding) is only logged, and str stays null.
			e2.printStackTrace();
		}
		String thisIpAddress = str;
		if (thisIpAddress == null) {
			thisIpAddress = "unknown";
		}
		builder.addHeader("ipaddress", thisIpAddress);

		// The new request is built from the builder; the original request object is left
		// unchanged.
		Request newRequest = builder.build();
		return chain.proceed(newRequest);
	}
}
