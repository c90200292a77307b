/*
 * Fetches info records with a GET to the URL that Api builds from a timestamp, then parses the
 * body into a RealmList through Api.Parser. The RequestFuture gets the list or the error.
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
import lv.meldenia.model.Info;

public class InfosRequest extends BaseRequest<RealmList<Info>>
{
	public InfosRequest(long timestamp, RequestFuture<RealmList<Info>> future) 
	{
		super(Request.Method.GET, Api.getUrlInfo(timestamp), future, future);
	}

	@Override
	protected Response<RealmList<Info>> parseNetworkResponse(NetworkResponse response) 
	{
		InputStream stream = new ByteArrayInputStream(response.data);
		RealmList<Info> result=Api.Parser.parseInfos(stream);
		// parseInfos signals failure with null; turning that into a ParseError makes the future's
		// get throw instead of returning null.
		if(result==null)
			return Response.error(new ParseError(response));
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}
}
