/*
 * Shared base for these Volley requests: it fixes the timeout, retries, caching and tag, and hands
 * the parsed result to an optional listener.
 */
package lv.meldenia.api.base;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import lv.meldenia.singleton.Settings;
import lv.meldenia.util.TextUtil;

public abstract class BaseRequest<T> extends Request<T> 
{
	private Response.Listener<T> responseListener;

	public BaseRequest(int method, String url, Response.Listener<T> rListener, Response.ErrorListener errorListener) 
	{
		super(method,TextUtil.getEncodedUrl(url), errorListener);
		// Zero retries means one attempt that fails after the default timeout.
		setRetryPolicy(new DefaultRetryPolicy((int) Settings.TIME_DEFAULT_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		responseListener=rListener;
		setShouldCache(false);
		// Tagging with the class name lets a queue cancel every request of one type at once.
		setTag(getClass().getName());
	}

	@Override
	protected void deliverResponse(T response) 
	{
		if(responseListener!=null)
			responseListener.onResponse(response);
	}

}
