/*
 * Downloads a resource with GET and decodes its body into a Bitmap. One RequestFuture receives
 * either the image or the error.
 */
package lv.meldenia.api.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import lv.meldenia.api.base.BaseRequest;

public class ImageRequest extends BaseRequest<Bitmap>
{
	private static final String TAG = ImageRequest.class.getSimpleName();

	public ImageRequest(String url, RequestFuture<Bitmap> future) 
	{
		super(Request.Method.GET, url, future, future);
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) 
	{
		InputStream inputStream = new ByteArrayInputStream(response.data);
		// Decodes at full size with default options from body bytes that are already in memory.
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		// decodeStream returns null when the bytes are not a decodable image, and that case
		// becomes a ParseError rather than a null success.
		if(bitmap == null)
			return Response.error(new ParseError(response));
		return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
	}
}
