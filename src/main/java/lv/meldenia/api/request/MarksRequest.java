/*
 * Fetches marks with a GET to the URL that Api derives from a timestamp, then parses the body into
 * a RealmList of Mark through Api.Parser. The RequestFuture receives that list or a ParseError.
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
import lv.meldenia.model.Mark;

public class MarksRequest extends BaseRequest<RealmList<Mark>>
{
	public MarksRequest(long timestamp, RequestFuture<RealmList<Mark>> future) 
	{
		super(Request.Method.GET, Api.getUrlMarks(timestamp), future, future);
	}

	@Override
	protected Response<RealmList<Mark>> parseNetworkResponse(NetworkResponse response) 
	{
		InputStream stream = new ByteArrayInputStream(response.data);
		// parseMarks reports an unreadable body as null, which is mapped to a ParseError so the
		// caller never gets a null list as success.
		RealmList<Mark> result=Api.Parser.parseMarks(stream);
		if(result==null)
			return Response.error(new ParseError(response));
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}
}
