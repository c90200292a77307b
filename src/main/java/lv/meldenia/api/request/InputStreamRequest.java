/*
 * Performs a GET and delivers the raw body as an InputStream through a RequestFuture, leaving all
 * parsing to the caller.
 */
package lv.meldenia.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import lv.meldenia.api.base.BaseRequest;

public class InputStreamRequest extends BaseRequest<InputStream>
{   
    public InputStreamRequest(String url, RequestFuture<InputStream> future) 
    {
        super(Request.Method.GET, url, future, future);
    }
    
    @Override
    protected Response<InputStream> parseNetworkResponse(NetworkResponse response) 
    {
        // The stream wraps body bytes already held in memory, so reading it needs no network
        // access; this method has no error path.
        InputStream inputStream = new ByteArrayInputStream(response.data);
        return Response.success(inputStream, HttpHeaderParser.parseCacheHeaders(response));
    }
}
