/*
 * Sends a HEAD request and turns the response headers into a Long. The same RequestFuture serves
 * as both the success and the error listener, so a caller can block on it for the size or the
 * failure.
 */
package lv.meldenia.api.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

import lv.meldenia.api.base.BaseRequest;
import lv.meldenia.util.DLog;

// HEAD request whose result is the value of the Content-Length header.
public class ContentRequest extends BaseRequest<Long>
{
	private static final String TAG = ContentRequest.class.getSimpleName();

	public ContentRequest(String url, RequestFuture<Long> future) 
	{
		super(Request.Method.HEAD, url, future, future);
	}

	@Override
	protected Response<Long> parseNetworkResponse(NetworkResponse response) 
	{
		Response<Long> result=null;
		Map<String,String> headers=response.headers;
		// Without headers no length can be read.
		if(headers==null)
		{
			result=Response.error(new ParseError(response));
		}
		else
		{
			String contentLength = headers.get("Content-Length");
			// A missing or empty header value becomes a ParseError.
			if(TextUtils.isEmpty(contentLength))
				result=Response.error(new ParseError(response));
			else
			{
				try
				{
					// For example "2048" gives 2048L, while "2 KB" throws NumberFormatException
					// and is logged below before becoming a ParseError.
					long size = Long.parseLong(contentLength);
					result=Response.success(size, HttpHeaderParser.parseCacheHeaders(response));
				}
				catch (NumberFormatException e)
				{
					DLog.printStackTrace(TAG,e);
					result=Response.error(new ParseError(response));
				}
			}
		}
		return result;
	}
}
