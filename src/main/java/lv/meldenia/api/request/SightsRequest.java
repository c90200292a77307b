/*
 * Fetches sights with a GET to the URL that Api builds from a timestamp, then parses the body into
 * a RealmList of Sight through Api.Parser. The RequestFuture receives that list or a ParseError.
 */
package lv.meldenia.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import io.realm.RealmList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import lv.meldenia.api.Api;
import lv.meldenia.api.base.BaseRequest;
import lv.meldenia.model.Sight;

public class SightsRequest extends BaseRequest<RealmList<Sight>>
{
	public SightsRequest(long timestamp, RequestFuture<RealmList<Sight>> future) 
	{
		super(Request.Method.GET, Api.getUrlSights(timestamp), future, future);
	}

	@Override
	protected Response<RealmList<Sight>> parseNetworkResponse(NetworkResponse response) 
	{
		InputStream stream = new ByteArrayInputStream(response.data);
		// parseSights returns null on failure, and that is turned into a ParseError so a blocked
		// caller sees an exception rather than a null list.
		RealmList<Sight> result=Api.Parser.parseSights(stream);
		if(result==null)
			return Response.error(new ParseError(response));
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}
}
